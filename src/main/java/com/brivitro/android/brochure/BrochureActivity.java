/*
 * Shows one brochure as a swipeable pager of pages and acts as the passive view for a
 * BrochurePresenter, which decides what the action bar, clickouts, loyalty coins, tracking and
 * navigation should do. onCreate reads the brochure id and options from the Intent and builds the
 * presenter. The presenter is attached in onStart and detached in onStop, and its state bundle is
 * carried across that gap and across recreation. Each onResume starts a loader whose result
 * reaches the presenter only after the enterTransition subject has fired, so a shared-element
 * entry animation can finish first. Several Rx subjects hold UI state that the pager adapter
 * observes, so a single onNext updates every page.
 */
package com.brivitro.android.brochure;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v7.app.ActionBar;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitro.android.R;
import com.brivitro.android.activity.BrochureLoadErrorActivity;
import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.activity.SimpleActivity;
import com.brivitro.android.activity.VideoWebViewActivity;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.loyalty.LoyaltyActionResult;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.loyalty.LoyaltyBackend_AchievementPopupListenerFactory;
import com.brivitro.android.loyalty.LoyaltyNewlyUnlockedAchievementPopup;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.loyalty.LoyaltyOverview;
import com.brivitro.android.loyalty.LoyaltyOverviewLoaderFactory;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.next_brochure_view.ClickoutOverlayPopup;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.webview.ThirdPartyWebviewActivity;
import com.brivitro.android.widget.SnackbarQueue;

import dagger.android.AndroidInjection;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Activity, loader callback, page-change listener, zoom listener, presenter view and
 * related-offers host in one class; the pager adapter and presenter call back into it through
 * these interfaces.
 */
