/*
 * Shows the user's loyalty points above a pager of reward, optional achievement and challenge
 * tabs, all filled from one loaded LoyaltyOverview. load() resets the points header and every tab
 * to spinners, then restarts a loader. onLoadFinished swaps in real tabs, error views or a
 * fallback, and enables the transfer menu item. The transfer action and the reward tab set
 * reloadOnResume, so onResume reloads when the user comes back. An achievement passed in the
 * launch intent is focused once; otherwise newly unlocked achievements are offered in a popup.
 */
package com.brivitro.android.loyalty;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.activity.NavigationMenuActivity;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.widget.BottomNavigation;
import com.brivitro.android.widget.NavigationDrawerView;
import com.brivitro.android.widget.StaticPagerAdapter;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class LoyaltyOverviewActivity extends NavigationMenuActivity implements LoyaltyAchievementsAdapter.OnAchievementClickListener {
    /**
     * Page index of the challenges tab. onCreate sets it to 2 when achievements are enabled and to
     * 1 otherwise. Because it is static, the value from the latest onCreate is seen by every
     * instance.
     */
    private static int CHALLENGES_TAB = 2;
    /**
     * When achievements are disabled, ACHIEVEMENTS_TAB and CHALLENGES_TAB are both 1. Whatever is
     * written to index 1 for achievements is then replaced by the later challenges write.
     */
    private static final int REWARDS_TAB = 0, ACHIEVEMENTS_TAB = 1;

    public static final String ARG_FOCUS_ACHIEVEMENT = "focus_achievement";
    private static final int LOADER_ID = 1;
    /**
     * Delay in milliseconds before the achievement from the intent is focused.
     */
    private static final int FOCUS_ACHIEVEMENT_ENTER_DELAY = 500;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.dim_overlay) View dimOverlay;
    @BindView(R.id.loyalty_overview_header) AppBarLayout header;
    @BindView(R.id.loyalty_overview_pager) ViewPager pager;
    @BindView(R.id.loyalty_points) TextView points;
    @BindView(R.id.loyalty_faq) View faq;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @BindDimen(R.dimen.text_size_huge) int hugeTextSize;
    @BindDimen(R.dimen.text_size_small) int smallTextSize;
    @BindColor(R.color.ci_primary_dark) int primaryDark;
    @BindColor(R.color.ci_grey) int grey;

    @BindView(R.id.transfer_onboarding) View transferOnboarding;
    @BindView(R.id.transfer_onboarding_button) View transferOnboardingButton;

    @Inject
    LoyaltyBackend loyaltyBackend;
    @Inject
    LoyaltyOverviewLoaderFactory loaderFactory;
    @Inject
    Settings settings;
    @Inject
    RuntimeToggles runtimeToggles;
    @Inject
    LoyaltyBackend_AchievementPopupListenerFactory loyaltyAchievementPopupListenerFactory;
    @Inject
    Mixpanel mixpanel;
    @Inject
    OEWATracker oewaTracker;

    /**
     * Shown when an achievement is clicked. It is added on top of the content view and hidden by
     * the back key or by a tap on the dim overlay.
     */
    private LoyaltyAchievementPopup achievementPopup;
    /**
     * reloadOnResume is set before opening the transfer screen, or by the reward tab's callback.
     * transferMenuItemVisible is read by onPrepareOptionsMenu and becomes true only after a
     * successful load.
     */
    private boolean reloadOnResume = false, transferMenuItemVisible = false;
    /**
     * loyaltyId, transferablePoints and nextAllowedTransfer come from the last load and are passed
     * as extras to the transfer screen. nextAllowedTransfer is null until an overview supplies it.
     */
    private String loyaltyId;
    private int transferablePoints = 0;
    private Long nextAllowedTransfer = null;
    /**
     * Set once the intent's achievement has been focused. It is kept in the saved instance state,
     * so reloads and recreation do not focus it again.
     */
    private boolean focusedAchievement = false;

    /**
     * Holds one view per page. setView replaces a page's view, which is how spinners, tabs and
     * error views are swapped.
     */
    private StaticPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are injected before super.onCreate, so they are set before any base-class setup
        // runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loyalty_overview);

        // The onboarding and dim overlay layouts are inflated into the root content frame, so they
        // sit above the activity layout. ButterKnife.bind must come after this so these views can
        // be bound too.
        ViewGroup content = findViewById(android.R.id.content);
        getLayoutInflater().inflate(R.layout.view_loyalty_transfer_onboarding, content, true);
        getLayoutInflater().inflate(R.layout.dim_overlay, content, true);

        ButterKnife.bind(this);

        // The popup is added as the last child, so it draws above the dim overlay.
        achievementPopup = new LoyaltyAchievementPopup(this, dimOverlay);
        content.addView(achievementPopup);

        faq.setOnClickListener((v) -> startActivity(new Intent(this, LoyaltyFaqActivity.class)));

        dimOverlay.setVisibility(View.GONE);
        dimOverlay.setOnClickListener((v) -> achievementPopup.hide());


        // The toggle decides the page count: three placeholder spinners with titles when
        // achievements are enabled, two otherwise.
        if (runtimeToggles.hasLoyaltyAchievements()) {
            pagerAdapter = new StaticPagerAdapter(
                    new View[] {buildProgressbar(), buildProgressbar(), buildProgressbar()},
                    new String[] {
                            getString(R.string.loyalty_vouchers),
                            getString(R.string.loyalty_achievements),
                            getString(R.string.loyalty_challenges)
                    });
            CHALLENGES_TAB = 2;
        } else {
            pagerAdapter = new StaticPagerAdapter(
                    new View[] {buildProgressbar(),  buildProgressbar()},
                    new String[] {
                            getString(R.string.loyalty_vouchers),
                            getString(R.string.loyalty_challenges)
                    });
            CHALLENGES_TAB = 1;
        }

        pager.setAdapter(pagerAdapter);
        // Each page switch is tracked as a view, in addition to the tracking call in onResume.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                oewaTracker.trackView();
            }
        });

        // Pull-to-refresh is enabled only while the header is fully expanded (offset 0). Scrolling
        // back up inside a collapsed layout therefore does not start a reload.
        header.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> refreshLayout.setEnabled(verticalOffset == 0));
        // The refresh indicator is cleared at once because load() shows progress through spinner
        // pages instead.
        refreshLayout.setOnRefreshListener(() -> {
            load();
            refreshLayout.setRefreshing(false);
        });

        // Tapping the onboarding background only dismisses it. The button dismisses it and opens
        // the transfer screen.
        transferOnboarding.setOnClickListener((v) -> transferOnboarding.setVisibility(View.GONE));
        transferOnboardingButton.setOnClickListener((v) -> {
            transferOnboarding.setVisibility(View.GONE);
            onTransferOptionsItemSelected();
        });

        load();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (reloadOnResume) {
            // Reload when returning to the activity.
            reloadOnResume = false;
            load();
        }

        oewaTracker.trackView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.loyalty, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The transfer item stays hidden until a load succeeds. invalidateOptionsMenu in
        // onLoadFinished makes this run again.
        menu.findItem(R.id.action_loyalty_transfer).setVisible(transferMenuItemVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_loyalty_transfer:
                onTransferOptionsItemSelected();
                return true;
            case R.id.action_support:
                Utils.sendLoyaltySupportMail(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        focusedAchievement = savedInstanceState.getBoolean("focused_achievement");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("focused_achievement", focusedAchievement);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();

        super.onDestroy();
    }

    @Override
    protected void setActiveNavigationMenuItem(NavigationDrawerView drawer, BottomNavigation bottom) {
        drawer.setLoyaltyAsCurrent();
        bottom.setCurrentItem(R.id.action_loyalty);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open popup; only a later press leaves the activity.
        if (achievementPopup.getVisibility() == View.VISIBLE) {
            achievementPopup.hide();
        } else {
            super.onBackPressed();
        }
    }

    private void focusAchievement(LoyaltyAchievement achievement) {
        // Animates to the achievements page and collapses the header, which gives the list room
        // before the item is focused.
        pager.setCurrentItem(ACHIEVEMENTS_TAB, true);

        header.setExpanded(false, true);

        // Pending because achievement views may not have been instantiated yet.
        pager.post(() -> {
            // This runs after the posted frame work, when the adapter's achievements view should
            // exist. The cast requires that a successful load placed a LoyaltyAchievementsTab at
            // this index.
            LoyaltyAchievementsTab achievementsTab = (LoyaltyAchievementsTab) pagerAdapter.getView(ACHIEVEMENTS_TAB);
            achievementsTab.focusAchievement(achievement);
        });
    }

    @Override
    public void onAchievementClick(LoyaltyAchievement achievement, Rect originBounds) {
        // The clicked item's on-screen bounds are passed to show along with the achievement.
        achievementPopup.setAchievement(achievement);
        achievementPopup.show(originBounds);
    }

    private void load() {
        // Points of 0 show "-" and clear the transferable points until new data arrives.
        updatePoints(0, 0);

        transferMenuItemVisible = false;

        pagerAdapter.setView(REWARDS_TAB, buildProgressbar());
        if (runtimeToggles.hasLoyaltyAchievements()) {
            pagerAdapter.setView(ACHIEVEMENTS_TAB, buildProgressbar());
        }
        pagerAdapter.setView(CHALLENGES_TAB, buildProgressbar());

        Mixpanel.ImpressionManager.ContentLoadStatus loadStatus = mixpanel.impressions()
                .contentLoadStatus("myloyaltypoints");
        // Restarting the fixed LOADER_ID replaces any earlier load under that ID, so only the
        // latest request reaches onLoadFinished. The Mixpanel content load status is handed to the
        // loader through the factory.
        LoaderUtil.restartLoader(this, LOADER_ID, () -> loaderFactory.create(loadStatus), this::onLoadFinished);
    }

    /**
     * A null overview is treated as a failed load. Every tab then gets an error view that reloads
     * on tap.
     */
    private void onLoadFinished(Loader<LoyaltyOverview> loader, LoyaltyOverview overview) {
        if (overview != null) {
            loyaltyId = overview.transferId;
            nextAllowedTransfer = overview.nextAllowedTransfer;

            transferMenuItemVisible = true;
            invalidateOptionsMenu();

            updatePoints(overview.points, overview.transferablePoints);

            // An empty rewards list shows the error view rather than an empty tab.
            if (!overview.rewards.isEmpty()) {
                pagerAdapter.setView(REWARDS_TAB,
                        new LoyaltyRewardTab(this, overview.points, overview.rewards, () -> reloadOnResume = true));
            } else {
                pagerAdapter.setView(REWARDS_TAB, buildLoadError());
            }

            // The achievements tab needs the toggle on and non-null sections; otherwise the error
            // view goes to ACHIEVEMENTS_TAB. With the toggle off that index is the challenges
            // page, which is overwritten just below.
            if (runtimeToggles.hasLoyaltyAchievements() && overview.achievementSections != null) {
                pagerAdapter.setView(ACHIEVEMENTS_TAB, new LoyaltyAchievementsTab(this, overview.achievementSections, this));

                LoyaltyAchievement focusAchievement = getIntent()
                        .getParcelableExtra(ARG_FOCUS_ACHIEVEMENT);
                // The intent's achievement is focused only once. In every other case the newly
                // unlocked achievements popup is shown, and choosing one there focuses it through
                // focusAchievement.
                if (focusAchievement != null && !focusedAchievement) {
                    focusedAchievement = true;

                    // Post because entering the activity takes time
                    pager.postDelayed(() -> focusAchievement(focusAchievement), FOCUS_ACHIEVEMENT_ENTER_DELAY);
                } else {
                    LoyaltyNewlyUnlockedAchievementPopup.show(findViewById(android.R.id.content), overview.getNewlyUnlockedAchievements(), this::focusAchievement);
                }
            } else {
                pagerAdapter.setView(ACHIEVEMENTS_TAB, buildLoadError());
            }

            // With no challenges, a fallback view is shown whose button closes this activity.
            if (!overview.challenges.isEmpty()) {
                pagerAdapter.setView(CHALLENGES_TAB,
                        new LoyaltyChallengesTab(this, overview.challenges));
            } else {
                pagerAdapter.setView(CHALLENGES_TAB, buildChallengesFallback());
            }
        } else {
            pagerAdapter.setView(REWARDS_TAB, buildLoadError());
            pagerAdapter.setView(ACHIEVEMENTS_TAB, buildLoadError());

            pagerAdapter.setView(CHALLENGES_TAB, buildLoadError());
        }
    }

    private void onTransferOptionsItemSelected() {
        // This is set before leaving so that returning from the transfer screen reloads the
        // points.
        reloadOnResume = true;
        startActivity(new Intent(this, LoyaltyTransferActivity.class)
                .putExtra("loyalty_id", loyaltyId)
                .putExtra("transferable_points", transferablePoints)
                .putExtra("next_allowed_transfer", nextAllowedTransfer));
    }

    /**
     * Any value of 0 or less shows "-". A positive value such as 1250 shows "1250" and may reveal
     * the onboarding. The transferable count is stored in both cases.
     */
    private void updatePoints(int pointsValue, int transferablePoints) {
        if(pointsValue > 0) {
            updateShownPoints(String.valueOf(pointsValue));
            showTransferOnboarding();
        } else {
            updateShownPoints("-");
        }

        this.transferablePoints = transferablePoints;
    }

    private void showTransferOnboarding() {
        // The onboarding is shown at most once per settings store, because the flag is written as
        // soon as it appears.
        if (settings.getBoolean("LOYALTY_TRANSFER_ONBOARDING_SHOWN")) {
            return;
        }

        settings.setBoolean("LOYALTY_TRANSFER_ONBOARDING_SHOWN", true);
        transferOnboarding.setVisibility(View.VISIBLE);
    }

    private void updateShownPoints(String pointsValue) {
        // The styling relies on the formatted string starting with the value. For "1250",
        // characters 0 to 4 get the medium typeface, primary dark colour and huge size. Characters
        // from 4 to the end get bold, grey and the small size.
        final Spannable spanned = Spannable.Factory.getInstance().newSpannable(getString(R.string.loyalty_overview_points, pointsValue));
        final int length = pointsValue.length();
        spanned.setSpan(new TypefaceSpan("sans-serif-medium"), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanned.setSpan(new ForegroundColorSpan(primaryDark), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanned.setSpan(new AbsoluteSizeSpan(hugeTextSize), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanned.setSpan(new StyleSpan(Typeface.BOLD), length, spanned.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanned.setSpan(new ForegroundColorSpan(grey), length, spanned.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanned.setSpan(new AbsoluteSizeSpan(smallTextSize), length, spanned.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        points.setText(spanned);
    }

    /**
     * Builds a loading placeholder: a spinner centred horizontally, 16dp below the top. On a
     * screen with density 2.0 that margin is 32px.
     */
    private View buildProgressbar() {
        FrameLayout view = new FrameLayout(this);
        ProgressBar progressbar = new ProgressBar(this);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The params are created as MATCH_PARENT, but width and height are overwritten to
        // WRAP_CONTENT below.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        progressbar.setLayoutParams(layoutParams);

        view.addView(progressbar);
        return view;
    }

    private View buildLoadError() {
        // Builds a retry view: a scroll view with 4dp padding holding the failure content. Tapping
        // that content calls load() again.
        NestedScrollView scrollView = new NestedScrollView(this);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        scrollView.setPadding(padding, padding, padding, padding);

        // Set top margin of failure content view.
        getLayoutInflater().inflate(R.layout.item_failure_content,
                scrollView);
        View itemFailureContent = scrollView.findViewById(R.id.failure_content);
        // The cast works because inflating with the NestedScrollView as parent, a FrameLayout
        // subclass, gives the child FrameLayout params.
        FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) itemFailureContent.getLayoutParams();
        parms.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        itemFailureContent.setLayoutParams(parms);

        itemFailureContent.setVisibility(View.VISIBLE);
        itemFailureContent.setOnClickListener((v) -> load());

        return scrollView;
    }

    private View buildChallengesFallback() {
        View fallback = getLayoutInflater()
                .inflate(R.layout.loyalty_challenges_fallback_view, null);
        // The fallback's button closes this activity.
        fallback.findViewById(R.id.startscreen_button).setOnClickListener((v) -> finish());
        return fallback;
    }

    /**
     * Callback contract with a single method for marking shown content as stale.
     */
    public interface OnMarkStaleContentListener {
        void markContentStale();
    }
}
