/*
 * Connects a StoreView.OffersPreview to the views of one offers section and later disconnects it.
 * The constructor finds five views by id under source and stores them in the target's fields, and
 * Utils.findRequiredView* fails when an id is absent. unbind nulls the same fields and drops the
 * target.
 */
package com.brivitro.android.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class StoreView$OffersPreview_ViewBinding implements Unbinder {
  private StoreView.OffersPreview target;

  public StoreView$OffersPreview_ViewBinding(StoreView.OffersPreview target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header_offers, "field 'header'", TextView.class);
    target.moreButton = Utils.findRequiredView(source, R.id.button_all_offers, "field 'moreButton'");
    target.progress = Utils.findRequiredView(source, R.id.progress_offers, "field 'progress'");
    target.noOffersHint = Utils.findRequiredView(source, R.id.hint_no_offers, "field 'noOffersHint'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.preview_offers_grid, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreView.OffersPreview target = this.target;
    // Because this.target is cleared on the next line, a second unbind hits this check and throws,
    // so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.moreButton = null;
    target.progress = null;
    target.noOffersHint = null;
    target.recyclerView = null;
  }
}
