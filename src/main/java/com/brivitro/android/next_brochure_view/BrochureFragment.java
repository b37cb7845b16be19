/*
 * Hosts the viewer for a single brochure and switches its content area between three child pages:
 * the page pager, a store map and a page overview. The brochure comes either from the arguments
 * (when all its pages are present) or from a loader. The loaded brochure is published through a
 * BehaviorSubject that impression tracking and the company-id lookup read. A second loader
 * supplies the next related brochure, which feeds the tabbar's next button and its onboarding.
 * Lifecycle callbacks start and finish impressions, loyalty actions and the view timer. Clickout
 * web views are pushed on top of the content and hide the toolbar and tabbar until back pops them.
 */
package com.brivitro.android.next_brochure_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivitro.android.R;
import com.brivitro.android.activity.BrochureLoadErrorActivity;
import com.brivitro.android.brochure.LoyaltyCoinOnboardingOverlay;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.loyalty.BrochureLoyaltyCoins;
import com.brivitro.android.loyalty.LoyaltyActionResult;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.loyalty.LoyaltyBackend_AchievementPopupListenerFactory;
import com.brivitro.android.loyalty.LoyaltyCoin;
import com.brivitro.android.loyalty.LoyaltyNewlyUnlockedAchievementPopup;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.loyalty.LoyaltyOverview;
import com.brivitro.android.loyalty.LoyaltyOverviewLoaderFactory;
import com.brivitro.android.misc.CompositeConsumer;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.storage.BrochureHistory;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.webview.ThirdPartyWebviewFragment;
import com.brivitro.android.widget.SnackbarQueue;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * Host activities must implement ActivityCallbacks. Every path that opens another brochure,
 * finishes or falls back goes through getActivityCallbacks, which throws otherwise.
 */
public class BrochureFragment extends Fragment implements OnBackPressListener {
	public static final String ARG_BROCHURE_ID = "brochure_id";
	public static final String ARG_BROCHURE = "brochure";
	public static final String ARG_PREVIOUS_BROCHURES = "previous_brochures";
	public static final String ARG_CAMPAIGN = "campaign";
	public static final String ARG_FROM_NOTIFICATION = "from_notification";
	public static final String ARG_COMPANY_ID = "company_id";
	public static final String ARG_PREVIEW_URL = "preview_url";
	public static final String ARG_WAIT_FOR_SHARED_ELEMENT = "wait_for_shared_element";
	public static final String ARG_LOYALTY_SOURCE = "loyalty_source";
	public static final String ARG_START_PAGE = "start_page";

	/**
	 * These keys hold the clickout flag, the once-only click flag and the remembered pager page
	 * across recreation. videoClickoutMode and loyaltySource are not saved.
	 */
	private static final String STATE_CLICKOUT_MODE = "clickout_mode";
	private static final String STATE_TRACKED_CLICK = "tracked_click";
	private static final String STATE_LAST_PAGE = "last_page";

	private static final int LOADER_ID_BROCHURE = 0;
	private static final int LOADER_ID_NEXT_RELATED_BROCHURE = 1;
	private static final int LOADER_ID_LOYALTY_OVERVIEW = 2;

