/*
 * Binds the donor_info layout, rooted at a ConstraintLayout, to its close control, section
 * container, three EditText fields and a Button. It is bound over a nested view by
 * ActivityMainBinding or inflated on its own. bind looks up six ids under the root and throws a
 * NullPointerException naming the first absent one.
 */
package com.calribex.tap2pay_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calribex.tap2pay_2.R;

public final class DonorInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeDonationMenu;

  @NonNull
  public final LinearLayout donorInfoSection;

  /**
   * Shares the email id with LoginBinding's field; each bind searches only below its own root, so
   * the two layouts do not clash.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final EditText name;

  @NonNull
  public final Button next;

  @NonNull
  public final EditText phone;

  private DonorInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeDonationMenu, @NonNull LinearLayout donorInfoSection,
      @NonNull EditText email, @NonNull EditText name, @NonNull Button next,
      @NonNull EditText phone) {
    this.rootView = rootView;
    this.closeDonationMenu = closeDonationMenu;
    this.donorInfoSection = donorInfoSection;
    this.email = email;
    this.name = name;
    this.next = next;
    this.phone = phone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the donor_info root; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.donor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonorInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.close_donation_menu;
      TextView closeDonationMenu = ViewBindings.findChildViewById(rootView, id);
      if (closeDonationMenu == null) {
        break missingId;
      }

      id = R.id.donor_info_section;
      LinearLayout donorInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (donorInfoSection == null) {
        break missingId;
      }

      // A view under this id that is not an EditText fails the implicit cast with
      // ClassCastException instead of breaking out.
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // phone is the last lookup; if it alone is absent, id equals R.id.phone when the block is
      // left, and that name is reported.
      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The root is cast only after all six views are found, so a wrong root class surfaces as
      // ClassCastException here.
      return new DonorInfoBinding((ConstraintLayout) rootView, closeDonationMenu, donorInfoSection,
          email, name, next, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
