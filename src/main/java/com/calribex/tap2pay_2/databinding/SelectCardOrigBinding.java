/*
 * Binds the select_card_orig layout, whose root is a CoordinatorLayout, to typed references for
 * its child views, plus a nested SettingsMenuBinding for the settings_menu_wrap view. Both inflate
 * methods end in bind, which looks up each id in a fixed order and builds the object only when all
 * are found. Otherwise it throws, naming the first missing id. The root is stored twice: as the
 * private rootView returned by getRoot, and as the public parentLayout field. The
 * settings_menu_wrap view itself is not kept; it is handed to SettingsMenuBinding.bind, and the
 * resulting binding is stored instead.
 */
package com.calribex.tap2pay_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calribex.tap2pay_2.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class SelectCardOrigBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayoutCompat amountSection;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView cardImg;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final GridLayout dafSection;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout donorsFundSection;

  @NonNull
  public final TextView donorsFundText;

  @NonNull
  public final TextView goBak;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout keyedEntry;

  @NonNull
  public final RelativeLayout matbiaSection;

  @NonNull
  public final TextView matbiaText;

  @NonNull
  public final RelativeLayout ojcSection;

  @NonNull
  public final TextView ojcText;

  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final ProgressBar paymentIntentProgress;

  @NonNull
  public final RelativeLayout pledgerSection;

  @NonNull
  public final TextView pledgerText;

  @NonNull
  public final RelativeLayout selectCard;

  @NonNull
  public final SettingsMenuBinding settingsMenuWrap;

  /**
   * Private, so an instance is only made by bind. The arguments come in the same order as the
   * lookups in bind, with parentLayout placed between ojcText and paymentIntentProgress.
   */
  private SelectCardOrigBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayoutCompat amountSection,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageView cardImg,
      @NonNull TextView cardText, @NonNull GridLayout dafSection, @NonNull View divider,
      @NonNull RelativeLayout donorsFundSection, @NonNull TextView donorsFundText,
      @NonNull TextView goBak, @NonNull RelativeLayout header, @NonNull LinearLayout keyedEntry,
      @NonNull RelativeLayout matbiaSection, @NonNull TextView matbiaText,
      @NonNull RelativeLayout ojcSection, @NonNull TextView ojcText,
      @NonNull CoordinatorLayout parentLayout, @NonNull ProgressBar paymentIntentProgress,
      @NonNull RelativeLayout pledgerSection, @NonNull TextView pledgerText,
      @NonNull RelativeLayout selectCard, @NonNull SettingsMenuBinding settingsMenuWrap) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountSection = amountSection;
    this.bottomNavigation = bottomNavigation;
    this.cardImg = cardImg;
    this.cardText = cardText;
    this.dafSection = dafSection;
    this.divider = divider;
    this.donorsFundSection = donorsFundSection;
    this.donorsFundText = donorsFundText;
    this.goBak = goBak;
    this.header = header;
    this.keyedEntry = keyedEntry;
    this.matbiaSection = matbiaSection;
    this.matbiaText = matbiaText;
    this.ojcSection = ojcSection;
    this.ojcText = ojcText;
    this.parentLayout = parentLayout;
    this.paymentIntentProgress = paymentIntentProgress;
    this.pledgerSection = pledgerSection;
    this.pledgerText = pledgerText;
    this.selectCard = selectCard;
    this.settingsMenuWrap = settingsMenuWrap;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCardOrigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCardOrigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_card_orig, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static SelectCardOrigBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_section;
      LinearLayoutCompat amountSection = ViewBindings.findChildViewById(rootView, id);
      if (amountSection == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.card_img;
      ImageView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.card_text;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.daf_section;
      GridLayout dafSection = ViewBindings.findChildViewById(rootView, id);
      if (dafSection == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view class carrying this id passes; only its presence is
      // checked.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.donors_fund_section;
      RelativeLayout donorsFundSection = ViewBindings.findChildViewById(rootView, id);
      if (donorsFundSection == null) {
        break missingId;
      }

      id = R.id.donors_fund_text;
      TextView donorsFundText = ViewBindings.findChildViewById(rootView, id);
      if (donorsFundText == null) {
        break missingId;
      }

      id = R.id.go_bak;
      TextView goBak = ViewBindings.findChildViewById(rootView, id);
      if (goBak == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.keyed_entry;
      LinearLayout keyedEntry = ViewBindings.findChildViewById(rootView, id);
      if (keyedEntry == null) {
        break missingId;
      }

      id = R.id.matbia_section;
      RelativeLayout matbiaSection = ViewBindings.findChildViewById(rootView, id);
      if (matbiaSection == null) {
        break missingId;
      }

      id = R.id.matbia_text;
      TextView matbiaText = ViewBindings.findChildViewById(rootView, id);
      if (matbiaText == null) {
        break missingId;
      }

      id = R.id.ojc_section;
      RelativeLayout ojcSection = ViewBindings.findChildViewById(rootView, id);
      if (ojcSection == null) {
        break missingId;
      }

      id = R.id.ojc_text;
      TextView ojcText = ViewBindings.findChildViewById(rootView, id);
      if (ojcText == null) {
        break missingId;
      }

      // The cast comes in the middle of the sequence. A root that is not a CoordinatorLayout
      // throws ClassCastException here, after ojc_text is found but before payment_intent_progress
      // is looked up. This step does not change id.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.payment_intent_progress;
      ProgressBar paymentIntentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentIntentProgress == null) {
        break missingId;
      }

      id = R.id.pledger_section;
      RelativeLayout pledgerSection = ViewBindings.findChildViewById(rootView, id);
      if (pledgerSection == null) {
        break missingId;
      }

      id = R.id.pledger_text;
      TextView pledgerText = ViewBindings.findChildViewById(rootView, id);
      if (pledgerText == null) {
        break missingId;
      }

      id = R.id.select_card;
      RelativeLayout selectCard = ViewBindings.findChildViewById(rootView, id);
      if (selectCard == null) {
        break missingId;
      }

      id = R.id.settings_menu_wrap;
      // Looked up as a plain View; a null here is reported with settings_menu_wrap's name, like
      // any other missing view.
      View settingsMenuWrap = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuWrap == null) {
        break missingId;
      }
      // Runs only after every lookup above has succeeded, so the nested binding is built last. It
      // is given this subtree as its root.
      SettingsMenuBinding binding_settingsMenuWrap = SettingsMenuBinding.bind(settingsMenuWrap);

      // Casts rootView again; this is the same object as parentLayout, so both fields refer to one
      // view.
      return new SelectCardOrigBinding((CoordinatorLayout) rootView, amount, amountSection,
          bottomNavigation, cardImg, cardText, dafSection, divider, donorsFundSection,
          donorsFundText, goBak, header, keyedEntry, matbiaSection, matbiaText, ojcSection, ojcText,
          parentLayout, paymentIntentProgress, pledgerSection, pledgerText, selectCard,
          binding_settingsMenuWrap);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. It is turned
    // into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
