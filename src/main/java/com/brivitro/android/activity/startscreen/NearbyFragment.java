/*
 * Shows a vertical list of nearby stores, each with its popular offers, plus a block of top
 * offers, and loads stores in batches as the list scrolls. onCreateView builds a RecyclerView and
 * wires the adapter's callbacks to navigation and tracking. onViewCreated starts the top-offers
 * request and the first store batch. fetchStores reserves a range in fetchInProgressTo before each
 * request, so repeated callbacks for that range are dropped, and a failure releases it. Every
 * request goes into one CompositeDisposable, which onDestroyView clears while also resetting the
 * reservation.
 */
package com.brivitro.android.activity.startscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivitro.android.R;
import com.brivitro.android.entity.StoreResult;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.offers.AffiliateSingleOffersView;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.store.StoreHelper;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class NearbyFragment extends Fragment {
    public static final String TAG = "TAG_NEARBY_FRAGMENT";
    public static final String ARG_FINISH_CURRENT_AND_START_NEXT = "ARG_FINISH_CURRENT_AND_START_NEXT";
    public static final String ARG_DISCARD_CURRENT_AND_START_NEXT = "ARG_DISCARD_CURRENT_AND_START_NEXT";

    /**
     * Stores per request, and also the width of the range that fetchStores reserves in
     * fetchInProgressTo.
     */
    private final static int STORES_BATCH_COUNT = 15;
    /**
     * Popular offers requested for each store in a batch, always starting at index 0.
     */
    private final static int STORE_OFFERS_COUNT = 32;
    /**
     * Products requested for the top-offers block, ranked by "popularity".
     */
    private static final int TOP_OFFERS_COUNT = 30;

    @Inject
    StoreService storeService;

    @Inject
    OfferService offerService;

    @Inject
    LocationManager locationManager;

    @Inject
    PageImpressionManager pageImpressionManager;

    @Inject
    Mixpanel mixpanel;

    @Inject
    FavoritesManager favoritesManager;

    private NearbyAdapter adapter;

    private CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    RuntimeToggles runtimeToggles;

    @Inject
    TrackingManager trackingManager;

    @Inject
    StoreHelper storeHelper;

    @Inject
    OEWATracker oewaTracker;

    /** Stores below this index are already fetched or being fetched. */
    private int fetchInProgressTo = 0;

    /**
     * The finish flag makes the first view creation finish the current page impression and start
     * the next one. The discard flag starts false, so the first onResume discards nothing.
     */
    public static NearbyFragment newInstance() {
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_FINISH_CURRENT_AND_START_NEXT, true);
        arguments.putBoolean(ARG_DISCARD_CURRENT_AND_START_NEXT, false);

        NearbyFragment frag = new NearbyFragment();
        frag.setArguments(arguments);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must run before onCreateView, which reads the injected fields.
        AndroidSupportInjection.inject(this);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same check appears in onViewCreated. Whichever runs first removes the flag, so
        // replacePageImpression runs once per set of arguments.
        if (getArguments() != null && getArguments().getBoolean(ARG_FINISH_CURRENT_AND_START_NEXT, false)) {
            replacePageImpression();

            // Only the finish flag is consumed here; the discard flag is kept.
            getArguments().remove(ARG_FINISH_CURRENT_AND_START_NEXT);
        }

        RecyclerView rv = new RecyclerView(getContext());

        // Hides the view that Utils.findFAB returns from the activity's content root, so
        // getActivity() must be non-null here.
        Utils.findFAB(getActivity().findViewById(android.R.id.content)).setVisibility(View.GONE);

        adapter = new NearbyAdapter(favoritesManager, mixpanel, runtimeToggles);

        String explicitSource = getResources().getString(R.string.stores_near_by);

        // The adapter passes a list position, and fetchStores turns it into a batch offset.
        adapter.setLoadMoreThresholdReachedListener(this::fetchStores);
        // Asks again from position 0. This passes the guard in fetchStores only while
        // fetchInProgressTo is 0, for example after the first batch failed.
        adapter.setReloadListener(() -> fetchStores(0));

        adapter.setStoreImpressionListener(store -> {
            trackingManager.trackImpression(store, explicitSource);
        });

        adapter.setStoreClickListener(store -> {
            StoremapActivity.showStore(getContext(), store, null);
        });

        // The toggle's disposable joins the shared container, so it is cancelled when the view is
        // destroyed.
        adapter.setFavoriteStoreClickListener(store -> disposables.add(
                storeHelper.toggleStoreFavorite(store, "startscreennearby.storefavorite")));

        adapter.setOfferImpressionListener(o -> {
            trackingManager.trackImpression(o, explicitSource);
        });

        adapter.setProductClickListener((product, pos) -> {
            Intent intent = new Intent(getContext(), ProductActivity.class);
            intent.putExtra("product", product);
            getContext().startActivity(intent);
        });

        adapter.setAffiliateProductClickListener(product ->
                AffiliateSingleOffersView.launchAffiliateSingleOffer(product, null, null, getContext(),
                trackingManager, mixpanel));

        adapter.setBrochureClickListener((brochure, page, pos, titleView, previewPath) -> {
            // The runtime toggle picks which of the two brochure activity classes opens.
            Class<?> brochureActivity = runtimeToggles.hasBrochureviewIteration() ?
                    BrochureActivity.class :
                    com.brivitro.android.brochure.BrochureActivity.class;

            Intent intent = new Intent(getContext(), brochureActivity);
            intent.putExtra("brochure", brochure);
            // Subtracts one from the page number, so page 3 becomes start page 2.
            intent.putExtra("start_page", page.getNumber() - 1);
            intent.putExtra("preview_url", previewPath);
            intent.putExtra("loyalty_source", "storepage");
            // The shared-element transition from titleView is used only on API 24 and above, and
            // the cast requires the context to be an Activity. Older versions start the activity
            // plainly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra("wait_for_shared_element", true);

                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(),
                        titleView,
                        ViewCompat.getTransitionName(titleView));
                getContext().startActivity(intent, activityOptions.toBundle());
            } else {
                getContext().startActivity(intent);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);

        return rv;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This is false here if onCreateView already consumed the flag.
        if (getArguments() != null && getArguments().getBoolean(ARG_FINISH_CURRENT_AND_START_NEXT, false)) {
            replacePageImpression();

            // Only the finish flag is consumed here; the discard flag is kept.
            getArguments().remove(ARG_FINISH_CURRENT_AND_START_NEXT);
        }

        // The top offers and the first store batch load at the same time and fill separate parts
        // of the adapter.
        fetchTopOffers();
        fetchStores(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first.
        oewaTracker.trackView();

        // This is false on the first resume after newInstance. From the second resume on, the
        // current impression is discarded and a new one starts.
        if (getArguments().getBoolean(ARG_DISCARD_CURRENT_AND_START_NEXT, false)) {
            discardPageImpression();
        }
        // Set after the check, so only the resumes that follow are affected.
        getArguments().putBoolean(ARG_DISCARD_CURRENT_AND_START_NEXT, true);
    }

    @Override
    public void onDestroyView() {
        // A recreated view gets a new adapter, so the reservation must start again at 0. Clearing
        // the disposables drops any results still in flight that would otherwise reach the old
        // adapter.
        fetchInProgressTo = 0;
        disposables.clear();
        super.onDestroyView();
    }

    private void fetchTopOffers() {
        // The request is sent on the io scheduler near the last known location, and results are
        // handled on the main thread, where the adapter is touched.
        disposables.add(offerService.getProductsWithStore(ApiUtils.getLimit(0, TOP_OFFERS_COUNT), ApiUtils.getGeo(locationManager.getLastLocation()), "popularity")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // When setTopOffers returns true, the impression is marked fallback "empty".
                    // The error path passes null and marks "networkerror" under the same check.
                    if (adapter.setTopOffers(result.getOffers())) {
                        mixpanel.impressions().setCurrentProperty("fallback", "empty");
                    }
                }, t -> {
                    Utils.logThrowable(t, "Failed to fetch top offers for nearby startscreen");
                    if (adapter.setTopOffers(null)) {
                        mixpanel.impressions().setCurrentProperty("fallback", "networkerror");
                    }
                }));
    }

    private void fetchStores(int pos) {
        // Fetches the next batch of stores, starting one before the given position,
        // unless that range is already fetched or being fetched.
        int offset = pos > 0 ? pos - 1 : 0;
        // Example: with fetchInProgressTo at 15, a callback at position 10 gives offset 9, which
        // is below 15, so it is skipped. Position 16 gives offset 15, which reserves up to 30.
        if (offset < fetchInProgressTo) {
            return;
        } else {
            fetchInProgressTo = offset + STORES_BATCH_COUNT;
        }

        // Computed once, so the store request and every per-store offer request use the same
        // location.
        String geo = ApiUtils.getGeo(locationManager.getLastLocation());

        // The load status is handed to withLoadTrackingOnComplete below, which reports against it
        // when the stream completes.
        Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus = mixpanel.impressions().contentLoadStatus("startscreennearby");
        // One request gets a batch of stores, and each store then triggers its own popular-offers
        // request, paired with that store. flatMapSingle emits pairs as the requests finish, so
        // stores can be added out of server order.
        disposables.add(storeService.getNearStoresFirstByCompanyWithOffers(geo, ApiUtils.getLimit(offset, STORES_BATCH_COUNT))
                .flattenAsObservable(StoreResult::getStores)
                .flatMapSingle(store -> offerService.getPopularOffersByStore(store.getId(), ApiUtils.getLimit(0, STORE_OFFERS_COUNT), geo)
                        .map(result -> new Pair<>(store, result.getOffers())))
                .compose(ApiUtils.withLoadTrackingOnComplete(contentLoadStatus))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> adapter.addStore(pair.first, pair.second), t -> {
                    // Any failing store or offer request ends the whole batch. Stores already
                    // added stay in the adapter.
                    Utils.logThrowable(t, "Failed to fetch (more) stores for nearby startscreen");
                    // Release the reserved range so this batch can be requested again.
                    fetchInProgressTo = Math.min(fetchInProgressTo, offset);
                    // Both the error and completion handlers mark a fallback only when the adapter
                    // reports noMoreStores.
                    if (adapter.noMoreStores()) {
                        mixpanel.impressions().setCurrentProperty("fallback", "networkerror");
                    }
                }, () -> {
                    if (adapter.noMoreStores()) {
                        mixpanel.impressions().setCurrentProperty("fallback", "empty");
                    }
                }));
    }

    /**
     * Closes the current page impression and has the impression tracker finish it and start the
     * next one for "startscreennearby".
     */
    private void replacePageImpression() {
        pageImpressionManager.finishPageImpression(getActivity());
        mixpanel.impressions().finishCurrentAndStartNext("startscreennearby");
    }

    /**
     * Like replacePageImpression, but the tracker discards the current impression instead of
     * finishing it.
     */
    private void discardPageImpression() {
        pageImpressionManager.finishPageImpression(getActivity());
        mixpanel.impressions().discardCurrentAndStart("startscreennearby");
    }
}
