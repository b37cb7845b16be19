/*
 * Connects four views of a ProductSummaryActivity's layout to its fields by resource id, and sets
 * those fields back to null on unbind.
 */
package com.brivitro.android.product_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public class ProductSummaryActivity_ViewBinding implements Unbinder {
  private ProductSummaryActivity target;

  @UiThread
  public ProductSummaryActivity_ViewBinding(ProductSummaryActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSummaryActivity_ViewBinding(ProductSummaryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.header = Utils.findRequiredViewAsType(source, R.id.product_header, "field 'header'", Header.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabs'", TabLayout.class);
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", ViewPager.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.loadingScreen = Utils.findRequiredView(source, R.id.loading_screen, "field 'loadingScreen'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSummaryActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.tabs = null;
    target.tabPager = null;
    target.loadingScreen = null;
  }
}
