/*
 * Drives a paged brochure viewer. It reacts to model loading, pager selection, taps and toolbar
 * actions, tells the View what to show, and records tracking and loyalty events along the way. The
 * shared state is the pair currentPosition/previousPosition, which index into BrochurePageList;
 * that list maps a pager position to a brochure, a page inside it, its loyalty coins, or an
 * in-between page. onModelLoaded sets up the pager, and onPagerPageSelected then handles each
 * selection: it finishes the page show that was left, starts the next one, refreshes the bookmark
 * state and, on a brochure switch, fetches coins. Asynchronous work goes into one
 * CompositeDisposable that detachView clears, and assembleState/parseState carry positions, UI
 * mode, the overlay flag and the view timer across recreation.
 */
package com.brivitro.android.brochure;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.loyalty.LoyaltyActionResult;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.loyalty.LoyaltyCoin;
import com.brivitro.android.misc.CompositeConsumer;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.next_brochure_view.BrochurePager;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.rx.DebounceMapSingle;
import com.brivitro.android.storage.BrochureHistory;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import retrofit2.HttpException;

@AutoFactory
public class BrochurePresenter extends Presenter<BrochurePresenter.View> {
    /**
     * Bundle keys written by assembleState and read back by parseState. The key strings are the
     * stored format, so changing them loses state that was already saved.
     */
    public static final String STATE_CURRENT_POSITION = "current_page";
    public static final String STATE_PREVIOUS_POSITION = "previous_page";
    public static final String STATE_IS_FULL_UI_PRESENT = "is_slider_hidden";
    public static final String STATE_BROCHURE_VIEW_TIME = "brochure_view_time";
    public static final String STATE_RETURNING_FROM_CLICKOUT = "returning_from_clickout";
    public static final String STATE_LOYALTY_COINS_ONBOARDING_OVERLAY_VISIBLE = "state_loyalty_coins_onboarding_overlay_visible";

    /**
     * Each share tap pushes the current pager position here. listenToShareClicks maps each
     * emission to a share-URL request.
     */
    private final Subject<Integer> shareClicks = PublishSubject.create();
    /**
     * Holds every subscription tied to the attached view. detachView clears it, which disposes
     * pending coin, share, loyalty and bookmark work.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept separately so listenToShareClicks can dispose the previous share pipeline before it
     * builds a new one.
     */
    private Disposable shareRequestDisposable;
    /**
     * The pending, possibly delayed, coin display. abortLoyaltyCoinShowTimeout cancels it so coins
     * for a page that was left are never shown.
     */
    private Disposable loyaltyCoinShowDisposable;

    private final long brochureId;
    private final String campaign;
    /**
     * Sent with the first BROCHURE_CLICK loyalty action and then set to null, so later clicks in
     * this presenter go out without a source.
     */
    private String loyaltySource;
    private final BrochurePageList pageList;
    /**
     * Times how long the current brochure is viewed. Its start time is saved in state and passed
     * to clickout screens, and its duration feeds BROCHURE_LEAVE.
     */
    private final SessionTimer brochureViewTimer;
    /**
     * Restarted whenever coins become visible. Its duration is sent with a coin click as the
     * reaction time.
     */
    private final SessionTimer loyaltyCoinClickTimer;
    private final Settings settings;
    private final UrlService urlService;
    private final CimTrackerEventClient cimTrackerEventClient;
    private final ShoppingListHelper shoppingListHelper;
    private final LoyaltyBackend loyaltyBackend;
    private final Resources resources;
    private final DatabaseHelper databaseHelper;
    private final Toaster toaster;
    private final Mixpanel mixpanel;
    private final RuntimeToggles runtimeToggles;
    private final TrackingManager trackingManager;

    // View state, partly saved in the bundle.
    private int currentPosition = 0;
    /**
     * The position that was selected before the latest change. It is used to finish the show of
     * the page that was left and to detect brochure switches and forward movement.
     */
    private int previousPosition = 0;
    /**
     * Mirrors the shopping-list state of the current page. updateShoppingList sets it and the
     * bookmark toggle reads it.
     */
    private boolean isCurrentPageBookmarked = false;
    /**
     * True while the full action bar is shown. hideUi, showClearUi and onModelLoaded set it to
     * false, and updateClickoutsMenuItem only acts when it is false.
     */
    private boolean isFullUiPresent = true;
    /**
     * Set by onClickoutClick and cleared by onPageImpressionStart. While it is true, the
     * brochure-leave and page-show finishing steps are skipped, because leaving for a clickout is
     * not leaving the brochure.
     */
    private boolean leavingForClickout = false;
    /**
     * Set on a clickout and cleared at the end of onModelLoaded and onPagerPageSelected. It makes
     * the next load or selection resume the previous page show instead of starting a new one, and
     * it suppresses brochure-click tracking. It is saved in state because the clickout may
     * recreate this screen.
     */
    private boolean returningFromClickout = false;
    private boolean isLoyaltyCoinsOnboardingOverlayVisible = false;

    /**
     * Ensures the click for the brochure first displayed is counted only once, even if
     * onModelLoaded runs again.
     */
    private boolean firstBrochureAlreadyClicked = false;

