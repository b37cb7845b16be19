/*
 * Presenter for a store's offers screen that routes three offer lists (popular, industry and new)
 * to its View and forwards brochure and product clicks. Each show method drops the result when no
 * view is attached, shows a Toaster request error when the list is null, shows an empty state when
 * the list has no items, and shows the list otherwise. attachView gives the view a reference back
 * to this presenter so that view events reach it.
 */
package com.brivitro.android.offers;

import android.os.Bundle;

import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.tracking.Mixpanel;

public class StoreOffersPresenter extends Presenter<StoreOffersPresenter.View> {
    private final Toaster toaster;
    private final Mixpanel mixpanel;

    public StoreOffersPresenter(Toaster toaster, Mixpanel mixpanel) {
        this.toaster = toaster;
        this.mixpanel = mixpanel;
    }

    /**
     * The presenter keeps no screen state, so an empty Bundle is saved.
     */
    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    /**
     * @param state is ignored
     */
    @Override
    public void parseState(Bundle state) {
    }


    @Override
    public void attachView(View view) {
        super.attachView(view);
        // Hands the presenter to the view after the base class has attached it, so view callbacks
        // can call back here.
        view.setStoreOffersPresenter(this);
    }

    /**
     * Example: a non-null list of size 0 leads to showNoPopularOffersAvailable, while a null list
     * is treated as a failed request and shown as a toast.
     */
    public void showPopularOffers(OfferList offer) {
        if (hasViewAttached()) {
            if (offer != null) {
                if (offer.size() > 0) {
                    getView().showPopularOffers(offer);
                } else {
                    getView().showNoPopularOffersAvailable();
                }
            } else {
                toaster.informUserOfRequestError();
            }
        }
    }

    /**
     * Same branching as showPopularOffers, but for the industry section.
     */
    public void showIndustryOffers(OfferList offer) {
        if (hasViewAttached()) {
            if (offer != null) {
                if (offer.size() > 0) {
                    getView().showIndustryOffers(offer);
                } else {
                    getView().showNoIndustryOffersAvailable();
                }
            } else {
                toaster.informUserOfRequestError();
            }
        }
    }

    /**
     * Same branching again, for new offers.
     */
    public void showNewOffers(OfferList offer) {
        if (hasViewAttached()) {
            if (offer != null) {
                if (offer.size() > 0) {
                    getView().showNewOffers(offer);
                } else {
                    getView().showNoNewOffersAvailable();
                }
            } else {
                toaster.informUserOfRequestError();
            }
        }
    }

    /**
     * Tracks the source element of the click and shows the brochure screen for a given brochure.
     *
     * @param brochure Brochure specification entity
     */
    public void onBrochureClick(Brochure brochure, Brochure.PageList.Page page, String highlightUrl, String pageType) {
        // Unlike the show methods, the click handlers do not check hasViewAttached, so they expect
        // a view to be attached. The source element is recorded before the screen is started.
        mixpanel.impressions().setSourceElement(pageType);
        getView().startBrochureActivity(brochure, page, highlightUrl);
    }

    public void onProductClick(Product product, String pageType) {
        // The click source is recorded before the product screen is opened, as in onBrochureClick.
        mixpanel.impressions().setSourceElement(pageType);
        getView().startProductActivity(product);
    }

    /**
     * Contract the attached view implements: one success call and one empty-state call per offer
     * section, plus navigation for brochures and products.
     */
    public interface View {
        void setStoreOffersPresenter(StoreOffersPresenter presenter);

        void startBrochureActivity(Brochure brochure, Brochure.PageList.Page page, String highlightUrl);

        void startProductActivity(Product product);

        void showIndustryOffers(OfferList offers);

        void showNoIndustryOffersAvailable();

        void showNewOffers(OfferList offers);

        void showNoNewOffersAvailable();

        void showPopularOffers(OfferList offers);

        void showNoPopularOffersAvailable();
    }
}
