/*
 * Binds the onboarding view's container and button fields by id from a source view and clears them
 * on unbind. The one-argument constructor searches the view itself.
 */
package com.brivitro.android.next_brochure_view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class BrochureTabbarOnboardingView_ViewBinding implements Unbinder {
  private BrochureTabbarOnboardingView target;

  public BrochureTabbarOnboardingView_ViewBinding(BrochureTabbarOnboardingView target) {
    this(target, target);
  }

  public BrochureTabbarOnboardingView_ViewBinding(BrochureTabbarOnboardingView target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.onboarding_container, "field 'container'");
    target.button = Utils.findRequiredView(source, R.id.button, "field 'button'");
  }

  @Override
  public void unbind() {
    BrochureTabbarOnboardingView target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.button = null;
  }
}
