/*
 * Presents a paged brochure viewer. It tracks the current and previous page, drives the attached
 * View through page changes, and adds loyalty coins, favorites, sharing, clickout tracking and a
 * company challenge on top. The brochure and the backend's coin set arrive separately through
 * onBrochureLoaded and onCoinsLoaded. initializeView and initializeCoins each return early until
 * their inputs (and, for the view, an attached view with no pending transition) are ready, so
 * either arrival order ends in a set-up screen. Every Rx subscription goes into one
 * CompositeDisposable that detachView clears. Page position and overlay state round-trip through
 * assembleState and parseState.
 */
package com.brivitro.android.next_brochure_view;

import android.net.Uri;
import android.os.Bundle;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.R;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Company;
import com.brivitro.android.loyalty.BrochureLoyaltyCoins;
import com.brivitro.android.loyalty.LoyaltyActionResult;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.loyalty.LoyaltyCoin;
import com.brivitro.android.misc.CompositeConsumer;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.rx.DebounceMapSingle;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

public class BrochurePagerPresenter extends Presenter<BrochurePagerPresenter.View> {
	private static final String STATE_BROCHURE = "state_brochure";
	private static final String INITIAL_BROCHURE_PAGE_SHOW_STARTED = "initial_brochure_page_show_started";

	public static final String STATE_CURRENT_PAGE = "current_page";
	public static final String STATE_PREVIOUS_PAGE = "previous_page";
	public static final String STATE_LOYALTY_COINS_ONBOARDING_OVERLAY_VISIBLE = "state_loyalty_coins_onboarding_overlay_visible";

	/**
	 * Holds every subscription the presenter starts; clearing it in detachView also cancels a
	 * pending delayed coin show and any running favorite lookup.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();
	private final TrackingManager trackingManager;

	/**
	 * Restarted whenever coins become visible; its elapsed time is sent with each coin click.
	 */
	private SessionTimer loyaltyCoinClickTimer;

	private Settings settings;
	private UrlService urlService;
	private CimTrackerEventClient cimTrackerEventClient;
	private ShoppingListHelper shoppingListHelper;
	private LoyaltyBackend loyaltyBackend;
	private Toaster toaster;
	private Mixpanel mixpanel;

	/**
	 * The one pending, possibly delayed, show of the current page's coins;
	 * abortLoyaltyCoinShowTimeout cancels it before a new one is scheduled.
	 */
	private Disposable loyaltyCoinShowDisposable;
	/**
	 * Latest favorite lookup or toggle; disposed before a new one starts so an older result cannot
	 * overwrite the label.
	 */
	private Disposable favoriteMenuItemDisposable;

	private Brochure brochure;
	/**
	 * The set last delivered by onCoinsLoaded, keyed by page position; brochureCoins below is the
	 * per-page model built from it and handed to the pages adapter.
	 */
	private BrochureLoyaltyCoins brochureLoyaltyCoins;
	private BrochureCoins brochureCoins;

	/**
	 * Page the brochure was opened at; initializeView compares it with currentPage to decide
	 * whether the adapter auto-starts the page show.
	 */
	private int initialPosition;
	private int currentPage = 0;
	private int previousPage = 0;
	/**
	 * Set once the first page show has started, so reselecting that page does not start it again.
	 */
	private boolean initialBrochurePageShowStarted = false;
	private boolean isLoyaltyCoinsOnboardingOverlayVisible;

	/**
	 * Emits on each share tap; listenToShareClicks turns the taps into share URL requests.
	 */
	private final Subject<Integer> shareClicks = PublishSubject.create();

	public BrochurePagerPresenter(SessionTimer loyaltyCoinClickTimer, Settings settings, UrlService urlService, CimTrackerEventClient cimTrackerEventClient, ShoppingListHelper shoppingListHelper, @CimBackendScope LoyaltyBackend loyaltyBackend, Toaster toaster, Mixpanel mixpanel, TrackingManager trackingManager) {
		super();
		this.loyaltyCoinClickTimer = loyaltyCoinClickTimer;
		this.settings = settings;
		this.urlService = urlService;
		this.cimTrackerEventClient = cimTrackerEventClient;
		this.shoppingListHelper = shoppingListHelper;
		this.loyaltyBackend = loyaltyBackend;
		this.toaster = toaster;
		this.mixpanel = mixpanel;
		this.trackingManager = trackingManager;
	}

