/*
 * Wires the views of an offer tile's layout into the fields of an OffersAdapter.OfferViewHolder,
 * and clears them again on unbind. The constructor looks up each view by id in the given root
 * view. unbind drops the holder reference before anything else, so a second call throws.
 */
package com.brivitro.android.offers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.widget.BadgeView;
import com.brivitro.android.widget.SaleBadge;

public class OffersAdapter$OfferViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private OffersAdapter.OfferViewHolder target;

  @UiThread
  public OffersAdapter$OfferViewHolder_ViewBinding(OffersAdapter.OfferViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'image'", SimpleDraweeView.class);
    target.firstTextLine = Utils.findRequiredViewAsType(source, R.id.first_text_line, "field 'firstTextLine'", TextView.class);
    // Price is looked up as optional and the clickout indicator with a plain findViewById, so
    // layouts lacking them leave these fields null instead of failing; every other id must exist.
    target.price = Utils.findOptionalViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.secondTextLine = Utils.findRequiredViewAsType(source, R.id.second_text_line, "field 'secondTextLine'", TextView.class);
    target.offerBadge = Utils.findRequiredViewAsType(source, R.id.offer_badge, "field 'offerBadge'", BadgeView.class);
    target.clickoutIndicator = source.findViewById(R.id.clickout_indicator);
    target.saleBadge = Utils.findRequiredViewAsType(source, R.id.sale_badge, "field 'saleBadge'", SaleBadge.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OffersAdapter.OfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.firstTextLine = null;
    target.price = null;
    target.secondTextLine = null;
    target.offerBadge = null;
    target.clickoutIndicator = null;
    target.saleBadge = null;
  }
}
