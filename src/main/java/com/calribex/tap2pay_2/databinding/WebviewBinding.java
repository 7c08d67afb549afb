/*
 * Gives typed access to the views of the webview layout: the web content, its two progress
 * indicators, the bottom navigation bar and an embedded settings menu. inflate builds the tree and
 * passes its root to bind. bind looks up each child by id and, for the settings menu, hands the
 * found subtree to SettingsMenuBinding.bind, so one call wires both layouts. A missing view at
 * either level ends binding with an exception.
 */
package com.calribex.tap2pay_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calribex.tap2pay_2.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class WebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LinearProgressIndicator linearLoading;

  /**
   * The same object as rootView, exposed under its layout id.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * A nested holder, not a view; its getRoot returns the view found under settings_menu_wrap.
   */
  @NonNull
  public final SettingsMenuBinding settingsMenuWrap;

  @NonNull
  public final CircularProgressIndicator spinner;

  @NonNull
  public final WebView webview;

  private WebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull LinearProgressIndicator linearLoading, @NonNull ConstraintLayout parentLayout,
      @NonNull SettingsMenuBinding settingsMenuWrap, @NonNull CircularProgressIndicator spinner,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.linearLoading = linearLoading;
    this.parentLayout = parentLayout;
    this.settingsMenuWrap = settingsMenuWrap;
    this.spinner = spinner;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.linear_loading;
      LinearProgressIndicator linearLoading = ViewBindings.findChildViewById(rootView, id);
      if (linearLoading == null) {
        break missingId;
      }

      // Taken from rootView directly, because findChildViewById searches only the root's children
      // and their descendants and would not match the root's own id.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.settings_menu_wrap;
      View settingsMenuWrap = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuWrap == null) {
        break missingId;
      }
      // If the wrap lacks a required inner view, this call throws its own exception naming that
      // inner id, so spinner and webview are never checked.
      SettingsMenuBinding binding_settingsMenuWrap = SettingsMenuBinding.bind(settingsMenuWrap);

      id = R.id.spinner;
      CircularProgressIndicator spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView and parentLayout are passed the same object.
      return new WebviewBinding((ConstraintLayout) rootView, bottomNavigation, linearLoading,
          parentLayout, binding_settingsMenuWrap, spinner, webview);
    }
    // Resolves the failed id, for example one ending in id/webview, into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
