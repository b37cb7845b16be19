/*
 * Keeps offers in one growing OfferList and hands it to the Loader's consumer, loading the list
 * one page at a time. Subclasses supply fetchPage(page). The base loads page 0 when the loader
 * starts, and loadNextPage asks for the pages after it, appending each successful page to the
 * shared list under a lock on that list. The fields currentPage and loadingNextPage track paging.
 * onReset clears the list and both counters, while stopping or cancelling only disposes of the
 * pending first-page subscription.
 */
package com.brivitro.android.offers;

import android.content.Context;
import android.support.annotation.StringDef;
import android.support.v4.content.Loader;

import com.brivitro.android.entity.OfferList;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class OffersBaseLoader extends Loader<OfferList> {
	/**
	 * Page size for paging: page n starts at offset n * 30 in getLimit.
	 */
	protected static final int PAGE_SIZE = 30;
	public static final String ORDER_ASC = "asc";
	public static final String ORDER_DESC = "desc";
	public static final String SORT_VISIBLE_FROM = "visible_from";
	public static final String SORT_RELEVANCE = "relevance";
	public static final String SORT_PRICE = "price";
	protected final OfferService offerService;
    protected final LocationManager locationManager;
	protected final String sort;
	/**
	 * One instance for the loader's whole life, since concat and clear change it in place; that
	 * lets it serve as the lock object.
	 */
	private final OfferList offerList = new OfferList();

	/**
	 * Holds only the first-page request; subscribing to next-page requests is left to whoever
	 * calls loadNextPage.
	 */
	private Disposable disposable;
	/**
	 * Zero-based index of the last page requested; loadNextPage raises it before fetching and
	 * lowers it again on error.
	 */
	private int currentPage = 0;
	private final Mixpanel.ImpressionManager.ContentLoadStatus loadStatus;
	/**
	 * Blocks overlapping next-page requests; it is cleared on success, on error and on reset.
	 */
	private boolean loadingNextPage;

	@StringDef({ORDER_ASC, ORDER_DESC})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Order{}

	@StringDef({SORT_VISIBLE_FROM, SORT_RELEVANCE, SORT_PRICE})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Sort {}

	public OffersBaseLoader(Context context, Mixpanel.ImpressionManager.ContentLoadStatus loadStatus, OfferService offerService,
							LocationManager locationManager, @Sort String primarySort, @Order String order) {
		super(context);

		this.loadStatus = loadStatus;
		this.offerService = offerService;
        this.locationManager = locationManager;

        // Examples: ("price", "asc") gives "price,asc"; (null, "desc") gives "desc"; ("price",
        // null) gives "price"; both null gives null.
        String sort = primarySort;
        if (primarySort != null && order != null) {
            sort = primarySort +","+ order;
        } else if (order != null) {
            sort = order;
        }

		this.sort = sort;
	}

	public Single<OfferList> loadNextPage() {
		// A subscriber to Single.never() gets neither a result nor an error, so calls made while
		// stopped, complete or busy do nothing.
		if (!isStarted() || offerList.hasAllOffers() || loadingNextPage) {
			return Single.never();
		}

		loadingNextPage = true;
		// Pre-increment: after page 0 has loaded, this requests page 1; the hooks run only once
		// the caller subscribes.
		return fetchPage(++currentPage)
				.doOnSuccess(this::onFinishedLoadingPage)
				.doOnError(throwable -> {
					loadingNextPage = false;
					// Rolling back means the failed page is asked for again on the next call.
					currentPage--;
				});
	}

	@Override
	protected void onStartLoading() {
		// On restart with data already loaded, a snapshot is delivered instead of fetching again.
		if (!offerList.isEmpty()) {
			OfferList copy;
			synchronized (offerList) { // pages may finish loading on different threads
				copy = new OfferList(offerList);
			}
			deliverResult(copy);
			return;
		}

		disposable = fetchPage(0)
				.compose(ApiUtils.withLoadTracking(loadStatus))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(list -> {
					onFinishedLoadingPage(list);

					// The shared list itself is delivered here, not a copy.
					deliverResult(offerList);
				}, throwable -> {
					Utils.logThrowable(throwable, "Error while fetching offers.");

					// A null result tells the consumer that loading failed.
					deliverResult(null);
				});
	}

	@Override
	protected void onReset() {
		// Clearing the list and the counters makes the next start fetch from page 0 again.
		offerList.clear();
		currentPage = 0;
		loadingNextPage = false;

		if (disposable != null) {
			disposable.dispose();
			disposable = null;
		}
	}

	@Override
	protected void onStopLoading() {
		// The loaded data is kept; if the first page had not arrived yet, the list is still empty,
		// so the next start fetches it again.
		if (disposable != null) {
			disposable.dispose();
			disposable = null;
		}
	}

	@Override
	protected boolean onCancelLoad() {
		if (disposable != null) {
			disposable.dispose();
			disposable = null;
			// Returns true only when a first-page request was pending.
			return true;
		}

		return false;
	}

	protected abstract Single<OfferList> fetchPage(int page);

    /**
     * Passes the last known location and the scaling to ApiUtils.getGeo; subclasses treat a null
     * result as "no location".
     */
    protected String getGeo(int scaling) {
		return ApiUtils.getGeo(locationManager.getLastLocation(), scaling);
    }

	/**
	 * Example: page 2 gives offset 60 and size 30.
	 */
	protected String getLimit(int page) {
		return ApiUtils.getLimit(page * PAGE_SIZE, PAGE_SIZE);
	}

	private void onFinishedLoadingPage(OfferList offerList) {
		loadingNextPage = false;

		synchronized (this.offerList) {
			this.offerList.concat(offerList);
		}
	}
}
