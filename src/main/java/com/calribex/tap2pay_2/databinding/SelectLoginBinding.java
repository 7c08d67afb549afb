/*
 * Binds the select_login layout, rooted in a ConstraintLayout, to typed references for seven child
 * views. Both inflate methods end in bind, which looks up each id in a fixed order and builds the
 * object only when every one is found. Otherwise it throws, naming the first missing id. All
 * fields are final and set once by the private constructor.
 */
package com.calribex.tap2pay_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calribex.tap2pay_2.R;

public final class SelectLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat amountSection;

  @NonNull
  public final ImageView closeSettingsMenu;

  @NonNull
  public final GridLayout dafSection;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout loginWithEmail;

  @NonNull
  public final LinearLayout loginWithGoogle;

  @NonNull
  public final LinearLayout selectCampaign;

  /**
   * Private, so an instance is only made by bind, after every lookup has returned non-null.
   */
  private SelectLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat amountSection, @NonNull ImageView closeSettingsMenu,
      @NonNull GridLayout dafSection, @NonNull View divider, @NonNull LinearLayout loginWithEmail,
      @NonNull LinearLayout loginWithGoogle, @NonNull LinearLayout selectCampaign) {
    this.rootView = rootView;
    this.amountSection = amountSection;
    this.closeSettingsMenu = closeSettingsMenu;
    this.dafSection = dafSection;
    this.divider = divider;
    this.loginWithEmail = loginWithEmail;
    this.loginWithGoogle = loginWithGoogle;
    this.selectCampaign = selectCampaign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.amount_section;
      LinearLayoutCompat amountSection = ViewBindings.findChildViewById(rootView, id);
      if (amountSection == null) {
        break missingId;
      }

      id = R.id.close_settings_menu;
      ImageView closeSettingsMenu = ViewBindings.findChildViewById(rootView, id);
      if (closeSettingsMenu == null) {
        break missingId;
      }

      id = R.id.daf_section;
      GridLayout dafSection = ViewBindings.findChildViewById(rootView, id);
      if (dafSection == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so only the presence of the id is checked, not the view's class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout, and only after all seven
      // lookups succeed.
      return new SelectLoginBinding((ConstraintLayout) rootView, amountSection, closeSettingsMenu,
          dafSection, divider, loginWithEmail, loginWithGoogle, selectCampaign);
    }
    // Reached only through a break, so id holds the id whose lookup returned null, turned into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
