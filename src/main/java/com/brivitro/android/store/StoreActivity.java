/*
 * Shows the detail screen for one store. onCreate resolves the store from the intent, using an id
 * extra or, when the id is absent, a parcelled Store, and starts a loader whose result is pushed
 * into the store subject. While the activity is resumed, a subscription on that subject sets the
 * tracking context and starts the related-stores loader and three offer loaders. Their results
 * reach storeView through StoresPresenter and StoreOffersPresenter. A StorePresenter built on the
 * same subject handles favorite and share clicks and calls back here for tracking and for the
 * favorite icon.
 */
package com.brivitro.android.store;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.activity.SimpleActivity;
import com.brivitro.android.adapter.BaseStoreAdapter;
import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.offers.StoreOffersPresenter;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingService;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Acts as the loader callback for the main Store, as the impression listener for the store and
 * offer adapters, and as the callback target of StorePresenter.
 */
public final class StoreActivity extends SimpleActivity implements LoaderManager.LoaderCallbacks<Store>,
        BaseStoreAdapter.OnStoreImpressionListener, OffersAdapter.OnOfferImpressionListener, StorePresenter.ActivityCallbacks {

    /**
     * These ids share one support LoaderManager, so they must stay distinct. Only STORE_LOADER_ID
     * is kept across recreation; onCreate destroys the other four when state is restored.
     */
    private static final int STORE_LOADER_ID = 1;
    private static final int POPULAR_OFFERS_LOADER_ID = 2;
    private static final int RELATED_STORES_LOADER_ID = 3;
    private static final int NEW_OFFERS_LOADER_ID = 4;
    private static final int INDUSTRY_OFFERS_LOADER_ID = 5;

    public static final String ARG_STORE_ID = "store_id";
    public static final String ARG_STORE = "store";
    public static final String ARG_CAMPAIGN = "campaign";

    @Inject StoreLoaderFactory loaderFactory;
    @Inject OffersLoaderFactory offersLoaderFactory;
    @Inject StoreOffersPresenter storeOffersPresenter;
    @Inject RelatedStoresLoaderFactory relatedStoresLoaderFactory;
    @Inject StoresPresenterFactory storesPresenterFactory;
    @Inject StorePresenterFactory presenterFactory;
    @Inject PageImpressionManager pageImpressionManager;
    @Inject Mixpanel mixpanel;
    @Inject StoreAdapter relatedStoresAdapter;
    @Inject Toaster toaster;
    @Inject TrackingService trackingService;

    /**
     * A BehaviorSubject replays its latest Store to each new subscriber, so a store loaded before
     * onResume, or kept across a pause, still reaches the subscription made in onResume.
     */
    private Subject<Store> store = BehaviorSubject.create();
    /**
     * Holds the favorite menu item once the options menu exists, so setFavored can wait on it
     * instead of dropping icon changes requested earlier.
     */
    private Subject<MenuItem> favoritedMenuItem = BehaviorSubject.create();
    /**
     * Last favorite state, applied again by onCreateOptionsMenu each time the menu is rebuilt.
     */
    private boolean isFavored = false;
    private StorePresenter presenter;
    private StoreView storeView;
    private Disposable storeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so every injected field is set before any code
        // below reads it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        storeView = new StoreView(this, relatedStoresAdapter);
        storeView.setOnStoreImpressionListener(this);
        storeView.setOfferImpressionListener(this);
        setContentView(storeView);

        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
        }

        // -1 marks a missing id extra. In that case the parcelled Store must be present and
        // supplies the id, or the activity throws. When an id is given, store stays null and the
        // loader gets only the id.
        long storeId = getIntent().getLongExtra(ARG_STORE_ID, -1);
        Store store = null;
        if (storeId == -1) {
            store = getIntent().getParcelableExtra(ARG_STORE);
            if (store != null) {
                storeId = store.getId();
            } else {
                throw new IllegalArgumentException("Neither STORE_ID nor STORE given!");
            }
        }

        // this.store is the subject field, not the local Store above; the presenter observes the
        // same subject that onLoadFinished feeds.
        presenter = presenterFactory.create(this.store, this, getIntent().getStringExtra(ARG_CAMPAIGN));

        Bundle arguments = new Bundle(2);
        arguments.putLong(ARG_STORE_ID, storeId);
        arguments.putParcelable(ARG_STORE, store);

        if (savedInstanceState != null) {
            // Loaders survive activity recreation; destroy them so they are recreated with new args.
            getSupportLoaderManager().destroyLoader(POPULAR_OFFERS_LOADER_ID);
            getSupportLoaderManager().destroyLoader(NEW_OFFERS_LOADER_ID);
            getSupportLoaderManager().destroyLoader(RELATED_STORES_LOADER_ID);
            getSupportLoaderManager().destroyLoader(INDUSTRY_OFFERS_LOADER_ID);
        }

        // After recreation, initLoader reuses the surviving store loader instead of loading the
        // store again.
        getSupportLoaderManager().initLoader(STORE_LOADER_ID, arguments, this);
    }

    @Override
    protected void onDestroy() {
        // Undoes the attachView made in onLoadFinished before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Makes onCreateOptionsMenu run again, so the favorite item and its icon are rebuilt on
        // each start.
        supportInvalidateOptionsMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs for the latest store on each resume. The initLoader calls inside reuse loaders that
        // already exist for their ids, so a resume does not start a new load.
        storeSubscription = store.subscribe(store -> {
            setPageImpressionContextData(store);
            initRelatedStoresLoader(store);
            initOffers(store);
        });
    }

    @Override
    protected void onPause() {
        // Pairs with the subscription in onResume; without this, each resume would add another
        // subscriber and repeat the setup.
        if (storeSubscription != null) {
            storeSubscription.dispose();
            storeSubscription = null;
        }
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.favorite, menu);
        menuInflater.inflate(R.menu.share, menu);

        // Remember the menu item so its icon can be reapplied later.
        favoritedMenuItem.onNext(menu.findItem(R.id.action_favorite));
        // Applies the stored state to the freshly inflated item; for example, a store marked
        // favored before the menu existed still shows the filled icon.
        setFavored(isFavored);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Favorite and share go to the presenter, and returning true marks them handled; other
        // items fall through to the superclass.
        switch (item.getItemId()) {
            case R.id.action_favorite:
                presenter.onFavoriteClick();
                return true;

            case R.id.action_share:
                presenter.onShareClick();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<Store> onCreateLoader(int id, Bundle args) {
        // args is the bundle built in onCreate, holding the id and a Store that may be null.
        return loaderFactory.create(args.getLong(ARG_STORE_ID), args.getParcelable(ARG_STORE));
    }

    @Override
    public void onLoadFinished(Loader<Store> loader, Store store) {
        // The view is attached before the store is emitted, so the presenter has a view as soon as
        // the subject delivers.
        presenter.attachView(storeView);
        this.store.onNext(store);
    }

    /**
     * Nothing to release here; the subject keeps the last store it received.
     */
    @Override
    public void onLoaderReset(Loader<Store> loader) { }

    @Override
    public void trackClick(Store store, String campaign) {
        trackingService.trackClick(this, store, getTitle(), campaign);
    }

    @Override
    public void trackInquiry(Store store, Uri target) {
        // Fully qualified because the trackingService field has a different type with the same
        // simple name.
        com.brivitro.android.misc.TrackingService.trackInquiry(this, store, getTitle(), target);
    }

    @Override
    public void trackLead(Store store, Uri target) {
        com.brivitro.android.misc.TrackingService.trackLead(this, store, getTitle(), target);
    }

    @Override
    public void setFavored(boolean favored) {
        isFavored = favored;

        // firstOrError takes the latest menu item if one was emitted. Otherwise it waits for the
        // first one, because the shown code never completes the subject.
        favoritedMenuItem.firstOrError()
                .subscribe(menuItem -> menuItem.setIcon(favored ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_outline_white_24dp));
    }

    private void initRelatedStoresLoader(final Store store) {
        getSupportLoaderManager().initLoader(RELATED_STORES_LOADER_ID, null, new LoaderManager.LoaderCallbacks<StoreList>() {
            @Override
            public Loader<StoreList> onCreateLoader(int id, Bundle args) {
                // Asks for exactly enough stores to fill the grid; for example, 3 columns × 2 rows
                // gives 6.
                return relatedStoresLoaderFactory.create(
                        store,
                        getResources().getInteger(R.integer.grid_stores_column_count) * getResources().getInteger(R.integer.grid_stores_row_count)
                );
            }

            @Override
            public void onLoadFinished(Loader<StoreList> loader, StoreList data) {
                // Creates and attaches a new StoresPresenter on every delivery, not a shared one.
                StoresPresenter storesPresenter = storesPresenterFactory.create("storedetailpage.morestoresfavorite");
                storesPresenter.attachView(storeView);
                storesPresenter.showStores(data);
            }

            @Override
            public void onLoaderReset(Loader<StoreList> loader) {
                // No clean-up necessary.
            }
        });
    }

    private void initOffers(final Store store) {
        // Attached before the loaders start, so any result, including cached data that initLoader
        // delivers at once, has a view.
        storeOffersPresenter.attachView(storeView);

        getSupportLoaderManager().initLoader(INDUSTRY_OFFERS_LOADER_ID, null, new LoaderManager.LoaderCallbacks<OfferList>() {
            @Override
            public Loader<OfferList> onCreateLoader(int id, Bundle args) {
                // Filters by the store's industry link id, passed as a one-element array, and asks
                // for as many offers as the offer grid has columns.
                return offersLoaderFactory.create(null, null, null, null,
                        new long[] {store.getIndustryLink().getId()}, null, null, null, null,
                        getResources().getInteger(R.integer.grid_offers_column_count));
            }

            @Override
            public void onLoadFinished(Loader<OfferList> loader, OfferList data) {
                storeOffersPresenter.showIndustryOffers(data);
            }

            @Override
            public void onLoaderReset(Loader<OfferList> loader) {
                // No clean-up necessary.
            }
        });

        getSupportLoaderManager().initLoader(NEW_OFFERS_LOADER_ID, null, new LoaderManager.LoaderCallbacks<OfferList>() {
            @Override
            public Loader<OfferList> onCreateLoader(int id, Bundle args) {
                // Differs from the popular-offers request below only by "visible_from" in the
                // eighth argument.
                return offersLoaderFactory.create(null, null,
                        store.getId(), null, null, null, null, "visible_from", null,
                        getResources().getInteger(R.integer.grid_offers_column_count));
            }

            @Override
            public void onLoadFinished(Loader<OfferList> loader, OfferList data) {
                storeOffersPresenter.showNewOffers(data);
            }

            @Override
            public void onLoaderReset(Loader<OfferList> loader) {
                // No clean-up necessary.
            }
        });

        getSupportLoaderManager().initLoader(POPULAR_OFFERS_LOADER_ID, null, new LoaderManager.LoaderCallbacks<OfferList>() {
            @Override
            public Loader<OfferList> onCreateLoader(int id, Bundle args) {
                return offersLoaderFactory.create(null, null,
                        store.getId(), null, null, null, null, null, null,
                        getResources().getInteger(R.integer.grid_offers_column_count));
            }

            @Override
            public void onLoadFinished(Loader<OfferList> loader, OfferList data) {
                storeOffersPresenter.showPopularOffers(data);
            }

            @Override
            public void onLoaderReset(Loader<OfferList> loader) {
                // No clean-up necessary.
            }
        });
    }

    private void setPageImpressionContextData(Store store) {
        // Locale.ENGLISH keeps ASCII digits whatever the device locale; for example, id 42 gives
        // "store_id:42".
        final String storeId = String.format(Locale.ENGLISH, "store_id:%d", store.getId());
        final String companyId = String.format(Locale.ENGLISH, "company_id:%d", store.getCompanyLink().getId());
        pageImpressionManager.updatePageImpression(this, null, companyId, storeId);

        // Sets the store id and company id as the current properties on the impressions tracker.
        mixpanel.impressions().setCurrentProperties(
                "storeid", store.getId(),
                "companyid", store.getCompanyLink().getId()
        );
    }

    /**
     * Store and offer impressions go to the static tracker with the screen title and a null last
     * argument.
     */
    @Override
    public void onStoreImpression(Store store) {
        com.brivitro.android.misc.TrackingService.trackImpression(this, store, getTitle(), null);
    }

    @Override
    public void onOfferImpression(Offer offer) {
        com.brivitro.android.misc.TrackingService.trackImpression(this, offer, getTitle(), null);
    }
}
