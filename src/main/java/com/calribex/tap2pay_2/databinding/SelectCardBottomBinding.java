/*
 * Binds the select_card_bottom layout to typed references for its thirteen required child views,
 * all held under a ConstraintLayout root. Callers either use one of the two inflate methods, which
 * both end in bind, or pass an existing root view straight to bind. bind looks up each id in a
 * fixed order and builds the object only once every view is found. Otherwise it throws, naming the
 * first id that was missing. The fields are final and set once in the private constructor, so they
 * keep the views found at bind time.
 */
package com.calribex.tap2pay_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calribex.tap2pay_2.R;

public final class SelectCardBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImg;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final TextView closeSelectCard;

  @NonNull
  public final GridLayout dafSection;

  @NonNull
  public final LinearLayout donorsFundSection;

  @NonNull
  public final LinearLayout keyedEntry;

  @NonNull
  public final LinearLayout matbiaSection;

  @NonNull
  public final LinearLayout ojcSection;

  @NonNull
  public final ContentLoadingProgressBar paymentIntentProgress;

  @NonNull
  public final LinearLayout pledgerSection;

  @NonNull
  public final NestedScrollView selectCardBottomSection;

  @NonNull
  public final TextView selectCardGoBack;

  @NonNull
  public final LinearLayout selectCc;

  /**
   * Private, so an instance is only made by bind, after every view has been found non-null.
   */
  private SelectCardBottomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardImg,
      @NonNull TextView cardText, @NonNull TextView closeSelectCard, @NonNull GridLayout dafSection,
      @NonNull LinearLayout donorsFundSection, @NonNull LinearLayout keyedEntry,
      @NonNull LinearLayout matbiaSection, @NonNull LinearLayout ojcSection,
      @NonNull ContentLoadingProgressBar paymentIntentProgress, @NonNull LinearLayout pledgerSection,
      @NonNull NestedScrollView selectCardBottomSection, @NonNull TextView selectCardGoBack,
      @NonNull LinearLayout selectCc) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.cardText = cardText;
    this.closeSelectCard = closeSelectCard;
    this.dafSection = dafSection;
    this.donorsFundSection = donorsFundSection;
    this.keyedEntry = keyedEntry;
    this.matbiaSection = matbiaSection;
    this.ojcSection = ojcSection;
    this.paymentIntentProgress = paymentIntentProgress;
    this.pledgerSection = pledgerSection;
    this.selectCardBottomSection = selectCardBottomSection;
    this.selectCardGoBack = selectCardGoBack;
    this.selectCc = selectCc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCardBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCardBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_card_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static SelectCardBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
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

      id = R.id.close_select_card;
      TextView closeSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (closeSelectCard == null) {
        break missingId;
      }

      id = R.id.daf_section;
      GridLayout dafSection = ViewBindings.findChildViewById(rootView, id);
      if (dafSection == null) {
        break missingId;
      }

      id = R.id.donors_fund_section;
      LinearLayout donorsFundSection = ViewBindings.findChildViewById(rootView, id);
      if (donorsFundSection == null) {
        break missingId;
      }

      id = R.id.keyed_entry;
      LinearLayout keyedEntry = ViewBindings.findChildViewById(rootView, id);
      if (keyedEntry == null) {
        break missingId;
      }

      id = R.id.matbia_section;
      LinearLayout matbiaSection = ViewBindings.findChildViewById(rootView, id);
      if (matbiaSection == null) {
        break missingId;
      }

      id = R.id.ojc_section;
      LinearLayout ojcSection = ViewBindings.findChildViewById(rootView, id);
      if (ojcSection == null) {
        break missingId;
      }

      id = R.id.payment_intent_progress;
      ContentLoadingProgressBar paymentIntentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentIntentProgress == null) {
        break missingId;
      }

      id = R.id.pledger_section;
      LinearLayout pledgerSection = ViewBindings.findChildViewById(rootView, id);
      if (pledgerSection == null) {
        break missingId;
      }

      id = R.id.select_card_bottom_section;
      NestedScrollView selectCardBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (selectCardBottomSection == null) {
        break missingId;
      }

      id = R.id.select_card_go_back;
      TextView selectCardGoBack = ViewBindings.findChildViewById(rootView, id);
      if (selectCardGoBack == null) {
        break missingId;
      }

      id = R.id.select_cc;
      LinearLayout selectCc = ViewBindings.findChildViewById(rootView, id);
      if (selectCc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and it is
      // reached only after all thirteen lookups succeed.
      return new SelectCardBottomBinding((ConstraintLayout) rootView, cardImg, cardText,
          closeSelectCard, dafSection, donorsFundSection, keyedEntry, matbiaSection, ojcSection,
          paymentIntentProgress, pledgerSection, selectCardBottomSection, selectCardGoBack,
          selectCc);
    }
    // Reached only through a break, so id still holds the last id assigned, which is the one whose
    // lookup returned null. getResourceName turns it into the full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
