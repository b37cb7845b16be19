/*
 * Fills each view field of a ProductView by looking up its id under a source view and checking the
 * view's type, and clears those fields again on unbind. The one-argument constructor uses the
 * ProductView itself as the source, as ButterKnife.bind(this) does in its constructor. The
 * field-name strings only label the error that ButterKnife's lookup throws when an id is missing
 * or a view has the wrong type.
 */
package com.brivitro.android.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.widget.SaleBadge;

public class ProductView_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null to mark them cleared.
   */
  private ProductView target;

  public ProductView_ViewBinding(ProductView target) {
    // The view serves as its own source, so every id must be present in its inflated hierarchy.
    this(target, target);
  }

  public ProductView_ViewBinding(ProductView target, View source) {
    this.target = target;

    // Each lookup fails immediately if the layout lacks the id or holds a different view type,
    // instead of leaving the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.offer_title, "field 'title'", TextView.class);
    target.imagesContainer = Utils.findRequiredViewAsType(source, R.id.offer_images, "field 'imagesContainer'", RecyclerView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.offer_old_price, "field 'oldPrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.offer_price, "field 'price'", TextView.class);
    target.priceVat = Utils.findRequiredViewAsType(source, R.id.offer_price_vat_included, "field 'priceVat'", TextView.class);
    target.priceDiscount = Utils.findRequiredViewAsType(source, R.id.offer_sale_badge, "field 'priceDiscount'", SaleBadge.class);
    target.validity = Utils.findRequiredViewAsType(source, R.id.offer_validity, "field 'validity'", TextView.class);
    target.descriptionContainer = Utils.findRequiredViewAsType(source, R.id.container_offer_description, "field 'descriptionContainer'", ViewGroup.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.offer_description, "field 'description'", TextView.class);
    target.featuresContainer = Utils.findRequiredViewAsType(source, R.id.offer_features, "field 'featuresContainer'", ViewGroup.class);
    // clickout is declared as a plain View, so it needs no type check or cast.
    target.clickout = Utils.findRequiredView(source, R.id.product_clickout, "field 'clickout'");
    target.storeContainer = Utils.findRequiredViewAsType(source, R.id.container_store, "field 'storeContainer'", ViewGroup.class);
    target.storeHeader = Utils.findRequiredViewAsType(source, R.id.header_store, "field 'storeHeader'", TextView.class);
    target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", SimpleDraweeView.class);
    target.storeTitle = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'storeTitle'", TextView.class);
    target.storeAddress1 = Utils.findRequiredViewAsType(source, R.id.store_address_line_1, "field 'storeAddress1'", TextView.class);
    target.storeAddress2 = Utils.findRequiredViewAsType(source, R.id.store_address_line_2, "field 'storeAddress2'", TextView.class);
    target.storeDistance = Utils.findRequiredViewAsType(source, R.id.store_distance, "field 'storeDistance'", TextView.class);
    target.storeFavorite = Utils.findRequiredViewAsType(source, R.id.store_btn_favorite, "field 'storeFavorite'", ImageButton.class);
    target.storeFavoriteProgress = Utils.findRequiredViewAsType(source, R.id.store_progress_favorite, "field 'storeFavoriteProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // A local copy is used because the field is cleared before the view references are.
    ProductView target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the views, so any use of ProductView's bound
    // fields after unbind meets null.
    target.title = null;
    target.imagesContainer = null;
    target.oldPrice = null;
    target.price = null;
    target.priceVat = null;
    target.priceDiscount = null;
    target.validity = null;
    target.descriptionContainer = null;
    target.description = null;
    target.featuresContainer = null;
    target.clickout = null;
    target.storeContainer = null;
    target.storeHeader = null;
    target.storeLogo = null;
    target.storeTitle = null;
    target.storeAddress1 = null;
    target.storeAddress2 = null;
    target.storeDistance = null;
    target.storeFavorite = null;
    target.storeFavoriteProgress = null;
  }
}