	@Override
	public Bundle assembleState() {
		// The size is only a capacity hint; five entries are stored.
		Bundle bundle = new Bundle(3);
		bundle.putInt(STATE_CURRENT_PAGE, currentPage);
		bundle.putInt(STATE_PREVIOUS_PAGE, previousPage);
		bundle.putBoolean(STATE_LOYALTY_COINS_ONBOARDING_OVERLAY_VISIBLE, isLoyaltyCoinsOnboardingOverlayVisible);
		bundle.putParcelable(STATE_BROCHURE, brochure);
		// The show-started flag is always written as false, so after a restore the first page show
		// is started again.
		bundle.putBoolean(INITIAL_BROCHURE_PAGE_SHOW_STARTED, false);
		return bundle;
	}

	@Override
	public void parseState(Bundle state) {
		if (state == null) {
			return;
		}

		// Page fields fall back to their present values when a key is missing; the overlay and
		// show-started flags fall back to false.
		currentPage = state.getInt(STATE_CURRENT_PAGE, currentPage);
		previousPage = state.getInt(STATE_PREVIOUS_PAGE, previousPage);
		isLoyaltyCoinsOnboardingOverlayVisible = state.getBoolean(STATE_LOYALTY_COINS_ONBOARDING_OVERLAY_VISIBLE);
		brochure = state.getParcelable(STATE_BROCHURE);
		initialBrochurePageShowStarted = state.getBoolean(INITIAL_BROCHURE_PAGE_SHOW_STARTED);
	}

	@Override
	public void attachView(BrochurePagerPresenter.View view, Bundle savedInstanceState) {
		super.attachView(view, savedInstanceState);

		// Subscribed on every attach because detachView clears all disposables, including this
		// one.
		listenToShareClicks();

		initializeView();
	}

	public void onBrochureLoaded(Brochure brochure, int initialPosition) {
		// Compared by reference, so an equal but new Brochure instance still reinitialises the
		// view and coins.
		if (this.brochure == brochure) {
			// ignore unchanged brochure
			return;
		}

		this.brochure = brochure;

		setInitialPosition(initialPosition);

		initializeView();
		initializeCoins();
	}

	public void onCoinsLoaded(BrochureLoyaltyCoins loyaltyCoins) {
		if (brochureLoyaltyCoins == loyaltyCoins) {
			// ignore unchanged coins
			return;
		}

		brochureLoyaltyCoins = loyaltyCoins;

		initializeCoins();
	}

	@Override
	public Bundle detachView() {
		disposables.clear();
		loyaltyCoinShowDisposable = null;
		return super.detachView();
	}

	public void onShare() {
		shareClicks.onNext(currentPage);
	}

	public void onPagerPageSelected(int position) {
		// Reselecting the current page leaves previousPage untouched, which
		// triggerCompanyChallenge uses to detect forward paging onto the last page.
		boolean samePage = position == currentPage;
		if (!samePage) {
			previousPage = currentPage;
			currentPage = position;
		}

		triggerCompanyChallenge(brochure);

		// brochureCoins is only created in initializeView or initializeCoins, so one of them must
		// have run with a brochure before a page is selected.
		displayLoyaltyCoinsForCurrentPage(brochureCoins.getLoyaltyCoins(currentPage));

		updateFavoriteMenuItemLabel();
		getView().updateToolbarTitle(brochure);
		getView().updateClickoutsMenuItemVisibility(brochure);

		// Starts the page show on a real page change, or once on the first selection if
		// initializeView has not already started it.
		if (!samePage || !initialBrochurePageShowStarted) {
			getView().startNextBrochurePageShow(brochure, brochure.getPages().getList().get(position));
			initialBrochurePageShowStarted = true;
		}

		countClickoutsPageShown(currentPage);
	}

