/*
 * Binds the activity_main layout, rooted at a CoordinatorLayout, to typed fields for its views.
 * inflate builds the tree and passes its root to bind, which looks up each required id in a fixed
 * order and wraps four of the found views in their own binding classes. The first absent id stops
 * the lookup, and its resource name goes into a NullPointerException. Fields are final and set
 * once in the private constructor, so a binding always holds the views of one inflated tree.
 */
package com.calribex.tap2pay_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calribex.tap2pay_2.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout amountSection;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final AppCompatImageView camImg;

  @NonNull
  public final CardView camImgParent;

  @NonNull
  public final View camInfoDivider;

  /**
   * Nested binding over the view found under cam_stats_wrap; its children are reached through that
   * binding's fields, not through this class.
   */
  @NonNull
  public final CampaignStatsBinding camStatsWrap;

  @NonNull
  public final TextView camTitle;

  @NonNull
  public final DonorInfoBinding donorInfoBottom;

  @NonNull
  public final ImageView imgSecond;

  @NonNull
  public final TextView nextButton;

  /**
   * Same object as rootView: bind casts the root rather than searching for a child.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final Button presetAmount5;

  @NonNull
  public final Button presetAmount6;

  @NonNull
  public final GridLayout presetDonations;

  /**
   * Nested binding built with SelectCardBottomBinding.bind over the view found under select_card.
   */
  @NonNull
  public final SelectCardBottomBinding selectCard;

  @NonNull
  public final SettingsMenuBinding settingsMenuWrap;

  @NonNull
  public final GridLayout virtKeyboard;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayout amountSection, @NonNull TextView backButton,
      @NonNull BottomNavigationView bottomNavigation, @NonNull AppCompatImageView camImg,
      @NonNull CardView camImgParent, @NonNull View camInfoDivider,
      @NonNull CampaignStatsBinding camStatsWrap, @NonNull TextView camTitle,
      @NonNull DonorInfoBinding donorInfoBottom, @NonNull ImageView imgSecond,
      @NonNull TextView nextButton, @NonNull CoordinatorLayout parentLayout,
      @NonNull Button presetAmount5, @NonNull Button presetAmount6,
      @NonNull GridLayout presetDonations, @NonNull SelectCardBottomBinding selectCard,
      @NonNull SettingsMenuBinding settingsMenuWrap, @NonNull GridLayout virtKeyboard) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountSection = amountSection;
    this.backButton = backButton;
    this.bottomNavigation = bottomNavigation;
    this.camImg = camImg;
    this.camImgParent = camImgParent;
    this.camInfoDivider = camInfoDivider;
    this.camStatsWrap = camStatsWrap;
    this.camTitle = camTitle;
    this.donorInfoBottom = donorInfoBottom;
    this.imgSecond = imgSecond;
    this.nextButton = nextButton;
    this.parentLayout = parentLayout;
    this.presetAmount5 = presetAmount5;
    this.presetAmount6 = presetAmount6;
    this.presetDonations = presetDonations;
    this.selectCard = selectCard;
    this.settingsMenuWrap = settingsMenuWrap;
    this.virtKeyboard = virtKeyboard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps this call returning the activity_main root instead of parent;
    // parent still shapes layout params when non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A tree that lacks any of these ids, or holds a view of another class under one, cannot be
   * bound; there is no partial result.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.amount;
      // findChildViewById is generic, so a view of another class under this id fails the implicit
      // cast with ClassCastException instead of breaking out.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_section;
      LinearLayout amountSection = ViewBindings.findChildViewById(rootView, id);
      // Leaves the labelled block with id still naming this view; for example, if amount is found
      // but amount_section is not, id holds R.id.amount_section when the message is built.
      if (amountSection == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.cam_img;
      AppCompatImageView camImg = ViewBindings.findChildViewById(rootView, id);
      if (camImg == null) {
        break missingId;
      }

      id = R.id.cam_img_parent;
      CardView camImgParent = ViewBindings.findChildViewById(rootView, id);
      if (camImgParent == null) {
        break missingId;
      }

      id = R.id.cam_info_divider;
      View camInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (camInfoDivider == null) {
        break missingId;
      }

      id = R.id.cam_stats_wrap;
      View camStatsWrap = ViewBindings.findChildViewById(rootView, id);
      if (camStatsWrap == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer lookups, so a view absent inside
      // cam_stats_wrap raises CampaignStatsBinding's exception naming the inner id, even if a
      // later outer id is also absent.
      CampaignStatsBinding _camStatsWrap = CampaignStatsBinding.bind(camStatsWrap);

      id = R.id.cam_title;
      TextView camTitle = ViewBindings.findChildViewById(rootView, id);
      if (camTitle == null) {
        break missingId;
      }

      id = R.id.donor_info_bottom;
      View donorInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (donorInfoBottom == null) {
        break missingId;
      }
      DonorInfoBinding _donorInfoBottom = DonorInfoBinding.bind(donorInfoBottom);

      id = R.id.imgSecond;
      ImageView imgSecond = ViewBindings.findChildViewById(rootView, id);
      if (imgSecond == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast and reused, so a root that is not a
      // CoordinatorLayout throws ClassCastException at once.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.preset_amount_5;
      Button presetAmount5 = ViewBindings.findChildViewById(rootView, id);
      if (presetAmount5 == null) {
        break missingId;
      }

      id = R.id.preset_amount_6;
      Button presetAmount6 = ViewBindings.findChildViewById(rootView, id);
      if (presetAmount6 == null) {
        break missingId;
      }

      id = R.id.preset_donations;
      GridLayout presetDonations = ViewBindings.findChildViewById(rootView, id);
      if (presetDonations == null) {
        break missingId;
      }

      id = R.id.select_card;
      View selectCard = ViewBindings.findChildViewById(rootView, id);
      if (selectCard == null) {
        break missingId;
      }
      SelectCardBottomBinding _selectCard = SelectCardBottomBinding.bind(selectCard);

      id = R.id.settings_menu_wrap;
      View settingsMenuWrap = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuWrap == null) {
        break missingId;
      }
      SettingsMenuBinding _settingsMenuWrap = SettingsMenuBinding.bind(settingsMenuWrap);

      id = R.id.virt_keyboard;
      GridLayout virtKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (virtKeyboard == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the four nested bindings, not their raw views,
      // are passed to the constructor.
      return new ActivityMainBinding((CoordinatorLayout) rootView, amount, amountSection,
          backButton, bottomNavigation, camImg, camImgParent, camInfoDivider, _camStatsWrap,
          camTitle, _donorInfoBottom, imgSecond, nextButton, parentLayout, presetAmount5,
          presetAmount6, presetDonations, _selectCard, _settingsMenuWrap, virtKeyboard);
    }
    // getResourceName turns the stored integer id into its readable resource name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
