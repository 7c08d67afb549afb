/*
 * Holds typed references to the views of the settings_menu layout, so callers can reach the login,
 * logout, campaign, donor-info and sharing controls without looking them up again. inflate builds
 * the view tree from R.layout.settings_menu, attaches it to a parent if asked, and passes the root
 * to bind. bind looks up each required descendant by id in a fixed order, then either builds the
 * holder or throws. The constructor is private, so an instance comes only from inflate or bind,
 * and it holds nothing except final references that are set once.
 */
package com.calribex.tap2pay_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calribex.tap2pay_2.R;

public final class SettingsMenuBinding implements ViewBinding {
  /**
   * The layout's outermost view, which getRoot returns. bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor, and bind only constructs after all
   * lookups succeed, so every field is non-null and can be used without checks.
   */
  @NonNull
  public final TextView closeLoginMenu;

  @NonNull
  public final TextView closeSettingsMenu;

  @NonNull
  public final LinearLayout createCampaign;

  @NonNull
  public final TextView explainLogin;

  /**
   * Typed as a plain View, so only View methods are reachable here; anything more specific needs a
   * cast by the caller.
   */
  @NonNull
  public final View loginDivider;

  @NonNull
  public final TextView loginDividerTxt;

  @NonNull
  public final LinearLayoutCompat loginMenu;

  @NonNull
  public final LinearLayout loginWithEmail;

  @NonNull
  public final LinearLayout loginWithGoogle;

  @NonNull
  public final TextView logoutIcon;

  @NonNull
  public final ContentLoadingProgressBar logoutProgressBar;

  @NonNull
  public final LinearLayout menuAskDonorInfo;

  @NonNull
  public final TextView menuAskDonorInfoDes;

  @NonNull
  public final TextView menuAskDonorInfoTxt;

  @NonNull
  public final LinearLayout menuContact;

  @NonNull
  public final LinearLayout menuLogin;

  @NonNull
  public final LinearLayout menuLogout;

  @NonNull
  public final LinearLayout menuPresetAmounts;

  @NonNull
  public final LinearLayout selectCampaign;

  @NonNull
  public final LinearLayout settingsMenu;

  @NonNull
  public final LinearLayout shareApp;

