/*
 * Looks up the onboarding view's next button, pager and indicators by id and stores them in its
 * fields, failing if one is absent or of the wrong type. unbind() nulls them and may be called
 * only once.
 */
package com.brivitro.android.activity.onboarding;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

import me.relex.circleindicator.CircleIndicator;

public class MJOnboardingView_ViewBinding implements Unbinder {
  private MJOnboardingView target;

  public MJOnboardingView_ViewBinding(MJOnboardingView target) {
    // The view inflates its layout into itself, so it serves as both the target and the root
    // searched for views.
    this(target, target);
  }

  public MJOnboardingView_ViewBinding(MJOnboardingView target, View source) {
    this.target = target;

    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", ViewPager.class);
    target.indicators = Utils.findRequiredViewAsType(source, R.id.pager_indicators, "field 'indicators'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    MJOnboardingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextButton = null;
    target.viewPager = null;
    target.indicators = null;
  }
}
