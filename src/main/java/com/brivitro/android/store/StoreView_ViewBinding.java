/*
 * Binds StoreView's view fields to child views of a layout by resource id, in ButterKnife's
 * Unbinder form. The constructor looks up every field once and fails if an id is absent; unbind
 * clears all of those fields and may run only once per binding.
 */
package com.brivitro.android.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

public class StoreView_ViewBinding implements Unbinder {
  private StoreView target;

  @UiThread
  public StoreView_ViewBinding(StoreView target) {
    // Uses the target itself as the root to search, so StoreView must be a View that already
    // contains these ids.
    this(target, target);
  }

  @UiThread
  public StoreView_ViewBinding(StoreView target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not found, and the quoted field name appears in that
    // error to point at the failing field.
    target.call = Utils.findRequiredView(source, R.id.store_button_call, "field 'call'");
    target.route = Utils.findRequiredView(source, R.id.store_button_route, "field 'route'");
    target.website = Utils.findRequiredView(source, R.id.store_button_website, "field 'website'");
    target.email = Utils.findRequiredView(source, R.id.store_button_email, "field 'email'");
    // The AsType variant also casts the found view, so a layout whose header is not a TextView
    // fails here, not at first use.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.imagesContainer = Utils.findRequiredView(source, R.id.container_store_images, "field 'imagesContainer'");
    target.images = Utils.findRequiredViewAsType(source, R.id.store_images, "field 'images'", RecyclerView.class);
    target.descriptionContainer = Utils.findRequiredView(source, R.id.container_store_description, "field 'descriptionContainer'");
    target.description = Utils.findRequiredViewAsType(source, R.id.store_description, "field 'description'", TextView.class);
    target.descriptionFeatures = Utils.findRequiredViewAsType(source, R.id.store_features, "field 'descriptionFeatures'", ViewGroup.class);
    target.favorite = Utils.findRequiredView(source, R.id.store_btn_favorite, "field 'favorite'");
    target.logo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'logo'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'title'", TextView.class);
    target.addressLine1 = Utils.findRequiredViewAsType(source, R.id.store_address_line_1, "field 'addressLine1'", TextView.class);
    target.addressLine2 = Utils.findRequiredViewAsType(source, R.id.store_address_line_2, "field 'addressLine2'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.store_distance, "field 'distance'", TextView.class);
    target.popularOffersView = Utils.findRequiredView(source, R.id.store_offers_popular, "field 'popularOffersView'");
    target.newOffersView = Utils.findRequiredView(source, R.id.store_offers_new, "field 'newOffersView'");
    target.industryOffersView = Utils.findRequiredView(source, R.id.store_offers_industry_popular, "field 'industryOffersView'");
    target.nearStoresView = Utils.findRequiredView(source, R.id.store_stores_near, "field 'nearStoresView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreView target = this.target;
    // A second unbind is rejected, so owners must call it once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first lets the fields below be nulled through the local copy, and
    // the stored null marks this binding as used.
    this.target = null;

    target.call = null;
    target.route = null;
    target.website = null;
    target.email = null;
    target.header = null;
    target.imagesContainer = null;
    target.images = null;
    target.descriptionContainer = null;
    target.description = null;
    target.descriptionFeatures = null;
    target.favorite = null;
    target.logo = null;
    target.title = null;
    target.addressLine1 = null;
    target.addressLine2 = null;
    target.distance = null;
    target.popularOffersView = null;
    target.newOffersView = null;
    target.industryOffersView = null;
    target.nearStoresView = null;
  }
}