public final class BrochureActivity extends SimpleActivity
        implements LoaderManager.LoaderCallbacks<BrochureLoader.Result>, ViewPager.OnPageChangeListener,
        BrochurePageView.OnZoomListener,
        BrochurePresenter.View, RelatedOffersPageView.RelatedOffersPageHolder {

    /**
     * Intent extra with the brochure id, read only when no ARG_BROCHURE parcelable is present; the
     * default of -1 makes onCreate throw.
     */
    public static final String ARG_BROCHURE_ID = "brochure_id";

    public static final String ARG_START_PAGE = "start_page";

    public static final String ARG_CAMPAIGN = "campaign";

    public static final String ARG_COMPANY_ID = "company_id";

    public static final String ARG_FROM_NOTIFICATION = "from_notification";

    /**
     * Duration in milliseconds of the ChangeBounds shared-element enter transition built in
     * setEnterTransition.
     */
    public static final int BROCHURE_TRANSITION_DURATION = 200;

    public static final String ARG_PREVIEW_URL = "preview_url";

    public static final String ARG_LOYALTY_SOURCE = "loyalty_source";

    /**
     * Page value in loyaltyCoinsVisibility meaning the pair is not tied to one page; it is also
     * the initial page value of that subject.
     */
    public static final int VISIBILITY_POSITION_ANY = -1;

    /**
     * Custom Snackbar duration in milliseconds, passed to Snackbar.make instead of a LENGTH_
     * constant.
     */
    public static final int LOYALTY_TEASER_DURATION = 5000;

    public static final int LOYALTY_SERIES_SNACKBAR_DURATION = 5000;


    /**
     * Loader id for the brochure load; distinct from LOYALTY_OVERVIEW_LOADER_ID so the two loaders
     * do not replace each other in the LoaderManager.
     */
    private static final int LOADER_ID = 1;

    private static final int LOYALTY_OVERVIEW_LOADER_ID = 2;

    private static final String STATE_PRESENTER = "state_presenter";

    private static final String STATE_CLICKOUTS = "state_clickouts";

    /**
     * Action bar modes; the current one is kept in actionBarState so onCreateOptionsMenu can
     * reapply it after the menu is (re)created.
     */
    private static final int ACTION_BAR_STATE_INITIAL = 0;

    private static final int ACTION_BAR_STATE_REDUCED = 1;

    private static final int ACTION_BAR_STATE_FULL = 2;

    private static final int ACTION_BAR_STATE_CLEAR = 3;

    /**
     * Holds the latest loaded model; a BehaviorSubject, so subscribers of getBrochureModel that
     * arrive late still receive the last value.
     */
    private final BehaviorSubject<BrochureModel> brochureModel = BehaviorSubject.create();

    /**
     * Gate for delivering the loaded model: onLoadFinished waits for its first item. Because a
     * BehaviorSubject replays its last item, a model that loads after the gate has opened is
     * delivered at once.
     */
    private final BehaviorSubject<Object> enterTransition = BehaviorSubject.create();

    /**
     * Whether clickouts are drawn on pages; starts true, so getValue is never null when saved or
     * toggled.
     */
    private final BehaviorSubject<Boolean> clickoutVisibility = BehaviorSubject.createDefault(true);

    /**
     * Pair of page index and visibility for loyalty coins, observed by the pager adapter; starts
     * as (VISIBILITY_POSITION_ANY, false).
     */
    private final Subject<Pair<Integer, Boolean>> loyaltyCoinsVisibility =
            BehaviorSubject.createDefault(new Pair<>(VISIBILITY_POSITION_ANY, false));

    /**
     * Tells the pager adapter to draw the loyalty coin where the onboarding overlay expects it;
     * true only while that overlay is shown.
     */
    private final Subject<Boolean> showLoyaltyCoinAtOverlayPosition = BehaviorSubject.createDefault(false);

    /**
     * Shared by every snackbar this activity shows, including the loyalty snackbar listener, so
     * they are queued rather than stacked.
     */
    private final SnackbarQueue snackbarQueue = new SnackbarQueue();

    /**
     * Subscriptions tied to the started state; cleared in onStop.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.brochure_pager) ViewPager pager;

    @BindView(R.id.preview_image) SimpleDraweeView imagePreview;

    @BindView(R.id.progress_bar) ProgressBar progressBar;

    @BindColor(R.color.black) int blackColor;

    @BindColor(R.color.ci_primary) int primaryColor;

    @BindColor(R.color.ci_primary_dark) int primaryDarkColor;

    @Inject PageImpressionManager pageImpressionManager;

    @Inject BrochurePresenterFactory presenterFactory;

    @Inject BrochureLoaderFactory loaderFactory;

    @Inject LoyaltyOverviewLoaderFactory loyaltyOverviewLoaderFactory;

    @Inject RuntimeToggles runtimeToggles;

    @Inject TrackingManager trackingManager;

    @Inject LoyaltyBackend_AchievementPopupListenerFactory loyaltyAchievementPopupListenerFactory;

    @Inject Mixpanel mixpanel;

    @Inject Toggles toggles;

    private Drawable blackDrawable;

    private Drawable primaryColorDrawable;

    private View loyaltyCoinsOnboardingOverlay;

    private BrochurePresenter presenter;

    /**
     * Presenter state kept between detachView in onStop and attachView in onStart, and restored
     * from the saved instance state; null on a fresh start.
     */
    private Bundle presenterState;

    /**
     * Null until onCreateOptionsMenu runs; methods that may be called earlier check it before use.
     */
    private Menu menu;

    private long brochureId;

    /**
     * Stays null when the Intent has no company id; passed as is to the loader factory.
     */
    private Long companyId;

    private int actionBarState = ACTION_BAR_STATE_INITIAL;

    /**
     * Loyalty series popup currently shown, or null; while it is set,
     * showLoyaltySeriesWeekProgress does nothing.
     */
    private PopupWindow currentPopup;

    /**
     * true when a single tap was already handled by a child view
     */
    private boolean singleTapConsumed = false;

    Toaster toaster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the @Inject fields are set before any lifecycle
        // work uses them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        // Replaces the layout params of the content frame with match-parent CoordinatorLayout
        // params with zero margins, before the activity's layout is inflated into it.
        resetMarginsFor(findViewById(R.id.content));
        setContentView(R.layout.activity_brochure);
        ButterKnife.bind(this);

        toaster = new Toaster(this);

        // Action bar background drawables are created once and reused by the action bar mode
        // switches.
        blackDrawable = new ColorDrawable(blackColor);

        primaryColorDrawable = new ColorDrawable(primaryColor);

        // The pager listener and the loyalty overlay need the bound views, so these calls must
        // follow ButterKnife.bind.
        initPager();
        initActionBar();
        initLoyaltyCoinsOverlay();

        Intent intent = getIntent();
        Brochure brochure = intent.getParcelableExtra(ARG_BROCHURE);
        // A parcelled Brochure wins over the id extra; -1 is the "absent" value of both
        // getLongExtra here and the check below.
        brochureId = brochure != null ? brochure.getId() : intent.getLongExtra(ARG_BROCHURE_ID, -1);
        if (brochureId == -1) throw new RuntimeException("No brochure ID in Intent extras");

        if (savedInstanceState != null) {
            presenterState = savedInstanceState.getBundle(STATE_PRESENTER);
            // On recreation, restores the presenter bundle for attachView and the clickout toggle
            // the user had chosen.
            clickoutVisibility.onNext(savedInstanceState.getBoolean(STATE_CLICKOUTS));
        }

        int startPage = intent.getIntExtra(ARG_START_PAGE, 0);
        String campaign = intent.getStringExtra(ARG_CAMPAIGN);

        long companyId = intent.getLongExtra(ARG_COMPANY_ID, -1);
        // A company id of -1 means none was given, leaving the field null.
        if (companyId != -1) this.companyId = companyId;

        String previewUrl = intent.getStringExtra(ARG_PREVIEW_URL);
        // The preview image and shared-element transition are used only on a fresh start with a
        // preview URL; otherwise the gate opens at once so the model is not held back.
        if (savedInstanceState == null && previewUrl != null) {
            setEnterTransition();

            imagePreview.setImageURI(previewUrl);
            imagePreview.setVisibility(View.VISIBLE);
        } else {
            enterTransition.onNext(new Object());
        }

        presenter = presenterFactory.create(brochureId, startPage, campaign,
                intent.getStringExtra(ARG_LOYALTY_SOURCE));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // attachView and detachView in onStop pair up, so the presenter sees the view only between
        // start and stop.
        presenter.attachView(this, presenterState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so a loaded result can be delivered again after returning to the
        // activity.
        LoaderUtil.startLoader(this, LOADER_ID, this);

        // Undoes the sticking done in startVideoActivity, so impressions count for this screen
        // again after returning.
        pageImpressionManager.unstickPageImpression(this);

        if (mixpanel.impressions().isCurrentSticky())
            mixpanel.impressions().unstickFor(getClass());

        presenter.onPageImpressionStart();
    }

    @Override
    protected void onPause() {
        // Ends the presenter's impression before super.onPause, mirroring onPageImpressionStart at
        // the end of onResume.
        presenter.onPageImpressionEnd();

        super.onPause();
    }

    @Override
    protected void onStop() {
        // Drops a pending wait on enterTransition, so no model is handed to the presenter after it
        // is detached; clear keeps the container usable for the next start.
        disposables.clear();

        presenterState = presenter.detachView();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any loyalty series popup so it does not outlive the activity window.
        if (currentPopup != null) currentPopup.dismiss();

        // Removes the transition whose listener emits into enterTransition from the window.
        getWindow().setSharedElementEnterTransition(null);

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.brochure_clickouts, menu);
        inflater.inflate(R.menu.brochure_store, menu);
        inflater.inflate(R.menu.brochure_shopping_list, menu);
        // The share menu is inflated only when sharing is on; this is why every access to
        // action_share below checks the same toggle, as findItem would otherwise find no item.
        if (toggles.hasSharing()) inflater.inflate(R.menu.share, menu);

        // Reapplies the recorded mode to the new menu. For the reduced mode the presenter is asked
        // again, because enableReducedActionBar needs its canShowClickouts value.
        switch (actionBarState) {
            case ACTION_BAR_STATE_INITIAL:
                enableInitialActionBar();
                break;
            case ACTION_BAR_STATE_REDUCED:
                presenter.onActionBarStateReduced();
                break;
            case ACTION_BAR_STATE_FULL:
                enableFullActionBar();
                break;
            case ACTION_BAR_STATE_CLEAR:
                enableClearActionBar();
                break;
        }

        // Must run after the clickouts menu is inflated, since it reads that item's action view.
        setupClickoutToggle(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_clickouts:
                presenter.onClickoutsToggle();
                break;
            case R.id.action_store:
                presenter.onClickStoreAction();
                break;
            case R.id.action_shopping_list:
                presenter.onClickShoppingListAction();
                break;
            case R.id.action_share:
                presenter.onClickShareAction();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        // Returning true marks the store, shopping list, share and clickout items as handled;
        // other ids fall through to the superclass.
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Later getIntent calls (campaign, notification flag) see the new extras; brochureId and
        // the presenter built in onCreate are not changed.
        setIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the presenter's current state and the clickout toggle; onCreate reads both back.
        outState.putBundle(STATE_PRESENTER, presenter.assembleState());
        outState.putBoolean(STATE_CLICKOUTS, clickoutVisibility.getValue());
    }

    @Override
    public Loader<BrochureLoader.Result> onCreateLoader(int id, Bundle args) {
        // The notification flag defaults to false; companyId may be null.
        return loaderFactory.create(this, brochureId, getIntent().getBooleanExtra(ARG_FROM_NOTIFICATION, false), companyId);
    }

    @Override
    public void onLoadFinished(Loader<BrochureLoader.Result> loader, BrochureLoader.Result result) {
        if (result.isSuccess()) {
            // The model reaches the presenter and brochureModel only once the enter transition has
            // finished or was skipped. The subscription is added to disposables so onStop can
            // cancel it.
            disposables.add(enterTransition.firstOrError().subscribe(delay -> {
                presenter.onModelLoaded(result.model);

                brochureModel.onNext(result.model);
            }));
        } else {
            // Failures skip the transition gate and go straight to the presenter.
            presenter.onLoadFailed(result.error);
        }
    }

    @Override
    public void onLoaderReset(Loader<BrochureLoader.Result> loader) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The preview image only covers the first page shown; any page change hides it.
        imagePreview.setVisibility(View.GONE);

        presenter.onPagerPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the start of a user drag is reported; the settling and idle states are ignored.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) presenter.onPagerPageDragging();
    }

    @Override
    public void enableReducedActionBar(boolean canShowClickouts) {
        // Reduced mode: black bar without title; clickouts depend on the presenter, store and
        // shopping list are shown and share is hidden.
        setActionBarBackgroundToBlack();
        setActionBarTitleVisible(false);

        // May be called before the menu exists; onCreateOptionsMenu then replays this mode through
        // the presenter.
        if (menu != null) {
            menu.findItem(R.id.action_clickouts).setVisible(canShowClickouts);
            menu.findItem(R.id.action_store).setVisible(true);
            menu.findItem(R.id.action_shopping_list).setVisible(true);
            if (toggles.hasSharing()) {
                menu.findItem(R.id.action_share).setVisible(false);
            }
        }

        actionBarState = ACTION_BAR_STATE_REDUCED;
    }

    @Override
    public void enableClearActionBar() {
        // Clear mode: primary colour background with every item and the title hidden.
        setActionBarBackgroundToPrimaryColor();
        setActionBarTitleVisible(false);
        hideAllMenuItems();

        actionBarState = ACTION_BAR_STATE_CLEAR;
    }

    @Override
    public void enableFullActionBar() {
        // Full mode: primary colour with title; clickouts hidden, store, shopping list and share
        // shown.
        setActionBarBackgroundToPrimaryColor();
        setActionBarTitleVisible(true);
        menu.findItem(R.id.action_clickouts).setVisible(false);
        menu.findItem(R.id.action_store).setVisible(true);
        menu.findItem(R.id.action_shopping_list).setVisible(true);
        if (toggles.hasSharing()) {
            menu.findItem(R.id.action_share).setVisible(true);
        }

        actionBarState = ACTION_BAR_STATE_FULL;
    }

    @Override
    public void enableInitialActionBar() {
        // Returns before changing colours when there is no menu yet; actionBarState keeps its
        // value, and onCreateOptionsMenu applies this mode later because the initial state is the
        // default.
        if (menu == null) return;

        setActionBarBackgroundToBlack();
        setActionBarTitleVisible(false);
        hideAllMenuItems();

        actionBarState = ACTION_BAR_STATE_INITIAL;
    }

    @Override
    public void openStore(Store store) {
        // Passes on the campaign from the current Intent, which may have been replaced in
        // onNewIntent.
        StoremapActivity.showStore(this, store, getIntent().getStringExtra(ARG_CAMPAIGN));
    }

    @Override
    public void openCompany(Company company) {
        Intent intent = new Intent(this, DetailActivity.class);
        // The literal key has the same value as ARG_COMPANY_ID.
        intent.putExtra("company_id", company.id);
        startActivity(intent);
    }

    @Override
    public void setupPager(BrochurePageList pages, int startPageIndex) {
        // The adapter receives the shared subjects, so later onNext calls on clickoutVisibility,
        // loyaltyCoinsVisibility and showLoyaltyCoinAtOverlayPosition reach every page it creates.
        BrochurePagerAdapter pagerAdapter = new BrochurePagerAdapter(pages,
                clickoutVisibility, presenter::onClickoutClick, this,
                loyaltyCoinsVisibility, showLoyaltyCoinAtOverlayPosition, coin -> {
                    // A coin tap marks the tap as handled so the pager's single-tap handler does
                    // not also report it to the presenter.
                    singleTapConsumed = true;
                    presenter.onLoyaltyCoinClick(coin);
                },
                toaster, runtimeToggles, this);

        // prevent listener from being registered multiple times
        pager.removeOnPageChangeListener(this);
        pager.setAdapter(pagerAdapter);
        // The listener is added back only after this jump, so moving to the start page does not
        // call onPageSelected.
        pager.setCurrentItem(startPageIndex, false);
        pager.addOnPageChangeListener(this);
    }

    @Override
    public void notifyAddToShoppingList() {
        // Assumes the menu exists; unlike updateShoppingListMenuItem there is no null check.
        menu.findItem(R.id.action_shopping_list).setIcon(R.drawable.ic_bookmark_white_24dp);
        toaster.showShort(R.string.shopping_list_toast_marked);
    }

    @Override
    public void notifyRemoveFromShoppingList() {
        menu.findItem(R.id.action_shopping_list).setIcon(R.drawable.ic_bookmark_outline_white_24dp);
        toaster.showShort(R.string.shopping_list_toast_unmarked);
    }

    @Override
    public void openSharePopup(String offerTitle, String companyTitle, String shareUrl) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.msg_brochure_share_subject, companyTitle));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.msg_brochure_share_text, companyTitle, offerTitle, shareUrl));
        // Uses a chooser so the user picks the target app; the subject and text come from
        // formatted string resources.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title_offer)));
    }

    @Override
    public void updateShoppingListMenuItem(boolean inShoppingList) {
        if (menu != null)
            menu.findItem(R.id.action_shopping_list).setIcon(
                    inShoppingList
                    ? R.drawable.ic_bookmark_white_24dp
                    : R.drawable.ic_bookmark_outline_white_24dp
            );
    }

    @Override
    public void updatePageImpression(String pageName, String storesString, String brochuresString) {
        pageImpressionManager.updatePageImpression(this, pageName, storesString, brochuresString);
    }

    @Override
    public void replacePageImpression(String pageName, String storesString, String brochuresString) {
        pageImpressionManager.replacePageImpression(this, pageName, storesString, brochuresString);
    }

    @Override
    public void trackBrochureClick(Brochure brochure, String source) {
        trackingManager.trackClick(brochure, getTitle(), source);
    }

    @Override
    public void trackFirstPageImpression(Brochure brochure, Brochure.PageList.Page page) {
        trackingManager.trackImpression(brochure, getTitle(), page);
    }

    @Override
    public void trackClickoutClick(Brochure brochure, Uri clickoutUri, Brochure.PageList.Page page) {
        trackingManager.trackLead(brochure, getTitle(), clickoutUri, page);
    }

    @Override
    public void setClickoutsMenuItemVisibility(boolean visible) {
        if (menu != null) menu.findItem(R.id.action_clickouts).setVisible(visible);
    }

    @Override
    public void updateActionBarTitle(CharSequence brochureTitle, CharSequence brochureValidity) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(brochureTitle);
            actionBar.setSubtitle(brochureValidity);
        }
    }

    @Override
    public void toastPageNumber(int pageIndex, int pageCount) {
        // Converts the zero-based index for display; for pageIndex 0 and pageCount 12 the format
        // receives 1 and 12.
        toaster.showShort(getString(R.string.brochure_page_format, pageIndex + 1, pageCount));
    }

    @Override
    public void hideToast() {
        toaster.cancel();
    }

    @Override
    public void showClickoutsOverlay() {
        ClickoutOverlayPopup popup = new ClickoutOverlayPopup(this);
        // The popup is anchored to the content root at offset 0,0 with no gravity.
        popup.showAtLocation((View) findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void toggleClickouts() {
        // Flips the shared flag; every page observing clickoutVisibility redraws, and the toast
        // confirms the new state.
        if (!clickoutVisibility.getValue()) {
            clickoutVisibility.onNext(true);
            toaster.showShort(R.string.brochure_toast_clickouts_on);
        } else {
            clickoutVisibility.onNext(false);
            toaster.showShort(R.string.brochure_toast_clickouts_off);
        }

        // Requests a new layout pass for the pager after the change.
        pager.requestLayout();
    }

    @Override
    public void showClickouts() {
        // Only turns clickouts on; when already on nothing happens, including no toast.
        if (!clickoutVisibility.getValue()) toggleClickouts();
    }

    @Override
    public void startBrochureLoadErrorActivity(long brochureId, boolean expired) {
        Intent intent = new Intent(this, BrochureLoadErrorActivity.class);
        intent.putExtra("brochure_id", brochureId);
        intent.putExtra("expired", expired);
        startActivity(intent);

        // Finishes this activity so back navigation from the error screen does not return to the
        // failed brochure.
        finish();
    }

    @Override
    public void moveToPage(int page) {
        pager.setCurrentItem(page, true);
    }

    @Override
    public void openClickout(Uri clickout, long leaveId, long viewTimer, boolean coinMiss) {
        // The same leave-id, view-timer and coin-miss extra keys are also used in
        // startVideoActivity; the clickout URI is passed as a string.
        startActivity(new Intent(this, ThirdPartyWebviewActivity.class)
                .setAction("com.brivitro.android.PRODUCTSUMMARY")
                .putExtra("handle_brochure_page_show", true)
                .putExtra("trigger_brochure_leave", true)
                .putExtra("brochhure_leave_id", leaveId)
                .putExtra("brochure_view_timer", viewTimer)
                .putExtra("trigger_coin_miss", coinMiss)
                .putExtra("com.brivitro.android.ResultHandlerUrl", clickout.toString()));
    }

    @Override
    public void setLoyaltyCoinsVisibility(int page, boolean visible) {
        // The page is either a page index or VISIBILITY_POSITION_ANY.
        loyaltyCoinsVisibility.onNext(new Pair<>(page, visible));
    }

    @Override
    public Consumer<LoyaltyActionResult> getLoyaltySnackbarListener() {
        // The listener posts into the shared snackbarQueue, so loyalty results are queued behind
        // other snackbars of this screen.
        return new LoyaltyBackend.SnackbarListener(findViewById(android.R.id.content), snackbarQueue);
    }

    @Override
    public Consumer<LoyaltyActionResult> getLoyaltyAchievementPopupListener() {
        return loyaltyAchievementPopupListenerFactory.create(findViewById(android.R.id.content));
    }

    @Override
    public void showLoyaltyTeaserSnackbar() {
        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content), R.string.loyalty_snackbar_teaser, LOYALTY_TEASER_DURATION)
                .setActionTextColor(primaryColor)
                .setAction(R.string.lpt_more, v -> startActivity(new Intent(this, LoyaltyOnboardingActivity.class)));

        snackbarQueue.show(snackbar);
    }

    @Override
    public void showLoyaltyCoinsOnboardingOverlay() {
        loyaltyCoinsOnboardingOverlay.setVisibility(View.VISIBLE);
        // The overlay and the adapter's coin position are switched together;
        // hideLoyaltyCoinsOnboardingOverlay reverses both.
        showLoyaltyCoinAtOverlayPosition.onNext(true);
    }

    @Override
    public void hideLoyaltyCoinsOnboardingOverlay() {
        loyaltyCoinsOnboardingOverlay.setVisibility(View.GONE);
        showLoyaltyCoinAtOverlayPosition.onNext(false);
    }

    @Override
    public void showLoyaltySeriesWeekProgress(Company company, int week, boolean completed, Integer rewardPoints) {
        // Ignored while a series popup is showing, so progress updates never stack a second popup.
        if (currentPopup != null) return;

        // A completed week opens the popup with celebration; otherwise a snackbar is shown whose
        // action opens the same popup without celebration.
        if (completed) {
            showLoyaltySeriesPopup(company, week, true, rewardPoints);
        } else {
            showLoyaltySeriesSnackbar(company, week, rewardPoints);
        }
    }

    @Override
    public void startVideoActivity(String clickoutUrl, long leaveId, long viewTimer, boolean coinMiss) {
        // Keeps the current page impression for this screen while the video plays; onResume
        // unsticks it.
        pageImpressionManager.stickPageImpression(this);
        mixpanel.impressions().stickFor(getClass());

        startActivity(new Intent(this, VideoWebViewActivity.class)
                .putExtra("url", clickoutUrl)
                .putExtra("brochhure_leave_id", leaveId)
                .putExtra("brochure_view_timer", viewTimer)
                .putExtra("trigger_coin_miss", coinMiss));
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void checkForNewLoyaltyAchievements() {
        // restartLoader discards any earlier overview result, so each call fetches a fresh
        // overview.
        LoaderUtil.restartLoader(this, LOYALTY_OVERVIEW_LOADER_ID, () -> loyaltyOverviewLoaderFactory.create(null),
                (LoyaltyOverview loyaltyOverview) -> {
                    // Nothing is shown when the overview or its achievement sections are missing.
                    if (loyaltyOverview == null || loyaltyOverview.achievementSections == null) return;

                    LoyaltyNewlyUnlockedAchievementPopup.show(findViewById(android.R.id.content), loyaltyOverview.getNewlyUnlockedAchievements());
                });
    }

    @Override
    public void showRequestErrorSnackbar() {
        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content), R.string.request_error_try_again, Snackbar.LENGTH_LONG);
        snackbarQueue.show(snackbar);
    }

    @Override
    public Observable<BrochureModel> getBrochureModel() {
        // Exposes the BehaviorSubject as an Observable, so callers can subscribe but cannot push
        // models.
        return brochureModel;
    }

    private void resetMarginsFor(FrameLayout layout) {
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(layoutParams);
    }

    @Override
    public void onNextBrochureClicked() {
        // Marks the tap as handled before the pager's single-tap confirmation arrives, so the
        // presenter does not also receive onPagerSingleTap.
        singleTapConsumed = true;
        presenter.onNextBrochureClicked();
    }

    @Override
    public void onScrollToBrochure(Brochure brochure) {
        singleTapConsumed = true;
        presenter.onScrollToBrochure(brochure);
    }

    private void setupClickoutToggle(Menu menu) {
        final MenuItem clickoutsMenuItem = menu.findItem(R.id.action_clickouts);

        ImageView actionView = (ImageView) clickoutsMenuItem.getActionView();

        // Converts 48 dp to pixels for a minimum touch target; at a density of 2.0 this gives 96
        // pixels, used for both width and height.
        int minWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                48,
                getResources().getDisplayMetrics());

        actionView.setMinimumWidth(minWidth);
        actionView.setMinimumHeight(minWidth);
        actionView.setScaleType(ImageView.ScaleType.CENTER);
        actionView.setImageResource(R.drawable.ic_clickout_24dp);

        // Because the item uses a custom action view, taps go to this view. A long press runs the
        // normal item path and ends in onClickoutsToggle; a short tap calls a different presenter
        // method.
        actionView.setOnLongClickListener(v -> onOptionsItemSelected(clickoutsMenuItem));

        actionView.setOnClickListener(v -> presenter.onClickClickoutsClick());
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The title stays hidden until the full action bar mode enables it; zero elevation
            // removes the bar's shadow.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setElevation(0);
        }
    }

    private void initLoyaltyCoinsOverlay() {
        // The overlay is added to the content root after setContentView and brought to the front,
        // so it sits above the brochure views; it stays hidden until shown.
        ViewGroup decorView = findViewById(android.R.id.content);
        loyaltyCoinsOnboardingOverlay = new LoyaltyCoinOnboardingOverlay(this, null);
        decorView.addView(loyaltyCoinsOnboardingOverlay);
        loyaltyCoinsOnboardingOverlay.bringToFront();
        loyaltyCoinsOnboardingOverlay.setVisibility(View.GONE);
    }

    /**
     * The snackbar text names the week and company title; its action opens the series popup
     * without celebration.
     */
    private void showLoyaltySeriesSnackbar(Company company, int week, Integer rewardPoints) {
        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content), getString(R.string.loyalty_series_snackbar, week, company.title), LOYALTY_SERIES_SNACKBAR_DURATION)
                .setActionTextColor(primaryColor)
                .setAction(R.string.show_all, v -> showLoyaltySeriesPopup(company, week, false, rewardPoints));

        int starIcon;
        TextView snackBarTextView = snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        // week must be 1 to 4. Any other value throws before the snackbar is shown.
        switch (week) {
            case 1:
                starIcon = R.drawable.ic_star_1_24dp;
                break;
            case 2:
                starIcon = R.drawable.ic_star_2_24dp;
                break;
            case 3:
                starIcon = R.drawable.ic_star_3_24dp;
                break;
            case 4:
                starIcon = R.drawable.ic_star_4_24dp;
                break;
            default:
                throw new IllegalArgumentException("week must be between 1 and 4");
        }
        // The star icon goes to the start of the snackbar text, with double default margin as
        // padding.
        snackBarTextView.setCompoundDrawablesWithIntrinsicBounds(starIcon, 0, 0, 0);
        snackBarTextView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.default_ui_element_margin_double));

        snackbarQueue.show(snackbar);
    }

    private void showLoyaltySeriesPopup(Company company, int week, boolean showCelebration, Integer rewardPoints) {
        LoyaltySeriesPopup popup = LoyaltySeriesPopup.getInstance(this, company, week, showCelebration, rewardPoints);

        // Clearing currentPopup on dismiss reopens the gate in showLoyaltySeriesWeekProgress.
        popup.setOnDismissListener(() -> currentPopup = null);

        currentPopup = popup;
        popup.show();
    }

    private void setActionBarBackgroundToPrimaryColor() {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setBackgroundDrawable(primaryColorDrawable);
        }
        // The status bar colour is changed together with the action bar background so the two stay
        // matched; the black variant below does the same.
        getWindow().setStatusBarColor(primaryDarkColor);
    }

    private void setActionBarBackgroundToBlack() {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setBackgroundDrawable(blackDrawable);
        }
        getWindow().setStatusBarColor(blackColor);
    }

    private void setActionBarTitleVisible(boolean isVisible) {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowTitleEnabled(isVisible);
        }
    }

    private void initPager() {
        // Single taps are confirmed only when no double tap follows. A child that already handled
        // the tap sets singleTapConsumed; the flag is reset after each confirmation, so it applies
        // to one tap only.
        GestureDetector tapDetector = new GestureDetector(
                this,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent event) {
                        if (!singleTapConsumed) {
                            presenter.onPagerSingleTap();
                        }
                        singleTapConsumed = false;
                        return true;
                    }
                });
        pager.setOnTouchListener((v, event) -> tapDetector.onTouchEvent(event));
        // Registered here and removed and added again in setupPager, so the pager always has this
        // activity as a listener.
        pager.addOnPageChangeListener(this);
    }

    private void hideAllMenuItems() {
        // Before the menu exists there is nothing to hide; onCreateOptionsMenu applies the
        // recorded mode later.
        if (menu == null) {
            return;
        }

        menu.findItem(R.id.action_clickouts).setVisible(false);
        menu.findItem(R.id.action_store).setVisible(false);
        menu.findItem(R.id.action_shopping_list).setVisible(false);
        if (toggles.hasSharing()) {
            menu.findItem(R.id.action_share).setVisible(false);
        }
    }

    private void setEnterTransition() {
        // A ChangeBounds shared-element transition whose end opens the enterTransition gate,
        // holding back the loaded model until the animation is over.
        Transition t = new ChangeBounds();
        t.setDuration(BROCHURE_TRANSITION_DURATION);
        t.setInterpolator(new FastOutLinearInInterpolator());
        t.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                enterTransition.onNext(new Object());
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
        getWindow().setSharedElementEnterTransition(t);

        // Unless the Intent asks to wait for the shared element, the gate opens at once, so
        // loading never depends on the transition ending.
        if (!getIntent().getBooleanExtra(ARG_WAIT_FOR_SHARED_ELEMENT, false)) {
            enterTransition.onNext(new Object());
        }
    }

    public static final String ARG_BROCHURE = "brochure";

    public static final String ARG_WAIT_FOR_SHARED_ELEMENT = "wait_for_shared_element";

    @Override
    public CharSequence getTrackingSource() {
        return getTitle();
    }

    @Override
    public void onBackPressed() {
        // Shows the preview view again before the default back handling, undoing the hiding done
        // in onPageSelected and onZoomIn.
        imagePreview.setVisibility(View.VISIBLE);

        super.onBackPressed();
    }

    @Override
    public void trackRelatedOffersPageImpression(Brochure brochure, Brochure.PageList.Page page) {
        // Uses the same tracking call as the first page impression, with the activity title as
        // source.
        trackingManager.trackImpression(brochure, getTitle(), page);
    }

    @Override
    public void onZoomIn() {
        // Zooming hides the preview image so only the page view is visible; zooming out leaves it
        // hidden.
        imagePreview.setVisibility(View.GONE);
    }

    @Override
    public void onZoomOut() {

    }
}
