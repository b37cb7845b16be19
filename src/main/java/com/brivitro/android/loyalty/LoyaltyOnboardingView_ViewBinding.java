/*
 * Looks up the views and colors a LoyaltyOnboardingView needs by resource id and stores them in
 * its fields, then clears the view fields again on unbind.
 */
package com.brivitro.android.loyalty;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class LoyaltyOnboardingView_ViewBinding implements Unbinder {
  private LoyaltyOnboardingView target;

  /**
   * Uses the view itself as the root for every lookup.
   */
  public LoyaltyOnboardingView_ViewBinding(LoyaltyOnboardingView target) {
    this(target, target);
  }

  public LoyaltyOnboardingView_ViewBinding(LoyaltyOnboardingView target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the id is missing or the view has
    // another type, so a layout mismatch fails at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", ViewPager.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
    target.finishButton = Utils.findRequiredViewAsType(source, R.id.finish_button, "field 'finishButton'", Button.class);
    target.rulesButton = Utils.findRequiredViewAsType(source, R.id.rules_button, "field 'rulesButton'", Button.class);
    target.finishButtons = Utils.findRequiredView(source, R.id.finish_buttons, "field 'finishButtons'");
    target.indicatorsLayout = Utils.findRequiredViewAsType(source, R.id.pager_indicators, "field 'indicatorsLayout'", ViewGroup.class);
    Context context = source.getContext();
    // Colors are resolved once from the source view's context, so they reflect that context's
    // resources at bind time.
    target.firstPageColor = ContextCompat.getColor(context, R.color.ci_primary);
    target.secondPageColor = ContextCompat.getColor(context, R.color.loyalty_onboarding_page_two);
    target.thirdPageColor = ContextCompat.getColor(context, R.color.loyalty_onboarding_page_three);
    target.fourthPageColor = ContextCompat.getColor(context, R.color.loyalty_onboarding_page_four);
  }

  @Override
  public void unbind() {
    LoyaltyOnboardingView target = this.target;
    // A second unbind throws because the first one set target to null; the int color fields are
    // left as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.nextButton = null;
    target.finishButton = null;
    target.rulesButton = null;
    target.finishButtons = null;
    target.indicatorsLayout = null;
  }
}
