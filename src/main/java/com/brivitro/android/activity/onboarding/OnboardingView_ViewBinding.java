/*
 * Binds OnboardingView's next button, pager and page indicators to views found by id under a
 * source view, and nulls those fields on unbind. The one-argument form searches the target's own
 * children. Each lookup throws on a missing or mistyped id, and a binding can be unbound once
 * only.
 */
package com.brivitro.android.activity.onboarding;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

import me.relex.circleindicator.CircleIndicator;

public class OnboardingView_ViewBinding implements Unbinder {
  private OnboardingView target;

  public OnboardingView_ViewBinding(OnboardingView target) {
    // OnboardingView inflates its layout into itself, so the target is also the tree to search.
    this(target, target);
  }

  public OnboardingView_ViewBinding(OnboardingView target, View source) {
    this.target = target;

    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", ViewPager.class);
    target.indicators = Utils.findRequiredViewAsType(source, R.id.pager_indicators, "field 'indicators'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    OnboardingView target = this.target;
    // The target is cleared before the fields, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextButton = null;
    target.viewPager = null;
    target.indicators = null;
  }
}