	public void onLoyaltyCoinClick(final LoyaltyCoin coin) {
		// Captured before the async request so the coin is removed or restored on the page it was
		// clicked on, even if the user pages away before the result arrives.
		final int page = currentPage;
		getView().hideLoyaltyCoinsOnboardingOverlay();
		isLoyaltyCoinsOnboardingOverlayVisible = false;

		disposables.add(loyaltyBackend.triggerCoinClick(coin, loyaltyCoinClickTimer.getDurationMillis()).subscribe(result -> {
			if (result.error != null) {
				if (result.error instanceof HttpException) {
					HttpException error = (HttpException) result.error;

					// For example a 404 removes the coin from the page and a 503 restores it; both
					// show the error snackbar and skip tracking.
					if (error.code() >= 400 && error.code() <= 499) {
						brochureCoins.removeLoyaltyCoin(page, coin);
						getView().showRequestErrorSnackbar();
						return;
					} else if (error.code() >= 500 && error.code() <= 599) {
						// 5xx responses and non-HTTP errors put the coin back and stop before the
						// success path. A 400–499 response takes the coin off the page and stops
						// there too.
						brochureCoins.restoreLoyaltyCoin(page, coin);
						getView().showRequestErrorSnackbar();
						return;
					}
				} else {
					// Errors that are not HTTP errors restore the coin.
					brochureCoins.restoreLoyaltyCoin(page, coin);
					getView().showRequestErrorSnackbar();
					return;
				}
			}

			// Success path: the coin leaves the page, and the result goes to both the snackbar and
			// the achievement popup listeners.
			brochureCoins.removeLoyaltyCoin(page, coin);

			settings.setBoolean("LOYALTY_REPORT_COIN_MISS", true);
			getLoyaltySnackbarAndAchievementListener().accept(result);

			// Tracking reads currentPage at response time, not the page captured above.
			cimTrackerEventClient.trackUserEvent("LOYALTY_COIN", "CLICK", String.valueOf(currentPage), String.valueOf(brochure.getCompany().id), String.valueOf(brochure.getId()));
			mixpanel.trackUserEvent("loyalty.coin.click", "brochureid", brochure.getId());
		}));
	}

	public void showClickoutsOverlay(boolean userInitiated) {
		if (userInitiated) mixpanel.trackUserEvent("brochure.clickouttoggle.overlay");

		// The view's return value is stored, so if the overlay could not be shown the flag stays
		// false and countClickoutsPageShown can try again later.
		boolean result = getView().showClickoutsOverlay();
		settings.setBoolean("BROCHURE_CLICKOUTS_OVERLAY_INITIALLY_SHOWN", result);
	}

	public void onTransitionEnd() {
		// Redoes the setup that initializeView skipped while a transition was pending.
		if (brochure != null) {
			initializeView();
			initializeCoins();
		}
	}

	public void onSetToolbarSubtitle() {
		if (brochure != null && hasViewAttached()) {
			getView().updateToolbarTitle(brochure);
		}
	}

	public void onViewStateRestored() {
		// Pushes the restored page back into the pager after the view's own state is restored.
		getView().setCurrentPage(currentPage);
	}

	public void toggleFavoriteStatus() {
		if (favoriteMenuItemDisposable != null) {
			favoriteMenuItemDisposable.dispose();
		}

		// Captured so the lookup and the write both apply to the page shown at tap time.
		final int page = currentPage;

		// Reads the favorite state and flips it on the io scheduler; the emitted value is the new
		// state, which sets the label and chooses the toast on the main thread.
		favoriteMenuItemDisposable = Single.fromCallable(() ->
				shoppingListHelper.has(brochure.getId(), page))
				.map(wasFavorite -> {
					mixpanel.trackUserEvent("brochure.bookmark.click", "state", wasFavorite ? "removed" : "added");
					if (wasFavorite) {
						shoppingListHelper.delete(brochure, page);
						return false;
					} else {
						shoppingListHelper.insert(brochure, page);
						return true;
					}
				}).subscribeOn(Schedulers.io()) // access the DB on a background thread
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(isFavorite -> {
					getView().updateFavoriteMenuItemLabel(isFavorite);
					toaster.showShort(isFavorite ? R.string.shopping_list_toast_marked : R.string.shopping_list_toast_unmarked);
				});

		disposables.add(favoriteMenuItemDisposable);
	}

	public void setInitialPosition(int page) {
		this.initialPosition = page;

		// A position of 0 leaves currentPage alone, so a page restored through parseState
		// survives.
		if(page != 0) {
			currentPage = page;
		}
	}

	public void setCurrentPage(int currentPage) {
		// Sets both so initializeView sees currentPage equal to initialPosition and lets the
		// adapter auto-start the show.
		this.initialPosition = currentPage;
		this.currentPage = currentPage;
	}

	public void onShowClickout(Brochure.PageList.Page.Link link) {
		Uri target = Uri.parse(link.getUrl());
		Brochure.PageList.Page page = brochure.getPages().getList().get(currentPage);
		Company company = brochure.getCompany();

		trackingManager.trackLead(brochure, brochure.getTitle(), target, page);
		// companyid is sent as null when the brochure has no company.
		mixpanel.trackUserEvent("brochure.clickout.click", "target", target, "companyid", company != null? Long.valueOf(company.id) : null, "brochureid", brochure.getId());
	}