  /**
   * Argument order must match the call at the end of bind. Many parameters share the type
   * LinearLayout or TextView, so swapping two of them still compiles but wires the wrong views to
   * the fields.
   */
  private SettingsMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeLoginMenu,
      @NonNull TextView closeSettingsMenu, @NonNull LinearLayout createCampaign,
      @NonNull TextView explainLogin, @NonNull View loginDivider,
      @NonNull TextView loginDividerTxt, @NonNull LinearLayoutCompat loginMenu,
      @NonNull LinearLayout loginWithEmail, @NonNull LinearLayout loginWithGoogle,
      @NonNull TextView logoutIcon, @NonNull ContentLoadingProgressBar logoutProgressBar,
      @NonNull LinearLayout menuAskDonorInfo, @NonNull TextView menuAskDonorInfoDes,
      @NonNull TextView menuAskDonorInfoTxt, @NonNull LinearLayout menuContact,
      @NonNull LinearLayout menuLogin, @NonNull LinearLayout menuLogout,
      @NonNull LinearLayout menuPresetAmounts, @NonNull LinearLayout selectCampaign,
      @NonNull LinearLayout settingsMenu, @NonNull LinearLayout shareApp) {
    this.rootView = rootView;
    this.closeLoginMenu = closeLoginMenu;
    this.closeSettingsMenu = closeSettingsMenu;
    this.createCampaign = createCampaign;
    this.explainLogin = explainLogin;
    this.loginDivider = loginDivider;
    this.loginDividerTxt = loginDividerTxt;
    this.loginMenu = loginMenu;
    this.loginWithEmail = loginWithEmail;
    this.loginWithGoogle = loginWithGoogle;
    this.logoutIcon = logoutIcon;
    this.logoutProgressBar = logoutProgressBar;
    this.menuAskDonorInfo = menuAskDonorInfo;
    this.menuAskDonorInfoDes = menuAskDonorInfoDes;
    this.menuAskDonorInfoTxt = menuAskDonorInfoTxt;
    this.menuContact = menuContact;
    this.menuLogin = menuLogin;
    this.menuLogout = menuLogout;
    this.menuPresetAmounts = menuPresetAmounts;
    this.selectCampaign = selectCampaign;
    this.settingsMenu = settingsMenu;
    this.shareApp = shareApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes take effect only once the root is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, when given, only supplies layout
    // parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.settings_menu, parent, false);
    // Passing true with a null parent reaches addView on null and throws a NullPointerException,
    // so true is valid only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, and its lookups search only
    // below that root.
    return bind(root);
  }

  /**
   * Finds every child in turn under rootView and builds the holder. It is also usable on a view
   * that already exists, such as an included layout located by a containing binding.
   */
  @NonNull
  public static SettingsMenuBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was just
    // tried. For example, if close_login_menu is found but close_settings_menu is not, control
    // jumps to the throw with id equal to R.id.close_settings_menu, and the later ids are never
    // searched.
    missingId: {
      id = R.id.close_login_menu;
      TextView closeLoginMenu = ViewBindings.findChildViewById(rootView, id);
      if (closeLoginMenu == null) {
        break missingId;
      }

      id = R.id.close_settings_menu;
      TextView closeSettingsMenu = ViewBindings.findChildViewById(rootView, id);
      if (closeSettingsMenu == null) {
        break missingId;
      }

      id = R.id.create_campaign;
      LinearLayout createCampaign = ViewBindings.findChildViewById(rootView, id);
      if (createCampaign == null) {
        break missingId;
      }

      id = R.id.explain_login;
      TextView explainLogin = ViewBindings.findChildViewById(rootView, id);
      if (explainLogin == null) {
        break missingId;
      }

      id = R.id.login_divider;
      View loginDivider = ViewBindings.findChildViewById(rootView, id);
      if (loginDivider == null) {
        break missingId;
      }

      id = R.id.login_divider_txt;
      TextView loginDividerTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginDividerTxt == null) {
        break missingId;
      }

      id = R.id.login_menu;
      LinearLayoutCompat loginMenu = ViewBindings.findChildViewById(rootView, id);
      if (loginMenu == null) {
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

      id = R.id.logout_icon;
      TextView logoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoutIcon == null) {
        break missingId;
      }

      id = R.id.logout_progress_bar;
      ContentLoadingProgressBar logoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (logoutProgressBar == null) {
        break missingId;
      }

      id = R.id.menu_ask_donor_info;
      LinearLayout menuAskDonorInfo = ViewBindings.findChildViewById(rootView, id);
      if (menuAskDonorInfo == null) {
        break missingId;
      }

      id = R.id.menu_ask_donor_info_des;
      TextView menuAskDonorInfoDes = ViewBindings.findChildViewById(rootView, id);
      if (menuAskDonorInfoDes == null) {
        break missingId;
      }

      id = R.id.menu_ask_donor_info_txt;
      TextView menuAskDonorInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (menuAskDonorInfoTxt == null) {
        break missingId;
      }

      id = R.id.menu_contact;
      LinearLayout menuContact = ViewBindings.findChildViewById(rootView, id);
      if (menuContact == null) {
        break missingId;
      }

      id = R.id.menu_login;
      LinearLayout menuLogin = ViewBindings.findChildViewById(rootView, id);
      if (menuLogin == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      LinearLayout menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_preset_amounts;
      LinearLayout menuPresetAmounts = ViewBindings.findChildViewById(rootView, id);
      if (menuPresetAmounts == null) {
        break missingId;
      }

      id = R.id.select_campaign;
      LinearLayout selectCampaign = ViewBindings.findChildViewById(rootView, id);
      if (selectCampaign == null) {
        break missingId;
      }

      id = R.id.settings_menu;
      LinearLayout settingsMenu = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenu == null) {
        break missingId;
      }

      id = R.id.share_app;
      LinearLayout shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null.
      return new SettingsMenuBinding((ConstraintLayout) rootView, closeLoginMenu, closeSettingsMenu,
          createCampaign, explainLogin, loginDivider, loginDividerTxt, loginMenu, loginWithEmail,
          loginWithGoogle, logoutIcon, logoutProgressBar, menuAskDonorInfo, menuAskDonorInfoDes,
          menuAskDonorInfoTxt, menuContact, menuLogin, menuLogout, menuPresetAmounts, selectCampaign,
          settingsMenu, shareApp);
    }
    // Converts the failed int id into its full resource name in package:type/entry form, so the
    // message ends with something like id/close_settings_menu rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not a checked exception, so callers that do
    // not catch it crash at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
