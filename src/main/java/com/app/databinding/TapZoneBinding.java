/*
 * Wraps the shared tap zone layout. Both inflate overloads end in bind, which finds twelve
 * required children by id under the root and exposes the root a second time as container. Lookups
 * run in a fixed order: banner, body, content, content row, divider, footer, header, icon,
 * indicator, outline, spacer, title. The first absent one throws NullPointerException with its
 * resource name, so with both divider and title missing only divider is reported. The aligned and
 * positioned bindings call bind on their included tap_zone view.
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
 * Binding for tap_zone, the tap zone that the positioned and aligned layouts include. Its root is
 * the zone's container; an include gives that root the include's id.
 */
public final class TapZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  /**
   * The same object as rootView; bind never looks it up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View indicator;

  @NonNull
  public final View outline;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, with the root passed twice, once as rootView and once as container.
   */
  private TapZoneBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bannerLayout,
      @NonNull ConstraintLayout bodyLayout, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout contentRow,
      @NonNull View divider, @NonNull ConstraintLayout footerLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView icon, @NonNull View indicator,
      @NonNull View outline, @NonNull View spacer, @NonNull TextView title) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bodyLayout = bodyLayout;
    this.container = container;
    this.contentLayout = contentLayout;
    this.contentRow = contentRow;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.icon = icon;
    this.indicator = indicator;
    this.outline = outline;
    this.spacer = spacer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TapZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters set on the root in XML are not created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TapZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the root, not parent, reaches bind. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tap_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TapZoneBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.banner_layout;
      // Each result is typed by its variable, so a view with this id but of another class throws
      // ClassCastException rather than the missing-id error.
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.body_layout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // findChildViewById never matches the root, and an include gives the root the include's id,
      // so the container is taken as the root itself. A root that is not a ConstraintLayout throws
      // ClassCastException here, after banner and body were found but before the later ids are
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.outline;
      View outline = ViewBindings.findChildViewById(rootView, id);
      if (outline == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and container are the same view, so changes made through either field act on one
      // layout.
      return new TapZoneBinding((ConstraintLayout) rootView, bannerLayout, bodyLayout, container,
          contentLayout, contentRow, divider, footerLayout, headerLayout, icon, indicator, outline,
          spacer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
