/*
 * Looks up the six views of a related-offer row (an image, two text lines, a price and two badge
 * views) and stores them in the ViewHolder's fields. On unbind it clears all six, so the holder
 * drops its view references.
 */
package com.brivitro.android.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;
import com.brivitro.android.widget.BadgeView;
import com.brivitro.android.widget.SaleBadge;
import com.facebook.drawee.view.SimpleDraweeView;

public class RelatedOffersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelatedOffersAdapter.ViewHolder target;

  @UiThread
  public RelatedOffersAdapter$ViewHolder_ViewBinding(RelatedOffersAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and names the field in
    // the message. Lookups stop at the first failure, so later fields stay unset.
    target.image = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'image'", SimpleDraweeView.class);
    target.firstTextLine = Utils.findRequiredViewAsType(source, R.id.first_text_line, "field 'firstTextLine'", TextView.class);
    target.secondTextLine = Utils.findRequiredViewAsType(source, R.id.second_text_line, "field 'secondTextLine'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.offerBadge = Utils.findRequiredViewAsType(source, R.id.offer_badge, "field 'offerBadge'", BadgeView.class);
    target.saleBadge = Utils.findRequiredViewAsType(source, R.id.sale_badge, "field 'saleBadge'", SaleBadge.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedOffersAdapter.ViewHolder target = this.target;
    // Nulling target before the fields means a repeated unbind fails at once with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.firstTextLine = null;
    target.secondTextLine = null;
    target.price = null;
    target.offerBadge = null;
    target.saleBadge = null;
  }
}
