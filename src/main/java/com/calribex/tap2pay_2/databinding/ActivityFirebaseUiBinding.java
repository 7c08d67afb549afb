/*
 * Wraps the activity_firebase_ui layout in a ViewBinding that exposes only its root, which must be
 * a ConstraintLayout. The inflate overloads build the view tree and hand it to bind, which
 * null-checks the root and casts it.
 */
package com.calribex.tap2pay_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calribex.tap2pay_2.R;

public final class ActivityFirebaseUiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityFirebaseUiBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirebaseUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirebaseUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout's own root rather than parent, while
    // parent still supplies layout params; attaching is done separately with addView.
    View root = inflater.inflate(R.layout.activity_firebase_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirebaseUiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityFirebaseUiBinding((ConstraintLayout) rootView);
  }
}
