/*
 * Binds MoreOffersActivity's view pager to the R.id.view_pager view and releases it on unbind.
 */
package com.brivitro.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class MoreOffersActivity_ViewBinding implements Unbinder {
  private MoreOffersActivity target;

  @UiThread
  public MoreOffersActivity_ViewBinding(MoreOffersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreOffersActivity_ViewBinding(MoreOffersActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source holds no view with this id, or when that view is
    // not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreOffersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so unbind can run only once per binding.
    this.target = null;

    target.viewPager = null;
  }
}
