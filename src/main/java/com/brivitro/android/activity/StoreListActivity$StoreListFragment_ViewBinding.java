/*
 * Binds StoreListFragment's views with ButterKnife. The constructor finds the pager and tab views
 * in the inflated source view and assigns them to the fragment's fields; unbind clears them again.
 * ButterKnife's required lookups throw if a view is missing.
 */
package com.brivitro.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class StoreListActivity$StoreListFragment_ViewBinding implements Unbinder {
  private StoreListActivity.StoreListFragment target;

  @UiThread
  public StoreListActivity$StoreListFragment_ViewBinding(StoreListActivity.StoreListFragment target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListActivity.StoreListFragment target = this.target;
    // unbind may run only once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
