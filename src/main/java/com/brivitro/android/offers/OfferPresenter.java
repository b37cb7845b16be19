/*
 * Presenter that hands an offer list to the attached View and turns brochure and product clicks
 * into View navigation calls. The loyaltySource given at construction is passed along with every
 * brochure opened. Nothing is saved or restored: parseState ignores its bundle and assembleState
 * returns an empty one.
 */
package com.brivitro.android.offers;

import android.os.Bundle;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.presenter.Presenter;

@AutoFactory
public class OfferPresenter extends Presenter<OfferPresenter.View> {
    private final Toaster toaster;
    private final String loyaltySource;

    public interface View {
        void startBrochureActivity(Brochure brochure, Brochure.PageList.Page page, SimpleDraweeView view, String previewUrl, String loyaltySource);

        void startProductActivity(Product product);

        void showOffers(OfferList offerList);

        void showNoOffersAvailable();
    }

    public OfferPresenter(String loyaltySource, @Provided Toaster toaster) {
        this.loyaltySource = loyaltySource;
        this.toaster = toaster;
    }

    @Override
    public void parseState(Bundle state) {
    }

    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    /**
     * Three outcomes: a null list shows a request error toast, an empty list shows the no-offers
     * state, and a non-empty list is shown. With no view attached the call is dropped entirely,
     * including the error toast.
     */
    public void showOffers(OfferList offerList) {
        if (!hasViewAttached()) {
            return;
        }

        if (offerList != null) {
            if (offerList.size() > 0) {
                getView().showOffers(offerList);
            }
            else {
                getView().showNoOffersAvailable();
            }
        }
        else {
            toaster.informUserOfRequestError();
        }
    }

    /**
     * Unlike showOffers, these handlers call getView() without checking attachment, so they must
     * only be called while a view is attached.
     */
    public void onBrochureClick(Brochure brochure, Brochure.PageList.Page page, int position, SimpleDraweeView heroView, String previewUrl) {
        getView().startBrochureActivity(brochure, page, heroView, previewUrl, loyaltySource);
    }

    public void onProductClick(Product product, int position) {
        getView().startProductActivity(product);
    }
}
