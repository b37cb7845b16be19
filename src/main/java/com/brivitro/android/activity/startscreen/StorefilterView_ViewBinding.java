/*
 * ButterKnife binding for StorefilterView. The constructor finds the slider RecyclerView and the
 * content ViewPager in the source view and assigns them to the target's fields, and unbind sets
 * those fields back to null.
 */
package com.brivitro.android.activity.startscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class StorefilterView_ViewBinding implements Unbinder {
  private StorefilterView target;

  @UiThread
  public StorefilterView_ViewBinding(StorefilterView target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public StorefilterView_ViewBinding(StorefilterView target, View source) {
    this.target = target;

    // If the id is missing or the view has a different type, this throws, and the quoted field
    // name appears in the message.
    target.stores = Utils.findRequiredViewAsType(source, R.id.stores, "field 'stores'", RecyclerView.class);
    target.contents = Utils.findRequiredViewAsType(source, R.id.store_offers, "field 'contents'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorefilterView target = this.target;
    // A second unbind throws, because target was cleared to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stores = null;
    target.contents = null;
  }
}
