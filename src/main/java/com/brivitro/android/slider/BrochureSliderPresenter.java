/*
 * Connects a brochure slider view to tracking and navigation: attaching the view registers this
 * presenter and its click handler with it, showBrochures() picks between the list and the
 * fallback, and a brochure tap records the source element before asking the view to open the
 * brochure. No state is kept across recreation, so parseState ignores its bundle and assembleState
 * returns an empty one.
 */
package com.brivitro.android.slider;

import android.os.Bundle;

import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.tracking.Mixpanel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;

/**
 * Brochure slider of a screen: shows the loaded brochures (or the fallback when loading failed)
 * and opens a tapped brochure, noting the slider as the impression's source element.
 */
@AutoFactory
public class BrochureSliderPresenter extends Presenter<BrochureSliderPresenter.View> {

    /**
     * Prefix of the tracked source element; for example "home" gives "home.brochureslider".
     */
    private final String mixpanelFeature;
    private final Mixpanel mixpanel;

    public BrochureSliderPresenter(String mixpanelFeature,
                                   @Provided Mixpanel mixpanel) {
        this.mixpanelFeature = mixpanelFeature;
        this.mixpanel = mixpanel;
    }

    @Override
    public void parseState(Bundle in) {

    }

    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        // The view gets both the presenter and a method reference to onBrochureClick, so taps
        // reach this instance until it is detached.
        view.setBrochuresSliderPresenter(this);
        view.setBrochureClickListener(this::onBrochureClick);
    }

    @Override
    public Bundle detachView() {
        // Clears the view's link to this presenter before the base class detaches the view.
        getView().setBrochuresSliderPresenter(null);
        return super.detachView();
    }

    /**
     * A null list (failed load) shows the fallback; anything else is displayed.
     */
    public void showBrochures(OfferList brochures) {
        if (brochures != null) {
            getView().updateBrochures(brochures);
        } else {
            getView().showBrochuresFallback();
        }
    }

    public void onBrochureClick(Brochure brochure, Brochure.PageList.Page page, int position,
                                SimpleDraweeView image, String previewUrl) {
        // Set before the view starts the brochure activity, so the source element is already in
        // place when that screen opens.
        mixpanel.impressions().setSourceElement(mixpanelFeature + ".brochureslider");
        getView().startBrochureActivity(brochure, page, image, previewUrl);
    }

    public interface View {
        void setBrochuresSliderPresenter(BrochureSliderPresenter presenter);

        void setBrochureClickListener(OffersAdapter.OnBrochureClickListener listener);

        void updateBrochures(OfferList offers);

        void showBrochuresFallback();

        void startBrochureActivity(Brochure brochure, Brochure.PageList.Page previewPage,
                                   SimpleDraweeView imageView, String transitionName);
    }
}
