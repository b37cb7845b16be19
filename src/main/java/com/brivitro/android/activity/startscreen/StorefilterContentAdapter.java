/*
 * Supplies pager pages laid out like the store row list: page 0 is a StorefilterEditView built on
 * the favorite store list adapter, and page n is a StorefilterContentView for store n-1.
 * instantiateItem creates each page, adds it to the container and records store pages in views by
 * store id, and destroyItem removes them again. setBrochures, setSingleOffers, showNoOffersHint,
 * setLoading and showLoadFailure look pages up in that map, so they reach only pages that exist at
 * that moment. getItemPosition lets the pager keep, move or drop existing pages after setStores
 * changes the list.
 */
package com.brivitro.android.activity.startscreen;

import android.support.v4.view.PagerAdapter;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.adapter.FavoriteStoreListAdapter;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import java.util.Collections;
import java.util.List;

@AutoFactory
public class StorefilterContentAdapter extends PagerAdapter {

    /**
     * Holds only store pages that are currently instantiated, keyed by store id; the edit page is
     * never in it.
     */
    private final LongSparseArray<StorefilterContentView> views = new LongSparseArray<>();

    private final FavoriteStoreListAdapter favoriteStoreListAdapter;
    private final OffersAdapter.OnOfferImpressionListener offerImpressionListener;
    private final StorefilterContentView.OnReloadListener reloadListener;

    private final DatabaseHelper databaseHelper;
    private final RuntimeToggles runtimeToggles;
    private final TrackingManager trackingManager;
    private final Mixpanel mixpanel;
    private final OfferService offerService;
    private final LocationManager locationManager;

    /**
     * Starts empty, so getCount is 1 (only the edit page) until setStores is called.
     */
    private List<Store> stores = Collections.emptyList();

    /**
     * The click listeners are handed to each page when it is built, so they must be set before
     * pages are instantiated; changing them later does not update existing pages.
     */
    private StorefilterContentView.OnStoreClickListener storeClickListener;
    private OffersAdapter.OnBrochureClickListener brochureClickListener;
    private OffersAdapter.OnProductClickListener singleOfferClickListener;
    private StorefilterContentView.OnMoreSingleOffersClickListener moreSingleOffersClickListener;
    private StorefilterContentView.OnMoreBrochuresClickListener moreBrochuresClickListener;

    public StorefilterContentAdapter(
            FavoriteStoreListAdapter favoriteStoreListAdapter,
            OffersAdapter.OnOfferImpressionListener offerImpressionListener,
            StorefilterContentView.OnReloadListener reloadListener,
            @Provided DatabaseHelper databaseHelper,
            @Provided RuntimeToggles runtimeToggles,
            @Provided OfferService offerService,
            @Provided LocationManager locationManager,
            @Provided TrackingManager trackingManager,
            @Provided Mixpanel mixpanel
    ) {
        this.favoriteStoreListAdapter = favoriteStoreListAdapter;
        this.offerImpressionListener = offerImpressionListener;
        this.reloadListener = reloadListener;
        this.databaseHelper = databaseHelper;
        this.runtimeToggles = runtimeToggles;
        this.offerService = offerService;
        this.locationManager = locationManager;
        this.trackingManager = trackingManager;
        this.mixpanel = mixpanel;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position == 0) {
            // edit entry
            StorefilterEditView storefilterEditView = new StorefilterEditView(container.getContext(), favoriteStoreListAdapter);
            // The page view itself is returned as the page key, which is what isViewFromObject
            // compares against.
            container.addView(storefilterEditView);
            return storefilterEditView;
        }

        // stores
        Store store = stores.get(position - 1);
        StorefilterContentView view = new StorefilterContentView(
                container.getContext(),
                store,
                storeClickListener,
                brochureClickListener,
                singleOfferClickListener,
                moreSingleOffersClickListener,
                moreBrochuresClickListener,
                offerImpressionListener,
                reloadListener,
                databaseHelper,
                runtimeToggles,
                trackingManager,
                offerService,
                locationManager,
                mixpanel);
        container.addView(view);

        // Registers the page so the store-keyed update methods below can find it.
        views.put(store.getId(), view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Position 0 is the edit page, which is not in views and would fail the cast to
        // StorefilterContentView.
        if (position > 0) {
            views.remove(((StorefilterContentView) object).getStore().getId());
        }
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // edit entry + one for each store
        return 1 + stores.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The edit page always stays at position 0.
        if (object instanceof StorefilterEditView) {
            return 0;
        } else { // instanceof StorefilterContentView
            Store store = ((StorefilterContentView) object).getStore();
            int index = stores.indexOf(store);
            // A store that is still listed reports its new position, so a store moved from index 2
            // to index 0 reports 1. A store that was removed reports POSITION_NONE, which makes
            // the pager destroy that page.
            return index == -1 ? POSITION_NONE : index + 1;
        }
    }

    public int getStorePosition(Store store) {
        // A store that is not in the list maps to 0, the edit page's position.
        return stores.indexOf(store) + 1;
    }

    public void setStores(List<Store> stores) {
        // Compares references only: passing the same list object again does nothing, even if its
        // contents changed.
        if (this.stores != stores) {
            this.stores = stores;
            notifyDataSetChanged();
        }
    }

    public void setStoreClickListener(StorefilterContentView.OnStoreClickListener storeClickListener) {
        this.storeClickListener = storeClickListener;
    }

    public void setBrochureClickListener(OffersAdapter.OnBrochureClickListener brochureClickListener) {
        this.brochureClickListener = brochureClickListener;
    }

    public void setSingleOfferClickListener(OffersAdapter.OnProductClickListener singleOfferClickListener) {
        this.singleOfferClickListener = singleOfferClickListener;
    }

    public void setMoreSingleOffersClickListener(StorefilterContentView.OnMoreSingleOffersClickListener moreSingleOffersClickListener) {
        this.moreSingleOffersClickListener = moreSingleOffersClickListener;
    }

    public void setMoreBrochuresClickListener(StorefilterContentView.OnMoreBrochuresClickListener moreBrochuresClickListener) {
        this.moreBrochuresClickListener = moreBrochuresClickListener;
    }

    public void setBrochures(Store store, OfferList brochures) {
        // If the store's page is not instantiated, the brochures are dropped. The same holds for
        // the other update methods below.
        StorefilterContentView view = views.get(store.getId());
        if (view != null) {
            view.setBrochures(brochures);
        }
    }

    public void setSingleOffers(Store store, OfferList singleOffers) {
        StorefilterContentView view = views.get(store.getId());
        if (view != null) {
            view.setSingleOffers(singleOffers);
        }
    }

    public void showNoOffersHint(Store store) {
        StorefilterContentView view = views.get(store.getId());
        if (view != null) {
            view.showNoOffersHint();
        }
    }

    public void setLoading(Store store) {
        StorefilterContentView view = views.get(store.getId());
        if (view != null) {
            view.setLoading();
        }
    }

    public void showLoadFailure(Store store) {
        StorefilterContentView view = views.get(store.getId());
        if (view != null) {
            view.showLoadFailure();
        }
    }
}
