/*
 * Binds the fragment's four view fields by id in the constructor and clears them in unbind. Each
 * findRequired call fails when its id is missing or has the wrong type. A second unbind throws
 * because target is already null.
 */
package com.brivitro.android.activity.startscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class StorefilterFragment_ViewBinding implements Unbinder {
  private StorefilterFragment target;

  @UiThread
  public StorefilterFragment_ViewBinding(StorefilterFragment target, View source) {
    this.target = target;

    target.favoritesFallback = Utils.findRequiredView(source, R.id.favorites_fallback, "field 'favoritesFallback'");
    target.stores = Utils.findRequiredViewAsType(source, R.id.stores, "field 'stores'", RecyclerView.class);
    target.contents = Utils.findRequiredViewAsType(source, R.id.store_offers, "field 'contents'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorefilterFragment target = this.target;
    // Guards against unbinding twice; target is cleared before the fields so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoritesFallback = null;
    target.stores = null;
    target.contents = null;
    target.progressBar = null;
  }
}
