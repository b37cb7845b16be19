/*
 * Runs the start screen by implementing the View callbacks that StartscreenPresenter calls:
 * showTabs, showOffersStartscreen and showNoLocationScreen each put a different content in place.
 * For the offers content it wires slider and store presenters to an OfferView and feeds them from
 * three loaders with fixed ids, whose results reach the presenters through the onBrochuresLoaded,
 * onProductsLoaded and onStoresLoaded callbacks. The toolbar's search mode, the brochure stream
 * filter bar and the one-time storefilter onboarding overlay are coordinated here. The selected
 * tab is saved across recreation so a rebuilt TabView can reopen it, and the presenter is attached
 * in onCreate and detached in onDestroy.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.activity.LocationActivity;
import com.brivitro.android.activity.NavigationMenuActivity;
import com.brivitro.android.activity.ScanActivity;
import com.brivitro.android.adapter.FavoriteStoreListAdapter;
import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.loyalty.LoyaltyAchievement;
import com.brivitro.android.loyalty.LoyaltyAppLaunchOverlay;
import com.brivitro.android.loyalty.LoyaltyNewlyUnlockedAchievementPopup;
import com.brivitro.android.loyalty.LoyaltyOverviewLoaderFactory;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.RemoteSettings;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.offers.BrochureLoaderFactory;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.offers.ProductLoaderFactory;
import com.brivitro.android.rest.LoaderUtil;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.slider.BrochureSliderPresenter;
import com.brivitro.android.slider.BrochureSliderPresenterFactory;
import com.brivitro.android.slider.FavoriteStoresOffersSliderPresenter;
import com.brivitro.android.slider.FavoriteStoresOffersSliderPresenterFactory;
import com.brivitro.android.slider.ProductSliderPresenter;
import com.brivitro.android.slider.ProductSliderPresenterFactory;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.store.StoreHelper;
import com.brivitro.android.store.StoresPresenter;
import com.brivitro.android.store.StoresPresenterFactory;
import com.brivitro.android.store.StoresPreviewLoaderFactory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.BottomNavigation;
import com.brivitro.android.widget.FABMenu;
import com.brivitro.android.widget.NavigationDrawerView;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * The start screen. With a location it shows either the offers view (brochure, product and
 * favourite-store sliders, store grid) or, with the storefilter toggle, the tabs (brochure stream,
 * nearby, favourite stores); without a location the no-location view leading to the location
 * picker.
 */
