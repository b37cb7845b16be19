/*
 * Runs the store map screen: it builds a StoremapView around a MapView, forwards the activity
 * lifecycle to the map, and attaches a StoremapPresenter once a store is at hand. If a store id is
 * known, the store is first fetched through a loader and the presenter is attached in the loader
 * callback; otherwise it is attached at once. The presenter and the store card's slide offsets
 * both switch the action bar between full-map, transparent and store-card styles. These three show
 * methods share currentActionbarMode, actionBarUpdated and the two menu items. A mode requested
 * before the menu exists is only recorded, and onCreateOptionsMenu applies it later.
 */
package com.brivitro.android.storemap;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.google.android.gms.maps.MapView;
import com.brivitro.android.R;
import com.brivitro.android.activity.NavigationMenuActivity;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.store.StoreLoaderFactory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.BottomNavigation;
import com.brivitro.android.widget.NavigationDrawerView;

import dagger.android.AndroidInjection;

import java.util.Locale;

import javax.inject.Inject;

public class StoremapActivity extends NavigationMenuActivity implements StoremapPresenter.ActivityCallbacks {
    /**
     * Intent extra keys read in onCreate. showStore puts either a store id or a parcelled Store,
     * together with the campaign that attachPresenter hands to the presenter factory.
     */
    public static final String ARG_STORE = "store";
    public static final String ARG_STORE_ID = "store_id";
    public static final String ARG_CAMPAIGN = "campaign";

    /**
     * Key under which the presenter's own state bundle is nested in the activity's saved state.
     */
    private static final String STATE_PRESENTER = "presenter";

    /**
     * Values of currentActionbarMode. INITIAL means no show method has run yet, so
     * onCreateOptionsMenu hides both menu items.
     */
    private static final int ACTION_BAR_STATE_INITIAL = 0;
    private static final int ACTION_BAR_MODE_FULLMAP = 1;
    private static final int ACTION_BAR_MODE_TRANSPARENT = 2;
    private static final int ACTION_BAR_MODE_STORECARD = 3;
    private static final int STORE_LOADER_ID = 1;

    private MapView map;
    private StoremapPresenter presenter;

    /**
     * Null until onCreateOptionsMenu runs. While either item is null, the show methods only record
     * the requested mode and return.
     */
    @Nullable private MenuItem filterMenuItem;
    @Nullable private MenuItem favoriteMenuItem;

    private int currentActionbarMode = ACTION_BAR_STATE_INITIAL;
    /**
     * Stays false until a show method has really applied a mode. Until then the same-mode early
     * return is skipped, so a mode recorded before the menu existed is still applied when
     * onCreateOptionsMenu replays it.
     */
    private boolean actionBarUpdated = false;
    /**
     * Favorite state reported by the presenter. updateMenuItems turns it into the favorite item's
     * icon and enabled state.
     */
    private boolean currentStoreFavored = false;
    private boolean currentStoreFavoriteUpdating = false;
    private int ciPrimary;
    private int ciPrimary90;
    private int darkGrey;
    private String currentStoreTitle;
    /**
     * Alpha animator started by the transparent or store-card mode. It is cancelled before another
     * one starts, or when the full-map mode is applied, so two animators never drive the toolbar
     * alpha at once.
     */
    private Animator currentActionbarAnimation = null;
    /**
     * Set by onBackPressed in store-card mode, so that the card sliding back through offsets 0.6
     * to 0.8 does not switch to the transparent bar. It is cleared once the offset falls below
     * 0.6.
     */
    private boolean ignoreNextStorecardSlide = false;

    private StoremapView view;

    @Inject LocationManager locationManager;
    @Inject Mixpanel mixpanel;
    @Inject OEWATracker oewaTracker;
    @Inject Permissions permissions;
    @Inject RuntimeToggles runtimeToggles;
    @Inject StoremapPresenterFactory presenterFactory;
    @Inject StoreLoaderFactory storeLoaderFactory;
    @Inject TrackingManager trackingManager;
    @Inject Toaster toaster;
    @Inject Toggles toggles;
    @Inject UrlService urlService;

    /**
     * The store is fetched by id in onCreate through storeLoaderFactory.
     */
    public static void showStore(Context context, long storeId, String campaign) {
        Intent intent = new Intent(context, StoremapActivity.class)
                .putExtra(ARG_STORE_ID, storeId)
                .putExtra(ARG_CAMPAIGN, campaign);
        context.startActivity(intent);
    }

