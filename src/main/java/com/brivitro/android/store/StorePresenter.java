/*
 * Drives a store detail screen: each Store emitted by the constructor's observable is rendered
 * into the attached View and gets fresh click handlers bound to it. The public on...Click methods
 * only push a value into a PublishSubject, and onStoreLoaded subscribes to those subjects with
 * handlers that capture the current store. Those per-store subscriptions live in storeDisposables,
 * so loading the next store replaces them. Favorite add and remove requests and the store
 * subscription itself live in disposables instead, and both sets are cleared in detachView.
 * Network results are moved to the Android main thread before they touch the View or the toaster.
 */
package com.brivitro.android.store;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StringRes;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.R;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Image;
import com.brivitro.android.entity.Store;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.rx.DebounceMapSingle;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.Locale;

@AutoFactory
public class StorePresenter extends Presenter<StorePresenter.View> {
	/**
	 * Screen-side contract: the presenter pushes content and navigation into it, and the view
	 * sends clicks back through the presenter handed over in setStorePresenter.
	 */
	public interface View {
		void setStorePresenter(StorePresenter presenter);

		String getString(int resId);

		String getString(int resId, Object... formatArgs);

		void setHeader(String title);

		void setImages(List<Image> images);

		void resetImages();

		void setStoreInfo(final Store store);

		void hideCallButton();

		void hideEmailButton();

		void hideWebsiteButton();

		void open(Uri uri);

		void call(String phone);

		void email(Store store, String url);

		void share(Store store, String url);

		void route(Store store);

		void resetDescription();

		void setDescription(String description);

		void addDescriptionFeature(int feature, String value);

		void launchPopularOffersList(Store store);

		void launchNewOffersList(Store store);

		void launchIndustryOffersList(long industryId);

		void launchCompanyStoresList(Company company);
	}

	/**
	 * Hooks into the hosting activity for tracking and the favorite indicator; trackClick runs
	 * once for each store that is loaded while a view is attached.
	 */
	public interface ActivityCallbacks {
		void trackClick(Store store, String campaign);

		void setFavored(boolean isFavored);

		void trackInquiry(Store store, Uri url);

		void trackLead(Store store, Uri url);
	}

	/**
	 * One shared marker object for the click subjects, since RxJava 2 subjects reject null items
	 * and the plain clicks carry no data.
	 */
	private static final Object CLICK_EVENT = new Object();

	private final ActivityCallbacks activityCallbacks;

	/**
	 * Passed unchanged to trackClick; the factory does not null-check it, so it may be null.
	 */
	private final String campaign;

	private final CompanyService companyService;
	private final UrlService urlService;
	private final Toaster toaster;
	private final CimTrackerEventClient cimTrackerEventClient;
	private final Mixpanel mixpanel;
	private final FavoritesManager favoritesManager;
	private final LocationManager locationManager;

	/**
	 * Click relays: as PublishSubjects they buffer nothing, so a click made while no handler is
	 * subscribed, such as before the first store arrives or for a hidden button, is dropped.
	 */
	private final Subject<Object> shareClicks = PublishSubject.create();
	private final Subject<Boolean> favoriteClicks = PublishSubject.create();
	private final Subject<Object> emailClicks = PublishSubject.create();
	private final Subject<Object> callClicks = PublishSubject.create();
	private final Subject<Object> routeClicks = PublishSubject.create();
	private final Subject<Object> websiteClicks = PublishSubject.create();

	private final Subject<Object> morePopularOffersClicks = PublishSubject.create();
	private final Subject<Object> moreNewOffersClicks = PublishSubject.create();
	private final Subject<Object> moreIndustryOffersClicks = PublishSubject.create();
	private final Subject<Object> moreNearStoresClicks = PublishSubject.create();

	/**
	 * Holds the store subscription from the constructor and the favorite add and remove requests,
	 * so a request started for one store still ends with its toast after another store loads.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * Subscriptions tied to the currently shown store. Cleared whenever a store is loaded.
	 */
	private final CompositeDisposable storeDisposables = new CompositeDisposable();
	/**
	 * Last value from favoritesManager.isFavored for the current store, written on the main
	 * thread; onFavoriteClick snapshots it and handleFavoriteClick compares against it.
	 */
	private boolean isFavored = false;

