/*
 * Binds the login layout, rooted at a CoordinatorLayout, to its input fields, submit button,
 * progress indicator, bottom navigation and a nested settings-menu binding. inflate creates the
 * tree and passes it to bind, which resolves each id in a fixed order, reuses the root for
 * parentLayout and wraps the settings_menu_wrap view in SettingsMenuBinding. The first absent id
 * ends the lookup with a NullPointerException naming it; a binding is returned only when all are
 * found.
 */
package com.calribex.tap2pay_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calribex.tap2pay_2.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final EditText email;

  @NonNull
  public final LinearLayout infoSection;

  @NonNull
  public final LinearProgressIndicator loading;

  /**
   * Same object as the root: bind casts rootView instead of searching for a child.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final EditText password;

  /**
   * Nested binding, also used by ActivityMainBinding, over the view found under
   * settings_menu_wrap.
   */
  @NonNull
  public final SettingsMenuBinding settingsMenuWrap;

  @NonNull
  public final Button submit;

  private LoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull EditText email,
      @NonNull LinearLayout infoSection, @NonNull LinearProgressIndicator loading,
      @NonNull CoordinatorLayout parentLayout, @NonNull EditText password,
      @NonNull SettingsMenuBinding settingsMenuWrap, @NonNull Button submit) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.email = email;
    this.infoSection = infoSection;
    this.loading = loading;
    this.parentLayout = parentLayout;
    this.password = password;
    this.settingsMenuWrap = settingsMenuWrap;
    this.submit = submit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the login root rather than parent; attaching with attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.info_section;
      LinearLayout infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // No lookup and no break here: the cast throws ClassCastException at once if the root is not
      // a CoordinatorLayout, before password is checked.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.settings_menu_wrap;
      View settingsMenuWrap = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuWrap == null) {
        break missingId;
      }
      // The nested bind runs before submit is looked up, so a view absent inside
      // settings_menu_wrap reports SettingsMenuBinding's inner id even if submit is also absent.
      SettingsMenuBinding _settingsMenuWrap = SettingsMenuBinding.bind(settingsMenuWrap);

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new LoginBinding((CoordinatorLayout) rootView, bottomNavigation, email, infoSection,
          loading, parentLayout, password, _settingsMenuWrap, submit);
    }
    // For example, a tree with every view but submit reaches here with id equal to R.id.submit,
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
