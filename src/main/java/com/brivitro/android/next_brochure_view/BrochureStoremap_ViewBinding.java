/*
 * Binds the store-map screen's views into fields of a BrochureStoremap target by resource id, and
 * clears them again on unbind. The constructor looks up each of the eleven views in the given
 * source view. Unbind nulls the same eleven fields and can succeed only once per binding instance.
 */
package com.brivitro.android.next_brochure_view;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.brivitro.android.R;

public class BrochureStoremap_ViewBinding implements Unbinder {
  private BrochureStoremap target;

  /**
   * The source view must contain every id listed here. Utils.findRequiredView and
   * findRequiredViewAsType throw with the quoted field description when a view is absent, so a
   * layout that drops one of these ids fails at bind time rather than later with a null field.
   */
  public BrochureStoremap_ViewBinding(BrochureStoremap target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // card, infos, fallback and moreInfos are bound as plain View without a type check, so they
    // may be any view class in the layout.
    target.card = Utils.findRequiredView(source, R.id.card, "field 'card'");
    target.infos = Utils.findRequiredView(source, R.id.infos, "field 'infos'");
    target.companyTitle = Utils.findRequiredViewAsType(source, R.id.company_title, "field 'companyTitle'", TextView.class);
    target.storeTitle = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'storeTitle'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.storeOpeningHours = Utils.findRequiredViewAsType(source, R.id.store_opening_hours, "field 'storeOpeningHours'", TextView.class);
    target.fallback = Utils.findRequiredView(source, R.id.fallback, "field 'fallback'");
    target.moreInfos = Utils.findRequiredView(source, R.id.more_infos, "field 'moreInfos'");
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    BrochureStoremap target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before its fields so this binding stops holding the screen object.
    this.target = null;

    target.refreshLayout = null;
    target.mapView = null;
    target.card = null;
    target.infos = null;
    target.companyTitle = null;
    target.storeTitle = null;
    target.storeAddress = null;
    target.storeOpeningHours = null;
    target.fallback = null;
    target.moreInfos = null;
    target.fab = null;
  }
}
