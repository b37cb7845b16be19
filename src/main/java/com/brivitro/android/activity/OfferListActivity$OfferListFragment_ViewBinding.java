/*
 * Binds the pager and tab strip of OfferListActivity's inner OfferListFragment, and clears them on
 * unbind.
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

public class OfferListActivity$OfferListFragment_ViewBinding implements Unbinder {
  private OfferListActivity.OfferListFragment target;

  /**
   * There is only a constructor with an explicit root, because a fragment has no window to search.
   * The caller passes the fragment's inflated view.
   */
  @UiThread
  public OfferListActivity$OfferListFragment_ViewBinding(OfferListActivity.OfferListFragment target, View source) {
    this.target = target;

    // The viewPager field is bound to R.id.pager, not to a view_pager id, so renaming that layout
    // id needs a change here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferListActivity.OfferListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