    /**
     * onCreate uses the parcelled store's id as the fallback store id. The loader therefore still
     * runs, with this store handed to the factory, whenever that id is zero or more.
     */
    public static void showStore(Context context, Store store, String campaign) {
        Intent intent = new Intent(context, StoremapActivity.class)
                .putExtra(ARG_STORE, store)
                .putExtra(ARG_CAMPAIGN, campaign);
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so that the injected fields exist below. The overlay feature must
        // be requested before any content is added to the window.
        AndroidInjection.inject(this);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);

        // Lets the drawer's main child draw under the status bar. The insets listener below then
        // places the toolbar by hand.
        getDrawerLayout().getChildAt(0).setFitsSystemWindows(false);

        view = new StoremapView(this, permissions, locationManager, mixpanel,
                trackingManager, toaster, runtimeToggles,
                toggles, urlService, oewaTracker);
        setContentView(view);
        map = view.getMap();

        final View contentView = findViewById(R.id.content);
        final FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // Removes the content's top margin so the map reaches the top edge beneath the overlaid
        // toolbar.
        contentParams.topMargin = 0;
        contentView.setLayoutParams(contentParams);

        // The toolbar starts invisible; the mode methods fade it in or set it to full alpha.
        getToolbar().setAlpha(0.0f);

        final StoremapActivity context = this;
        // Pushes the toolbar down by the status bar inset and passes the same height to the view.
        // When there is a tab bar, the insets also go to the more menu. Consuming them keeps the
        // default handling from applying them again.
        contentView.setOnApplyWindowInsetsListener((v, insets) -> {
            if (context.runtimeToggles.hasTabbar()) {
                findViewById(R.id.more_menu).dispatchApplyWindowInsets(insets);
            }

            FrameLayout.LayoutParams toolbarParams = (FrameLayout.LayoutParams) getToolbar().getLayoutParams();
            toolbarParams.topMargin = insets.getSystemWindowInsetTop();
            getToolbar().setLayoutParams(toolbarParams);
            context.view.setStatusBarHeight(insets.getSystemWindowInsetTop());
            return insets.consumeSystemWindowInsets();
        });

        if (runtimeToggles.hasTabbar()) {
            // Hides the toolbar while the bottom navigation's more menu is open and shows it again
            // when that menu closes.
            getBottomNavigation().addMoreMenuVisibilityChangedListener((visible) ->
                    context.getToolbar().setVisibility(visible ? View.GONE : View.VISIBLE));
        }

        view.setStorecardSlideListener((offset, connectToStatusbar, onBackdrop) -> context.onStorecardSlide(offset, connectToStatusbar, onBackdrop));

        // get ci color
        ciPrimary = ContextCompat.getColor(this, R.color.ci_primary);
        // Darkens the brand color by scaling its HSV value by 0.9; for example, a value of 0.80
        // becomes 0.72. The result is the status bar color in full-map mode.
        float hsv[] = new float[3];
        Color.colorToHSV(ciPrimary, hsv);
        hsv[2] *= 0.90f;
        ciPrimary90 = Color.HSVToColor(hsv);

        darkGrey = ContextCompat.getColor(this, R.color.ci_grey_dark);

        // Without an id extra, the parcelled store's id is used, so a store with id 42 gives 42.
        // With neither extra the result is -1, and the presenter is attached directly with a null
        // store.
        Store store = getIntent().getParcelableExtra(ARG_STORE);
        long storeId = getIntent().getLongExtra(ARG_STORE_ID, store != null ? store.getId() : -1);

        final Bundle savedPresenterState;
        if (savedInstanceState != null) {
            savedPresenterState = savedInstanceState.getBundle(STATE_PRESENTER);
        } else {
            savedPresenterState = null;
        }

        // The presenter is attached only if none exists yet, so a second delivery from the loader
        // does not create another presenter.
        if (storeId >= 0) {
            view.startLoading();

            LoaderUtil.startLoader(this, STORE_LOADER_ID,
                    () -> storeLoaderFactory.create(storeId, store),
                    (loadedStore) -> {
                        view.stopLoading();
                        if (presenter == null) {
                            attachPresenter(savedPresenterState, loadedStore);
                        }
                    });
        } else {
            attachPresenter(savedPresenterState, store);
        }

