/*
 * Binds a BrochureFragment's view fields from a source view on construction and resolves its
 * primary colour; unbind sets the four view fields back to null and can run only once.
 */
package com.brivitro.android.next_brochure_view;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class BrochureFragment_ViewBinding implements Unbinder {
  private BrochureFragment target;

  public BrochureFragment_ViewBinding(BrochureFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the source view or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabbar'", BrochureTabbar.class);
    target.tabbarOnboarding = Utils.findRequiredViewAsType(source, R.id.tabbar_onboarding, "field 'tabbarOnboarding'", BrochureTabbarOnboardingView.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.primaryColor = ContextCompat.getColor(source.getContext(), R.color.ci_primary);
  }

  @Override
  public void unbind() {
    BrochureFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabbar = null;
    target.tabbarOnboarding = null;
    target.content = null;
  }
}
