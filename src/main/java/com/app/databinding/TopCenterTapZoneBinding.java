/*
 * Wraps the top-center layout, which builds its own tap zone instead of including the shared one,
 * next to included action and info parts. Both inflate overloads end in bind, which finds twelve
 * required children in the order accent, action, body_layout, caption, container, content_layout,
 * content_row, footer_layout, header_layout, icon, info, title. It binds action and info through
 * their own bind methods. The first absent id, or the first failing nested bind, throws
 * NullPointerException naming it.
 */
package com.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

/**
 * Binding for top_center_tap_zone: a tap zone of its own make, the included info and action
 * parts, and the amount caption.
 */
public final class TopCenterTapZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View accent;

  @NonNull
  public final TapZoneActionBinding action;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final TextView caption;

  /**
   * Unlike in TapZoneBinding, container here is a child found by its id, so it is a different view
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TapZoneInfoBinding info;

  @NonNull
  public final TextView title;

  /**
   * Only bind reaches this, after all twelve lookups succeeded, so every field is non-null.
   */
  private TopCenterTapZoneBinding(@NonNull ConstraintLayout rootView, @NonNull View accent,
      @NonNull TapZoneActionBinding action, @NonNull ConstraintLayout bodyLayout,
      @NonNull TextView caption, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout contentRow,
      @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView icon, @NonNull TapZoneInfoBinding info, @NonNull TextView title) {
    this.rootView = rootView;
    this.accent = accent;
    this.action = action;
    this.bodyLayout = bodyLayout;
    this.caption = caption;
    this.container = container;
    this.contentLayout = contentLayout;
    this.contentRow = contentRow;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.icon = icon;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopCenterTapZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout parameters that the root declares in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopCenterTapZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not parent, reaches bind. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.top_center_tap_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopCenterTapZoneBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.accent;
      View accent = ViewBindings.findChildViewById(rootView, id);
      if (accent == null) {
        break missingId;
      }

      id = R.id.action;
      View action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }
      // A missing button inside the action view is reported here, before body_layout and the later
      // ids are looked up.
      TapZoneActionBinding _action = TapZoneActionBinding.bind(action);

      id = R.id.body_layout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.container;
      // Found by id below the root: findChildViewById never matches the root, so the root carrying
      // this id would not count.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_row;
      LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // Info's image and both texts are checked here, and an absent one stops bind before title is
      // looked up.
      TapZoneInfoBinding _info = TapZoneInfoBinding.bind(info);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child was found.
      return new TopCenterTapZoneBinding((ConstraintLayout) rootView, accent, _action, bodyLayout,
          caption, container, contentLayout, contentRow, footerLayout, headerLayout, icon, _info,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
