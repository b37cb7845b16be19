/*
 * Passes store lists from a loader to a View and forwards favorite toggles to StoreHelper.
 * attachView registers the presenter with the view so the view can call favorStore, and showStores
 * picks one of three view states depending on the list. The presenter saves and restores no state.
 */
package com.brivitro.android.store;

import android.os.Bundle;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.presenter.Presenter;

import io.reactivex.disposables.CompositeDisposable;

@AutoFactory
public class StoresPresenter extends Presenter<StoresPresenter.View> {
    /**
     * Collects the disposables returned for the favorite toggles started by favorStore.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final String mixpanelFavoriteFeature;
    private final StoreHelper storeHelper;

    public StoresPresenter(
            String mixpanelFavoriteFeature,
            @Provided StoreHelper storeHelper) {
        this.mixpanelFavoriteFeature = mixpanelFavoriteFeature;
        this.storeHelper = storeHelper;
    }

    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    @Override
    public void parseState(Bundle state) {
    }

    @Override
    public void attachView(View view) {
        // The base presenter must hold the view before the view is handed this presenter.
        super.attachView(view);
        view.setStoresPresenter(this);
    }

    public void showStores(StoreList stores) {
        // A result that arrives while no view is attached is dropped.
        if (!hasViewAttached()) {
            return;
        }

        // A null list, which StoresBaseLoader delivers after a failed fetch, shows the fallback;
        // an empty list shows the no-stores state instead.
        if (stores != null) {
            if (stores.size() > 0) {
                getView().showStores(stores);
            } else {
                getView().showNoStoresAvailable();
            }
        } else {
            getView().showStoresFallback();
        }
    }

    public void favorStore(Store store) {
        // The feature name given at construction goes with every toggle.
        disposables.add(storeHelper.toggleStoreFavorite(store, mixpanelFavoriteFeature));
    }

    public interface View {
        void showStores(StoreList stores);

        void showNoStoresAvailable();

        void showStoresFallback();

        void setStoresPresenter(StoresPresenter presenter);
    }
}
