/*
 * Fills the view fields of a StorecardOffersTabView with child views looked up by resource id
 * under a source view, and nulls the same seven fields again on unbind. The binding holds its
 * target only until unbind, which may run once.
 */
package com.brivitro.android.storemap;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class StorecardOffersTabView_ViewBinding implements Unbinder {
  private StorecardOffersTabView target;

  public StorecardOffersTabView_ViewBinding(StorecardOffersTabView target) {
    // The target is also the view searched, so every id must be found among its own descendants.
    this(target, target);
  }

  public StorecardOffersTabView_ViewBinding(StorecardOffersTabView target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field given in the quoted text, if the id is absent,
    // so a finished constructor leaves no field null.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.brochures = Utils.findRequiredViewAsType(source, R.id.brochures, "field 'brochures'", RecyclerView.class);
    target.singleOffers = Utils.findRequiredViewAsType(source, R.id.single_offers, "field 'singleOffers'", RecyclerView.class);
    target.fallbackContent = Utils.findRequiredView(source, R.id.fallback_content, "field 'fallbackContent'");
    target.loadingScreen = Utils.findRequiredView(source, R.id.loading_screen, "field 'loadingScreen'");
    target.singleOffersHeader = Utils.findRequiredView(source, R.id.current_single_offers_header, "field 'singleOffersHeader'");
    target.brochuresHeader = Utils.findRequiredView(source, R.id.current_brochures_header, "field 'brochuresHeader'");
  }

  @Override
  public void unbind() {
    StorecardOffersTabView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind throw at the check above.
    this.target = null;

    target.content = null;
    target.brochures = null;
    target.singleOffers = null;
    target.fallbackContent = null;
    target.loadingScreen = null;
    target.singleOffersHeader = null;
    target.brochuresHeader = null;
  }
}
