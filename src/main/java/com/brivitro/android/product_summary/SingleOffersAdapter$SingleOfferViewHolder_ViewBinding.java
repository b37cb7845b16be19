/*
 * Fills the image, vendor and storeImageFallback fields of a SingleOffersAdapter view holder from
 * a row view, and nulls them on unbind. Unlike the view bindings next to it, this class has no
 * one-argument constructor. The holder is not itself a view, so the caller must pass the row to
 * search.
 */
package com.brivitro.android.product_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SingleOffersAdapter$SingleOfferViewHolder_ViewBinding implements Unbinder {
  private SingleOffersAdapter.SingleOfferViewHolder target;

  @UiThread
  public SingleOffersAdapter$SingleOfferViewHolder_ViewBinding(SingleOffersAdapter.SingleOfferViewHolder target, View source) {
    this.target = target;

    // The image field takes a Fresco SimpleDraweeView, so the layout must declare that view class
    // at offer_image.
    target.image = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'image'", SimpleDraweeView.class);
    target.vendor = Utils.findRequiredViewAsType(source, R.id.vendor, "field 'vendor'", TextView.class);
    target.storeImageFallback = Utils.findRequiredViewAsType(source, R.id.store_image_fallback, "field 'storeImageFallback'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleOffersAdapter.SingleOfferViewHolder target = this.target;
    // Nulling the target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.vendor = null;
    target.storeImageFallback = null;
  }
}
