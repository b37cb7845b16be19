/*
 * Binds the five child-view fields of StoreBrochuresSliderView by looking up their ids in a source
 * view, and clears them again in unbind. The one-argument constructor uses the target view as its
 * own source, and a binding can be unbound exactly once.
 */
package com.brivitro.android.offers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class StoreBrochuresSliderView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what marks the binding as cleared.
   */
  private StoreBrochuresSliderView target;

  public StoreBrochuresSliderView_ViewBinding(StoreBrochuresSliderView target) {
    this(target, target);
  }

  public StoreBrochuresSliderView_ViewBinding(StoreBrochuresSliderView target, View source) {
    this.target = target;

    // Each required lookup throws with the field name in its message if the id is missing or the
    // view has a different type.
    target.storeTitle = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'storeTitle'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.brochures_rv, "field 'recyclerView'", RecyclerView.class);
    // Held as a plain View, so no type check is made.
    target.noOffersCard = Utils.findRequiredView(source, R.id.no_offers_card, "field 'noOffersCard'");
    target.infoIcon = Utils.findRequiredViewAsType(source, R.id.info_icon, "field 'infoIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoreBrochuresSliderView target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even though the fields are
    // still being nulled.
    this.target = null;

    target.storeTitle = null;
    target.storeAddress = null;
    target.recyclerView = null;
    target.noOffersCard = null;
    target.infoIcon = null;
  }
}
