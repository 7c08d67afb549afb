/*
 * Binds the keyed_entry_webview layout, rooted at a ConstraintLayout, to a ProgressBar and a
 * WebView. inflate builds the tree and calls bind, which requires both ids under the root and
 * otherwise throws a NullPointerException naming the one it could not find.
 */
package com.calribex.tap2pay_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calribex.tap2pay_2.R;

public final class KeyedEntryWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * LoadingBinding binds the same spinner id as a CircularProgressIndicator; this field's type
   * holds only for this layout.
   */
  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final WebView webview;

  private KeyedEntryWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar spinner, @NonNull WebView webview) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyedEntryWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyedEntryWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; attaching, if asked, is done afterwards
    // with addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.keyed_entry_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyedEntryWebviewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      // If spinner is present but webview is not, id now holds R.id.webview and the message names
      // it.
      if (webview == null) {
        break missingId;
      }

      return new KeyedEntryWebviewBinding((ConstraintLayout) rootView, spinner, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
