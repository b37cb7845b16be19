/*
 * Shows a brochure's pages in a swipeable pager over a blurred copy of the current page image, and
 * acts as the view for BrochurePagerPresenter. Brochure, coins and a requested page can arrive
 * before injection, when the presenter is still null; the setters keep them in fields, and
 * onViewCreated hands them to the presenter after attachView. While a shared-element enter
 * transition is pending, adapter setup and direct page jumps are held back until the transition
 * listener sets transitionFinished and calls presenter.onTransitionEnd. Clickout visibility, coin
 * visibility and the onboarding flag reach the pager adapter through behavior subjects, so each
 * page gets the latest value. Toolbar subtitle, overlays and clickouts go through the parent
 * BrochureFragment.
 */
package com.brivitro.android.next_brochure_view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPagerUtils;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseBooleanSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.brivitro.android.R;
import com.brivitro.android.brochure.BrochurePageView;
import com.brivitro.android.brochure.LoyaltySeriesPopup;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Company;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.loyalty.BrochureLoyaltyCoins;
import com.brivitro.android.loyalty.LoyaltyActionResult;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.loyalty.LoyaltyBackend_AchievementPopupListenerFactory;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.BrochurePagerAdapter;
import com.brivitro.android.widget.CrossfadingDraweeHierarchy;
import com.brivitro.android.widget.NestedViewPager;
import com.brivitro.android.widget.SnackbarQueue;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class BrochurePager extends Fragment implements BrochureFragment.MenuCallbacks, BrochureFragment.ToolbarCallbacks,
        BrochurePagerPresenter.View {
    /**
     * Blur radius for IterativeBoxBlurPostProcessor. The same request builder serves both the
     * disk-cache check in onPageSelected and the real background load, so the two requests match.
     */
    public static final int BACKGROUND_BLUR = 70;
    /**
     * The %s is filled in showClickout with the video id that YOUTUBE_VIDEO_ID finds, formatted
     * with Locale.ENGLISH.
     */
    public static final String YOUTUBE_EMBED_URL = "https://www.youtube.com/embed/%s?autoplay=1&controls=0&fs=0&modestbranding=1&rel=0&showinfo=0&loop=1";
    /**
     * Uses a lookbehind, so the match is only the run of characters after "v=" or "youtu.be/", up
     * to the next '?' or '&'. For a URL ending in "watch?v=abc123&t=5", find() gives "abc123".
     */
    public static final Pattern YOUTUBE_VIDEO_ID = Pattern.compile("(?<=v=|youtu.be/)[^?&]+");

    @BindView(R.id.brochure_pager)
    NestedViewPager viewPager;
    @BindView(R.id.brochure_pager_frame)
    ViewGroup frame;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.preview_image)
    SimpleDraweeView previewImage;

    /**
     * Created in code in onViewCreated and set to null in onDestroyView, so late async callbacks
     * must check it for null.
     */
    private DraweeView<CrossfadingDraweeHierarchy> background;

    @BindColor(R.color.ci_primary)
    int primaryColor;

    @Inject
    Toaster toaster;
    @Inject
    UrlService urlService;
    @Inject
    RuntimeToggles runtimeToggles;
    @Inject
    BrochurePagerPresenter presenter;
    @Inject
    LoyaltyBackend_AchievementPopupListenerFactory loyaltyAchievementPopupListenerFactory;
    @Inject
    ShoppingListHelper shoppingListHelper;
    @Inject
    Toggles toggles;
    @Inject
    Mixpanel mixpanel;
    @Inject
    TrackingManager trackingManager;

    /**
     * Held only until the presenter exists. onViewCreated replays this field, and coins below,
     * into the presenter.
     */
    private Brochure brochure;
    private BrochureLoyaltyCoins coins;
    /**
     * Shown in previewImage until a page is selected, a drag starts or a page is zoomed in.
     */
    private String previewImageUrl;
    /**
     * Together with transitionFinished, this forms hasPendingTransition().
     */
    private boolean hasTransition;
    private SnackbarQueue snackbarQueue;
    /**
     * Pairs of page position and visibility. The default position -1 matches no pager position, so
     * subscribers get a harmless first value.
     */
    private final Subject<Pair<Integer, Boolean>> loyaltyCoinsVisibility = BehaviorSubject.createDefault(new Pair<>(-1, false));
    /**
     * True while the loyalty coins onboarding overlay is shown, so the adapter can place a coin at
     * the overlay position.
     */
    private final Subject<Boolean> showLoyaltyCoinAtOverlayPosition = BehaviorSubject.createDefault(false);
    /**
     * Starts true and is reset to true on every page selection. toggleClickouts flips it.
     */
    private final BehaviorSubject<Boolean> clickoutsVisibility = BehaviorSubject.createDefault(true);
    private boolean transitionFinished = false;

    private MenuItem clickoutsMenuItem;
    private MenuItem favoriteMenuItem;
    private MenuItem shareMenuItem;

    private Unbinder unbinder;
    private BrochureFragment brochureFragment;
    /**
     * Non-null while a loyalty series popup is open; its dismiss listener clears it. While set,
     * showLoyaltySeriesWeekProgress ignores new progress.
     */
    private PopupWindow currentPopup;
    /**
     * Page requested by focusPage before the presenter exists. It is handed over in onAttach, and
     * again with the buffered brochure in onViewCreated.
     */
    private int initialPosition = 0;

    private static final String STATE_PRESENTER = "STATE_PRESENTER";

    /**
     * Saved for onViewCreated. If the view is already bound, the preview updates at once.
     * hasTransition says whether a shared-element enter transition is expected.
     */
    public void setPreviewImageUrl(String previewImageUrl, boolean hasTransition) {
        this.previewImageUrl = previewImageUrl;
        this.hasTransition = hasTransition;
        if (previewImage != null) previewImage.setImageURI(previewImageUrl);
    }

    /**
     * Before onAttach injects the presenter, the brochure is only stored. updateToolbarTitle does
     * nothing until the parent fragment, the brochure and the pager all exist.
     */
    public void setBrochure(Brochure brochure, int currentPage) {
        if (presenter == null) {
            this.brochure = brochure;
        } else {
            presenter.onBrochureLoaded(brochure, currentPage);
        }

        updateToolbarTitle(brochure);
    }

    public void setLoyaltyCoins(BrochureLoyaltyCoins coins) {
        if (presenter == null) {
            this.coins = coins;
        } else {
            presenter.onCoinsLoaded(coins);
        }
    }

    public void setSnackbarQueue(SnackbarQueue snackbarQueue) {
        this.snackbarQueue = snackbarQueue;
    }

    /**
     * With no view yet, or while the enter transition runs, the position is recorded instead of
     * applied: in the presenter, or in initialPosition if nothing is injected yet. Otherwise the
     * pager jumps there without animation.
     */
    public void focusPage(int position) {
        if (viewPager == null || (hasTransition && !transitionFinished)) {
            if (presenter != null) {
                presenter.setCurrentPage(position);
            } else {
                initialPosition = position;
            }
        } else {
            viewPager.setCurrentItem(position, false);
        }
    }

    public void focusPage(Brochure.PageList.Page page) {
        // Page numbers are 1-based and pager positions 0-based, so page 3 becomes position 2.
        focusPage(page.getNumber() - 1);
    }

    /**
     * @return current page position or 0 if pager is not in a view state
     */
    public int getCurrentPage() {
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    public void setSwipeable(boolean swipeable) {
        viewPager.setUserSwipeable(swipeable);
    }

    @Override
    public void onAttach(Context context) {
        // Injection must come before super.onAttach and before the presenter and toggles are used
        // below.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        presenter.setInitialPosition(initialPosition);
        // The menu can be created before injection, while toggles is null. In that case
        // onCreateOptionsMenu inflated the share item anyway, and this hides it again if sharing
        // is off.
        if (shareMenuItem != null) shareMenuItem.setVisible(toggles.hasSharing());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate, so the transition is set on the activity window before the view
        // exists.
        setEnterTransition();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brochure_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        background = new DraweeView<>(getContext());
        background.setHierarchy(new CrossfadingDraweeHierarchy(getResources()));
        background.getHierarchy().setScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        progressBar.setVisibility(View.VISIBLE);
        // Index 0 puts the blurred background below the pager and the other children of frame.
        frame.addView(background, 0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The background only switches to the new page here if its blurred image is
                // already in the disk cache. Otherwise the adapter's page-loaded callback sets it
                // once that page's image loads.
                BrochurePageView currentView = (BrochurePageView) ViewPagerUtils.getCurrentView(viewPager);
                final String currentImageUrl = currentView != null ? currentView.getImageUrl() : null;
                if (currentImageUrl != null) {
                    Fresco.getImagePipeline().isInDiskCache(getBackgroundImageRequest(currentImageUrl))
                            .subscribe(new BaseBooleanSubscriber() {
                                @Override
                                protected void onNewResultImpl(boolean isInCache) {
                                    // The result can arrive after onDestroyView has cleared
                                    // background, hence the null check.
                                    // UiThreadImmediateExecutorService delivers it on the main
                                    // thread.
                                    if (isInCache && background != null)
                                        setBackgroundImage(currentImageUrl);
                                }

                                @Override
                                protected void onFailureImpl(DataSource<Boolean> dataSource) {
                                }
                            }, UiThreadImmediateExecutorService.getInstance());
                }
                hideImagePreview();
                // Each newly selected page starts with clickouts visible, even if they were
                // toggled off on the previous page.
                clickoutsVisibility.onNext(true);
                presenter.onPagerPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The preview image is hidden as soon as the user starts dragging, so it doesn't
                // sit over the moving pages.
                if (state == ViewPager.SCROLL_STATE_DRAGGING)
                    previewImage.setVisibility(View.GONE);
            }
        });

        // The preview also serves as the first blurred background until a page image replaces it.
        if (previewImageUrl != null) {
            previewImage.setImageURI(previewImageUrl);
            setBackgroundImage(previewImageUrl);
        }

        // Presenter state comes back from the bundle that onSaveInstanceState stored under
        // STATE_PRESENTER.
        presenter.attachView(this, savedInstanceState != null ? savedInstanceState.getParcelable(STATE_PRESENTER) : null);
        // Replayed after attachView so the presenter already has its view. The fields are not
        // cleared, so they are replayed each time the view is recreated.
        if (brochure != null) presenter.onBrochureLoaded(brochure, initialPosition);
        if (coins != null) presenter.onCoinsLoaded(coins);

        // end delayed view transition
        getActivity().startPostponedEnterTransition();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Only called on a real restore, not on a first creation.
            presenter.onViewStateRestored();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the bound views are released.
        presenter.detachView();

        unbinder.unbind();
        // drop view reference
        background = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        // The presenter can still be null if state is saved before injection.
        if (presenter != null) outstate.putBundle(STATE_PRESENTER, presenter.assembleState());
        super.onSaveInstanceState(outstate);
    }

    @Override
    public void onCreateOptionsMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.brochure_page, menu);
        // A null toggles means the menu was built before injection. The share menu is then
        // inflated, and onAttach may hide it later.
        if (toggles == null || toggles.hasSharing()) {
            inflater.inflate(R.menu.brochure_page_share, menu);
        }

        clickoutsMenuItem = menu.findItem(R.id.action_clickouts);
        favoriteMenuItem = menu.findItem(R.id.action_favorite);
        shareMenuItem = menu.findItem(R.id.action_share);

        // Lets the presenter update the menu items now that they exist.
        if (presenter != null) presenter.onCreateOptionsMenu();
    }

    @Override
    public boolean onOptionsMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                presenter.onShare();
                return true;

            case R.id.action_favorite:
                presenter.toggleFavoriteStatus();
                return true;

            case R.id.action_clickouts:
                presenter.showClickoutsOverlay(true);
                return true;

            default:
                // Any other item falls back to the plain Fragment handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSetToolbarSubtitle(BrochureFragment brochureFragment) {
        // The parent fragment registers here. This reference is what the toolbar subtitle,
        // onboarding overlay and clickout calls use later.
        this.brochureFragment = brochureFragment;
        if (presenter != null) presenter.onSetToolbarSubtitle();
    }

    @Override
    public void setLoyaltyCoinsVisibility(int position, boolean visible) {
        // The adapter's pages subscribe to this subject and react to the newest pair.
        loyaltyCoinsVisibility.onNext(new Pair<>(position, visible));
    }

    @Override
    public void setUpPagesAdapter(Brochure brochure, BrochureCoins coins, int currentPage, boolean startShow) {
        // Nothing is built while the enter transition is still running. The transition listener
        // calls presenter.onTransitionEnd when it ends.
        if (hasPendingTransition()) {
            return;
        }
        //noinspection unchecked
        BrochurePagerAdapter adapter = new BrochurePagerAdapter(brochure.getPages().getList(), clickoutsVisibility,
                link -> showClickout(link), loyaltyCoinsVisibility, showLoyaltyCoinAtOverlayPosition,
                coin -> presenter.onLoyaltyCoinClick(coin), coins,
                new BrochurePageView.OnZoomListener() {
                    @Override
                    public void onZoomIn() {
                        // Zooming in hides the preview so it doesn't cover the zoomed page.
                        previewImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onZoomOut() {
                    }
                }, toaster, runtimeToggles,
                view -> toggleClickouts(),
                page -> {
                    // Page-loaded callback. It only updates the background if the loaded page is
                    // the current one: page number 5 matches current item 4.
                    if (viewPager == null) {
                        return;
                    }
                    if (viewPager.getCurrentItem() == page.getNumber() - 1) {
                        BrochurePageView currentView = (BrochurePageView) ViewPagerUtils.getCurrentView(viewPager);
                        if (currentView != null) {
                            setBackgroundImage(currentView.getImageUrl());
                        }
                    }
                });

        if (viewPager != null) {
            // Hides the progress bar that has been visible since onViewCreated.
            progressBar.setVisibility(View.GONE);
            viewPager.setAdapter(adapter);

            // Checked before setCurrentItem. When the item really changes, the selection goes
            // through onPageSelected and the presenter, so the show is started directly only when
            // the pager was already on currentPage.
            boolean pageChanged = viewPager.getCurrentItem() != currentPage;
            viewPager.setCurrentItem(currentPage, false);
            if (startShow && !pageChanged) {
                // currentPage indexes the page list directly, so it must be within the list.
                startNextBrochurePageShow(brochure, brochure.getPages().getList().get(currentPage));
            }
            // Swiping on the enclosing segment pager is turned back on once pages exist.
            BrochureViewSegmentPager.findAsParent(this).setUserSwipeable(true);

            updateToolbarTitle(brochure);
        }
    }

    @Override
    public void showRequestErrorSnackbar() {
        // Needs setSnackbarQueue to have been called and the view to exist.
        snackbarQueue.show(Snackbar.make(getView(), R.string.request_error_try_again, Snackbar.LENGTH_SHORT));
    }

    @Override
    public Consumer<LoyaltyActionResult> getLoyaltySnackbarListener() {
        // Builds a new listener on each call, bound to the current view and queue.
        return new LoyaltyBackend.SnackbarListener(getView(), snackbarQueue);
    }

    @Override
    public Consumer<LoyaltyActionResult> getLoyaltyAchievementPopupListener() {
        return loyaltyAchievementPopupListenerFactory.create(getView());
    }

    @Override
    public void share(Brochure brochure, String url, Company company) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.msg_brochure_share_subject, company.title));
        intent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.msg_brochure_share_text, company.title, brochure.getTitle(), url));
        startActivity(Intent.createChooser(intent, getString(R.string.share_title_offer)));
    }

    @Override
    public void updateFavoriteMenuItemLabel(final boolean isFavorite) {
        if (favoriteMenuItem == null) return;
        // Posted to the main looper so the icon and title change after the current pass. The
        // lambda reads favoriteMenuItem when it runs.
        new Handler().post(() -> {
            favoriteMenuItem.setIcon(isFavorite ? R.drawable.ic_bookmark_white_24dp : R.drawable.ic_bookmark_outline_white_24dp);
            favoriteMenuItem.setTitle(isFavorite ? R.string.unmark_brochure_page : R.string.mark_brochure_page);
        });
    }

    @Override
    public boolean showLoyaltyCoinsOnboardingOverlay() {
        // Returns false when no parent fragment has registered, so the caller knows the overlay
        // was not shown.
        if (brochureFragment != null) {
            brochureFragment.showLoyaltyCoinsOnboardingOverlay();
            showLoyaltyCoinAtOverlayPosition.onNext(true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showLoyaltySeriesWeekProgress(Company company, int currentWeekProgress, boolean completed, int rewardPoints) {
        // Only one series popup at a time; progress reported while one is open is dropped.
        if (currentPopup != null) {
            return;
        }

        // A completed week opens the popup at once. Otherwise a snackbar appears, and its action
        // opens the same popup with completed set to false.
        if (completed) {
            showLoyaltySeriesPopup(company, currentWeekProgress, true, rewardPoints);
        } else {
            showLoyaltySeriesSnackbar(company, currentWeekProgress, rewardPoints);
        }
    }

    @Override
    public boolean showClickoutsOverlay() {
        // Returns false without an activity. The popup is built now but shown later in a posted
        // runnable.
        Activity activity = getActivity();
        if (activity != null) {
            final ClickoutOverlayPopup clickoutOverlayPopup = new ClickoutOverlayPopup(getContext());
            TextView hideClickoutInstruction = clickoutOverlayPopup.getContentView().findViewById(R.id.hide_clickout_instruction);
            hideClickoutInstruction.setText(R.string.brochure_clickout_overlay_toggle);

            // show popup in main thread loop
            new Handler().post(() -> {
                // the activity may be gone or finishing by the time this runs
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // any view as parent will do
                    clickoutOverlayPopup.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, 0);
                }
            });

            return true;
        }
        return false;
    }

    @Override
    public void hideLoyaltyCoinsOnboardingOverlay() {
        if (brochureFragment != null) {
            brochureFragment.hideLoyaltyCoinsOnboardingOverlay();
        }
        // Emitted even without a parent fragment, so the adapter always drops the overlay coin
        // position.
        showLoyaltyCoinAtOverlayPosition.onNext(false);
    }

    private void showLoyaltySeriesSnackbar(Company company, int currentWeekProgress, Integer rewardPoints) {
        // Fixed duration of 5000 ms instead of a Snackbar length constant.
        Snackbar seriesSnackbar = Snackbar.make(
                getView(), getString(R.string.loyalty_series_snackbar, currentWeekProgress, company.title),
                5000)
                .setActionTextColor(primaryColor)
                .setAction(R.string.show_all,
                        view -> showLoyaltySeriesPopup(company, currentWeekProgress, false, rewardPoints));

        // add week progress icon to snackbar text
        TextView snackbarTextView = seriesSnackbar.getView().findViewById(R.id.snackbar_text);
        int iconDrawable;
        // Progress must be 1 to 4, or this throws before anything is queued. For example, 3
        // selects the three-star icon.
        switch (currentWeekProgress) {
            case 1:
                iconDrawable = R.drawable.ic_star_1_24dp;
                break;
            case 2:
                iconDrawable = R.drawable.ic_star_2_24dp;
                break;
            case 3:
                iconDrawable = R.drawable.ic_star_3_24dp;
                break;
            case 4:
                iconDrawable = R.drawable.ic_star_4_24dp;
                break;
            default:
                throw new IllegalArgumentException("week must be between 1 and 4");
        }
        snackbarTextView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, 0, 0, 0);
        // Adds space between the star icon and the snackbar text.
        snackbarTextView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.default_ui_element_margin_double));

        snackbarQueue.show(seriesSnackbar);
    }

    private void showLoyaltySeriesPopup(Company company, int currentWeekProgress, boolean completed, Integer rewardPoints) {
        LoyaltySeriesPopup popup = LoyaltySeriesPopup.getInstance(getContext(), company, currentWeekProgress, completed, rewardPoints);
        // Clearing currentPopup on dismiss lets the next progress update show again.
        popup.setOnDismissListener(() -> currentPopup = null);
        currentPopup = popup;
        popup.show();
    }

    private boolean toggleClickouts() {
        // Flips the latest value, so visible clickouts become hidden and hidden ones visible.
        clickoutsVisibility.onNext(!clickoutsVisibility.getValue());
        mixpanel.trackUserEvent("brochure.clickouttoggle.click");
        return false;
    }

    @Override
    public void updateToolbarTitle(Brochure brochure) {
        // Subtitle arguments are the 1-based current page and the total. Current item 0 of a
        // 12-page brochure gives 1 and 12.
        if (brochureFragment != null && brochure != null && viewPager != null) {
            brochureFragment.setToolbarSubtitle(
                    getString(R.string.brochure_page_format,
                            viewPager.getCurrentItem() + 1,
                            brochure.getPages().getTotal()));
        }
    }

    @Override
    public void updateClickoutsMenuItemVisibility(Brochure brochure) {
        // Posted, with the null checks inside the runnable, because the menu or the view can go
        // away in between. The item is visible only if the current page has links.
        new Handler().post(() -> {
            if (clickoutsMenuItem == null || viewPager == null) return;
            clickoutsMenuItem.setVisible(
                    brochure != null && !brochure.getPages().getList().get(viewPager.getCurrentItem()).getLinks().isEmpty());
        });
    }

    @Override
    public void setCurrentPage(int position) {
        if (viewPager != null) {
            // Does nothing when there is no view.
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void startNextBrochurePageShow(Brochure brochure, Brochure.PageList.Page currentPage) {
        // This local shadows the brochureFragment field and looks up the enclosing fragment each
        // time.
        BrochureFragment brochureFragment = BrochureFragment.findAsParent(this);
        if (brochureFragment != null) {
            brochureFragment.startNextBrochurePageShow(brochure, currentPage);
        }
    }

    @Override
    public boolean hasPendingTransition() {
        // True from setPreviewImageUrl with a transition until the transition listener sets
        // transitionFinished.
        return hasTransition && !transitionFinished;
    }

    private void hideImagePreview() {
        previewImage.setVisibility(View.GONE);
    }

    private void setBackgroundImage(@Nullable String backgroundImageUrl) {
        if (backgroundImageUrl != null) {
            // Expects background to be set, which holds only between onViewCreated and
            // onDestroyView.
            background.getHierarchy().setImageRequest(getBackgroundImageRequest(backgroundImageUrl));
        }
    }

    @NonNull
    private ImageRequest getBackgroundImageRequest(String backgroundImageUrl) {
        return ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(backgroundImageUrl))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(BACKGROUND_BLUR))
                .build();
    }

    private void setEnterTransition() {
        Transition transition = new ChangeBounds();
        // Duration comes from BrochureActivity, so the transition matches the activity's timing.
        transition.setDuration(BrochureActivity.BROCHURE_TRANSITION_DURATION);
        transition.setInterpolator(new FastOutLinearInInterpolator());
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // The flag makes sure the presenter hears about the end only once.
                if (!transitionFinished) {
                    transitionFinished = true;
                    presenter.onTransitionEnd();
                }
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
        //noinspection ConstantConditions
        getActivity().getWindow().setSharedElementEnterTransition(transition);
    }

    private void showClickout(Brochure.PageList.Page.Link link) {
        // The presenter is told about every clickout before the parent-fragment check, even one
        // that cannot be shown.
        presenter.onShowClickout(link);
        if (brochureFragment == null) {
            return;
        }
        // A video link with a recognizable id opens the embed URL. Any other link, or a video URL
        // with no match, opens its raw URL.
        if (link.isVideo()) {
            Matcher matcher = YOUTUBE_VIDEO_ID.matcher(link.getUrl());
            if (matcher.find()) {
                brochureFragment.showVideoClickout(String.format(Locale.ENGLISH, YOUTUBE_EMBED_URL, matcher.group()));
                return;
            }
        }
        brochureFragment.showClickout(link.getUrl());
    }
}
