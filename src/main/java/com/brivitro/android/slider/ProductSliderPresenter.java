/*
 * Presenter for a product slider view. attachView gives the view this presenter and a product
 * click handler, and detachView clears the presenter again. showProducts picks one of three view
 * calls from the list it gets. A click tags the tracking source with the feature name before the
 * product screen opens. No state is saved or restored.
 */
package com.brivitro.android.slider;

import android.os.Bundle;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.tracking.Mixpanel;

@AutoFactory
public class ProductSliderPresenter extends Presenter<ProductSliderPresenter.View> {

    private final String mixpanelFeature;
    private final Mixpanel mixpanel;

    public ProductSliderPresenter(String mixpanelFeature,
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
        view.setProductSliderPresenter(this);
        view.setProductClickListener(this::onProductClick);
    }

    @Override
    public Bundle detachView() {
        // Cleared before super.detachView() runs, so getView() still returns the view being
        // detached.
        getView().setProductSliderPresenter(null);
        return super.detachView();
    }

    public void showProducts(OfferList products) {
        // null shows the fallback, an empty list hides the slider, and any other list replaces the
        // shown products.
        if (products != null) {
            if (!products.isEmpty()) {
                getView().updateProducts(products);
            } else {
                getView().hideProducts();
            }
        } else {
            getView().showProductsFallback();
        }
    }

    public void onProductClick(Product product, int position) {
        // The source is tagged before navigating. For example, feature "home" gives
        // "home.productslider".
        mixpanel.impressions().setSourceElement(mixpanelFeature + ".productslider");
        getView().startProductActivity(product);
    }

    public interface View {
        void setProductSliderPresenter(ProductSliderPresenter presenter);

        void startProductActivity(Product product);

        void setProductClickListener(OffersAdapter.OnProductClickListener productClickListener);

        void hideProducts();

        void updateProducts(OfferList products);

        void showProductsFallback();
    }
}
