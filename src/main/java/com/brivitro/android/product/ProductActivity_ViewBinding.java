/*
 * Binds ProductActivity's product and related-offers views by id when constructed and clears both
 * fields on unbind; the one-argument constructor searches the window's decor view, so the content
 * view must already be set.
 */
package com.brivitro.android.product;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitro.android.R;

public final class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  public ProductActivity_ViewBinding(ProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductActivity_ViewBinding(ProductActivity target, View source) {
    this.target = target;

    // Fails when the id is missing or has another type, naming the field in the message.
    target.productView = Utils.findRequiredViewAsType(source, R.id.product_view, "field 'productView'", ProductView.class);
    target.relatedOffersView = Utils.findRequiredViewAsType(source, R.id.related_offers_view, "field 'relatedOffersView'", RelatedOffersView.class);
  }

  @Override
  public void unbind() {
    ProductActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productView = null;
    target.relatedOffersView = null;
  }
}
