/*
 * Fills the target view's annotated fields by looking up each id in a source view and checking its
 * type, then clears those fields again on unbind. The one-argument constructor uses the target as
 * its own source, matching the ButterKnife.bind(this) call that follows inflation. A missing id or
 * a view of the wrong type fails at bind time, with the field name in the error.
 */
package com.brivitro.android.activity.startscreen;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class StorefilterContentView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind; null afterwards marks the bindings as cleared.
   */
  private StorefilterContentView target;

  public StorefilterContentView_ViewBinding(StorefilterContentView target) {
    // Looks up the views inside the target itself, so the layout must already be inflated into it.
    this(target, target);
  }

  public StorefilterContentView_ViewBinding(StorefilterContentView target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.storeContainer = Utils.findRequiredViewAsType(source, R.id.container_store, "field 'storeContainer'", CardView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'logo'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'title'", TextView.class);
    target.addressLines = Utils.findRequiredViewAsType(source, R.id.store_address_lines, "field 'addressLines'", TextView.class);
    // Fields typed as plain View need no type check and are looked up without a class.
    target.moreSingleOffers = Utils.findRequiredView(source, R.id.more_single_offers, "field 'moreSingleOffers'");
    target.brochuresHeader = Utils.findRequiredViewAsType(source, R.id.store_brochures_header, "field 'brochuresHeader'", TextView.class);
    target.productsHeader = Utils.findRequiredViewAsType(source, R.id.store_products_header, "field 'productsHeader'", TextView.class);
    target.brochures = Utils.findRequiredViewAsType(source, R.id.store_brochures, "field 'brochures'", RecyclerView.class);
    target.noOffersHint = Utils.findRequiredView(source, R.id.store_no_offers_fallback, "field 'noOffersHint'");
    target.singleOffers = Utils.findRequiredViewAsType(source, R.id.single_offers, "field 'singleOffers'", RecyclerView.class);
    target.singleOffersContainer = Utils.findRequiredView(source, R.id.single_offers_container, "field 'singleOffersContainer'");
    target.brochuresProgress = Utils.findRequiredView(source, R.id.store_brochures_progress, "field 'brochuresProgress'");
    target.singleOffersProgress = Utils.findRequiredView(source, R.id.single_offers_progress, "field 'singleOffersProgress'");
    target.failureContent = Utils.findRequiredView(source, R.id.failure_content, "field 'failureContent'");
    target.infoIcon = Utils.findRequiredView(source, R.id.store_info_icon, "field 'infoIcon'");
    target.offerCarousel = Utils.findRequiredViewAsType(source, R.id.offer_carousel, "field 'offerCarousel'", DiscreteScrollView.class);
  }

  @Override
  public void unbind() {
    StorefilterContentView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind sees the bindings as gone.
    this.target = null;

    // After this the view holds no child references, and any state method of
    // StorefilterContentView would then fail on a null field.
    target.container = null;
    target.storeContainer = null;
    target.logo = null;
    target.title = null;
    target.addressLines = null;
    target.moreSingleOffers = null;
    target.brochuresHeader = null;
    target.productsHeader = null;
    target.brochures = null;
    target.noOffersHint = null;
    target.singleOffers = null;
    target.singleOffersContainer = null;
    target.brochuresProgress = null;
    target.singleOffersProgress = null;
    target.failureContent = null;
    target.infoIcon = null;
    target.offerCarousel = null;
  }
}