    /**
     * initialPosition seeds currentPosition, and parseState may override it from saved state.
     */
    public BrochurePresenter(
            long brochureId,
            int initialPosition,
            String campaign,
            String loyaltySource,
            @Provided BrochurePageList pageList,
            @Provided SessionTimer brochureViewTimer,
            @Provided SessionTimer loyaltyCoinClickTimer,
            @Provided Settings settings,
            @Provided UrlService urlService,
            @Provided CimTrackerEventClient cimTrackerEventClient,
            @Provided ShoppingListHelper shoppingListHelper,
            @Provided @CimBackendScope LoyaltyBackend loyaltyBackend,
            @Provided Resources resources,
            @Provided DatabaseHelper databaseHelper,
            @Provided Toaster toaster,
            @Provided Mixpanel mixpanel,
            @Provided RuntimeToggles runtimeToggles,
            @Provided TrackingManager trackingManager
    ) {
        this.brochureId = brochureId;
        this.currentPosition = initialPosition;
        this.campaign = campaign;
        this.loyaltySource = loyaltySource;
        this.pageList = pageList;
        this.brochureViewTimer = brochureViewTimer;
        this.loyaltyCoinClickTimer = loyaltyCoinClickTimer;
        this.settings = settings;
        this.urlService = urlService;
        this.cimTrackerEventClient = cimTrackerEventClient;
        this.shoppingListHelper = shoppingListHelper;
        this.loyaltyBackend = loyaltyBackend;
        this.resources = resources;
        this.databaseHelper = databaseHelper;
        this.toaster = toaster;
        this.mixpanel = mixpanel;
        this.runtimeToggles = runtimeToggles;
        this.trackingManager = trackingManager;
    }

    @Override
    public void attachView(View view, Bundle state) {
        super.attachView(view, state);

        // Rebuilds the share pipeline for the newly attached view, since detachView cleared the
        // previous one.
        listenToShareClicks();
    }

    @Override
    public Bundle detachView() {
        // Clearing disposes the tracked subscriptions. The two handles are nulled so that later
        // dispose calls do not act on subscriptions that are already gone.
        disposables.clear();
        loyaltyCoinShowDisposable = null;
        shareRequestDisposable = null;

        return super.detachView();
    }

    @Override
    public Bundle assembleState() {
        // The capacity hint of 6 matches the six entries put below.
        Bundle state = new Bundle(6);

        state.putInt(STATE_CURRENT_POSITION, currentPosition);
        state.putInt(STATE_PREVIOUS_POSITION, previousPosition);
        state.putBoolean(STATE_IS_FULL_UI_PRESENT, isFullUiPresent);
        state.putBoolean(STATE_LOYALTY_COINS_ONBOARDING_OVERLAY_VISIBLE, isLoyaltyCoinsOnboardingOverlayVisible);
        // Only the timer's start time is stored. parseState hands it back through restoreTimer, so
        // measured durations keep counting across recreation.
        state.putLong(STATE_BROCHURE_VIEW_TIME, brochureViewTimer.getStartTime());
        state.putBoolean(STATE_RETURNING_FROM_CLICKOUT, returningFromClickout);

        return state;
    }

    @Override
    public void parseState(Bundle state) {
        // Without saved state the constructor values stay, including the initial position.
        if (state == null) {
            return;
        }

        // Missing keys fall back to the current field values for position and UI mode. The overlay
        // and clickout flags fall back to false, and the timer receives 0.
        currentPosition = state.getInt(STATE_CURRENT_POSITION, currentPosition);
        previousPosition = state.getInt(STATE_PREVIOUS_POSITION, previousPosition);
        isFullUiPresent = state.getBoolean(STATE_IS_FULL_UI_PRESENT, isFullUiPresent);
        isLoyaltyCoinsOnboardingOverlayVisible = state.getBoolean(STATE_LOYALTY_COINS_ONBOARDING_OVERLAY_VISIBLE);
        brochureViewTimer.restoreTimer(state.getLong(STATE_BROCHURE_VIEW_TIME));
        returningFromClickout = state.getBoolean(STATE_RETURNING_FROM_CLICKOUT);
    }

    /**
     * Handles a loaded or refreshed model. Results that arrive without a view are dropped.
     */
    public void onModelLoaded(BrochureModel model) {
        if (!hasViewAttached()) {
            return;
        }

        getView().hideProgressBar();

        checkForNewLoyaltyAchievements();

        // Evaluated before adding brochures: an empty list means the pager has not been set up
        // yet.
        boolean firstLoad = pageList.isEmpty();

        // Only brochures the list does not have yet are added, so repeated loads extend the list
        // instead of rebuilding it.
        pageList.addMissingBrochures(model.getBrochures());
        Brochure initialBrochure = model.getBrochure();
        int newPageCount = initialBrochure.getPages().getTotal();

        // Pager already initialized and updated with new pages. We don't need to do anything else.
        if (!firstLoad && currentPosition < newPageCount) {
            return;
        }

        // Current position lies outside the loaded pages.
        if (firstLoad && currentPosition >= pageList.getTotalPageCount()) {
            // A saved or initial position beyond all loaded pages (for example 12 when 10 pages
            // exist) leaves the pager unset on this load.
            return;
        }

        getView().setupPager(pageList, currentPosition);
        // A restored onboarding overlay is shown again. Otherwise coin visibility is reset without
        // touching previousPosition.
        if (isLoyaltyCoinsOnboardingOverlayVisible) {
            getView().showLoyaltyCoinsOnboardingOverlay();
        } else {
            hideLoyaltyCoins(false);
        }

        if (pageList.isBrochurePage(currentPosition)) {
            // After a clickout the interrupted page show continues. A new show is only started
            // when none is active, so a repeated load does not double-count.
            if (returningFromClickout) {

                trackingManager.resumeOrStartPreviousBrochurePageShow();
            } else if (!trackingManager.hasBrochurePageShow()) {
                brochureViewTimer.restartTimer();
                trackingManager.startShow(getCurrentBrochure(), getView().getTrackingSource(), pageList.getPage(currentPosition));
            }

            Brochure currentBrochure = getCurrentBrochure();
            getView().enableReducedActionBar(hasClickoutsForCurrentPage());
            getView().updateActionBarTitle(currentBrochure.getTitle(), currentBrochure.getValidityFormatted(resources));
            // The viewer opens in the reduced UI, matching the reduced action bar enabled just
            // above.
            isFullUiPresent = false;

            countClickoutsPageShown(currentPosition);
            toastCurrentPageNumber();
            updateClickoutsMenuItem();
            getView().showClickouts();

            // These four calls set up per-brochure state for the page opened first: one brochure
            // click, coin fetch, bookmark state, and a possible company challenge.
            handleFirstBrochureClick(currentBrochure);
            fetchLoyaltyCoins(currentBrochure);
            updateShoppingList(currentBrochure);
            triggerCompanyChallenge(currentBrochure);
        } else {
            onInbetweenPageShown();
        }

        // The clickout return has been consumed by this load, so later selections start fresh
        // shows.
        returningFromClickout = false;
    }

