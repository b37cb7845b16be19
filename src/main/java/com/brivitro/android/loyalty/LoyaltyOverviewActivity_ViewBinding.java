/*
 * Binds the loyalty overview activity's views and resources onto its fields. The two-argument
 * constructor looks up each required view by id under the source view, then fills two colors and
 * two pixel text sizes from that view's context. The one-argument form uses the activity's window
 * decor view as the lookup root. unbind clears only the view references and may run once per
 * binding.
 */
package com.brivitro.android.loyalty;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class LoyaltyOverviewActivity_ViewBinding implements Unbinder {
  private LoyaltyOverviewActivity target;

  public LoyaltyOverviewActivity_ViewBinding(LoyaltyOverviewActivity target) {
    // The decor view is the search root, so the activity's layout must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoyaltyOverviewActivity_ViewBinding(LoyaltyOverviewActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // field name goes into that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.loyalty_overview_header, "field 'header'", AppBarLayout.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.loyalty_points, "field 'points'", TextView.class);
    target.faq = Utils.findRequiredView(source, R.id.loyalty_faq, "field 'faq'");
    target.pager = Utils.findRequiredViewAsType(source, R.id.loyalty_overview_pager, "field 'pager'", ViewPager.class);
    target.transferOnboarding = Utils.findRequiredView(source, R.id.transfer_onboarding, "field 'transferOnboarding'");
    target.transferOnboardingButton = Utils.findRequiredView(source, R.id.transfer_onboarding_button, "field 'transferOnboardingButton'");
    target.dimOverlay = Utils.findRequiredView(source, R.id.dim_overlay, "field 'dimOverlay'");

    // Colors and dimensions resolve against the source view's context, so they follow that
    // context's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.primaryDark = ContextCompat.getColor(context, R.color.ci_primary_dark);
    target.grey = ContextCompat.getColor(context, R.color.ci_grey);
    target.hugeTextSize = res.getDimensionPixelSize(R.dimen.text_size_huge);
    target.smallTextSize = res.getDimensionPixelSize(R.dimen.text_size_small);
  }

  @Override
  public void unbind() {
    LoyaltyOverviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind fail at the null check instead of
    // clearing the fields again.
    this.target = null;

    // Only view fields are cleared; the color and size fields are plain ints and keep their
    // values.
    target.refreshLayout = null;
    target.header = null;
    target.points = null;
    target.faq = null;
    target.pager = null;
    target.transferOnboarding = null;
    target.transferOnboardingButton = null;
    target.dimOverlay = null;
  }
}
