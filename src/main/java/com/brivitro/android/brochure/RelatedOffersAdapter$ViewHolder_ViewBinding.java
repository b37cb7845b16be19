/*
 * Connects the six view fields of RelatedOffersAdapter.ViewHolder to their ids in an offer grid
 * item, and clears them in unbind. ButterKnife.bind in the holder's constructor finds this class
 * by its name.
 */
package com.brivitro.android.brochure;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.widget.BadgeView;
import com.brivitro.android.widget.SaleBadge;

public final class RelatedOffersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelatedOffersAdapter.ViewHolder target;

  public RelatedOffersAdapter$ViewHolder_ViewBinding(RelatedOffersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the item layout must contain all six views.
    target.logo = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'logo'", SimpleDraweeView.class);
    target.firstTextLine = Utils.findRequiredViewAsType(source, R.id.first_text_line, "field 'firstTextLine'", TextView.class);
    target.secondTextLine = Utils.findRequiredViewAsType(source, R.id.second_text_line, "field 'secondTextLine'", TextView.class);
    target.layerInactive = Utils.findRequiredView(source, R.id.offer_layer_inactive, "field 'layerInactive'");
    target.offerBadge = Utils.findRequiredViewAsType(source, R.id.offer_badge, "field 'offerBadge'", BadgeView.class);
    target.saleBadge = Utils.findRequiredViewAsType(source, R.id.sale_badge, "field 'saleBadge'", SaleBadge.class);
  }

  @Override
  public void unbind() {
    RelatedOffersAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.firstTextLine = null;
    target.secondTextLine = null;
    target.layerInactive = null;
    target.offerBadge = null;
    target.saleBadge = null;
  }
}