	public void onCreateOptionsMenu() {
		if (hasViewAttached()) {
			getView().updateClickoutsMenuItemVisibility(brochure);
			updateFavoriteMenuItemLabel();
		}
	}

	/**
	 * Needs both the brochure and the coin set; whichever of onBrochureLoaded or onCoinsLoaded
	 * arrives second does the work.
	 */
	private void initializeCoins() {
		if (brochure == null || brochureLoyaltyCoins == null) {
			return;
		}

		// Sized from the brochure's total page count and kept across coin updates; later coin sets
		// are passed to updateLoyaltyCoins on this same instance.
		if (brochureCoins == null) {
			brochureCoins = new BrochureCoins(brochure.getPages().getTotal());
		}

		brochureCoins.updateLoyaltyCoins(brochureLoyaltyCoins);

		displayLoyaltyCoinsForCurrentPage(brochureLoyaltyCoins.get(currentPage));

		// Sends one SET event per coin for each page whose first coin is not flagged cached; pages
		// with a cached first coin are not tracked.
		for (int i = 0; i < brochureLoyaltyCoins.getPageCount(); i++) {
			long page = brochureLoyaltyCoins.pagePositionAt(i);
			List<LoyaltyCoin> loyaltyCoins = brochureLoyaltyCoins.get(page);

			if (!loyaltyCoins.isEmpty() && !loyaltyCoins.get(0).cached) {
				trackLoyaltyCoins(loyaltyCoins, "SET", brochure, page);
			}
		}
	}

	private void hideLoyaltyCoins(boolean hidePreviousInsteadOfCurrent) {
		// Cancels any pending delayed show first so coins cannot appear after being hidden.
		abortLoyaltyCoinShowTimeout();

		if (!hasViewAttached()) {
			return;
		}

		getView().hideLoyaltyCoinsOnboardingOverlay();
		isLoyaltyCoinsOnboardingOverlayVisible = false;

		// Hides the current page and both neighbours; this guard keeps index -1 from being passed
		// for page 0.
		if (currentPage > 0) {
			getView().setLoyaltyCoinsVisibility(currentPage - 1, false);
		}
		getView().setLoyaltyCoinsVisibility(currentPage, false);
		getView().setLoyaltyCoinsVisibility(currentPage + 1, false);

		int referencePage = hidePreviousInsteadOfCurrent ? previousPage : currentPage;

		// Without populated coins there are no shown flags to carry over.
		if (!brochureCoins.isPopulated()) {
			return;
		}

		// Coins already shown on the reference page are flagged previouslyShown.
		for (LoyaltyCoin coin : brochureCoins.getLoyaltyCoins(referencePage)) {
			if (coin.shown) {
				coin.previouslyShown = true;
			}
		}
	}

	private void displayLoyaltyCoinsForCurrentPage(final List<LoyaltyCoin> coins) {
		// Only one show is pending at a time; selecting another page cancels the old page's delay.
		abortLoyaltyCoinShowTimeout();

		if (coins == null || coins.isEmpty()) {
			return;
		}

		Single showCoins = Single.just(coins);
		// Only the first coin's shown flag decides the delay: for a fresh page with
		// LOYALTY_COIN_DELAY at 1500 the coins appear after 1.5 s, while coins already marked
		// shown appear at once.
		if (!coins.get(0).shown) {
			showCoins = showCoins.delay(settings.getInt("LOYALTY_COIN_DELAY"), TimeUnit.MILLISECONDS);
		}

		loyaltyCoinShowDisposable = showCoins.observeOn(AndroidSchedulers.mainThread()).subscribe(((sc) -> {
			// Coins are marked shown even if the view has detached, so a later visit to this page
			// skips the delay.
			loyaltyBackend.markCoinsShown(coins);

			showLoyaltyCoinsOnboardingOverlay(coins);

			if (hasViewAttached()) {
				// Visibility and SHOW tracking use currentPage at the time the show fires.
				getView().setLoyaltyCoinsVisibility(currentPage, true);
				trackLoyaltyCoins(coins, "SHOW", brochure, currentPage);
			}

			// The click timer starts when coins appear; onLoyaltyCoinClick sends its duration.
			loyaltyCoinClickTimer.restartTimer();
		}));

		disposables.add(loyaltyCoinShowDisposable);
	}

