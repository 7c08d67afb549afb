/*
 * Binds the nfc_tag layout to typed fields so callers can reach its widgets without repeated
 * lookups. Either inflate method inflates the layout and passes the root to bind. bind looks up
 * each child by id, stops at the first one that is absent and throws. Otherwise it hands every
 * view to the private constructor. Because the constructor is private, each instance comes from
 * bind, so every field is non-null once a binding exists.
 */
package com.calribex.tap2pay_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calribex.tap2pay_2.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class NfcTagBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object as parentLayout, since
   * bind casts rootView into both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final Button closeError;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView goBak;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout keyedEntry;

  @NonNull
  public final ImageView nfcError;

  @NonNull
  public final TextView nfcErrorTxt;

  @NonNull
  public final ImageView nfcImg;

  @NonNull
  public final TextView nfcProgress;

  @NonNull
  public final CircularProgressIndicator nfcSpinner;

  @NonNull
  public final LinearLayout nfcWrap;

  /**
   * Not found by id: bind fills this from the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final FrameLayout scan;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance. It only
   * stores the references and does no checks of its own.
   */
  private NfcTagBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView amount,
      @NonNull TextView cardText, @NonNull Button closeError, @NonNull View divider,
      @NonNull TextView goBak, @NonNull RelativeLayout header, @NonNull LinearLayout keyedEntry,
      @NonNull ImageView nfcError, @NonNull TextView nfcErrorTxt, @NonNull ImageView nfcImg,
      @NonNull TextView nfcProgress, @NonNull CircularProgressIndicator nfcSpinner,
      @NonNull LinearLayout nfcWrap, @NonNull CoordinatorLayout parentLayout,
      @NonNull FrameLayout scan) {
    this.rootView = rootView;
    this.amount = amount;
    this.cardText = cardText;
    this.closeError = closeError;
    this.divider = divider;
    this.goBak = goBak;
    this.header = header;
    this.keyedEntry = keyedEntry;
    this.nfcError = nfcError;
    this.nfcErrorTxt = nfcErrorTxt;
    this.nfcImg = nfcImg;
    this.nfcProgress = nfcProgress;
    this.nfcSpinner = nfcSpinner;
    this.nfcWrap = nfcWrap;
    this.parentLayout = parentLayout;
    this.scan = scan;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfcTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfcTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true. The parent can still supply
    // layout params for the root, while the view is added by hand on the next lines. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.nfc_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfcTagBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // id always holds the last id tried, so after a break it names the first view that was not
    // found. The lookups run in a fixed order, so if both nfc_img and scan are absent, the error
    // reports nfc_img.
    missingId: {
      id = R.id.amount;
      // findChildViewById searches below rootView, so a view is found only if it is a descendant
      // of the root, not the root itself.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.card_text;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.close_error;
      Button closeError = ViewBindings.findChildViewById(rootView, id);
      if (closeError == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.nfc_error;
      ImageView nfcError = ViewBindings.findChildViewById(rootView, id);
      if (nfcError == null) {
        break missingId;
      }

      id = R.id.nfc_error_txt;
      TextView nfcErrorTxt = ViewBindings.findChildViewById(rootView, id);
      if (nfcErrorTxt == null) {
        break missingId;
      }

      id = R.id.nfc_img;
      ImageView nfcImg = ViewBindings.findChildViewById(rootView, id);
      if (nfcImg == null) {
        break missingId;
      }

      id = R.id.nfc_progress;
      TextView nfcProgress = ViewBindings.findChildViewById(rootView, id);
      if (nfcProgress == null) {
        break missingId;
      }

      id = R.id.nfc_spinner;
      CircularProgressIndicator nfcSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nfcSpinner == null) {
        break missingId;
      }

      id = R.id.nfc_wrap;
      LinearLayout nfcWrap = ViewBindings.findChildViewById(rootView, id);
      if (nfcWrap == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root is the parent layout. A root that is not a
      // CoordinatorLayout throws ClassCastException here, before the scan lookup, instead of the
      // missing-view error.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.scan;
      FrameLayout scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups above returned views. rootView is cast again for
      // the root field.
      return new NfcTagBinding((CoordinatorLayout) rootView, amount, cardText, closeError, divider,
          goBak, header, keyedEntry, nfcError, nfcErrorTxt, nfcImg, nfcProgress, nfcSpinner,
          nfcWrap, parentLayout, scan);
    }
    // getResourceName turns the numeric id into its package-qualified name, so a missing card_text
    // yields a message ending in id/card_text.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that lacks a required view, and callers get no
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
