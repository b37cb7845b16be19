/*
 * Mediates between the browsing stream screen and its hosting activity. It shows loading while a
 * stream is requested and, once a stream arrives, shows either the cluster list or a fallback.
 * Clicks are forwarded to the view and impressions to the activity. It keeps no saved state.
 */
package com.brivitro.android.activity.startscreen;

import android.os.Bundle;

import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Browsingstream;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.presenter.Presenter;

import java.util.List;

public class BrowsingstreamPresenter extends Presenter<BrowsingstreamPresenter.View> {
    private final ActivityCallbacks activityCallbacks;

    public BrowsingstreamPresenter(ActivityCallbacks activityCallbacks) {
        this.activityCallbacks = activityCallbacks;
    }

    @Override
    public Bundle assembleState() {
        // Nothing to save, so parseState ignores its bundle.
        return new Bundle();
    }

    @Override
    public void parseState(Bundle bundle) {
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // Gives the view a back-reference so its events reach this presenter, and starts it in the
        // loading state until setStream is called.
        view.setPresenter(this);
        view.setLoading(true);
    }

    @Override
    public Bundle detachView() {
        // The back-reference is cleared before the superclass detach runs.
        getView().setPresenter(null);
        return super.detachView();
    }

    public void onRefresh() {
        // Shows loading first, then leaves the fetching to the activity.
        getView().setLoading(true);
        activityCallbacks.refreshBrowsingstream();
    }

    public void setStream(Browsingstream stream) {
        getView().setLoading(false);

        List<Browsingstream.Cluster> clusters = stream.getClusters();
        // A null or empty cluster list shows the fallback instead of an empty stream.
        if (clusters == null || clusters.isEmpty()) {
            getView().showFallback();
        } else {
            getView().setStream(clusters);
        }
    }

    public void onOfferImpression(Offer offer) {
        activityCallbacks.onOfferImpression(offer);
    }

    public void onBrochureClick(Brochure brochure, Brochure.PageList.Page page, int sliderPosition, String previewUrl) {
        getView().showBrochure(brochure, page, previewUrl);
    }

    public void onBrandClick(String query, long[] brandIds) {
        getView().startSearch(query, brandIds);
    }

    public void onAllOffersClick() {
        getView().showNewBrochures();
    }

    public interface View {

        void setStream(List<Browsingstream.Cluster> clusters);

        void showFallback();

        void setLoading(boolean loading);

        void setPresenter(BrowsingstreamPresenter browsingstreamPresenter);

        void showBrochure(Brochure brochure, Brochure.PageList.Page page, String previewUrl);

        void startSearch(String query, long[] brandIds);

        void showNewBrochures();
    }

    public interface ActivityCallbacks {
        void onOfferImpression(Offer offer);
        void refreshBrowsingstream();
    }
}
