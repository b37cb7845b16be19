/*
 * Binds a StoreListTab's grid, progress container and empty-store hint from its inflated view with
 * ButterKnife. The constructor assigns all three fields, and unbind sets them back to null and
 * forgets the target.
 */
package com.brivitro.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class StoreListActivity$StoreListTab_ViewBinding implements Unbinder {
  private StoreListActivity.StoreListTab target;

  @UiThread
  public StoreListActivity$StoreListTab_ViewBinding(StoreListActivity.StoreListTab target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.stores_grid, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ViewGroup.class);
    // hintNoStores is bound as a plain View without a cast, while the other two are checked
    // against RecyclerView and ViewGroup.
    target.hintNoStores = Utils.findRequiredView(source, R.id.hint_no_stores, "field 'hintNoStores'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListActivity.StoreListTab target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.hintNoStores = null;
  }
}
