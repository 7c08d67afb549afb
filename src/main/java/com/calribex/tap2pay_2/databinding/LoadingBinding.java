/*
 * Binds the loading layout, rooted at a ConstraintLayout, to a status TextView and a
 * CircularProgressIndicator. bind looks up loading_status, then spinner, under the root, stops at
 * the first absent id and throws a NullPointerException with its resource name.
 */
package com.calribex.tap2pay_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calribex.tap2pay_2.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loadingStatus;

  /**
   * Typed as CircularProgressIndicator here, though KeyedEntryWebviewBinding binds the same id as
   * a ProgressBar; each bind searches only its own root.
   */
  @NonNull
  public final CircularProgressIndicator spinner;

  private LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loadingStatus,
      @NonNull CircularProgressIndicator spinner) {
    this.rootView = rootView;
    this.loadingStatus = loadingStatus;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.loading_status;
      TextView loadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatus == null) {
        break missingId;
      }

      id = R.id.spinner;
      // A spinner view of another class fails the implicit cast with ClassCastException, not a
      // missing-view error.
      CircularProgressIndicator spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new LoadingBinding((ConstraintLayout) rootView, loadingStatus, spinner);
    }
    // id keeps the value of the lookup that broke out, so the first absent of the two is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