	private void updateFavoriteMenuItemLabel() {
		if (brochure == null) {
			return;
		}

		if (favoriteMenuItemDisposable != null) {
			favoriteMenuItemDisposable.dispose();
		}

		// currentPage is read when the callable runs on the io thread, not when this method is
		// called.
		favoriteMenuItemDisposable = Single.fromCallable(() ->
				shoppingListHelper.has(brochure.getId(), currentPage))
				.subscribeOn(Schedulers.io()) // access the DB on a background thread
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(isFavorite -> {
					// The result is dropped if the view has detached in the meantime.
					if (hasViewAttached()) {
						getView().updateFavoriteMenuItemLabel(isFavorite);
					}
				});

		disposables.add(favoriteMenuItemDisposable);
	}

	private void listenToShareClicks() {
		// The emitted page is not used; the mapper reads currentPage and adds 1, making the page
		// number one-based (page 0 is requested as 1).
		disposables.add(
				shareClicks.lift(DebounceMapSingle.debounceMapSingle(page ->
						urlService.getBrochureShareUrl(brochure.getId(), currentPage + 1)
								.subscribeOn(Schedulers.io())))
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe((url) -> {
							mixpanel.trackUserEvent("brochure.share.click");
							Company company = brochure.getCompany();

							// The three utm parameters are appended after any query the returned
							// URL already has.
							Uri uri = Uri.parse(url).buildUpon()
									.appendQueryParameter("utm_source", "mj_mj_android")
									.appendQueryParameter("utm_medium", "mail")
									.appendQueryParameter("utm_campaign", "brochure").build();

							getView().share(brochure, uri.toString(), company);
						}, (error) -> {
							// Failures are shown to the user and logged; no share sheet opens.
							toaster.informUserOfRequestError(error);
							Utils.logThrowable(error, "Failed to fetch brochure share URL");
						}));
	}

	private Consumer<LoyaltyActionResult> getLoyaltySnackbarAndAchievementListener() {
		// Fans one result out to both view listeners; built on each call from the view attached at
		// that moment.
		return new CompositeConsumer<>(getView().getLoyaltySnackbarListener(), getView().getLoyaltyAchievementPopupListener());
	}

	private void showLoyaltyCoinsOnboardingOverlay(List<LoyaltyCoin> coins) {
		// Shown only while the view reports itself visible to the user and there are coins.
		if (!hasViewAttached() || !getView().getUserVisibleHint() || coins.isEmpty()) {
			return;
		}

		// The first-run flag takes the view's return value, so if the overlay could not be shown
		// it is tried again the next time coins appear.
		if (!settings.getBoolean("LOYALTY_COINS_FIRST_SHOWN")) {
			isLoyaltyCoinsOnboardingOverlayVisible = getView().showLoyaltyCoinsOnboardingOverlay();
			settings.setBoolean("LOYALTY_COINS_FIRST_SHOWN", isLoyaltyCoinsOnboardingOverlayVisible);
		}
	}

	private void abortLoyaltyCoinShowTimeout() {
		if (loyaltyCoinShowDisposable != null) {
			loyaltyCoinShowDisposable.dispose();
			loyaltyCoinShowDisposable = null;
		}
	}

	private void triggerCompanyChallenge(Brochure brochure) {
		// Fires on reaching the last page by paging forward, or for a one-page brochure; with 10
		// pages, moving from page 8 to page 9 fires it.
		if (settings.getBoolean("LOYALTY_SERIES_ENABLED") && currentPage == brochure.getPages().getTotal() - 1 &&
				(previousPage < currentPage || brochure.getPages().getTotal() == 1)) {
			// The result goes to onLoyaltyCompanyChallengeResult and to both loyalty listeners.
			disposables.add(loyaltyBackend.triggerAction("COMPANY_CHALLENGE", "object_id", brochure.getId()).subscribe(new CompositeConsumer<>(
					result -> onLoyaltyCompanyChallengeResult(result),
					getView().getLoyaltySnackbarListener(),
					getView().getLoyaltyAchievementPopupListener())));
		}
	}

