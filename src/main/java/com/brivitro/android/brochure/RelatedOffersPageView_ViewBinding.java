/*
 * Connects the eleven view fields of RelatedOffersPageView to their ids, and releases them in
 * unbind. ButterKnife.bind(this) in the view's constructor finds this class by name and uses the
 * one-argument constructor, which searches inside the page view itself.
 */
package com.brivitro.android.brochure;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;

public class RelatedOffersPageView_ViewBinding implements Unbinder {
  private RelatedOffersPageView target;

  public RelatedOffersPageView_ViewBinding(RelatedOffersPageView target) {
    // The page view is both the object whose fields are set and the root that is searched for the
    // views.
    this(target, target);
  }

  public RelatedOffersPageView_ViewBinding(RelatedOffersPageView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or, for the
    // typed lookups, if the view has another class, so the page layout must contain all eleven
    // views.
    target.nextBrochureCard = Utils.findRequiredView(source, R.id.next_brochure, "field 'nextBrochureCard'");
    target.nextBrochureHeader = Utils.findRequiredView(source, R.id.next_brochure_header, "field 'nextBrochureHeader'");
    target.nextBrochureImage = Utils.findRequiredViewAsType(source, R.id.next_brochure_image, "field 'nextBrochureImage'", SimpleDraweeView.class);
    target.nextBrochureTitle = Utils.findRequiredViewAsType(source, R.id.next_brochure_title, "field 'nextBrochureTitle'", TextView.class);
    target.nextBrochureCompany = Utils.findRequiredViewAsType(source, R.id.next_brochure_company, "field 'nextBrochureCompany'", TextView.class);
    target.nextBrochureValidity = Utils.findRequiredViewAsType(source, R.id.next_brochure_validity, "field 'nextBrochureValidity'", TextView.class);
    target.relatedOffersHeader = Utils.findRequiredView(source, R.id.related_offers_header, "field 'relatedOffersHeader'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.related_offers, "field 'recyclerView'", RecyclerView.class);
    target.relatedOffersFallback = Utils.findRequiredView(source, R.id.related_offers_fallback, "field 'relatedOffersFallback'");
    target.loadingNextBrochure = Utils.findRequiredView(source, R.id.loading_next_brochure, "field 'loadingNextBrochure'");
    target.loadingRelatedOffers = Utils.findRequiredView(source, R.id.loading_related_offers, "field 'loadingRelatedOffers'");
  }

  @Override
  public void unbind() {
    RelatedOffersPageView target = this.target;
    // Calling unbind twice throws, because the first call sets target to null and drops every
    // field reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBrochureCard = null;
    target.nextBrochureHeader = null;
    target.nextBrochureImage = null;
    target.nextBrochureTitle = null;
    target.nextBrochureCompany = null;
    target.nextBrochureValidity = null;
    target.relatedOffersHeader = null;
    target.recyclerView = null;
    target.relatedOffersFallback = null;
    target.loadingNextBrochure = null;
    target.loadingRelatedOffers = null;
  }
}
