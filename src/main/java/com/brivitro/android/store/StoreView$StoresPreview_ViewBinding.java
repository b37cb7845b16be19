/*
 * Binds a StoreView.StoresPreview to the header, more button, progress, empty hint and list inside
 * a near-stores section, and releases them again. Lookups through Utils.findRequiredView* fail on
 * a missing id, and unbind reverses each assignment and forgets the target.
 */
package com.brivitro.android.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class StoreView$StoresPreview_ViewBinding implements Unbinder {
  private StoreView.StoresPreview target;

  public StoreView$StoresPreview_ViewBinding(StoreView.StoresPreview target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header_stores, "field 'header'", TextView.class);
    target.moreButton = Utils.findRequiredView(source, R.id.button_all_stores, "field 'moreButton'");
    target.progress = Utils.findRequiredView(source, R.id.progress_stores, "field 'progress'");
    target.noStoresHint = Utils.findRequiredView(source, R.id.hint_no_stores, "field 'noStoresHint'");
    // The list is cast to RecyclerView, so a view of another type under this id makes the lookup
    // fail instead of returning it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.preview_stores_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreView.StoresPreview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.moreButton = null;
    target.progress = null;
    target.noStoresHint = null;
    target.recyclerView = null;
  }
}
