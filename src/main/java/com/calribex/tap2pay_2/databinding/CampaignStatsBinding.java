/*
 * Binds the campaign_stats layout, whose root must be a ConstraintLayout, to nine typed view
 * fields. It can be inflated on its own or, as ActivityMainBinding does, bound over a view already
 * inside a larger tree. Either way bind finds each required id under the root in a fixed order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.calribex.tap2pay_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calribex.tap2pay_2.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Each public field is final and non-null once bind returns, so callers need no null checks on
 * these views.
 */
public final class CampaignStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView camDonated;

  @NonNull
  public final TextView camDonors;

  @NonNull
  public final TextView camGoal;

  @NonNull
  public final LinearProgressIndicator camPercent;

  @NonNull
  public final GridLayout camStatsGrid;

  @NonNull
  public final CircularProgressIndicator camStatsSpinner;

  @NonNull
  public final LinearLayoutCompat campaignStats;

  @NonNull
  public final TextView closeCamStats;

  @NonNull
  public final LinearLayout go2campaign;

  private CampaignStatsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView camDonated,
      @NonNull TextView camDonors, @NonNull TextView camGoal,
      @NonNull LinearProgressIndicator camPercent, @NonNull GridLayout camStatsGrid,
      @NonNull CircularProgressIndicator camStatsSpinner,
      @NonNull LinearLayoutCompat campaignStats, @NonNull TextView closeCamStats,
      @NonNull LinearLayout go2campaign) {
    this.rootView = rootView;
    this.camDonated = camDonated;
    this.camDonors = camDonors;
    this.camGoal = camGoal;
    this.camPercent = camPercent;
    this.camStatsGrid = camStatsGrid;
    this.camStatsSpinner = camStatsSpinner;
    this.campaignStats = campaignStats;
    this.closeCamStats = closeCamStats;
    this.go2campaign = go2campaign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the campaign_stats root that bind expects; the
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.campaign_stats, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from ActivityMainBinding, rootView is the nested view found there, so ids are
   * searched only below that view.
   */
  @NonNull
  public static CampaignStatsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cam_donated;
      TextView camDonated = ViewBindings.findChildViewById(rootView, id);
      if (camDonated == null) {
        break missingId;
      }

      id = R.id.cam_donors;
      TextView camDonors = ViewBindings.findChildViewById(rootView, id);
      if (camDonors == null) {
        break missingId;
      }

      id = R.id.cam_goal;
      TextView camGoal = ViewBindings.findChildViewById(rootView, id);
      if (camGoal == null) {
        break missingId;
      }

      id = R.id.cam_percent;
      // If this view is not a LinearProgressIndicator, the generic lookup's implicit cast throws
      // ClassCastException here instead of breaking out.
      LinearProgressIndicator camPercent = ViewBindings.findChildViewById(rootView, id);
      if (camPercent == null) {
        break missingId;
      }

      id = R.id.cam_stats_grid;
      GridLayout camStatsGrid = ViewBindings.findChildViewById(rootView, id);
      if (camStatsGrid == null) {
        break missingId;
      }

      id = R.id.cam_stats_spinner;
      CircularProgressIndicator camStatsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (camStatsSpinner == null) {
        break missingId;
      }

      id = R.id.campaign_stats;
      LinearLayoutCompat campaignStats = ViewBindings.findChildViewById(rootView, id);
      if (campaignStats == null) {
        break missingId;
      }

      id = R.id.close_cam_stats;
      TextView closeCamStats = ViewBindings.findChildViewById(rootView, id);
      if (closeCamStats == null) {
        break missingId;
      }

      id = R.id.go2campaign;
      LinearLayout go2campaign = ViewBindings.findChildViewById(rootView, id);
      if (go2campaign == null) {
        break missingId;
      }

      // The root cast is deferred to here, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all nine lookups pass.
      return new CampaignStatsBinding((ConstraintLayout) rootView, camDonated, camDonors, camGoal,
          camPercent, camStatsGrid, camStatsSpinner, campaignStats, closeCamStats, go2campaign);
    }
    // For example, a tree lacking only go2campaign, the last lookup, reaches this line with id
    // equal to R.id.go2campaign, and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