public class StartscreenActivity extends NavigationMenuActivity implements StartscreenPresenter.View,
        TabView.OnContentChangeListener, NoLocationView.OnLocateMeListener {
    /**
     * Bundle key for the tab that was showing; it is written only while a TabView exists.
     */
    private static final String STATE_CURRENT_TAB = "current_tab";

    /**
     * Each id is used both by loadOffers and by the matching restart method, so a restart always
     * targets the same load that loadOffers began.
     */
    private static final int BROCHURES_LOADER_ID = 1;
    private static final int PRODUCTS_LOADER_ID = 2;
    private static final int STORES_LOADER_ID = 3;

    /**
     * Feature name handed to the slider presenter factories, to impression tracking and to the
     * content load status used by all three loaders.
     */
    private static final String MIXPANEL_FEATURE = "startscreen";

    /**
     * Filled by AndroidInjection.inject at the very start of onCreate; none of these may be read
     * before that call.
     */
    @Inject RemoteSettings remoteSettings;
    @Inject PageImpressionManager pageImpressionManager;
    @Inject Toggles toggles;
    @Inject NotificationsManager notificationsManager;
    @Inject StoreAdapter storesPreviewAdapter;
    @Inject Toaster toaster;
    @Inject StartscreenPresenter presenter;
    @Inject StoresPreviewLoaderFactory storesLoaderFactory;
    @Inject FavoriteStoresOffersSliderPresenterFactory favoriteStoresOffersSliderPresenterFactory;
    @Inject AdPresenterFactory adPresenterFactory;
    @Inject Permissions permissions;
    @Inject Settings settings;
    @Inject BrochureLoaderFactory brochureLoaderFactory;
    @Inject ProductLoaderFactory productLoaderFactory;
    @Inject OffersLoaderFactory offersLoaderFactory;
    @Inject ProductSliderPresenterFactory productsPresenterFactory;
    @Inject BrochureSliderPresenterFactory brochuresPresenterFactory;
    @Inject StoresPresenterFactory storesPresenterFactory;
    @Inject SearchSuggestionsAdapter searchSuggestionsAdapter;
    @Inject StorefilterPresenterFactory storefilterPresenterFactory;
    @Inject StorefilterContentAdapterFactory storefilterContentAdapterFactory;
    @Inject FavoriteStoresLoaderFactory favoriteStoresLoaderFactory;
    @Inject FavoriteStoreListAdapter favoriteStoreListAdapter;
    @Inject Mixpanel mixpanel;
    @Inject RuntimeToggles runtimeToggles;
    @Inject TrackingManager trackingManager;
    @Inject LoyaltyOverviewLoaderFactory loyaltyOverviewLoaderFactory;
    @Inject DatabaseHelper databaseHelper;
    @Inject OfferService offerService;
    @Inject LocationManager locationManager;
    @Inject StoreService storeService;
    @Inject StoreHelper storeHelper;
    @Inject FavoritesManager favoritesManager;
    @Inject OEWATracker oewaTracker;

    /**
     * Bound by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.startscreen_toolbar) StartscreenToolbar toolbar;
    @BindView(R.id.content) ViewGroup content;
    @BindView(R.id.dim_overlay) View dimOverlay;
    @BindView(R.id.fab_menu) FABMenu fabMenu;
    @BindView(R.id.screen_dim) View screenDim;
    @BindView(R.id.brochurestream_navigation) BottomNavigationView brochurestreamNavigation;

    /**
     * tabView is set only by showTabs and the offer fields only by showOffersStartscreen. Until
     * then they are null, which is why the filter listener, onSaveInstanceState and the loader
     * callbacks check for null.
     */
    private TabView tabView;
    private OfferView offerView;
    private BrochureSliderPresenter brochuresPresenter;
    private ProductSliderPresenter productsPresenter;
    private StoresPresenter storesPresenter;
    private FavoriteStoresOffersSliderPresenter favoriteStoresOffersPresenter;

    /**
     * Tab restored from saved state, or -1 when nothing was saved; it is passed to the TabView
     * built in showTabs and decides there whether the filter bar is shown at once.
     */
    @TabView.Content
    private int restoredTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so anything started during it can already use the
        // injected fields.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // A missing key also yields -1, so state saved while the offers or no-location content was
        // showing restores as "no tab".
        if (savedInstanceState != null) {
            restoredTab = savedInstanceState.getInt(STATE_CURRENT_TAB, -1);
        }

        toolbar.setMixpanel(mixpanel);
        toolbar.setRuntimeToggles(runtimeToggles);
        toolbar.setSettings(settings);
        toolbar.setSearchSuggestionsAdapter(searchSuggestionsAdapter);
        // While the search field has focus, the content behind it is dimmed; a tap on the dim ends
        // search mode.
        toolbar.setSearchModeListener(searchMode -> screenDim.setVisibility(searchMode ? View.VISIBLE : View.GONE));
        screenDim.setOnClickListener(v -> toolbar.closeSearchMode());
        // The scan button goes through onScanButtonClick, which asks for the camera permission
        // before opening the scanner.
        toolbar.setScanButtonClickListener(this::onScanButtonClick);

        // Filter items of the bottom bar are forwarded to the tab view; while no tab view exists
        // the listener returns false, so the selection is refused.
        brochurestreamNavigation.setOnNavigationItemSelectedListener(item ->
                tabView != null && tabView.onFilterItemSelected(item.getItemId()));

        // Attached after all listeners and restoredTab are in place, so any show call the
        // presenter makes from here on finds them ready.
        presenter.attachView(this);
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.activity_startscreen);
    }

    @Override
    protected void setActiveNavigationMenuItem(NavigationDrawerView drawer, BottomNavigation bottomNavigation) {
        // Marks the start screen as current in both the drawer and the bottom navigation.
        drawer.setStartscreenAsCurrent();
        bottomNavigation.setCurrentItem(R.id.action_offers);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is told about every resume, and the view is tracked each time the screen
        // comes back to the front.
        presenter.onResume();
        oewaTracker.trackView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Without a TabView nothing is written, so a later restore falls back to -1.
        if (tabView != null) {
            outState.putInt(STATE_CURRENT_TAB, tabView.getCurrentTab());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in onCreate and runs before the base teardown.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode, which also hides the dim through the search mode
        // listener; only outside search mode does it reach the base handling.
        if (toolbar.isInSearchMode()) {
            toolbar.closeSearchMode();
            return;
        }
        super.onBackPressed();
    }

    // StartscreenPresenter.View

    @Override
    public void showTabs() {
        toolbar.setNoLocationMode(false);
        // The restored tab is handed to the new TabView so it can reopen the tab that was showing
        // before recreation.
        tabView = new TabView(this, this, toggles, getSupportFragmentManager(), restoredTab);
        setContentView(tabView);
        // A fresh tab view opens the brochure stream without telling the listener.
        if (restoredTab == -1 || restoredTab == TabView.CONTENT_DISCOVER) {
            // Example: with restoredTab -1 or the discover tab the filter bar is shown here; for
            // any other restored tab its visibility is left to the change reports of the tab view.
            onContentChanged(TabView.CONTENT_DISCOVER);
        }

        // The onboarding listener is registered only while the flag is unset;
        // showStorefilterOnboarding checks the flag again and removes the listener itself, so the
        // overlay appears at most once.
        if (!settings.getBoolean(Settings.STARTSCREEN_ONBOARDING_SHOWN)) {
            tabView.setFavoritesTabPositionChangedListener(this::showStorefilterOnboarding);
        }
    }

    @Override
    public void showOffersStartscreen() {
        toolbar.setNoLocationMode(false);
        // The filter bar belongs to the tabs content and is hidden here.
        brochurestreamNavigation.setVisibility(View.GONE);

        // The favourite stores presenter is built first because OfferView takes it in its
        // constructor; the three lambdas let the view restart each loader on its own.
        favoriteStoresOffersPresenter = favoriteStoresOffersSliderPresenterFactory.create(MIXPANEL_FEATURE);
        offerView = new OfferView(this, runtimeToggles, trackingManager, mixpanel, favoriteStoresOffersPresenter,
                adPresenterFactory, storesPreviewAdapter,
                () -> restartBrochuresLoader(), () -> restartProductsLoader(), () -> restartStoresLoader());
        offerView.setOfferImpressionListener(offer -> trackingManager.trackImpression(offer, MIXPANEL_FEATURE));
        offerView.setStoresImpressionListener(store -> trackingManager.trackImpression(store, MIXPANEL_FEATURE));

        // Each presenter is attached to the same OfferView before loading starts, so that results
        // arriving through the loaded callbacks have a view to show in.
        brochuresPresenter = brochuresPresenterFactory.create(MIXPANEL_FEATURE);
        brochuresPresenter.attachView(offerView);
        productsPresenter = productsPresenterFactory.create(MIXPANEL_FEATURE);
        productsPresenter.attachView(offerView);
        storesPresenter = storesPresenterFactory.create(MIXPANEL_FEATURE);
        storesPresenter.attachView(offerView);

        setContentView(offerView);

        // Loading starts only after the OfferView is set as content and all three presenters are
        // attached.
        loadOffers();
    }

    @Override
    public void showNoLocationScreen() {
        // Without a location the toolbar switches mode, the filter bar and FAB menu are hidden,
        // and the view's locate-me action arrives in onLocateMeClick.
        toolbar.setNoLocationMode(true);
        brochurestreamNavigation.setVisibility(View.GONE);
        fabMenu.setVisibility(View.GONE);
        setContentView(new NoLocationView(this, this));
    }

    @Override
    public void setHasLocation(boolean hasLocation) {
        super.setHasLocation(hasLocation);
    }

    @Override
    public void showPendingPopups() {
        showPopup();
    }

    @Override
    public void showLoyaltyAchievements(List<LoyaltyAchievement> achievements) {
        LoyaltyNewlyUnlockedAchievementPopup.show(findViewById(android.R.id.content), achievements);
    }

    @Override
    public void showLoyaltyAppLaunchOverlay(int points) {
        // The overlay covers the whole content root and removes itself from that same root once
        // dismissed.
        final ViewGroup root = findViewById(android.R.id.content);
        final LoyaltyAppLaunchOverlay overlay = new LoyaltyAppLaunchOverlay(this);
        overlay.setPoints(points);
        overlay.setOnDismissedListener(() -> root.removeView(overlay));
        root.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // TabView.OnContentChangeListener

    @Override
    public void onContentChanged(@TabView.Content int content) {
        // The brochure stream's filter bar belongs to the discover tab only.
        brochurestreamNavigation.setVisibility(content == TabView.CONTENT_DISCOVER ? View.VISIBLE : View.GONE);
    }

    // NoLocationView.OnLocateMeListener

    @Override
    public void onLocateMeClick() {
        // Opens the location picker with RETURN_TO_STARTSCREEN under the RETURN_TO_ACTIVITY extra.
        Intent intent = new Intent(this, LocationActivity.class);
        intent.putExtra("RETURN_TO_ACTIVITY", LocationActivity.RETURN_TO_STARTSCREEN);
        startActivity(intent);
    }

    private void onScanButtonClick() {
        // Same path as the scan action of every screen: the camera permission first.
        if (!permissions.hasCameraPermission()) {
            Utils.requestCameraPermissionForScan(settings, this);
        } else {
            startActivity(new Intent(this, ScanActivity.class));
        }
    }

    /**
     * Called with the favourites tab position; position needs at least two values, passed to the
     * overlay as its first and second coordinate.
     */
    private void showStorefilterOnboarding(float[] position) {
        // The flag is checked again here, so a listener call after the overlay was already shown
        // does nothing.
        if (settings.getBoolean(Settings.STARTSCREEN_ONBOARDING_SHOWN)) {
            return;
        }
        // The flag is stored and the listener removed before the overlay is built, so a second
        // position report cannot add another overlay.
        settings.setBoolean(Settings.STARTSCREEN_ONBOARDING_SHOWN, true);
        tabView.setFavoritesTabPositionChangedListener(null);

        final ViewGroup root = findViewById(android.R.id.content);
        final OnboardingOverlay overlay = new OnboardingOverlay(this);
        overlay.setHeader(R.string.startscreen_onboarding_header);
        overlay.setText(R.string.startscreen_onboarding_text);
        overlay.setButtonText(R.string.startscreen_onboarding_button);
        overlay.setPosition(position[0], position[1]);
        // A click on its button removes the overlay from the root it was added to.
        overlay.setOnButtonClickListener(() -> root.removeView(overlay));
        root.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Starts the three loads with one shared content load status. Each section is put into its
     * loading state just before its own loader starts.
     */
    private void loadOffers() {
        offerView.setBrochuresLoading();
        final Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus =
                mixpanel.impressions().contentLoadStatus(MIXPANEL_FEATURE);
        // The brochure loader is the only one that also gets the boosted companies from the
        // runtime toggles.
        LoaderUtil.startLoader(this, BROCHURES_LOADER_ID,
                () -> brochureLoaderFactory.create(contentLoadStatus, null, null, null,
                        runtimeToggles.getStartscreenBoostedCompanies()),
                this::onBrochuresLoaded);

        offerView.setProductsLoading();
        LoaderUtil.startLoader(this, PRODUCTS_LOADER_ID,
                () -> productLoaderFactory.create(contentLoadStatus, null, null, null),
                this::onProductsLoaded);

        offerView.setStoresLoading();
        // The number of stores to load comes from the startscreen_stores_count integer resource,
        // read when the loader is created.
        LoaderUtil.startLoader(this, STORES_LOADER_ID,
                () -> storesLoaderFactory.create(contentLoadStatus,
                        getResources().getInteger(R.integer.startscreen_stores_count)),
                this::onStoresLoaded);
    }

    /**
     * Called through the OfferView's reload lambdas. Unlike loadOffers it takes a fresh content
     * load status and restarts only the brochures loader, leaving the other two sections as they
     * are.
     */
    private void restartBrochuresLoader() {
        offerView.setBrochuresLoading();
        final Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus =
                mixpanel.impressions().contentLoadStatus(MIXPANEL_FEATURE);
        LoaderUtil.restartLoader(this, BROCHURES_LOADER_ID,
                () -> brochureLoaderFactory.create(contentLoadStatus, null, null, null,
                        runtimeToggles.getStartscreenBoostedCompanies()),
                this::onBrochuresLoaded);
    }

    /**
     * Same pattern as restartBrochuresLoader, for products only and without boosted companies.
     */
    private void restartProductsLoader() {
        offerView.setProductsLoading();
        final Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus =
                mixpanel.impressions().contentLoadStatus(MIXPANEL_FEATURE);
        LoaderUtil.restartLoader(this, PRODUCTS_LOADER_ID,
                () -> productLoaderFactory.create(contentLoadStatus, null, null, null),
                this::onProductsLoaded);
    }

    /**
     * Same pattern for the stores section, again reading the store count from resources.
     */
    private void restartStoresLoader() {
        offerView.setStoresLoading();
        final Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus =
                mixpanel.impressions().contentLoadStatus(MIXPANEL_FEATURE);
        LoaderUtil.restartLoader(this, STORES_LOADER_ID,
                () -> storesLoaderFactory.create(contentLoadStatus,
                        getResources().getInteger(R.integer.startscreen_stores_count)),
                this::onStoresLoaded);
    }

    /**
     * A result that arrives while no brochures presenter exists is dropped.
     */
    private void onBrochuresLoaded(OfferList brochures) {
        if (brochuresPresenter != null) brochuresPresenter.showBrochures(brochures);
    }

    /**
     * A result that arrives while no products presenter exists is dropped.
     */
    private void onProductsLoaded(OfferList products) {
        if (productsPresenter != null) productsPresenter.showProducts(products);
    }

    /**
     * A result that arrives while no stores presenter exists is dropped.
     */
    private void onStoresLoaded(StoreList stores) {
        if (storesPresenter != null) storesPresenter.showStores(stores);
    }
}