	public StorePresenter(Observable<Store> store,
	                      ActivityCallbacks activityCallbacks,
	                      String campaign,
	                      @Provided CompanyService companyService,
	                      @Provided UrlService urlService,
	                      @Provided Toaster toaster,
	                      @Provided CimTrackerEventClient cimTrackerEventClient,
	                      @Provided Mixpanel mixpanel,
	                      @Provided FavoritesManager favoritesManager,
	                      @Provided LocationManager locationManager) {
		this.activityCallbacks = activityCallbacks;
		this.campaign = campaign;
		this.companyService = companyService;
		this.urlService = urlService;
		this.toaster = toaster;
		this.cimTrackerEventClient = cimTrackerEventClient;
		this.mixpanel = mixpanel;
		this.favoritesManager = favoritesManager;
		this.locationManager = locationManager;

		// The store stream is subscribed once, here, and is kept in disposables; after detachView
		// clears that set, no later store emission reaches this presenter.
		this.disposables.add(store.subscribe(this::onStoreLoaded));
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
		super.attachView(view);

		// Gives the view this presenter so its buttons can call the on...Click methods.
		view.setStorePresenter(this);
	}

	@Override
	public Bundle detachView() {
		this.disposables.clear();
		this.storeDisposables.clear();
		return super.detachView();
	}

	public void onFavoriteClick() {
		// Sends the favorite state as seen at click time, so handleFavoriteClick can tell whether
		// it changed before the click was handled.
		favoriteClicks.onNext(isFavored);
	}

	public void onShareClick() {
		shareClicks.onNext(CLICK_EVENT);
	}

	public void onEmailClick() {
		emailClicks.onNext(CLICK_EVENT);
	}

	public void onCallClick() {
		callClicks.onNext(CLICK_EVENT);
	}

	public void onRouteClick() {
		routeClicks.onNext(CLICK_EVENT);
	}

	public void onWebsiteClick() {
		websiteClicks.onNext(CLICK_EVENT);
	}

	public void onNewOffersMoreButtonClick() {
		moreNewOffersClicks.onNext(CLICK_EVENT);
	}

	public void onIndustryOffersMoreButtonClick() {
		moreIndustryOffersClicks.onNext(CLICK_EVENT);
	}

	public void onNearStoresMoreButtonClick() {
		moreNearStoresClicks.onNext(CLICK_EVENT);
	}

	public void onPopularOffersMoreButtonClick() {
		morePopularOffersClicks.onNext(CLICK_EVENT);
	}

	private void onStoreLoaded(final Store store) {
		// Old handlers are dropped before the view check, so even a store that is not rendered
		// stops clicks from acting on the previous store.
		storeDisposables.clear();
		// A store that arrives with no view attached is not rendered and gets no click handlers.
		if (!hasViewAttached()) {
			return;
		}

		activityCallbacks.trackClick(store, campaign);

		// The company lookup runs on the io scheduler only when the first near-stores click
		// subscribes, and cache() replays that one result to later clicks instead of requesting
		// again.
		final Single<Company> company = companyService
				.getCompanyById(store.getCompanyLink().getId())
				.subscribeOn(Schedulers.io())
				.cache();

		listenToShareClicks(store);

		// Each favorite click is handled against the store captured here.
		storeDisposables.add(favoriteClicks.subscribe(wasFavored -> handleFavoriteClick(wasFavored, store)));
		// Every emission updates both the field and the activity's indicator, so the state also
		// follows changes made by the add and remove requests.
		storeDisposables.add(favoritesManager.isFavored(store)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(favored -> {
					isFavored = favored;
					activityCallbacks.setFavored(isFavored);
				}));

		getView().setHeader(store.getTitle());

		// Images are always reset first, so a store with null or empty images does not keep the
		// previous store's pictures.
		getView().resetImages();
		if (store.getImages() != null && !store.getImages().isEmpty()) {
			getView().setImages(store.getImages());
		}

		getView().setStoreInfo(store);

		setupActions(store);
		setupDescription(store);

		// Each launch first sets the impression source element, so the opened list is attributed
		// to the section that was tapped.
		storeDisposables.add(morePopularOffersClicks.subscribe(click -> {
			mixpanel.impressions().setSourceElement("storedetailpage.popularoffer");
			getView().launchPopularOffersList(store);
		}));
		storeDisposables.add(moreNewOffersClicks.subscribe(click -> {
			mixpanel.impressions().setSourceElement("storedetailpage.newoffer");
			getView().launchNewOffersList(store);
		}));
		storeDisposables.add(moreIndustryOffersClicks.subscribe(click -> {
			mixpanel.impressions().setSourceElement("storedetailpage.industryoffer");
			getView().launchIndustryOffersList(store.getIndustryLink().getId());
		}));
		// Each near-stores click goes through DebounceMapSingle, mapping it to the cached company
		// single; the company result is delivered on the main thread to launchCompanyStoresList.
		storeDisposables.add(moreNearStoresClicks.lift(DebounceMapSingle.debounceMapSingle(click -> company))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(getView()::launchCompanyStoresList));
	}