	/**
	 * These keys are written in onSaveInstanceState only for child pages currently in the child
	 * fragment manager. getFragment falls back to the fresh instance when a key is absent.
	 */
	private static final String STATE_SEGMENT_PAGER = "segment_pager";
	private static final String STATE_STOREMAP = "storemap";
	private static final String STATE_OVERVIEW = "overview";
	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.content) View content;
	@BindView(R.id.tabbar) BrochureTabbar tabbar;
	@BindView(R.id.tabbar_onboarding) BrochureTabbarOnboardingView tabbarOnboarding;
	private final SnackbarQueue snackbarQueue = new SnackbarQueue();
	@BindColor(R.color.ci_primary) int primaryColor;
	@Inject LoyaltyBackend loyaltyBackend;
	@Inject OfferService offerService;
	@Inject LoyaltyBackend_AchievementPopupListenerFactory loyaltyAchievementPopupListenerFactory;
	@Inject LoyaltyOverviewLoaderFactory loyaltyOverviewLoaderFactory;
	@Inject BrochureLoaderFactory brochureLoaderFactory;
	@Inject NextRelatedBrochureLoaderFactory nextRelatedBrochureLoaderFactory;
	/**
	 * Holds the loaded brochure; because it replays its latest value, firstElement subscribers
	 * fire at once after loading, or wait until onBrochureLoaded emits.
	 */
	private final BehaviorSubject<Brochure> brochure = BehaviorSubject.create();
	/**
	 * Receives one related brochure, or completes empty when none exists. firstElement then yields
	 * the brochure, or completes without a value, which shows the no-next-brochure toast.
	 */
	private final Subject<Brochure> nextRelatedBrochure = BehaviorSubject.create();
	/**
	 * Cleared, not disposed, in onDestroyView, so the same container accepts new subscriptions
	 * when the view is created again.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();
	private Unbinder unbinder;
	private BrochureViewSegmentPager segmentPager;
	private BrochureStoremap brochureStoremap;
	private BrochureOverview brochureOverview;
	@Inject DatabaseHelper databaseHelper;
	@Inject Mixpanel mixpanel;
	@Inject Toaster toaster;
	@Inject TrackingManager trackingManager;
	@Inject PageImpressionManager pageImpressionManager;
	@Inject RuntimeToggles runtimeToggles;
	/**
	 * When true, a web view sits on top of the content and the toolbar and tabbar are hidden; the
	 * back press pops it and switchTo resets it.
	 */
	private boolean clickoutMode = false;
	private boolean videoClickoutMode = false;
	/**
	 * Set after the first click is tracked and saved across recreation, so a restored fragment
	 * does not count the click twice.
	 */
	private boolean trackedClick = false;
	/**
	 * Page to return to when the pages tab is selected again; only positive values from the pager
	 * replace it.
	 */
	private int lastPage = 0;
	@Inject Settings settings;
	@Inject LocationManager locationManager;
	/**
	 * Restarted in each onResume; triggerBrochureLeave reports its duration when the fragment
	 * pauses.
	 */
	private final SessionTimer brochureViewTimer = new SessionTimer();
	/**
	 * Set once coins arrive from the backend; stays null when loyalty is off or the fetch fails,
	 * which disables the coin-miss report.
	 */
	@Nullable private BrochureLoyaltyCoins loyaltyCoins;
	@Nullable private String loyaltySource;
	private LoyaltyCoinOnboardingOverlay loyaltyCoinsOnboardingOverlay;

	/**
	 * Fresh child pages are created here; onCreate replaces them with the restored instances when
	 * saved state holds them.
	 */
	public BrochureFragment() {
		segmentPager = new BrochureViewSegmentPager();
		brochureStoremap = new BrochureStoremap();
		brochureOverview = new BrochureOverview();
	}

	/**
	 * Walks up the parent fragment hierarchy until a BrochureFragment is found.
	 * @param fragment the fragment to search up the hierarchy from
	 * @return null if no BrochureFragment is found
	 */
	@Nullable
	public static BrochureFragment findAsParent(Fragment fragment) {
		// A null argument, or a chain with no BrochureFragment, ends with fragment null, so the
		// cast returns null.
		while (fragment != null && !(fragment instanceof BrochureFragment)) {
			fragment = fragment.getParentFragment();
		}
		return (BrochureFragment) fragment;
	}

	/**
	 * The parcelable brochure's id wins over the plain id argument. With neither present, the
	 * default of -1 fails the check and throws. An id of 0 is accepted.
	 */
	public long getBrochureId() {
		Brochure brochure = getArguments().getParcelable(ARG_BROCHURE);
		long brochureId = getArguments().getLong(ARG_BROCHURE_ID, -1);

		if (brochure != null) {
			return brochure.getId();
		}

		if (brochureId < 0) {
			throw new IllegalArgumentException("No brochure given");
		}

		return brochureId;
	}

	public void setToolbarSubtitle(String subtitle) {
		if (toolbar != null) toolbar.setSubtitle(subtitle);
	}

	/**
	 * Closes the previous page-show measurement before starting the next, so two page shows are
	 * never open at the same time.
	 */
	public void startNextBrochurePageShow(Brochure brochure, Brochure.PageList.Page page) {
		trackingManager.finishCurrentBrochurePageShow();
		trackingManager.startShow(brochure, brochure.getTitle(), page);
	}

	public void focusPage(Brochure.PageList.Page page) {
		if (tabbar != null) {
			tabbar.selectPages();
		}

		// The focus runs after the switch commits, or at once if the pager is already the current
		// page.
		switchTo(segmentPager, () -> segmentPager.focusPage(page));
	}

	public void launchBrochure(Brochure brochure, @Nullable String shareUrl) {
		getActivityCallbacks().showBrochure(brochure, shareUrl);
	}

	/**
	 * Injection must happen before onCreate, since onCreate and the view setup use the injected
	 * fields.
	 */
	@Override public void onAttach(Context context) {
		super.onAttach(context);
		AndroidSupportInjection.inject(this);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After recreation the child manager already holds the restored pages; these lookups point
		// the fields at them so later switches reuse them instead of adding duplicates.
		if (savedInstanceState != null) {
			segmentPager = getFragment(savedInstanceState, STATE_SEGMENT_PAGER, segmentPager);
			brochureStoremap = getFragment(savedInstanceState, STATE_STOREMAP, brochureStoremap);
			brochureOverview = getFragment(savedInstanceState, STATE_OVERVIEW, brochureOverview);
		}

		// Only a first creation adds the pager and reads the loyalty source and start page from
		// the arguments. A restore keeps the child back stack and reads the saved flags instead.
		if (savedInstanceState == null) {
			switchTo(segmentPager);
			loyaltySource = getArguments().getString(ARG_LOYALTY_SOURCE);
			lastPage = getArguments().getInt(ARG_START_PAGE, lastPage);
		} else {
			clickoutMode = savedInstanceState.getBoolean(STATE_CLICKOUT_MODE, false);
			trackedClick = savedInstanceState.getBoolean(STATE_TRACKED_CLICK, false);
			lastPage = savedInstanceState.getInt(STATE_LAST_PAGE, lastPage);
		}

		String url = getArguments().getString(ARG_PREVIEW_URL);
		// Waiting for the shared element only makes sense on the first entry transition, so a
		// restored fragment never waits.
		boolean wait = savedInstanceState == null && getArguments().getBoolean(ARG_WAIT_FOR_SHARED_ELEMENT, false);
		segmentPager.setPreviewImageUrl(url, wait);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_brochure, container, false);
		initLoyaltyCoinsOverlay((ViewGroup) view);
		return view;
	}

	/**
	 * The tabbar stays disabled until showBrochure enables it after the brochure has loaded.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		unbinder = ButterKnife.bind(this, view);
		toolbar.setNavigationOnClickListener(v -> getActivityCallbacks().finish());
		updateUiVisibility();
		tabbar.setEnabled(false);
		// Returning to the pages tab shows the pager and focuses lastPage, which the other tabs
		// saved before leaving.
		tabbar.setOnPagesSelectedListener(() -> {
			mixpanel.trackUserEvent("brochure.brochurepages.click");
			segmentPager.showPager();
			segmentPager.focusPage(lastPage);
			switchTo(segmentPager);
		});
		tabbar.setOnStoremapSelectedListener(() -> {
			mixpanel.trackUserEvent("brochure.storelocation.click");
			updateLastPage();
			switchTo(brochureStoremap);
		});
		tabbar.setOnOverviewSelectedListener(() -> {
			mixpanel.trackUserEvent("brochure.pageoverview.click");
			brochureOverview.setCurrentPage(segmentPager.getCurrentBrochurePage());
			updateLastPage();
			switchTo(brochureOverview);
		});
		tabbar.setRelatedSelectedListener(() -> {
			mixpanel.trackUserEvent("brochure.relatedbrochures.click");
			segmentPager.showRelated();
			updateLastPage();
			switchTo(segmentPager);
		});
		// firstElement waits if the related-brochure loader has not finished. If the loader found
		// none, the subject completed, so the completion handler shows the toast instead.
		tabbar.setOnNextBrochureClickListener(() -> {
			disposables.add(nextRelatedBrochure.firstElement()
					.subscribe(brochure -> {
						mixpanel.impressions().setSourceElement("brochure.nextbrochurebutton");
						getActivityCallbacks().showBrochure(brochure, null);
					}, e -> {}, () -> {
						toaster.showLong(R.string.brochure_no_next_brochure);
					})
			);
		});
		segmentPager.setSnackbarQueue(snackbarQueue);

		// Both loaders start here, after binding, because their results touch the tabbar, toolbar
		// and pager views.
		loadBrochure();
		loadNextRelatedBrochure();
		checkForNewLoyaltyAchievements();

		// Each related brochure that arrives may show the tabbar onboarding, whose action opens
		// that brochure.
		disposables.add(nextRelatedBrochure.subscribe(brochure -> tabbarOnboarding.show(settings, () -> getActivityCallbacks().showBrochure(brochure, null))));
	}

	/**
	 * The timer restarts on every resume, so the leave duration covers only the last visible
	 * stretch.
	 */
	@Override
	public void onResume() {
		super.onResume();

		brochureViewTimer.restartTimer();

		// A plain web clickout keeps the running impression. A video clickout still starts a fresh
		// brochure impression, since onPause closes the video.
		if (!clickoutMode || videoClickoutMode) {
			mixpanel.impressions().finishCurrentAndStartNext("brochure");
			final String brochureIdParam = String.format(Locale.ENGLISH, "brochure_id:%d", getBrochureId());
			// The company parameter is null when neither the loaded brochure nor the arguments
			// give a company id.
			final String companyIdParam = getCompanyId() != null ? String.format("company_id:%s", getCompanyId()) : null;
			pageImpressionManager.replacePageImpression(getActivity(), "BROCHURE", companyIdParam, brochureIdParam);
			mixpanel.impressions().setCurrentProperty("brochureid", getBrochureId());
			mixpanel.impressions().setCurrentProperty("companyid", getCompanyId());

			// If the brochure loads after the resume, this adds company and revenue to the
			// impression, but only while it is still pending and no pause has finished it.
			disposables.add(brochure.firstElement().subscribe(b -> {
				if (mixpanel.impressions().hasPending()) { // nothing has finished meanwhile
					mixpanel.impressions().setCurrentProperty("companyid", getCompanyId());
					mixpanel.impressions().setCurrentProperty("revenue", b.getPerformance());
					pageImpressionManager.updatePageImpression(getActivity(), "BROCHURE", String.format("company_id:%s", getCompanyId()), brochureIdParam);
				}
			}));
		}

		runCurrentPageCallbacks();
	}

	@Override
	public void onPause() {
		super.onPause();

		// A video clickout is dropped on pause by the same path as a back press, which pops it and
		// restores the toolbar and tabbar.
		if (videoClickoutMode) onBackPressed();

		// Loyalty actions are sent before the impressions finish. Coin miss and brochure leave
		// each report at most once per pause, subject to their own checks.
		triggerLoyaltyCoinMiss();

		triggerBrochureLeave();

		mixpanel.impressions().finishCurrent();
		pageImpressionManager.finishPageImpression(getActivity());

		trackingManager.finishCurrentBrochurePageShow();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(STATE_CLICKOUT_MODE, clickoutMode);
		outState.putBoolean(STATE_TRACKED_CLICK, trackedClick);
		outState.putInt(STATE_LAST_PAGE, lastPage);
		// Only pages the child manager currently holds can be stored; a page never added leaves
		// its key absent and gets a fresh instance on restore.
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		if (fragments.contains(segmentPager)) getChildFragmentManager().putFragment(outState, STATE_SEGMENT_PAGER, segmentPager);
		if (fragments.contains(brochureStoremap)) getChildFragmentManager().putFragment(outState, STATE_STOREMAP, brochureStoremap);
		if (fragments.contains(brochureOverview)) getChildFragmentManager().putFragment(outState, STATE_OVERVIEW, brochureOverview);
	}

	@Override
	public void onDestroyView() {
		// Subscriptions are dropped before unbinding so no pending result touches views that are
		// about to be unbound.
		disposables.clear();
		unbinder.unbind();
		super.onDestroyView();
	}

	public void triggerBrochureLeave() {
		// The timer only runs after an onResume restart, so a fragment that never resumed reports
		// nothing.
		if (runtimeToggles.hasLoyaltyAchievements() && brochureViewTimer.isRunning()) {
			loyaltyBackend.triggerAction("BROCHURE_LEAVE", "object_id", getBrochureId(), "duration", brochureViewTimer.getDurationMillis()).subscribe();
		}
	}

	@Override
	public boolean onBackPressed() {
		// The shown child page, such as a clickout web view, gets the first chance to consume
		// back. Only then is the clickout itself popped.
		Fragment currentPage = getChildFragmentManager().findFragmentById(R.id.content);
		if (currentPage instanceof OnBackPressListener && ((OnBackPressListener) currentPage).onBackPressed()) {
			return true;
		} else if (clickoutMode) {
			getChildFragmentManager().popBackStack();
			clickoutMode = false;
			videoClickoutMode = false;
			updateUiVisibility();
			return true;
		}

		return false;
	}

	/**
	 * Only the pager page maps to a tab: pager mode selects Pages, related mode selects Related.
	 * The store map and overview leave the tabbar as it is.
	 */
	public void updateTabbar() {
		final Fragment currentPage = getChildFragmentManager().findFragmentById(R.id.content);
		if (currentPage instanceof BrochureViewSegmentPager) {
			if (((BrochureViewSegmentPager) currentPage).isShowingPager()) {
				tabbar.selectPages();
			} else {
				tabbar.selectRelated();
			}
		}
	}

	/**
	 * The web view is added over the current page with a back-stack entry instead of replacing it,
	 * so popping returns to the same page with its state kept.
	 */
	public void showClickout(String url) {
		clickoutMode = true;
		updateUiVisibility();

		Fragment browser = ThirdPartyWebviewFragment.makeInstance(url);
		getChildFragmentManager()
				.beginTransaction()
				.add(R.id.content, browser)
				.addToBackStack(null)
				.commit();
	}

	public void showVideoClickout(String url) {
		clickoutMode = true;
		videoClickoutMode = true;
		updateUiVisibility();

		Fragment browser = VideoWebViewFragment.makeInstance(url);
		getChildFragmentManager()
				.beginTransaction()
				.add(R.id.content, browser)
				.addToBackStack(null)
				.commit();
	}

	/**
	 * Pager swiping is turned off while the overlay is visible, so swipes do not move pages
	 * beneath it.
	 */
	public void showLoyaltyCoinsOnboardingOverlay() {
		loyaltyCoinsOnboardingOverlay.setVisibility(View.VISIBLE);
		segmentPager.setSwipeable(false);
	}

	public void hideLoyaltyCoinsOnboardingOverlay() {
		loyaltyCoinsOnboardingOverlay.setVisibility(View.GONE);
		segmentPager.setSwipeable(true);
	}

	/**
	 * The snackbar goes through the shared queue, so it does not collide with loyalty result
	 * snackbars; its action opens loyalty onboarding.
	 */
	public void showLoyaltyTeaserSnackbar() {
		snackbarQueue.show(Snackbar.make(getView(), R.string.loyalty_snackbar_teaser, 5000)
				.setActionTextColor(primaryColor)
				.setAction(R.string.lpt_more, v -> startActivity(new Intent(getContext(), LoyaltyOnboardingActivity.class))));
	}

	public interface ActivityCallbacks {
		void showBrochure(Brochure brochure, @Nullable String previewImageUrl, boolean addToBackStack, boolean removeCompanyId);
		void showBrochure(Brochure brochure, @Nullable String previewImageUrl, boolean addToBackStack);
		void showBrochure(Brochure brochure, @Nullable String previewImageUrl);

		void finish();
	}

	public interface MenuCallbacks {
		void onCreateOptionsMenu(MenuInflater inflater, Menu menu);
		boolean onOptionsMenuItemSelected(MenuItem menuItem);
	}

	public interface ToolbarCallbacks {
		void onSetToolbarSubtitle(BrochureFragment fragment);
	}

	/**
	 * For example, a pager page of 0 with lastPage 5 keeps 5, while a page of 7 sets it to 7.
	 */
	private void updateLastPage() {
		int currentBrochurePage = segmentPager.getCurrentBrochurePage();
		lastPage = currentBrochurePage > 0 ? currentBrochurePage : lastPage;
	}

	/**
	 * The overlay is added to the inflated root before binding, brought to the front so it covers
	 * the content, and hidden until shown.
	 */
	private void initLoyaltyCoinsOverlay(ViewGroup container) {
		loyaltyCoinsOnboardingOverlay = new LoyaltyCoinOnboardingOverlay(getContext(), null);
		loyaltyCoinsOnboardingOverlay.setLayoutParams(new CoordinatorLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		));
		loyaltyCoinsOnboardingOverlay.setFitsSystemWindows(true);
		container.addView(loyaltyCoinsOnboardingOverlay);
		loyaltyCoinsOnboardingOverlay.bringToFront();
		loyaltyCoinsOnboardingOverlay.setVisibility(View.GONE);
	}

	@SuppressWarnings("unchecked")
	private <T extends Fragment> T getFragment(Bundle savedInstanceState, String key, T defaultFragment) {
		if (savedInstanceState.containsKey(key)) {
			return (T) getChildFragmentManager().getFragment(savedInstanceState, key);
		}
		return defaultFragment;
	}

	@Nullable
	private Long getCompanyId() {
		if (brochure.getValue() != null) {
			return brochure.getValue().getCompany().id;
		}

		final long companyIdArg = getArguments().getLong(ARG_COMPANY_ID, -1);
		return companyIdArg >= 0 ? companyIdArg : null;
	}

	/**
	 * A brochure from the arguments is used directly only when every page is present. For example,
	 * 3 of 12 pages listed goes through the loader instead.
	 */
	private void loadBrochure() {
		final Brochure brochure = getArguments().getParcelable(ARG_BROCHURE);
		if (brochure != null && brochure.getPages().getList().size() == brochure.getPages().getTotal()) {
			onBrochureLoaded(brochure);
		} else {
			LoaderUtil.startLoader(this, LOADER_ID_BROCHURE,
					() -> brochureLoaderFactory.create(getContext(), getBrochureId()),
					brochureResult -> {
						// Results that arrive while the fragment is leaving or the activity is
						// finishing are dropped, so nothing opens a new screen then.
						if (isRemoving() || getActivity() == null || getActivity().isFinishing()) return;
						if (!brochureResult.isError()) {
							onBrochureLoaded(brochureResult.getBrochure());
						} else {
							final Long companyId = getCompanyId();
							if (companyId != null) {
								fetchCompanyFallback(companyId);
							} else {
								final Throwable error = brochureResult.getError();
								// Only 4xx HTTP errors count as expired. For example, 404 gives
								// true, while 500 or a network error gives false.
								boolean expired = error instanceof HttpException && ((HttpException) error).code() >= 400 && ((HttpException) error).code() < 500;
								launchBrochureLoadErrorActivity(expired);
							}
						}
					});
		}
	}

	/**
	 * The brochure is published first, so waiting impression subscribers and getCompanyId see it
	 * before the views and tracking use it.
	 */
	private void onBrochureLoaded(Brochure brochure) {
		this.brochure.onNext(brochure);

		showBrochure(brochure);
		fetchLoyaltyCoins(brochure);
		trackClick(brochure);
		rememberBrochureVisit(brochure);
	}

	private void trackClick(Brochure brochure) {
		// Runs once per fragment, including after recreation, because trackedClick is saved.
		// loyaltySource is cleared after it is sent, so only the first click carries it.
		if (!trackedClick) {
			trackingManager.trackClick(
					brochure,
					brochure.getTitle(),
					getArguments().getString(ARG_CAMPAIGN));

			if (runtimeToggles.hasLoyaltyAchievements()) {
				// The action result is passed to both the snackbar listener and the achievement
				// popup listener.
				CompositeConsumer<LoyaltyActionResult> onActionListener = new CompositeConsumer<>(
						getLoyaltySnackbarListener(),
						getLoyaltyAchievementPopupListener()
				);
				disposables.add(
						loyaltyBackend.triggerAction("BROCHURE_CLICK", "object_id", brochure.getId(), "source", loyaltySource)
								.subscribe(onActionListener)
				);
				loyaltySource = null;
			}

			trackedClick = true;
		}
	}

	@NonNull
	private Consumer<LoyaltyActionResult> getLoyaltySnackbarListener() {
		return new LoyaltyBackend.SnackbarListener(getView(), snackbarQueue);
	}

	@NonNull
	private Consumer<LoyaltyActionResult> getLoyaltyAchievementPopupListener() {
		return loyaltyAchievementPopupListenerFactory.create(getView());
	}

	private void rememberBrochureVisit(Brochure brochure) {
		// The history write and cleanup run on the IO scheduler with errors swallowed. They are
		// not tied to the disposables, so they finish even if the view goes away.
		Completable.fromRunnable(() -> {
			BrochureHistory.remember(databaseHelper, brochure);
			BrochureHistory.cleanup(databaseHelper);
		})
				.onErrorComplete()
				.subscribeOn(Schedulers.io())
				.subscribe();
	}

	private void loadNextRelatedBrochure() {
		LoaderUtil.startLoader(this, LOADER_ID_NEXT_RELATED_BROCHURE, () -> {
			// Bundle.getLongArray returns null when the argument is missing, so the factory may
			// receive null.
			final long[] previousBrochures = getArguments().getLongArray(ARG_PREVIOUS_BROCHURES);
			return nextRelatedBrochureLoaderFactory.create(getContext(), getBrochureId(), previousBrochures); },
				this::setNextBrochure);
	}

	private void fetchCompanyFallback(long companyId) {
		// The company's offers must contain exactly one item, and it must be a Brochure; no
		// offers, several offers or a failed cast all land in the error branch.
		disposables.add(offerService.getBrochureByCompanyId(companyId, ApiUtils.getGeo(locationManager.getLastLocation()))
				.flattenAsObservable(OfferResult::getOffers)
				.singleOrError()
				.cast(Brochure.class)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(brochure -> {
					// Per the callback's parameter names, the fallback brochure is shown without a
					// back-stack entry and with the company id removed.
					getActivityCallbacks().showBrochure(brochure, null, false, true);
				}, e -> {
					Utils.logThrowable(e, "Failed to fetch company fallback");
					launchBrochureLoadErrorActivity(false);
				}));
	}

	private void showBrochure(final Brochure brochure) {
		tabbar.setEnabled(true);

		setToolbarTitle(brochure);

		int initialPage = 0;
		// The start page is removed after use, so a later load in the same fragment starts at page
		// 0.
		if (getArguments().containsKey(ARG_START_PAGE)) {
			initialPage = getArguments().getInt(ARG_START_PAGE);
			getArguments().remove(ARG_START_PAGE);
		}

		segmentPager.setBrochure(brochure, initialPage);
		brochureOverview.setBrochure(brochure);
		brochureStoremap.setBrochure(brochure.getId(), brochure.getCompany().id);
	}

	/**
	 * A null result completes the subject and never emits, which the next-brochure click handler
	 * then treats as no next brochure.
	 */
	private void setNextBrochure(Brochure brochure) {
		segmentPager.setNextRelatedBrochure(brochure);
		if (brochure != null) {
			nextRelatedBrochure.onNext(brochure);
		} else {
			nextRelatedBrochure.onComplete();
		}
	}

	private void launchBrochureLoadErrorActivity(boolean expired) {
		Intent intent = new Intent(getContext(), BrochureLoadErrorActivity.class);
		intent.putExtra("brochure_id", getBrochureId());
		intent.putExtra("expired", expired);
		startActivity(intent);
		getActivityCallbacks().finish();
	}

	private void setToolbarTitle(@NonNull final Brochure brochure) {
		if (toolbar == null) return;

		DateFormat dateFormat = new SimpleDateFormat(getString(R.string.date_format_dd_mm), settings.getCurrentLocale());
		// Both dates missing shows currently valid. A start date that is in the future, or that
		// has no end, shows valid after the start. Otherwise the end date shows: for example,
		// yesterday to next week gives valid until.
		if (brochure.getValidFrom() == null && brochure.getValidTo() == null) {
			toolbar.setTitle(R.string.currently_valid);
		} else if (brochure.getValidFrom() != null && (brochure.getValidFrom().after(new Date()) || brochure.getValidTo() == null)) {
			toolbar.setTitle(getString(R.string.valid_after, dateFormat.format(brochure.getValidFrom())));
		} else {
			toolbar.setTitle(getString(R.string.valid_until, dateFormat.format(brochure.getValidTo())));
		}
	}

	private void switchTo(@NonNull Fragment fragment) {
		switchTo(fragment, null);
	}

	/**
	 * Every switch leaves clickout mode, even when the target is already shown.
	 */
	private void switchTo(@NonNull Fragment fragment, Runnable onUiUpdateCallback) {
		clickoutMode = false;
		videoClickoutMode = false;
		updateUiVisibility();

		final FragmentManager fm = getChildFragmentManager();
		final Fragment current = getChildFragmentManager().findFragmentById(R.id.content);

		// Switching to the page already shown starts no transaction; it refreshes the toolbar
		// callbacks and runs the given callback directly.
		if (current != fragment) {
			FragmentTransaction ft = fm.beginTransaction();

			if (current != null) {
				// The old page is detached, not removed, so its instance and state stay in the
				// manager for a later switch back.
				ft.detach(current);
			}

			ft.add(R.id.content, fragment)
					.attach(fragment)
					.runOnCommit(BrochureFragment.this::runCurrentPageCallbacks);

			if (onUiUpdateCallback != null) ft.runOnCommit(onUiUpdateCallback);

			ft.commit();
		} else {
			runCurrentPageCallbacks();
			if (onUiUpdateCallback != null) onUiUpdateCallback.run();
		}
	}

	/**
	 * Called before the views are bound as well, so it returns early while the tabbar or toolbar
	 * is missing.
	 */
	private void updateUiVisibility() {
		if (tabbar == null || toolbar == null) {
			return;
		}

		tabbar.setVisibility(clickoutMode ? View.GONE : View.VISIBLE);
		toolbar.setVisibility(clickoutMode ? View.GONE : View.VISIBLE);
	}

	/**
	 * The toolbar menu is cleared each time, so items from the previous page never remain when the
	 * new page adds none.
	 */
	private void runCurrentPageCallbacks() {
		Fragment currentPage = getChildFragmentManager().findFragmentById(R.id.content);
		if (currentPage == null) return;

		// Toolbar subtitle callback
		if (currentPage instanceof ToolbarCallbacks) {
			((ToolbarCallbacks) currentPage).onSetToolbarSubtitle(BrochureFragment.this);
		} else {
			setToolbarSubtitle(null);
		}

		// Menu callback
		toolbar.getMenu().clear();
		if (currentPage instanceof MenuCallbacks) {
			MenuInflater inflater = new MenuInflater(getContext());
			((MenuCallbacks) currentPage).onCreateOptionsMenu(inflater, toolbar.getMenu());
			toolbar.setOnMenuItemClickListener(e -> ((MenuCallbacks) currentPage).onOptionsMenuItemSelected(e));
		}
	}

	private ActivityCallbacks getActivityCallbacks() {
		if (!(getActivity() instanceof ActivityCallbacks)) {
			throw new IllegalStateException("Hosting activity must implement BrochureFragment.ActivityCallbacks");
		}

		return (ActivityCallbacks) getActivity();
	}

	private void checkForNewLoyaltyAchievements() {
		if (!runtimeToggles.hasLoyaltyAchievements()) { return; }

		if (settings.getBoolean("LOYALTY_CHECK_FOR_NEW_ACHIEVEMENTS")) {
			// Only runs when loyalty achievements are enabled and the setting requests a check;
			// newly unlocked achievements show in a popup on the root view.
			LoaderUtil.restartLoader(this, LOADER_ID_LOYALTY_OVERVIEW,
					() -> loyaltyOverviewLoaderFactory.create(null),
					(LoyaltyOverview result) -> {
						if (result != null && result.achievementSections != null) {
							LoyaltyNewlyUnlockedAchievementPopup.show((ViewGroup) getView(), result.getNewlyUnlockedAchievements());
						}
					});
		}
	}

	private void fetchLoyaltyCoins(Brochure brochure) {
		if (!runtimeToggles.hasLoyalty()) { return; }

		final int loyaltyCoinSnackbarShowCount = settings.getInt("LOYALTY_COIN_TEASER_SNACKBAR_SHOW_COUNT");
		final boolean loyaltyCoinsEnabled = settings.getBoolean("LOYALTY_COINS_ENABLED");
		// The teaser waits until the tabbar onboarding has been shown before and is not visible
		// now, so the two never show together.
		final boolean tabBarShown = tabbarOnboarding.getVisibility() != View.VISIBLE && settings.getBoolean("BROCHURE_TABBAR_ONBOARDING_SHOWN");

		// The counter limits the teaser to three shows: counts 0, 1 and 2 show it and store 1, 2
		// and 3, and count 3 stops it.
		if (loyaltyCoinsEnabled && loyaltyCoinSnackbarShowCount < 3 && tabBarShown) {
			settings.setInt("LOYALTY_COIN_TEASER_SNACKBAR_SHOW_COUNT", loyaltyCoinSnackbarShowCount + 1);
			showLoyaltyTeaserSnackbar();
		}

		disposables.add(loyaltyBackend.fetchCoins(brochure)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						loyaltyCoins -> {
							this.loyaltyCoins = loyaltyCoins;
							segmentPager.setLoyaltyCoins(loyaltyCoins);
						},
						e -> Utils.logThrowable(e, "Failed to fetch loyaltyCoins")));
	}

	private void triggerLoyaltyCoinMiss() {
		// After reporting, the setting is cleared, so later pauses skip the report while it stays
		// false.
		if (runtimeToggles.hasLoyaltyAchievements() && shouldTriggerCoinMiss()) {
			loyaltyBackend.triggerAction("COIN_MISS").subscribe();
			settings.setBoolean("LOYALTY_REPORT_COIN_MISS", false);
		}
	}

	private boolean shouldTriggerCoinMiss() {
		if (loyaltyCoins == null) return false;
		if (!settings.getBoolean("LOYALTY_REPORT_COIN_MISS")) return false;

		// One coin shown on any page but never clicked is enough to report a miss; if coins have
		// not loaded, nothing is reported.
		for (List<LoyaltyCoin> loyaltyCoinsForPage : loyaltyCoins) {
			for (LoyaltyCoin loyaltyCoin : loyaltyCoinsForPage) {
				if (loyaltyCoin.shown && !loyaltyCoin.clicked) {
					return true;
				}
			}
		}

		return false;
	}

}