	private void trackLoyaltyCoins(List<LoyaltyCoin> coins, String event, Brochure brochure, long page) {
		String eventLowerCase = event.toLowerCase();
		// Sends one pair of events per coin, with the page number made one-based.
		for (int i = 0; i < coins.size(); i++) {
			cimTrackerEventClient.trackSystemEvent("LOYALTY_COIN", event, String.valueOf(page + 1), String.valueOf(brochure.getCompany().id), String.valueOf(brochure.getId()));
			mixpanel.trackSystemEvent("loyalty.coin." + eventLowerCase, "brochureid", brochure.getId());
		}
	}

	private void onLoyaltyCompanyChallengeResult(LoyaltyActionResult result) {
		if (!hasViewAttached()) {
			return;
		}

		Company company = brochure.getCompany();

		// Checks the series setting again after the request, and also needs a company and series
		// data in the result.
		if (!settings.getBoolean("LOYALTY_SERIES_ENABLED") || company == null || result.weeklyCompanySeries == null) {
			return;
		}

		int week = result.weeklyCompanySeries.week;

		mixpanel.trackSystemEvent("loyalty.challenge.show", "brochureid", brochure.getId());
		getView().showLoyaltySeriesWeekProgress(company, week, result.weeklyCompanySeries.completed, result.weeklyCompanySeries.coins);
	}

	private void initializeView() {
		// Skipped while a transition is pending; onTransitionEnd calls this again.
		if (!hasViewAttached() || brochure == null || getView().hasPendingTransition()) {
			return;
		}

		if (brochureCoins == null) {
			brochureCoins = new BrochureCoins(brochure.getPages().getTotal());
		}

		// Restores an onboarding overlay that was visible before state was saved; otherwise coins
		// on and around the current page are hidden until a show is scheduled.
		if (isLoyaltyCoinsOnboardingOverlayVisible) {
			getView().showLoyaltyCoinsOnboardingOverlay();
		} else {
			hideLoyaltyCoins(false);
		}

		// With currentPage 3, initialPosition 3 and no show started yet, the adapter auto-starts;
		// once the flag is set below, later calls never auto-start.
		boolean autoShowFirstPage = currentPage == initialPosition && !initialBrochurePageShowStarted;

		getView().setUpPagesAdapter(brochure, brochureCoins, currentPage, autoShowFirstPage);
		initialBrochurePageShowStarted = true;

		updateFavoriteMenuItemLabel();
		triggerCompanyChallenge(brochure);
		getView().updateToolbarTitle(brochure);
		getView().updateClickoutsMenuItemVisibility(brochure);
		countClickoutsPageShown(currentPage);
	}

	private void countClickoutsPageShown(int position) {
		// Counts pages that have at least one link; position must be a valid index into the page
		// list.
		if (!brochure.getPages().getList().get(position).getLinks().isEmpty()) {
			settings.increment("BROCHURE_CLICKOUT_PAGES_SHOWN");
		}

		// Auto-shows the overlay once two or more link pages have been counted and it has not yet
		// been shown.
		if (!settings.getBoolean("BROCHURE_CLICKOUTS_OVERLAY_INITIALLY_SHOWN") && settings.getLong("BROCHURE_CLICKOUT_PAGES_SHOWN") >= 2) {
			showClickoutsOverlay(false);
		}
	}

	/**
	 * Screen operations the presenter drives; the boolean show methods report whether the overlay
	 * was actually displayed, and the presenter stores that result.
	 */
	public interface View {
		void updateFavoriteMenuItemLabel(boolean isFavorite);

		Consumer<LoyaltyActionResult> getLoyaltySnackbarListener();
		Consumer<LoyaltyActionResult> getLoyaltyAchievementPopupListener();

		void updateClickoutsMenuItemVisibility(Brochure brochure);

		boolean showLoyaltyCoinsOnboardingOverlay();
		void hideLoyaltyCoinsOnboardingOverlay();
		void setLoyaltyCoinsVisibility(int index, boolean visible);

		void share(Brochure brochure, String suffixedUrl, Company company);

		void startNextBrochurePageShow(Brochure brochure, Brochure.PageList.Page page);

		void updateToolbarTitle(Brochure brochure);

		void showLoyaltySeriesWeekProgress(Company company, int week, boolean completed, int coins);

		boolean getUserVisibleHint();

		boolean showClickoutsOverlay();

		void setCurrentPage(int currentPage);

		void showRequestErrorSnackbar();

		void setUpPagesAdapter(Brochure brochure, BrochureCoins brochureCoins, int currentPage, boolean startShow);

		boolean hasPendingTransition();
	}
}
