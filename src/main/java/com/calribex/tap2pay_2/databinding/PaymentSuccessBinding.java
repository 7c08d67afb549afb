/*
 * Binds the payment_success layout, whose ConstraintLayout root holds two text views and a button,
 * to typed fields. inflate builds the view tree and passes it to bind. bind resolves the three ids
 * in order and either returns a complete binding or throws, naming the first absent id.
 */
package com.calribex.tap2pay_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calribex.tap2pay_2.R;

public final class PaymentSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView emailSent;

  @NonNull
  public final Button go2home;

  /**
   * Only bind calls this, and only after all three views are found, so no field is null.
   */
  private PaymentSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView emailSent, @NonNull Button go2home) {
    this.rootView = rootView;
    this.amount = amount;
    this.emailSent = emailSent;
    this.go2home = go2home;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSuccessBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // After any break, id still holds the id whose lookup returned null, so a layout missing only
    // go2home reports go2home.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.email_sent;
      TextView emailSent = ViewBindings.findChildViewById(rootView, id);
      if (emailSent == null) {
        break missingId;
      }

      id = R.id.go2home;
      Button go2home = ViewBindings.findChildViewById(rootView, id);
      if (go2home == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PaymentSuccessBinding((ConstraintLayout) rootView, amount, emailSent, go2home);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
