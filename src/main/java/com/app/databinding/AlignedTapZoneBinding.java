/*
 * Wraps the aligned tap zone layout. Both inflate overloads end in bind, which finds each required
 * child by id and binds the included action, info and tap zone parts through their own bind
 * methods, so one call checks the whole tree. A failed lookup throws NullPointerException naming
 * the first absent id, in the order action, caption, info, tap_zone. A nested bind fails the same
 * way, naming its own child's id.
 */
package com.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

/**
 * Binding for aligned_tap_zone: the included tap zone, info and action parts, and the amount
 * caption.
 */
public final class AlignedTapZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TapZoneActionBinding action;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TapZoneInfoBinding info;

  @NonNull
  public final TapZoneBinding tapZone;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private AlignedTapZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TapZoneActionBinding action, @NonNull TextView caption,
      @NonNull TapZoneInfoBinding info, @NonNull TapZoneBinding tapZone) {
    this.rootView = rootView;
    this.action = action;
    this.caption = caption;
    this.info = info;
    this.tapZone = tapZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlignedTapZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent to build them from, the layout parameters written on the root in XML are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlignedTapZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not parent, reaches bind. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.aligned_tap_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlignedTapZoneBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.action;
      View action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }
      // Binding the action part here checks its button before caption is looked up, so a missing
      // button is reported first.
      TapZoneActionBinding _action = TapZoneActionBinding.bind(action);

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      TapZoneInfoBinding _info = TapZoneInfoBinding.bind(info);

      id = R.id.tap_zone;
      View tapZone = ViewBindings.findChildViewById(rootView, id);
      if (tapZone == null) {
        break missingId;
      }
      TapZoneBinding _tapZone = TapZoneBinding.bind(tapZone);

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all four children were found.
      return new AlignedTapZoneBinding((ConstraintLayout) rootView, _action, caption, _info,
          _tapZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
