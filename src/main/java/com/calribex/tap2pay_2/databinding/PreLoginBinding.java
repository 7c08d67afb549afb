/*
 * Binds the pre_login layout, including a nested settings menu, to typed fields. inflate inflates
 * the layout and hands its root to bind. bind finds the navigation view, three LinearLayouts and
 * the include's root by id, then wraps that root in a SettingsMenuBinding. Any view not found
 * stops bind with a NullPointerException naming it; otherwise the private constructor receives all
 * parts.
 */
package com.calribex.tap2pay_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calribex.tap2pay_2.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class PreLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout loginWithEmail;

  @NonNull
  public final LinearLayout loginWithGoogle;

  @NonNull
  public final LinearLayout selectCampaign;

  /**
   * Binding for the included settings menu rather than a raw view, so its own widgets are reached
   * through this object.
   */
  @NonNull
  public final SettingsMenuBinding settingsMenuWrap;

  /**
   * Private: bind is the sole creator, so the fields are never null.
   */
  private PreLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull LinearLayout loginWithEmail,
      @NonNull LinearLayout loginWithGoogle, @NonNull LinearLayout selectCampaign,
      @NonNull SettingsMenuBinding settingsMenuWrap) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.loginWithEmail = loginWithEmail;
    this.loginWithGoogle = loginWithGoogle;
    this.selectCampaign = selectCampaign;
    this.settingsMenuWrap = settingsMenuWrap;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the parent is only used here for layout params. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pre_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // The labelled block exits at the first null lookup, with id left at that lookup's id. The
    // code after the block turns that id into an error message.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.login_with_email;
      LinearLayout loginWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginWithEmail == null) {
        break missingId;
      }

      id = R.id.login_with_google;
      LinearLayout loginWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginWithGoogle == null) {
        break missingId;
      }

      id = R.id.select_campaign;
      LinearLayout selectCampaign = ViewBindings.findChildViewById(rootView, id);
      if (selectCampaign == null) {
        break missingId;
      }

      id = R.id.settings_menu_wrap;
      // Looked up as a plain View first, so a missing include is reported with
      // settings_menu_wrap's name before SettingsMenuBinding.bind examines its contents.
      View settingsMenuWrap = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuWrap == null) {
        break missingId;
      }
      // Any failure inside this nested bind comes from SettingsMenuBinding, not from the
      // missing-id report below.
      SettingsMenuBinding binding_settingsMenuWrap = SettingsMenuBinding.bind(settingsMenuWrap);

      return new PreLoginBinding((CoordinatorLayout) rootView, bottomNavigation, loginWithEmail,
          loginWithGoogle, selectCampaign, binding_settingsMenuWrap);
    }
    // getResourceName gives the package-qualified name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