        // MapView requires the activity to forward its lifecycle calls, starting with onCreate and
        // the saved state.
        map.onCreate(savedInstanceState);
    }

    @Override
    protected void setActiveNavigationMenuItem(final NavigationDrawerView navigationDrawerView, final BottomNavigation bottomNavigation) {
        navigationDrawerView.setStoremapAsCurrent();
        bottomNavigation.setCurrentItem(R.id.action_map);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Once the items exist, the mode recorded earlier is applied here. actionBarUpdated is
        // still false at this point, so the same-mode guard does not skip it.
        getMenuInflater().inflate(R.menu.action_filter, menu);
        getMenuInflater().inflate(R.menu.favorite, menu);
        filterMenuItem = menu.findItem(R.id.action_filter);
        favoriteMenuItem = menu.findItem(R.id.action_favorite);

        switch (currentActionbarMode) {
            case ACTION_BAR_MODE_FULLMAP:
                showFullmapActionbar();
                break;
            case ACTION_BAR_MODE_TRANSPARENT:
                showTransparentActionbar();
                break;
            case ACTION_BAR_MODE_STORECARD:
                showStorecardActionbar();
                break;
            case ACTION_BAR_STATE_INITIAL:
                filterMenuItem.setVisible(false);
                favoriteMenuItem.setVisible(false);
                break;
        }

        // Also applies any favorite state that arrived before the menu existed.
        updateMenuItems();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Only the full-map bar leaves the home button to the superclass; in the other
                // modes it shows a back arrow and acts as back.
                if (currentActionbarMode == ACTION_BAR_MODE_FULLMAP) {
                    return super.onOptionsItemSelected(item);
                } else {
                    onBackPressed();
                    return true;
                }
            case R.id.action_filter:
                presenter.onShowFilter();
                return true;
            case R.id.action_favorite:
                presenter.onToggleStoreFavorite();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Until the presenter is attached, back behaves as usual.
        if (presenter == null) {
            super.onBackPressed();
            return;
        }

        // The flag must be set before presenter.onBack, whose card movement produces the slide
        // events the flag is meant to filter.
        if (currentActionbarMode == ACTION_BAR_MODE_STORECARD) {
            ignoreNextStorecardSlide = true;
        }
        presenter.onBack();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        map.onSaveInstanceState(outState);
        // The presenter's state is nested under its own key and restored through
        // savedPresenterState in onCreate.
        if (presenter != null) outState.putBundle(STATE_PRESENTER, presenter.assembleState());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        // The remaining lifecycle callbacks forward to the MapView. On the way up the map follows
        // super; on the way down it precedes super.
        map.onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onStart() {
        super.onStart();
        map.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
        // Records a view with the tracker on every resume.
        oewaTracker.trackView();
    }

    @Override
    protected void onPause() {
        map.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        map.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the map is destroyed.
        if (presenter != null) presenter.detachView();
        map.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showFullmapActionbar() {
        // Repeated calls for the current mode do nothing once a mode has been applied. The mode is
        // stored before the menu check so onCreateOptionsMenu can replay it.
        if (actionBarUpdated && currentActionbarMode == ACTION_BAR_MODE_FULLMAP) return;
        currentActionbarMode = ACTION_BAR_MODE_FULLMAP;
        if (filterMenuItem == null || favoriteMenuItem == null) return;
        actionBarUpdated = true;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getWindow().setStatusBarColor(ciPrimary90);
            view.setActionbarBackdropVisibility(0.0f);
            getDrawerLayout().setBackgroundColor(ciPrimary);

            // Applied at once with no animation. Any running fade is cancelled below so it cannot
            // later override these settings.
            getToolbar().setAlpha(1.0f);
            actionBar.setBackgroundDrawable(new ColorDrawable(ciPrimary));
            // 4 dp converted to pixels for the current display.
            actionBar.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
            getToolbar().clearAnimation();

            getToolbar().setTitleTextColor(Color.WHITE);
            actionBar.setTitle(R.string.map);
            actionBar.setDisplayShowTitleEnabled(true);

            // The drawer icon shows only when shouldShowMenu allows it. With a tab bar, the up
            // arrow appears in its place otherwise.
            getDrawerToggle().setDrawerIndicatorEnabled(shouldShowMenu());
            if (runtimeToggles.hasTabbar()) actionBar.setDisplayHomeAsUpEnabled(!shouldShowMenu());

            if (currentActionbarAnimation != null) {
                currentActionbarAnimation.cancel();
            }
        }
        filterMenuItem.setVisible(true);
        favoriteMenuItem.setVisible(false);
    }

    @Override
    public void showTransparentActionbar() {
        if (actionBarUpdated && currentActionbarMode == ACTION_BAR_MODE_TRANSPARENT) return;
        currentActionbarMode = ACTION_BAR_MODE_TRANSPARENT;
        if (filterMenuItem == null || favoriteMenuItem == null) return;
        actionBarUpdated = true;

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            float[] openCloseAnimationValues;
            // A fully visible toolbar fades 1 to 0 to 1, so the style swap happens while it is
            // hidden. Otherwise it only fades 0 to 1. The duration is 200 ms for each segment:
            // three values give 400 ms and two give 200 ms.
            if (getToolbar().getAlpha() == 1.0f) {
                openCloseAnimationValues = new float[]{1.0f, 0.0f, 1.0f};
            } else {
                openCloseAnimationValues = new float[]{0.0f, 1.0f};
            }
            getToolbar().clearAnimation();
            final ObjectAnimator opacityChangeAnimation = ObjectAnimator.ofFloat(getToolbar(), "alpha", openCloseAnimationValues);
            opacityChangeAnimation.setAutoCancel(true);
            opacityChangeAnimation.setInterpolator(new AccelerateInterpolator());
            opacityChangeAnimation.setDuration((openCloseAnimationValues.length - 1) * 200);

            // The status bar color is blended from its current color to black_10 by the animated
            // fraction, and the backdrop follows the same fraction.
            final int initialStatusbarColor = getWindow().getStatusBarColor();
            final int targetStatusbarColor = getResources().getColor(R.color.black_10, null);
            opacityChangeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private boolean switched = false;
                private ArgbEvaluator evaluator = new ArgbEvaluator();

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // change backdrop opacity
                    view.setActionbarBackdropVisibility(animation.getAnimatedFraction());

                    // change statusbar color
                    getWindow().setStatusBarColor((int) evaluator.evaluate(animation.getAnimatedFraction(), initialStatusbarColor, targetStatusbarColor));

                    // The style swap happens once, on the first frame whose alpha is below 0.4.
                    // For 1 to 0 to 1 this is on the way down; for 0 to 1 it is the first frame.
                    if(((float) animation.getAnimatedValue()) < 0.4f && !switched) {
                        switched = true;
                        getDrawerLayout().setBackgroundColor(Color.TRANSPARENT);
                        actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        actionBar.setElevation(0);
                        actionBar.setDisplayShowTitleEnabled(false);
                        actionBar.setDisplayHomeAsUpEnabled(true);
                        getDrawerToggle().setDrawerIndicatorEnabled(false);
                        getDrawerToggle().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                    }
                }
            });

            if (currentActionbarAnimation != null) {
                currentActionbarAnimation.cancel();
            }
            currentActionbarAnimation = opacityChangeAnimation;
            opacityChangeAnimation.start();
        }
        // The menu items are hidden even when there is no action bar.
        filterMenuItem.setVisible(false);
        favoriteMenuItem.setVisible(false);
    }

    @Override
    public void showStorecardActionbar() {
        if (actionBarUpdated && currentActionbarMode == ACTION_BAR_MODE_STORECARD) return;
        currentActionbarMode = ACTION_BAR_MODE_STORECARD;
        if (filterMenuItem == null || favoriteMenuItem == null) return;
        actionBarUpdated = true;

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            getToolbar().clearAnimation();
            // A 200 ms fade from 0 to 1. The white store-card style is swapped in once alpha
            // reaches 0.05, so it appears almost at once, while the backdrop fades out as the
            // fraction rises.
            final ObjectAnimator opacityChangeAnimation = ObjectAnimator.ofFloat(getToolbar(), "alpha", 0, 1);
            opacityChangeAnimation.setInterpolator(new AccelerateInterpolator());
            opacityChangeAnimation.setDuration(200);
            opacityChangeAnimation.setAutoCancel(true);
            opacityChangeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private boolean switched = false;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if(((float) animation.getAnimatedValue()) >= 0.05f && !switched) {
                        switched = true;
                        getWindow().setStatusBarColor(0xffe5e5e5);
                        actionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                        getDrawerLayout().setBackgroundColor(Color.WHITE);
                        // Uses the title stored by setStoreTitle, which may have arrived before
                        // this mode was entered.
                        actionBar.setTitle(StoremapActivity.this.currentStoreTitle);
                        getToolbar().setTitleTextColor(darkGrey);
                        actionBar.setDisplayShowTitleEnabled(true);
                        actionBar.setElevation(0);
                        actionBar.setDisplayHomeAsUpEnabled(true);
                        getDrawerToggle().setDrawerIndicatorEnabled(false);
                        getDrawerToggle().setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp);
                    }

                    view.setActionbarBackdropVisibility(1.0f - animation.getAnimatedFraction());
                }
            });
            if (currentActionbarAnimation != null) {
                currentActionbarAnimation.cancel();
            }
            currentActionbarAnimation = opacityChangeAnimation;
            opacityChangeAnimation.start();
        }
        filterMenuItem.setVisible(false);
        favoriteMenuItem.setVisible(true);
    }

    @Override
    public void setStoreFavored(boolean favored) {
        // A reported favored state also ends the updating state, so the item is enabled again.
        currentStoreFavored = favored;
        currentStoreFavoriteUpdating = false;

        updateMenuItems();
    }

    @Override
    public void setStoreFavoriteUpdating(boolean favoriteUpdating) {
        currentStoreFavoriteUpdating = favoriteUpdating;
        updateMenuItems();
    }

    @Override
    public void setStoreTitle(String title) {
        // The title is stored for a later switch to store-card mode and shown now only in that
        // mode.
        currentStoreTitle = title;
        if(currentActionbarMode == ACTION_BAR_MODE_STORECARD) {
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    @Override
    public void startStorePageImpression(Store store, PageImpressionManager pageImpressionManager) {
        // Locale.ENGLISH keeps the ids in ASCII digits; for example, store id 7 gives
        // "store_id:7".
        String storeRef = String.format(Locale.ENGLISH, "store_id:%d", store.getId());
        pageImpressionManager.replacePageImpression(this, "STORE",
                String.format(Locale.ENGLISH, "company_id:%d", store.getCompany().id), storeRef);
    }

    @Override
    public void finishPageImpression(PageImpressionManager pageImpressionManager) {
        pageImpressionManager.finishPageImpression(this);
    }

    /**
     * Does nothing until the menu exists. While an update is in progress, the item is disabled and
     * shows the 50 icon variant of the current favored state.
     */
    private void updateMenuItems() {
        if(favoriteMenuItem != null) {
            favoriteMenuItem.setEnabled(!currentStoreFavoriteUpdating);
            if(currentStoreFavoriteUpdating) {
                favoriteMenuItem.setIcon(currentStoreFavored ? R.drawable.ic_favorite_dark_grey_50_24dp : R.drawable.ic_favorite_outline_dark_grey_50_24dp);
            } else {
                favoriteMenuItem.setIcon(currentStoreFavored ? R.drawable.ic_favorite_dark_grey_24dp : R.drawable.ic_favorite_outline_dark_grey_24dp);
            }
        }
    }

    /**
     * Worked cases: with connectToStatusbar, an offset of 0.95 selects the store-card bar. An
     * offset of 0.7 selects the transparent bar unless ignoreNextStorecardSlide is set. An offset
     * of 0.5 clears that flag. On the backdrop, 0.05 returns the full-map bar and 0.3 gives the
     * transparent one.
     */
    private void onStorecardSlide(float slideOffset, boolean connectToStatusbar, boolean onBackdrop) {
        if (getSupportActionBar() == null) return;
        // Between expanded and fullscreen, offsets in 0.8–0.9 and below 0.6 change nothing. This
        // gap keeps the bar from flickering near a single threshold.
        if(connectToStatusbar) {
            if(slideOffset > 0.9f) {
                showStorecardActionbar();
            } else if(slideOffset >= 0.6f && slideOffset <= 0.8f && !ignoreNextStorecardSlide) {
                showTransparentActionbar();
            } else if(ignoreNextStorecardSlide && slideOffset < 0.6f) {
                ignoreNextStorecardSlide = false;
            }
        } else if(onBackdrop) {
            // Between collapsed and hidden, any offset of 0.1 or more counts as open; below that
            // the full-map bar returns.
            if(slideOffset >= 0.1f) {
                showTransparentActionbar();
            } else {
                showFullmapActionbar();
            }
        }
    }

    private void attachPresenter(Bundle savedPresenterState, Store store) {
        // The presenter gets the store, which may be null, this activity as its callbacks, and the
        // campaign extra. attachView then restores any saved presenter state.
        presenter = presenterFactory.create(store, this,
                getIntent().getStringExtra(ARG_CAMPAIGN));
        presenter.attachView(view, savedPresenterState);
    }
}
