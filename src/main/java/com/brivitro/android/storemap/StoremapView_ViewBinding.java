/*
 * Butter Knife view binding for StoremapView. The constructor looks up each layout view by id
 * under a source view and stores it in the matching target field, and unbind() sets those fields
 * back to null. Binding must happen before the fields are used, and unbind may run only once per
 * binding.
 */
package com.brivitro.android.storemap;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.brivitro.android.R;

public class StoremapView_ViewBinding implements Unbinder {
  /**
   * The bound owner. unbind sets it to null, which is how a second unbind is detected.
   */
  private StoremapView target;

  /**
   * Uses the target itself as the root for every lookup, so the target must already contain its
   * inflated layout.
   */
  public StoremapView_ViewBinding(StoremapView target) {
    this(target, target);
  }

  public StoremapView_ViewBinding(StoremapView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source. A layout missing any of these
    // views fails here instead of leaving a null field.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // Views bound without a type argument are stored as plain View, with no cast.
    target.actionbarBackdrop = Utils.findRequiredView(source, R.id.actionbar_backdrop, "field 'actionbarBackdrop'");
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheetContent = Utils.findRequiredView(source, R.id.bottom_sheet_content, "field 'bottomSheetContent'");
    target.storeTabs = Utils.findRequiredViewAsType(source, R.id.store_tabs, "field 'storeTabs'", TabLayout.class);
    target.storeTabsPager = Utils.findRequiredViewAsType(source, R.id.store_pager, "field 'storeTabsPager'", ViewPager.class);
    target.moreStoreInfos = Utils.findRequiredView(source, R.id.store_more_infos, "field 'moreStoreInfos'");
    target.companyTitle = Utils.findRequiredViewAsType(source, R.id.company_title, "field 'companyTitle'", TextView.class);
    target.storeTitle = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'storeTitle'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.storeFavorite = Utils.findRequiredViewAsType(source, R.id.store_favorite, "field 'storeFavorite'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    StoremapView target = this.target;
    // The null check comes before clearing target, so a repeated unbind fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.mapView = null;
    target.actionbarBackdrop = null;
    target.bottomSheet = null;
    target.bottomSheetContent = null;
    target.storeTabs = null;
    target.storeTabsPager = null;
    target.moreStoreInfos = null;
    target.companyTitle = null;
    target.storeTitle = null;
    target.storeAddress = null;
    target.storeFavorite = null;
  }
}