    public void onLoadFailed(Throwable error) {
        Utils.logThrowable(error, "Failed to load brochure");

        // Only HTTP 400–499 counts as a client error. Network failures and 5xx responses pass
        // false, so the error screen can tell the two apart.
        final boolean isClientError = error instanceof HttpException
                && ((HttpException) error).code() >= 400 && ((HttpException) error).code() < 500;
        getView().startBrochureLoadErrorActivity(brochureId, isClientError);
        toaster.informUserOfRequestError(error);
    }

    public void onPageImpressionStart() {
        // Reaching here means the user is back, so the clickout flag no longer blocks leave and
        // page-show finishing.
        leavingForClickout = false;

        if (pageList.isBrochurePage(currentPosition)) {
            trackingManager.resumeOrStartPreviousBrochurePageShow();
        }
    }

    public void onPageImpressionEnd() {
        // isPopulated guards against the end of an impression arriving before the pager has pages.
        // The page leaves are finished as if the brochure was left.
        if (pageList.isPopulated() && pageList.isBrochurePage(currentPosition)) {
            updateBrochurePageImpression(getCurrentBrochure(), false);
            triggerBrochureLeave(getCurrentBrochure().getId());
            handleBrochurePageShow(currentPosition);
        }
    }

    @SuppressLint("CheckResult")
    public void onClickShoppingListAction() {
        // Brochure and page index are captured on the main thread before the async work, so a page
        // change during the write does not redirect it.
        final Brochure brochureForPageAt = pageList.getBrochureForPageAt(currentPosition);
        final int brochurePagePosition = pageList.getBrochurePagePosition(currentPosition);

        mixpanel.trackUserEvent("brochure.bookmark.click", "state", isCurrentPageBookmarked ?
                "removed" : "added");

        // The callable reads the flag on the io thread, writes or deletes, and emits the old
        // value. The subscriber then flips the flag and the message from that old value. The
        // subscription is not added to disposables, so detachView does not cancel it.
        Single.fromCallable(() -> {
            if (isCurrentPageBookmarked) {
                shoppingListHelper.delete(brochureForPageAt, brochurePagePosition);
            } else {
                shoppingListHelper.insert(brochureForPageAt, brochurePagePosition);
            }

            return isCurrentPageBookmarked;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wasBookmarked -> {
                    if (wasBookmarked) {
                        isCurrentPageBookmarked = false;
                        getView().notifyRemoveFromShoppingList();
                    } else {
                        isCurrentPageBookmarked = true;
                        getView().notifyAddToShoppingList();
                    }
                });
    }

    public void onClickShareAction() {
        // Only the position is pushed. The share pipeline looks up the brochure and page when it
        // maps the emission.
        shareClicks.onNext(currentPosition);
    }

    public void onClickStoreAction() {
        // A brochure without a store opens its company page instead, and if that is also null
        // nothing opens.
        Store store = getCurrentBrochure().getStore();
        if (store != null) {
            getView().openStore(store);
        } else {
            openCompany();
        }
    }

    public void onClickoutsToggle() {
        mixpanel.trackUserEvent("brochure.clickouttoggle.click");

        getView().toggleClickouts();
    }

    public void onClickClickoutsClick() {
        // The flag is set before showing, and showClickoutsOverlay sets it again. Either way the
        // automatic overlay in countClickoutsPageShown will not appear later.
        settings.setBoolean("BROCHURE_CLICKOUTS_OVERLAY_INITIALLY_SHOWN", true);
        showClickoutsOverlay(true);
    }

    public void onPagerPageSelected(int position) {
        // Selecting the same position again keeps previousPosition, so the branch below sees no
        // move and finishes no page show.
        if (position != currentPosition) {
            previousPosition = currentPosition;
            currentPosition = position;
        }

        if (position != previousPosition) {
            // Ends the show of the brochure page that was left. In-between pages have no show to
            // finish.
            if (pageList.isBrochurePage(previousPosition)) {
                handleBrochurePageShow(previousPosition);
            }
        }

        // Cancels any pending delayed coin display and marks the left page's shown coins as
        // previouslyShown, so they appear without delay on return.
        hideLoyaltyCoins(true);
        // Re-subscribing restores the share pipeline, which an earlier request error would have
        // ended.
        listenToShareClicks();

        if (pageList.isBrochurePage(position)) {
            Brochure currentBrochure = getCurrentBrochure();

            if (returningFromClickout) {

                trackingManager.resumeOrStartPreviousBrochurePageShow();
            } else {
                trackingManager.startShow(getCurrentBrochure(), getView().getTrackingSource(), pageList.getPage(currentPosition));
            }

            countClickoutsPageShown(position);

            updateClickoutsMenuItem();
            getView().showClickouts();

            updateShoppingList(currentBrochure);
            toastCurrentPageNumber();
            hideUi();
            getView().updateActionBarTitle(currentBrochure.getTitle(), currentBrochure.getValidityFormatted(resources));

            // if we've changed brochures, handle the switch.
            if (pageList.hasSwitchedToBrochure(previousPosition, currentPosition)) {
                // notify Mixpanel about impression
                updateBrochurePageImpression(currentBrochure, true);

                // restart timer
                brochureViewTimer.restartTimer();

                // track the click and fetch loyalty coins
                handleBrochureSwitch(currentBrochure);
            }

            // Runs on every brochure page selection. triggerCompanyChallenge itself checks for the
            // last page of the brochure.
            triggerCompanyChallenge(currentBrochure);
        } else {
            onInbetweenPageShown();
        }

        // Runs after the brochure-specific work. On in-between pages it only cancels any pending
        // display and returns.
        displayLoyaltyCoinsForCurrentPage();

        // Cleared last so every check above could still see that the user returned from a
        // clickout.
        returningFromClickout = false;
    }

    public void onPagerPageDragging() {
        if (pageList.isBrochurePage(currentPosition)) {
            toastCurrentPageNumber();
        }
    }

    public void onPagerSingleTap() {
        if (pageList.isBrochurePage(currentPosition)) {
            toggleUi();
            updateClickoutsMenuItem();
        }
    }

    public void onNextBrochureClicked() {
        mixpanel.trackUserEvent("inbetween.similarbrochure.click");

        // Moves one page forward, which from an in-between page is the first page of the next
        // brochure.
        if (currentPosition < pageList.getTotalPageCount()) {
            getView().moveToPage(currentPosition + 1);
        }
    }

    public void onScrollToBrochure(Brochure brochure) {
        mixpanel.trackUserEvent("inbetween.similarbrochure.click");

        // A negative position means the brochure is not in the list, and nothing moves.
        int newPos = pageList.getPositionForBrochure(brochure);
        if (newPos >= 0) {
            if (hasViewAttached()) {
                getView().moveToPage(newPos);
            }
        }
    }

    public void onClickoutClick(Brochure.PageList.Page.Link link) {
        Uri uri = Uri.parse(link.getUrl());

        Brochure currentBrochure = getCurrentBrochure();
        Brochure.PageList.Page currentPage = pageList.getPage(currentPosition);
        Company currentCompany = getCurrentCompany();
        getView().trackClickoutClick(currentBrochure, uri, currentPage);

        mixpanel.trackUserEvent(
                "brochure.clickout.click",
                "target", uri,
                "companyid", currentCompany != null ? currentCompany.id : null,
                "brochureid", getCurrentBrochure().getId()
        );

        // Both flags are set before leaving. leavingForClickout suppresses leave and finish
        // tracking while away, and returningFromClickout makes the next selection resume the show.
        leavingForClickout = true;
        returningFromClickout = true;

        if (link.isVideo()) {
            // Video links are first matched against the pager's video-id pattern. The matched text
            // becomes the id in an autoplaying, control-free embed URL.
            Matcher matcher = BrochurePager.YOUTUBE_VIDEO_ID.matcher(link.getUrl());
            if (matcher.find()) {
                String url = String.format(Locale.ENGLISH,
                        "https://www.youtube.com/embed/%s?autoplay=1&controls=0&fs=0&modestbranding=1&rel=0&showinfo=0&loop=1",
                        matcher.group());
                getView().startVideoActivity(
                        url,
                        currentBrochure.getId(),
                        brochureViewTimer.getStartTime(),
                        shouldTriggerCoinMiss(currentBrochure.getId())
                );
                return;
            }
        }

        // Non-video links, and video links whose URL has no match, open as a normal clickout. The
        // view timer start and the coin-miss decision go along so the clickout screen can report
        // them.
        getView().openClickout(uri, currentBrochure.getId(), brochureViewTimer.getStartTime(),
                shouldTriggerCoinMiss(currentBrochure.getId()));
    }

    public void onLoyaltyCoinClick(final LoyaltyCoin coin) {
        // Bounds check, so we can safely disable the coin, if it is on a different brochure.
        int position = currentPosition;
        if (!pageList.isBrochurePage(position)) {
            position = previousPosition;

            if (!pageList.isBrochurePage(position)) {
                return;
            }
        }

        getView().hideLoyaltyCoinsOnboardingOverlay();
        isLoyaltyCoinsOnboardingOverlayVisible = false;

        final int finalPosition = position;
        // The click duration measures the time since the coins were last shown, as restarted in
        // displayLoyaltyCoinsForCurrentPage.
        disposables.add(loyaltyBackend.triggerCoinClick(coin, loyaltyCoinClickTimer.getDurationMillis())
                .subscribe(result -> {
                    if (result.error != null) {
                        // If the coin click failed, we show a generic error message.

                        if (!(result.error instanceof HttpException)) {
                            pageList.restoreLoyaltyCoin(finalPosition, coin);
                            getView().showRequestErrorSnackbar();
                            return;
                        } else {
                            HttpException exception = (HttpException) result.error;

                            // 4xx: Permanent since option is not available anymore.
                            if (exception.code() >= 400 && exception.code() <= 499) {
                                pageList.removeLoyaltyCoin(finalPosition, coin);

                                getView().showRequestErrorSnackbar();
                                return;
                            }
                            // 500: Temporary error. May be shown again.
                            else if (exception.code() >= 500 && exception.code() <= 599) {
                                pageList.restoreLoyaltyCoin(finalPosition, coin);

                                getView().showRequestErrorSnackbar();
                                return;
                            }
                        }
                    }

                    // On success the coin leaves the page list, and coin-miss reporting is enabled
                    // for later brochure leaves.
                    pageList.removeLoyaltyCoin(finalPosition, coin);
                    settings.setBoolean("LOYALTY_REPORT_COIN_MISS", true);
                    getLoyaltySnackbarAndAchievementListener().accept(result);

                    Brochure brochure = pageList.getBrochureForPageAt(finalPosition);
                    // Page numbers are sent 1-based: brochure page index 0 is reported as "1".
                    cimTrackerEventClient.trackUserEvent("LOYALTY_COIN", "CLICK",
                            String.valueOf(pageList.getBrochurePagePosition(finalPosition) + 1),
                            String.valueOf(brochure.getCompany().id),
                            String.valueOf(brochure.getId())
                    );
                    mixpanel.trackUserEvent("loyalty.coin.click", "brochureid", brochure.getId());
                }));
    }

    public void onActionBarStateReduced() {
        if (hasViewAttached()) {
            getView().enableReducedActionBar(hasClickoutsForCurrentPage());
        }
    }

    /**
     * The parameter shadows the field, so callers choose the page to count.
     */
    private void countClickoutsPageShown(int currentPosition) {
        // The counter only grows on pages with links. The overlay appears automatically when it
        // reaches exactly 2, that is on the second such page shown, and only if the overlay was
        // never shown before.
        if (!pageList.getPage(currentPosition).getLinks().isEmpty()) {
            settings.increment("BROCHURE_CLICKOUT_PAGES_SHOWN");
        }

        if (!settings.getBoolean("BROCHURE_CLICKOUTS_OVERLAY_INITIALLY_SHOWN") &&
                settings.getLong("BROCHURE_CLICKOUT_PAGES_SHOWN") == 2) {
            showClickoutsOverlay(false);
        }
    }

    private void showClickoutsOverlay(boolean fromToggle) {
        if (fromToggle) {
            mixpanel.trackUserEvent("brochure.clickouttoggle.overlay");
        }

        getView().showClickoutsOverlay();
        settings.setBoolean("BROCHURE_CLICKOUTS_OVERLAY_INITIALLY_SHOWN", true);
    }

    private void triggerCompanyChallenge(Brochure brochure) {
        // Brochure has pages to go => No insight needed.
        // Brochure is only page => There should be no previous page.
        if (!settings.getBoolean("LOYALTY_SERIES_ENABLED") || !pageList.isLastPageInBrochure(currentPosition)
                || (!(previousPosition < currentPosition) && !(brochure.getPages().getTotal() == 1))) {
            return;
        }

        // The result is first handled by onLoyaltyCompanyChallengeResult and then passed to the
        // view's snackbar and achievement-popup listeners.
        disposables.add(loyaltyBackend.triggerAction("COMPANY_CHALLENGE", "object_id", brochure.getId())
                .subscribe(new CompositeConsumer<>(
                        this::onLoyaltyCompanyChallengeResult,
                        getView().getLoyaltySnackbarListener(),
                        getView().getLoyaltyAchievementPopupListener())));
    }

    private Consumer<LoyaltyActionResult> getLoyaltySnackbarAndAchievementListener() {
        return new CompositeConsumer<>(getView().getLoyaltySnackbarListener(), getView().getLoyaltyAchievementPopupListener());
    }

    private boolean hasClickoutsForCurrentPage() {
        // Evaluated lazily: an unpopulated list means no clickouts, which avoids looking up a page
        // that does not exist yet.
        return pageList.isPopulated() && !pageList.getPage(currentPosition).getLinks().isEmpty();
    }

    private Brochure getCurrentBrochure() {
        return pageList.getBrochureForPageAt(currentPosition);
    }

    private Company getCurrentCompany() {
        return getCurrentBrochure().getCompany();
    }

    private void listenToShareClicks() {
        // Disposing first ensures only one share pipeline listens to the subject at a time.
        if (shareRequestDisposable != null) {
            shareRequestDisposable.dispose();
        }

        shareRequestDisposable = shareClicks
                .lift(DebounceMapSingle.debounceMapSingle((offset) -> {
                    int brochurePosition = pageList.getBrochurePagePosition(currentPosition) + 1;
                    return urlService.getBrochureShareUrl(getCurrentBrochure().getId(), brochurePosition)
                            .subscribeOn(Schedulers.io());
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shareUrl -> {
                    mixpanel.trackUserEvent("brochure.share.click");

                    Company c = getCurrentCompany();
                    // Campaign parameters are appended to the URL the backend returned before it
                    // goes to the share popup.
                    String trackedShareUrl = Uri.parse(shareUrl).buildUpon()
                            .appendQueryParameter("utm_source", "mj_mj_android")
                            .appendQueryParameter("utm_medium", "mail")
                            .appendQueryParameter("utm_campaign", "brochure")
                            .build()
                            .toString();

                    getView().openSharePopup(getCurrentBrochure().getTitle(), c != null ? c.title : null, trackedShareUrl);
                }, e -> {
                    toaster.informUserOfRequestError(e);
                    Utils.logThrowable(e, "Failed to fetch brochure share URL");
                });
        disposables.add(shareRequestDisposable);
    }

    /**
     * Each single tap on a brochure page switches between the full and the reduced action bar.
     */
    private void toggleUi() {
        if (isFullUiPresent) {
            hideUi();
        } else {
            showUi();
        }
    }

    private void showUi() {
        if (hasViewAttached()) {
            isFullUiPresent = true;
            getView().enableFullActionBar();
        }
    }

    private void hideUi() {
        if (hasViewAttached()) {
            isFullUiPresent = false;
            getView().enableReducedActionBar(hasClickoutsForCurrentPage());
        }
    }

    /**
     * The clear bar is used on in-between pages, which have no brochure title or clickouts.
     */
    private void showClearUi() {
        if (hasViewAttached()) {
            isFullUiPresent = false;
            getView().enableClearActionBar();
        }
    }

    private void openCompany() {
        Company company = getCurrentCompany();
        if (company != null) {
            getView().openCompany(company);
        }
    }

    private void updateClickoutsMenuItem() {
        // The clickouts item only belongs to the reduced bar, so its visibility is left alone
        // while the full UI is up.
        if (hasViewAttached() && !isFullUiPresent) {
            getView().setClickoutsMenuItemVisibility(hasClickoutsForCurrentPage());
        }
    }

    private void toastCurrentPageNumber() {
        if (hasViewAttached()) {
            // Passes the 0-based page index inside the brochure together with that brochure's page
            // count.
            getView().toastPageNumber(pageList.getBrochurePagePosition(currentPosition), getCurrentBrochurePageCount());
        }
    }

    private int getCurrentBrochurePageCount() {
        return pageList.getBrochureForPageAt(currentPosition).getPages().getList().size();
    }

    /**
     * Handles arrival on an in-between page. It closes tracking for the brochure left and prepares
     * the page of the next brochure.
     */
    private void onInbetweenPageShown() {
        // Finalize the impression of the brochure page we just left.
        if (previousPosition != currentPosition) {
            Brochure previousBrochure = pageList.getBrochureForPageAt(previousPosition);
            updateBrochurePageImpression(previousBrochure, false);
            triggerBrochureLeave(previousBrochure.getId());
        }

        getView().hideToast();
        showClearUi();

        // "VOID" replaces the page impression so the in-between page is not attributed to any
        // brochure.
        getView().replacePageImpression("VOID", null, null);

        mixpanel.impressions().finishCurrentAndStartNext("inbetween");

        // Track impression of first page of next brochure.
        if (pageList.hasNextBrochure(currentPosition)) {
            Brochure nextBrochure = pageList.getBrochureForPageAt(currentPosition + 1);

            getView().trackFirstPageImpression(nextBrochure, nextBrochure.getPages().getList().get(0));
        }
    }

    private void triggerBrochureLeave(long brochureId) {
        // Leaves are not reported while away on a clickout, or when loyalty achievements are off.
        if (!runtimeToggles.hasLoyaltyAchievements() || leavingForClickout) {
            return;
        }

        // Reports the coin miss once and clears the flag, so later leaves only report again after
        // another successful coin click sets it.
        if (shouldTriggerCoinMiss(brochureId)) {
            loyaltyBackend.triggerAction("COIN_MISS").subscribe();
            settings.setBoolean("LOYALTY_REPORT_COIN_MISS", false);
        }

        // The leave duration is only sent when the view timer has actually been started.
        if (brochureViewTimer.isRunning()) {
            loyaltyBackend.triggerAction("BROCHURE_LEAVE", "object_id", brochureId,
                    "duration", brochureViewTimer.getDurationMillis()).subscribe();
        }
    }

    private boolean shouldTriggerCoinMiss(long brochureId) {
        // True only when reporting is enabled and some coin of this brochure was shown but not
        // clicked. A brochure without coins yields false.
        if (settings.getBoolean("LOYALTY_REPORT_COIN_MISS")) {
            for (LoyaltyCoin coin : pageList.getLoyaltyCoinsForBrochure(brochureId)) {
                if (coin.shown && !coin.clicked) {
                    return true;
                }
            }
        }
        return false;
    }

    private void hideLoyaltyCoins(boolean hideForPrevious) {
        // Cancelling first stops a pending delayed display from showing coins right after they
        // were hidden.
        abortLoyaltyCoinShowTimeout();

        if (!hasViewAttached()) {
            return;
        }

        getView().hideLoyaltyCoinsOnboardingOverlay();
        isLoyaltyCoinsOnboardingOverlayVisible = false;

        // Hides coins on the current page and both neighbours. Index -1 is skipped at position 0,
        // and the next index is passed without a range check.
        if (currentPosition > 0) {
            getView().setLoyaltyCoinsVisibility(currentPosition - 1, false);
        }
        getView().setLoyaltyCoinsVisibility(currentPosition, false);
        getView().setLoyaltyCoinsVisibility(currentPosition + 1, false);

        // After a page selection the page left is previousPosition. Coins already shown there are
        // marked previouslyShown.
        int positionToHide = hideForPrevious ? previousPosition : currentPosition;
        if (pageList.isPopulated() && pageList.isBrochurePage(positionToHide)) {
            for (LoyaltyCoin coin : pageList.getLoyaltyCoins(positionToHide)) {
                if (coin.shown) {
                    coin.previouslyShown = true;
                }
            }
        }
    }

    private void displayLoyaltyCoinsForCurrentPage() {
        abortLoyaltyCoinShowTimeout();

        if (!pageList.isBrochurePage(currentPosition)) {
            return;
        }

        final List<LoyaltyCoin> coins = pageList.getLoyaltyCoins(currentPosition);
        if (coins.isEmpty()) {
            return;
        }

        // The whole page's coin list is emitted at once. Whether to delay is decided from the
        // first coin's shown flag.
        Single<List<LoyaltyCoin>> validCoins = Single.just(coins);

        // Only delay coins that have not yet been previously shown.
        if (!coins.get(0).shown) {
            // The delay in milliseconds comes from settings. delay emits off the main thread, so
            // observeOn switches back before touching the view.
            validCoins = validCoins.delay(settings.getInt("LOYALTY_COIN_DELAY"), TimeUnit.MILLISECONDS);
        }

        loyaltyCoinShowDisposable = validCoins
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((loyaltyCoins) -> {
                    // Marks the coins shown before display. shouldTriggerCoinMiss later relies on
                    // the shown flag.
                    loyaltyBackend.markCoinsShown(coins);

                    showLoyaltyCoinsOnboardingOverlay(coins);
                    getView().setLoyaltyCoinsVisibility(currentPosition, true);

                    trackLoyaltyCoins(coins, "SHOW", getCurrentBrochure(), pageList.getBrochurePagePosition(currentPosition));

                    // Starts timing the user's reaction, which onLoyaltyCoinClick sends with the
                    // click.
                    loyaltyCoinClickTimer.restartTimer();
                });
        disposables.add(loyaltyCoinShowDisposable);
    }

    private void showLoyaltyCoinsOnboardingOverlay(List<LoyaltyCoin> coins) {
        // The onboarding overlay appears only once per installation. The first page with coins
        // sets the flag, and the overlay state is saved for recreation.
        if (!coins.isEmpty() && !settings.getBoolean("LOYALTY_COINS_FIRST_SHOWN")) {
            getView().showLoyaltyCoinsOnboardingOverlay();
            isLoyaltyCoinsOnboardingOverlayVisible = true;
            settings.setBoolean("LOYALTY_COINS_FIRST_SHOWN", true);
        }
    }

    private void abortLoyaltyCoinShowTimeout() {
        if (loyaltyCoinShowDisposable != null) {
            loyaltyCoinShowDisposable.dispose();
            loyaltyCoinShowDisposable = null;
        }
    }

    private void updateBrochurePageImpression(Brochure brochure, boolean newProperty) {
        Store store = brochure.getStore();
        String storesString = null;
        if (store != null) {
            // With store 12 of company 7 the result is "store_id:12,company_id:7". Without a store
            // it stays null, and brochure 5 gives "brochure_id:5".
            storesString = String.format(Locale.ENGLISH, "store_id:%d", store.getId());
            Company company = store.getCompany();
            if (company != null) {
                storesString = String.format("%s,company_id:%s", storesString, company.id);
            }
        }
        String brochuresString = String.format(Locale.ENGLISH, "brochure_id:%d", brochure.getId());

        // Either finish the last impression and start a new one, or just update the current one.
        if (newProperty) {
            mixpanel.impressions().finishCurrentAndStartNext("brochure");
            getView().replacePageImpression(null, storesString, brochuresString);
        } else {
            getView().updatePageImpression(null, storesString, brochuresString);
        }

        // Properties are only attached when an impression is actually pending.
        if (mixpanel.impressions().hasPending()) {
            mixpanel.impressions().setCurrentProperties(
                    "brochureid", brochure.getId(),
                    "companyid", brochure.getCompany().id,
                    "revenue", brochure.getPerformance());
            if (store != null) {
                mixpanel.impressions().setCurrentProperty("storeid", store.getId());
            }
        }
    }

    private void handleFirstBrochureClick(Brochure brochure) {
        // A guard so that reloading the model does not count the first brochure's click twice.
        if (!firstBrochureAlreadyClicked) {
            handleBrochureClick(brochure);
            firstBrochureAlreadyClicked = true;
        }
    }

    /**
     * Used on a switch between brochures. It counts the click, fetches coins for the new brochure
     * and checks for achievements.
     */
    private void handleBrochureSwitch(Brochure brochure) {
        handleBrochureClick(brochure);
        fetchLoyaltyCoins(brochure);
        checkForNewLoyaltyAchievements();
    }

    private void checkForNewLoyaltyAchievements() {
        if (!runtimeToggles.hasLoyaltyAchievements()) {
            return;
        }

        // Both the runtime toggle and the stored flag must be set before the view is asked to
        // check.
        if (settings.getBoolean("LOYALTY_CHECK_FOR_NEW_ACHIEVEMENTS")) {
            getView().checkForNewLoyaltyAchievements();
        }
    }

    private void handleBrochureClick(Brochure brochure) {
        // Returning from a clickout is not a new brochure open, so nothing is tracked or recorded.
        if (returningFromClickout) {
            return;
        }

        getView().trackBrochureClick(brochure, campaign);

        if (runtimeToggles.hasLoyalty()) {
            final CompositeConsumer<LoyaltyActionResult> resultListener = new CompositeConsumer<>(
                    getView().getLoyaltySnackbarListener(),
                    getView().getLoyaltyAchievementPopupListener()
            );
            if (runtimeToggles.hasLoyaltyAchievements()) {

                // Only sent when both the loyalty and achievements toggles are on. The source is
                // cleared afterwards so it is reported once.
                disposables.add(loyaltyBackend.triggerAction("BROCHURE_CLICK", "object_id", brochure.getId(), "source", loyaltySource)
                        .subscribe(resultListener));
                loyaltySource = null;
            }
        }

        // History is written and pruned on the io thread. Errors are swallowed, so a database
        // failure does not reach the user.
        Completable.fromRunnable(() -> {
            BrochureHistory.remember(BrochurePresenter.this.databaseHelper, brochure);
            BrochureHistory.cleanup(BrochurePresenter.this.databaseHelper);
        })
                .onErrorComplete()
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void onLoyaltyCompanyChallengeResult(LoyaltyActionResult result) {
        // The result arrives asynchronously, so the view may be gone or the user may have moved to
        // an in-between page.
        if (!hasViewAttached() || !pageList.isBrochurePage(currentPosition)) {
            return;
        }

        final Company currentCompany = getCurrentCompany();
        // Progress is shown only with series enabled, a company present and series data in the
        // result.
        if (settings.getBoolean("LOYALTY_SERIES_ENABLED") && currentCompany != null && result.weeklyCompanySeries != null) {
            int week = result.weeklyCompanySeries.week;
            mixpanel.trackSystemEvent("loyalty.challenge.show", "brochureid", getCurrentBrochure().getId());
            getView().showLoyaltySeriesWeekProgress(currentCompany, week, result.weeklyCompanySeries.completed, result.weeklyCompanySeries.coins);
        }
    }

    private void fetchLoyaltyCoins(Brochure brochure) {
        if (!runtimeToggles.hasLoyalty()) {
            return;
        }

        // Show teaser at first 3 brochures
        int teaserShowCount = settings.getInt("LOYALTY_COIN_TEASER_SNACKBAR_SHOW_COUNT");
        // The teaser shows at most three times in total, counted across brochures. It only shows
        // when the brochure opens on its first page (index 0).
        if (settings.getBoolean("LOYALTY_COINS_ENABLED") && teaserShowCount < 3 && pageList.getBrochurePagePosition(currentPosition) == 0) {
            settings.setInt("LOYALTY_COIN_TEASER_SNACKBAR_SHOW_COUNT", teaserShowCount + 1);
            getView().showLoyaltyTeaserSnackbar();
        }

        disposables.add(loyaltyBackend.fetchCoins(brochure)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((coins) -> {
                    // Coins are stored per brochure first, so the display that follows and later
                    // selections read the fresh data.
                    pageList.updateLoyaltyCoins(brochure.getId(), coins);

                    displayLoyaltyCoinsForCurrentPage();

                    // SET is tracked per page, skipping pages whose first coin came from cache, so
                    // coins already reported are not reported again.
                    for (int i = 0; i < coins.getPageCount(); i++) {
                        long pageNumber = coins.pagePositionAt(i);
                        List<LoyaltyCoin> pageCoins = coins.get(pageNumber);
                        if (!pageCoins.isEmpty() && !pageCoins.get(0).cached) {
                            trackLoyaltyCoins(pageCoins, "SET", brochure, pageNumber);
                        }
                    }
                }, e -> Utils.logThrowable(e, "Failed to fetch coins")));
    }

    /**
     * Emits one event per coin with the same fields, so two coins on page index 3 give two events
     * with page "4".
     */
    private void trackLoyaltyCoins(List<LoyaltyCoin> coins, String event, Brochure brochure, long pageNumber) {
        String eventLowerCase = event.toLowerCase();

        for (int i = 0; i < coins.size(); i++) {
            cimTrackerEventClient.trackSystemEvent("LOYALTY_COIN", event,
                    String.valueOf(pageNumber + 1),
                    String.valueOf(brochure.getCompany().id),
                    String.valueOf(brochure.getId()));
            mixpanel.trackSystemEvent("loyalty.coin." + eventLowerCase, "brochureid", brochure.getId());
        }
    }

    private void handleBrochurePageShow(int position) {
        // Skipped while away on a clickout, so the show can be resumed on return, and skipped
        // before any pages exist.
        if (leavingForClickout || pageList.isEmpty()) {
            return;
        }

        trackingManager.finishCurrentBrochurePageShow();
    }

    private void updateShoppingList(Brochure brochure) {
        // The lookup runs on the io thread. The result updates both the bookmark flag used by the
        // toggle and the menu item, if a view is still attached.
        Single<Boolean> exists = Single.just(pageList.getBrochurePagePosition(currentPosition))
                .map((brochurePagePosition) -> shoppingListHelper.has(brochure.getId(), brochurePagePosition));

        disposables.add(exists.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isBookmarked -> {
                    isCurrentPageBookmarked = isBookmarked;

                    if (hasViewAttached()) {
                        getView().updateShoppingListMenuItem(isBookmarked);
                    }
                })
        );
    }

    /**
     * Implemented by the screen. The presenter calls only these methods and never touches widgets
     * directly.
     */
    public interface View {
        void enableInitialActionBar();

        void enableFullActionBar();

        void enableReducedActionBar(boolean displayClickoutsMenuItem);

        void enableClearActionBar();

        void hideProgressBar();

        void setupPager(BrochurePageList list, int startPageIndex);

        void startBrochureLoadErrorActivity(long brochureId, boolean isClientError);

        void updateActionBarTitle(CharSequence brochureTitle, CharSequence brochureValidity);

        CharSequence getTrackingSource();

        void updateShoppingListMenuItem(boolean isCurrentPageBookmarked);

        void notifyAddToShoppingList();

        void notifyRemoveFromShoppingList();

        void openStore(Store store);

        void toggleClickouts();

        void setClickoutsMenuItemVisibility(boolean isVisible);

        void showClickouts();

        void openCompany(Company company);

        /**
         * number is the 0-based page index inside the current brochure, and total is that
         * brochure's page count.
         */
        void toastPageNumber(int number, int total);

        void updatePageImpression(String pageName, String storesString, String brochuresString);

        void replacePageImpression(String pageName, String storesString, String brochuresString);

        void hideToast();

        void moveToPage(int position);

        void trackFirstPageImpression(Brochure brochure, Brochure.PageList.Page firstPage);

        void trackClickoutClick(Brochure currentBrochure, Uri uri, Brochure.PageList.Page page);

        void openSharePopup(String title, String companyTitle, String url);

        void trackBrochureClick(Brochure brochure, String campaign);

        void checkForNewLoyaltyAchievements();

        /**
         * Each call builds the listeners the presenter combines through CompositeConsumer for
         * loyalty action results.
         */
        Consumer<LoyaltyActionResult> getLoyaltySnackbarListener();

        Consumer<LoyaltyActionResult> getLoyaltyAchievementPopupListener();

        void showLoyaltyTeaserSnackbar();

        void showLoyaltyCoinsOnboardingOverlay();

        void hideLoyaltyCoinsOnboardingOverlay();

        /**
         * The presenter may pass positions next to the current one, including one past the current
         * position.
         */
        void setLoyaltyCoinsVisibility(int position, boolean visible);

        void startVideoActivity(String videoUrl, long brochureId, long brochureStartTime, boolean triggerCoinMiss);

        void openClickout(Uri url, long brochureId, long brochureStartTime, boolean triggerCoinMiss);

        void showClickoutsOverlay();

        void showRequestErrorSnackbar();

        void showLoyaltySeriesWeekProgress(Company company, int weekNumber, boolean completed, Integer endingCoins);
    }
}
