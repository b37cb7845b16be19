package com.brivitro.android.store;

import android.content.Context;
import android.support.v4.content.Loader;

import com.brivitro.android.entity.StoreList;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Keeps every page fetched so far in stores and always delivers copies of it. Subclasses supply
 * fetchPage for a given page index.
 */
public abstract class StoresBaseLoader extends Loader<StoreList> {
    protected static final int PAGE_SIZE = 30;

    protected final StoreService storeService;
    protected final LocationManager locationManager;
    protected final Long companyId;
    protected final Long industryId;
    protected final String search;
    protected final StoreList stores = new StoreList();
    private final Mixpanel.ImpressionManager.ContentLoadStatus loadStatus;
    private Disposable disposable;
    private int currentPage;
    private boolean loadingNextPage;
    private boolean canceled = false;

    /**
     * Stores loader to retrieve and hold stores
     *
     * @param context        the context used for this loader
     * @param loadStatus     the loading status used for load tracking
     * @param storeService   to load the stores
     * @param locationManager to ask for the user's last location
     * @param companyId      the company id to specify a specific company to search stores for
     * @param industryId     the industry id to specify a specific industry to search stores for
     * @param search         search String to search for stores with given search String
     */
    public StoresBaseLoader(Context context,
                            Mixpanel.ImpressionManager.ContentLoadStatus loadStatus,
                            StoreService storeService,
                            LocationManager locationManager,
                            Long companyId,
                            Long industryId,
                            String search) {
        super(context);
        this.loadStatus = loadStatus;
        this.storeService = storeService;
        this.locationManager = locationManager;
        this.companyId = companyId;
        this.industryId = industryId;
        this.search = search;
    }

    @Override
    protected void onStartLoading() {
        // A restart with data already present delivers at once without a new request; only onReset
        // empties the list and forces a refetch.
        if (!stores.isEmpty()) {
            // Hand over a copy of the stores already loaded.
            StoreList copy;
            synchronized (stores) { // pages may finish loading on different threads
                copy = new StoreList(stores);
            }
            deliverResult(copy);
            return;
        }

        disposable = fetchPage(0)
                .compose(ApiUtils.withLoadTracking(loadStatus))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    if (canceled) {
                        deliverCancellation();
                    }
                })
                .subscribe((stores) -> {
                    onFinishedLoadingPage(stores);
                    // Hand over a copy of the stores already loaded.
                    deliverResult(new StoreList(this.stores));
                }, e -> {
                    // A failed first page delivers null, which StoresPresenter shows as the
                    // fallback state.
                    Utils.logThrowable(e, "Failed to fetch stores");
                    deliverResult(null);
                });
    }

    protected String getGeo(int zoom) {
        return ApiUtils.getGeo(locationManager.getLastLocation(), zoom);
    }

    /**
     * Offset is page times PAGE_SIZE: page 0 gives offset 0, page 3 gives offset 90, each asking
     * for 30 stores.
     */
    protected String getLimit(int page) {
        return ApiUtils.getLimit(page * PAGE_SIZE, PAGE_SIZE);
    }

    abstract protected Single<StoreList> fetchPage(final int page);

    @Override
    protected void onReset() {
        stores.clear();
        currentPage = 0;
        loadingNextPage = false;
        canceled = false;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onStopLoading() {
        if (disposable != null) {
            // Stopping drops the request in flight without reporting a cancel; if nothing was
            // loaded, the next start fetches page 0 again.
            canceled = false;
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected boolean onCancelLoad() {
        if (disposable != null) {
            canceled = true;
            disposable.dispose();
            disposable = null;
            return true;
        }
        return false;
    }

    /**
     * Returns a Single that never emits while the loader isn't started, all stores are loaded, or
     * a page is already in flight. A loaded page is appended to stores but reaches the caller only
     * through the returned Single, not through deliverResult.
     */
    public Single<StoreList> loadNextPage() {
        if (!isStarted() || stores.hasAllStores() || loadingNextPage) {
            return Single.never();
        } else {
            loadingNextPage = true;
            // Pre-increment: the first call after the initial load asks for page 1, offset 30.
            return fetchPage(++currentPage)
                    .doOnSuccess(this::onFinishedLoadingPage)
                    .doOnError(e -> {
                        loadingNextPage = false;
                        currentPage--;
                    });
        }
    }

    private void onFinishedLoadingPage(StoreList stores) {
        // Clearing the flag lets the next loadNextPage call through; only loadNextPage sets it
        // again.
        this.loadingNextPage = false;

        synchronized (this.stores) { // pages may finish loading on different threads
            this.stores.concat(stores);
        }
    }
}