	/**
	 * The description is rebuilt from scratch for each store, and each feature row is added only
	 * when the store has a value for it.
	 */
	private void setupDescription(Store store) {
		getView().resetDescription();
		addDescriptionFeature(R.string.payment, store.getPayment());
		addDescriptionFeature(R.string.parking, store.getParking());
		addDescriptionFeature(R.string.barrier_free, store.getBarrierFree());
		addDescriptionFeature(R.string.bonus_card, store.getBonusCard());
		addDescriptionFeature(R.string.section, store.getSection());
		addDescriptionFeature(R.string.service, store.getService());
		addDescriptionFeature(R.string.toilet, store.getToilet());

		if (store.getDescription() != null) {
			getView().setDescription(store.getDescription());
		}
	}

	/**
	 * Boolean features only appear when true, shown with the localized yes string; false adds
	 * nothing.
	 */
	private void addDescriptionFeature(@StringRes int featureTitle, boolean hasFeature) {
		if (hasFeature) {
			addDescriptionFeature(featureTitle, getView().getString(R.string.yes));
		}
	}

	/**
	 * Null values are skipped, so a missing text feature leaves no empty row.
	 */
	private void addDescriptionFeature(@StringRes int featureTitle, String featureValue) {
		if (featureValue != null) {
			getView().addDescriptionFeature(featureTitle, featureValue);
		}
	}

	private void handleFavoriteClick(boolean wasFavored, Store store) {
		// Drops a click whose snapshot no longer matches the current state; for example, clicked
		// while isFavored was false (wasFavored false), then the stream set isFavored to true:
		// false == !true holds, so nothing is added again.
		if (wasFavored == !isFavored) {
			return;
		}

		long companyId = store.getCompanyLink().getId();

		// The state names the action taken, so a currently favored store logs "removed" and an
		// unfavored one logs "added".
		mixpanel.trackUserEvent("storedetailpage.favorite.click", "state", isFavored ? "removed" : "added");

		// The same CimTracker event is sent for both directions, the third argument being "false"
		// for removal and "true" for adding, with store and company ids formatted in the English
		// locale.
		if (isFavored) {
			cimTrackerEventClient.trackUserEvent("STORE_FAVORITE", "CLICK", "false", String.format(Locale.ENGLISH, "store_id:%d", store.getId()), String.format(Locale.ENGLISH, "company_id:%d", companyId));

			// Kept in disposables rather than storeDisposables so the success or failure toast
			// still appears if another store loads before the request finishes.
			disposables.add(favoritesManager.remove(store)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(success -> {
						if (success) {
							toaster.showShort(R.string.store_unmarked_favorite);
						} else {
							toaster.showLong(R.string.fav_stores_network_failure);
						}
					})
			);
		} else {
			cimTrackerEventClient.trackUserEvent("STORE_FAVORITE", "CLICK", "true", String.format(Locale.ENGLISH, "store_id:%d", store.getId()), String.format(Locale.ENGLISH, "company_id:%d", companyId));

			// The add request also passes the last known location from locationManager, which may
			// be whatever that manager last stored.
			disposables.add(
					favoritesManager.add(store, locationManager.getLastLocation())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(success -> {
								if (success) {
									toaster.showShort(R.string.store_marked_favorite);
								} else {
									toaster.showLong(R.string.fav_stores_network_failure);
								}
							})
			);
		}
	}

	private void listenToShareClicks(Store store) {
		// Each share click goes through DebounceMapSingle, mapping it to a share-URL request for
		// this store run on the io scheduler.
		storeDisposables.add(shareClicks.lift(DebounceMapSingle.debounceMapSingle(click -> urlService.getStoreShareUrl(store.getId())
				.subscribeOn(Schedulers.io())))
				.observeOn(AndroidSchedulers.mainThread())
				// A failed fetch is reported, then the clicks are subscribed to again.
				.doOnError(throwable -> {
					toaster.informUserOfRequestError(throwable);
					Utils.logThrowable(throwable, "Failed to fetch store share URL");
				})
				.retry()
				.subscribe(url -> {
							cimTrackerEventClient.trackUserEvent("ACTION_BAR_SHARE", "CLICK", url, null, null);
							mixpanel.trackUserEvent("storedetailpage.share.click");
							// Three tracking parameters are appended in order to the fetched URL,
							// utm_source, utm_medium and utm_campaign set to "store", and the
							// result is passed to the view's share.
							Uri uri = Uri.parse(url).buildUpon()
									.appendQueryParameter("utm_source", "mj_mj_android")
									.appendQueryParameter("utm_medium", "mail")
									.appendQueryParameter("utm_campaign", "store")
									.build();
							getView().share(store, uri.toString());
						},
						throwable -> {
							toaster.informUserOfRequestError(throwable);
							Utils.logThrowable(throwable, "Failed to fetch store share URL");
						})
		);
	}

	/**
	 * Email, call and website handlers are set up only when the store has that field, otherwise
	 * the button is hidden; route is always offered.
	 */
	private void setupActions(Store store) {
		if (store.getEmail() != null) {
			listenToEmailClicks(store);
		} else {
			getView().hideEmailButton();
		}

		if (store.getPhone() != null) {
			listenToCallClicks(store);
		} else {
			getView().hideCallButton();
		}

		listenToRouteClicks(store);

		if (store.getHomepage() != null) {
			listenToWebsiteClicks(store);
		} else {
			getView().hideWebsiteButton();
		}
	}

	private void listenToEmailClicks(Store store) {
		// Same request path as sharing: the store share URL is fetched per click, and failures are
		// reported before the clicks are subscribed to again.
		storeDisposables.add(emailClicks.lift(DebounceMapSingle.debounceMapSingle(click -> urlService.getStoreShareUrl(store.getId())
				.subscribeOn(Schedulers.io())))
				.observeOn(AndroidSchedulers.mainThread())
				// A failed fetch is reported, then the clicks are subscribed to again.
				.doOnError(throwable -> {
					toaster.informUserOfRequestError(throwable);
					Utils.logThrowable(throwable, "Failed to fetch store share URL");
				})
				.retry()
				.subscribe(url -> {
							// The inquiry is tracked with a URI built from the uri_email string
							// resource formatted with the store's email, not with the fetched URL.
							activityCallbacks.trackInquiry(store, Uri.parse(getView().getString(R.string.uri_email, store.getEmail())));
							mixpanel.trackUserEvent("storedetailpage.email.click");
							// Same tracking parameters as sharing, except utm_campaign is
							// "store-request".
							Uri uri = Uri.parse(url).buildUpon()
									.appendQueryParameter("utm_source", "mj_mj_android")
									.appendQueryParameter("utm_medium", "mail")
									.appendQueryParameter("utm_campaign", "store-request")
									.build();
							getView().email(store, uri.toString());
						},
						throwable -> {
							toaster.informUserOfRequestError(throwable);
							Utils.logThrowable(throwable, "Failed to fetch store share URL");
						})
		);
	}

	private void listenToCallClicks(Store store) {
		storeDisposables.add(callClicks.subscribe(click -> {
			// The phone is read from the store at click time; this handler exists only when
			// getPhone() was non-null at load.
			String phone = store.getPhone();

			activityCallbacks.trackInquiry(store, Uri.parse(getView().getString(R.string.uri_call, phone)));
			mixpanel.trackUserEvent("storedetailpage.call.click");
			getView().call(phone);
		}));
	}

	private void listenToRouteClicks(Store store) {
		storeDisposables.add(routeClicks.subscribe(click -> {
			// The tracked URI is the uri_navigation resource formatted with the store title and
			// its address lines joined by commas.
			activityCallbacks.trackInquiry(store, Uri.parse(getView().getString(R.string.uri_navigation, store.getTitle(), store.getFormattedAddress().getAddressLinesConcat(","))));
			mixpanel.trackUserEvent("storedetailpage.route.click");
			getView().route(store);
		}));
	}

	private void listenToWebsiteClicks(Store store) {
		storeDisposables.add(websiteClicks.subscribe(click -> {
			// The homepage string is parsed as it stands, and that same Uri is both tracked as a
			// lead and opened.
			Uri uri = Uri.parse(store.getHomepage());

			activityCallbacks.trackLead(store, uri);
			mixpanel.trackUserEvent("storedetailpage.website.click");
			getView().open(uri);
		}));
	}
}
