/*
 * Drives the app's splash, onboarding pager, start screen, navigation drawer and bottom bar,
 * location picker, settings, debug and about screens under Robolectric. Each test checks which
 * activity a tap, back press or permission answer starts, and what ends up in Settings,
 * LocationManager and the favourites table. A BackendServer is started once for the class, and its
 * URL reaches the app through a system property that is set before the first test and cleared
 * after the last. Shadows of Geocoder and LocationServices let place searches and "locate me"
 * resolve to fixed Swiss coordinates. The tests turn the main looper by hand and poll with short
 * sleeps, so background and network work can finish within four seconds.
 */
package com.brivitro.android.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brivitro.android.App;
import com.brivitro.android.R;
import com.brivitro.android.activity.AboutActivity;
import com.brivitro.android.activity.DebugActivity;
import com.brivitro.android.activity.FavoriteStoreListActivity;
import com.brivitro.android.activity.ImprintActivity;
import com.brivitro.android.activity.LaunchSystemLocationSettingsActivity;
import com.brivitro.android.activity.LocationActivity;
import com.brivitro.android.activity.MainActivity;
import com.brivitro.android.activity.PrivacyActivity;
import com.brivitro.android.activity.SettingsActivity;
import com.brivitro.android.activity.ShoppingListActivity;
import com.brivitro.android.activity.TermsActivity;
import com.brivitro.android.activity.onboarding.OnboardingActivity;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.brochure.BrochurePageView;
import com.brivitro.android.industry.IndustriesActivity;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.notifications.NotificationsActivity;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.widget.FABMenu;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * The older version's start, navigation, onboarding, location and settings screens,
 * through the module's manifest and Dagger component against the backend stand-in. The device's
 * geocoder knows a few Swiss places and its fused location provider reports Zürich.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartJobsTest.ShadowPlaceGeocoder.class, StartJobsTest.ShadowLocationServices.class,
        StartJobsTest.ShadowThreadedFilter.class})
public class StartJobsTest {
    // Zürich's coordinates are shared by setZurich, the geocoder's first place and the fused
    // provider's last location. Tests compare a resolved latitude against ZURICH_LAT with a 0.001
    // tolerance, whichever of the three produced it.
    private static final double ZURICH_LAT = 47.3717;
    private static final double ZURICH_LON = 8.5423;

    // One server for the whole class: it is created in startBackend and stopped in stopBackend, so
    // every test talks to the same instance.
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        // The base URL is built from whatever port() reports after start. It ends in a slash so
        // that paths such as legacy/portal/terms can be appended directly, as
        // about_imprintTermsPrivacy does.
        backend = BackendServer.start(0);
        System.setProperty("brivitro.backend.url", "http://127.0.0.1:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared after the server stops, so later code does not read a URL that
        // points at a stopped server.
        backend.stop();
        System.clearProperty("brivitro.backend.url");
    }

    /**
     * As after the splash's remote-settings fetch: the tracker's client is set up (screens started
     * directly would otherwise wait for it on their first event).
     */
    @Before
    public void remoteSettingsFetched() {
        // Runs before every test, so each test starts with the tracker's global properties built
        // from the current runtime toggles.
        App.getInstance().getComponent().getMixpanel()
                .resetGlobalProperties(App.getInstance().getComponent().getRuntimeToggles());
    }

    // == Job 1: launch ==

    @Test
    public void launch_firstStartShowsLogoThenOnboarding() {
        // setup() runs the activity through create, start and resume. The logo is checked before
        // idle(), while the queued main-looper work that routes onward has not run yet.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launchIntent()).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.logo).getVisibility());
        idle();

        // getNextStartedActivity pops the oldest intent that the splash started, which is the
        // routing target once idle() has run.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        // With fresh settings ONBOARDING_STARTED is false, so the splash routes to onboarding and
        // sets the flag on its way.
        assertTrue(settings().getBoolean(Settings.ONBOARDING_STARTED));
    }

    @Test
    public void launch_onboardedUserAcceptsGdprNoticeThenGetsPermissionRequest() {
        // Both onboarding flags are preset so the splash skips onboarding and shows the GDPR
        // notice instead.
        settings().setBoolean(Settings.ONBOARDING_STARTED, true);
        settings().setBoolean(Settings.ONBOARDING_COMPLETED, true);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launchIntent()).setup().get();
        idle();

        // The notice is a PopupWindow, so it is taken from the shadow application's latest popup
        // rather than from the splash's own views.
        View popup = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(popup.findViewById(R.id.gdpr_notice));
        popup.findViewById(R.id.confirm).performClick();
        idle();

        // This flag has no Settings constant and is read by its literal key, the same one the
        // onboarding test reads.
        assertTrue(settings().getBoolean("GDPR_NOTICE_ACCEPTED"));
        // no permission yet, never asked: the splash asks for the location permission
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(splash).getLastRequestedPermission();
        assertNotNull(request);
        // Only the first requested permission is checked: fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        assertTrue(settings().hasSeenLocationRequest());

        // refused: routed on without a location, to the start screen
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Routing after the refusal may be posted or depend on background work, so waitForStarted
        // polls for up to four seconds instead of reading the queue once.
        assertEquals(StartscreenActivity.class.getName(), waitForStarted(splash).getComponent().getClassName());
    }

    @Test
    public void launch_storeLinkWithoutAnyLocationShowsTheStoreOnTheMap() {
        // refused and never located, a link to a store (as StoremapActivity.showStore sends it) still opens its card
        assertFalse(locationManager().hasLocation());
        // The store id travels as a long "store_id" extra. No location has been set, so the map
        // must load the store by id alone.
        StoremapActivity map = Robolectric.buildActivity(StoremapActivity.class,
                new Intent().putExtra("store_id", 3004L)).setup().get();
        TextView title = map.findViewById(R.id.store_title);
        // The title fills in only once the store has loaded from the backend, so the test polls
        // until it reads that store's name.
        waitFor(() -> title.getText().toString().equals("Frischkorb Langstrasse"));
    }

    // == Job 2: onboarding ==

    @Test
    public void onboarding_slidesManualPlaceCompaniesFinishToStartscreen() {
        // The pager pages checked below are 0 (welcome), 1 (GDPR notice) and 2 (local), and the
        // next button advances one page per tap.
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        idle();
        View next = activity.findViewById(R.id.next_button);
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.container);
        assertEquals(0, pager.getCurrentItem());

        next.performClick(); // welcome -> GDPR
        idle();
        assertEquals(1, pager.getCurrentItem());
        next.performClick(); // accept GDPR -> local
        idle();
        assertTrue(settings().getBoolean("GDPR_NOTICE_ACCEPTED"));
        assertEquals(2, pager.getCurrentItem());

        next.performClick(); // local: asks for the location permission
        idle();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();

        // denied: the manual place page
        View manual = activity.findViewById(R.id.manual_location_view_root);
        assertNotNull(manual);
        TextView search = activity.findViewById(R.id.manual_location_search);
        // Typing runs the geocoder shadow's prefix search. "Zürich" matches only the first place,
        // so the single suggestion is Zürich.
        search.setText("Zürich");
        RecyclerView suggestions = activity.findViewById(R.id.manual_location_suggestions);
        // Suggestions arrive asynchronously from the filter and the geocoder, so the adapter is
        // polled rather than read at once.
        waitFor(() -> suggestions.getAdapter().getItemCount() > 0);
        // findViewHolderForAdapterPosition returns null until the list has been measured and laid
        // out, so layout() comes before the click.
        layout(suggestions);
        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> locationManager().hasLocation());
        // The chosen suggestion's latitude is the geocoder row's ZURICH_LAT, which shows that the
        // picked address became the manager's location.
        assertEquals(ZURICH_LAT, locationManager().getLastLocation().getLatitude(), 0.001);

        // back on the slides, at the companies page: the stores of the prioritized companies near
        // the place (the stand-in's Fotohaus, company 14); its heart makes the store a favourite
        RecyclerView companies = activity.findViewById(R.id.companies);
        waitFor(() -> companies.getAdapter() != null && companies.getAdapter().getItemCount() > 0);
        layout(companies);
        // Exactly one store is expected near Zürich from the backend's prioritized companies.
        assertEquals(1, companies.getAdapter().getItemCount());
        companies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.store_btn_favorite).performClick();
        com.brivitro.android.misc.FavoritesManager favorites = App.getInstance().getComponent().getFavoritesManager();
        // The favourite is added asynchronously, so the in-memory set is polled before its single
        // entry is checked to be id 3012.
        waitFor(() -> !favorites.getFavoriteStores().isEmpty());
        assertEquals(3012L, favorites.getFavoriteStores().iterator().next().getId());
        // kept in the app's database too
        waitFor(() -> savedFavoriteStores(activity).equals(java.util.Collections.singletonList(3012L)));
        assertEquals(java.util.Collections.singletonList(3012L), savedFavoriteStores(activity));
        // few stores: the step counts as done, "let's go" finishes the onboarding
        assertTrue(next.isEnabled());
        next.performClick();
        waitFor(() -> activity.isFinishing());
        // A finishing activity is not yet destroyed, so its views stay findable and the pager can
        // still be inspected.
        assertNotNull(activity.findViewById(R.id.onboarding_view));
        // The pager must have reached its last page, found as the adapter's count minus one,
        // before the activity finishes.
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        assertTrue(settings().getBoolean(Settings.ONBOARDING_COMPLETED));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(StartscreenActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onboarding_locationPermissionLocatesTheDevice() {
        // Same walk as the manual-place test up to the permission request, but this time the
        // request is granted.
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        idle();
        View next = activity.findViewById(R.id.next_button);
        next.performClick(); // welcome -> GDPR
        idle();
        next.performClick(); // GDPR -> local
        idle();
        next.performClick(); // local: asks for the permission
        idle();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        // The grant is recorded with the shadow application before the result is delivered, so any
        // permission check the activity makes afterwards also sees it as granted.
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // located (the fused provider's Zürich), then on to the companies page
        waitFor(() -> locationManager().hasLocation());
        assertEquals(ZURICH_LAT, locationManager().getLastLocation().getLatitude(), 0.001);
        // The manual place page must never have appeared, because the device itself was located.
        assertNull(activity.findViewById(R.id.manual_location_view_root));
        RecyclerView companies = activity.findViewById(R.id.companies);
        // Three conditions must all hold: the companies list exists, it has rows, and the next
        // button is enabled.
        waitFor(() -> companies.getAdapter() != null && companies.getAdapter().getItemCount() > 0 && next.isEnabled());
        next.performClick();
        waitFor(activity::isFinishing);
        assertTrue(settings().getBoolean(Settings.ONBOARDING_COMPLETED));
    }

    // == Job 3: start screen ==

    @Test
    public void startscreen_withLocationShowsTabsAndOffers() throws Exception {
        // A saved location makes the start screen show its tabs instead of the no-location card.
        setZurich();
        // shown() marks the window visible, which the brochure tile's shared-element exit needs
        // when it is tapped later.
        StartscreenActivity activity = shown(StartscreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StartscreenActivity.class));
        idle();
        // the store-filter toggle is on in this build: the tabs
        assertNotNull(activity.findViewById(R.id.tab_view));
        assertNull(activity.findViewById(R.id.no_location_card));
        android.support.design.widget.TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        String[] tabFragments = {"BrochurestreamFragment", "NearbyFragment", "StorefilterFragment"};
        // The tabs are walked from last to first, so the loop ends on tab 0, the brochure stream,
        // which the following checks inspect inside tab_content.
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.tab_content);
            assertEquals(tabFragments[i], shown.getClass().getSimpleName());
        }
        // the brochure stream (discover tab) lists the backend's brochures
        View stream = activity.findViewById(R.id.tab_content);
        // Layout runs on each poll, because rows bound after an adapter update have no views until
        // the list is laid out again. More than one row and some visible text are required.
        waitFor(() -> {
            layout(stream);
            RecyclerView grid = stream.findViewById(R.id.offers);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1 && showsText(grid);
        });
        // a tap on a brochure's tile opens it in the viewer the remote settings pick (the older one by default)
        waitFor(() -> tile(stream, "Alpenmarkt Zürich HB") != null);
        // With the default runtime toggles the tile opens the brochure.BrochureActivity viewer.
        assertTapOpensBrochurePages(activity, tile(stream, "Alpenmarkt Zürich HB"), com.brivitro.android.brochure.BrochureActivity.class);

        // stores nearby: a store's brochure, in the newer viewer
        App.getInstance().getComponent().getRuntimeToggles().setFromRemoteSettings(LoganSquare.parse(
                "{\"LOYALTY\": {}, \"HAS_BROCHUREVIEW_ITERATION\": true}", com.brivitro.android.entity.cim.Settings.class));
        // Tab 1 is NearbyFragment, which per the assertions above replaces the content of
        // tab_content, so the same stream view is searched again.
        tabs.getTabAt(1).select();
        waitFor(() -> {
            layout(stream);
            return tile(stream, "Wochenangebote") != null;
        });
        assertTapOpensBrochurePages(activity, tile(stream, "Wochenangebote"), com.brivitro.android.next_brochure_view.BrochureActivity.class);

        // the offers view (the start screen without that toggle): sliders and store grid from the backend
        activity.showOffersStartscreen();
        View offerView = activity.findViewById(R.id.offer_view);
        assertNotNull(offerView);
        RecyclerView brochures = offerView.findViewById(R.id.brochures_preview).findViewById(R.id.preview_offers_rv);
        waitFor(() -> firstRowShowsText(brochures));
        RecyclerView products = offerView.findViewById(R.id.products_preview).findViewById(R.id.preview_offers_rv);
        waitFor(() -> firstRowShowsText(products));
        RecyclerView stores = offerView.findViewById(R.id.stores_near).findViewById(R.id.preview_stores_list);
        waitFor(() -> firstRowShowsText(stores));
    }

    @Test
    public void startscreen_withoutLocationShowsNoLocationViewLeadingToPicker() {
        // No setZurich here, so the manager has no location and the start screen falls back to its
        // no-location card.
        StartscreenActivity activity = Robolectric.buildActivity(StartscreenActivity.class).setup().get();
        idle();
        View card = activity.findViewById(R.id.no_location_card);
        assertNotNull(card);
        card.performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the comparison instead of passing by
        // accident.
        assertEquals(LocationActivity.RETURN_TO_STARTSCREEN, next.getIntExtra(LocationActivity.RETURN_TO_ACTIVITY, -1));
    }

    /** The start screen's button menu: an entry it takes in sits behind the button, which stays on top. */
    @Test
    public void startscreen_buttonMenuEntriesSitBehindTheButton() {
        StartscreenActivity activity = Robolectric.buildActivity(StartscreenActivity.class).setup().get();
        FABMenu menu = activity.findViewById(R.id.fab_menu);
        // inflateMenu adds the scan menu's entry to the FABMenu, which already holds the button.
        menu.inflateMenu(R.menu.scan);
        assertEquals(2, menu.getChildCount());
        // Android draws later children over earlier ones, so the button at index 1, behind the
        // inserted entry at index 0, stays on top.
        assertTrue(menu.getChildAt(1) instanceof FloatingActionButton);
    }

    // == Job 4: drawer and bottom bar ==

    @Test
    public void navigation_drawerAndBottomBarReachEachSection() {
        // The location is set so the start screen's drawer and bottom bar come up in their located
        // state.
        setZurich();
        StartscreenActivity activity = Robolectric.buildActivity(StartscreenActivity.class).setup().get();
        idle();
        ShadowActivity shadow = Shadows.shadowOf(activity);

        // drawerLinks and drawerTargets are matched by index. Adding a link means adding its
        // target at the same position.
        int[] drawerLinks = {R.id.storemap_link, R.id.favorite_stores_link, R.id.industries_link,
                R.id.shopping_list_link, R.id.loyalty_link, R.id.notifications_link, R.id.settings_link,
                R.id.about_link, R.id.location_link};
        Class<?>[] drawerTargets = {StoremapActivity.class, FavoriteStoreListActivity.class, IndustriesActivity.class,
                ShoppingListActivity.class, LoyaltyOnboardingActivity.class, NotificationsActivity.class,
                SettingsActivity.class, AboutActivity.class, LocationActivity.class};
        for (int i = 0; i < drawerLinks.length; i++) {
            idle(); // ButterKnife lets one click through per main-loop turn
            activity.findViewById(drawerLinks[i]).performClick();
            // The link's resource entry name serves as the assertion message, so a failure names
            // the link that went wrong.
            String link = activity.getResources().getResourceEntryName(drawerLinks[i]);
            // lastStarted drains every queued intent and keeps the last, so extra starts from one
            // click do not leak into the next iteration.
            assertEquals(link, drawerTargets[i].getName(), lastStarted(shadow, link).getComponent().getClassName());
        }

        // the bottom bar and its "more" menu
        View bar = activity.findViewById(R.id.bottom_navigation);
        int[] barItems = {R.id.action_map, R.id.action_industries, R.id.action_notifications,
                R.id.action_shopping_list, R.id.action_settings, R.id.action_about, R.id.action_location};
        Class<?>[] barTargets = {StoremapActivity.class, IndustriesActivity.class, NotificationsActivity.class,
                ShoppingListActivity.class, SettingsActivity.class, AboutActivity.class, LocationActivity.class};
        for (int i = 0; i < barItems.length; i++) {
            // An entry is looked up in the "more" menu first and in the bar itself only when the
            // menu does not hold it.
            View item = activity.findViewById(R.id.more_menu).findViewById(barItems[i]);
            if (item == null) {
                item = bar.findViewById(barItems[i]);
            }
            item.performClick();
            String entry = activity.getResources().getResourceEntryName(barItems[i]);
            Intent started = lastStarted(shadow, entry);
            assertEquals(entry, barTargets[i].getName(), started.getComponent().getClassName());
            // Only the location entry carries a return target, and it must point back to the start
            // screen.
            if (barItems[i] == R.id.action_location) {
                // the picker is to return to the start screen
                assertEquals(LocationActivity.RETURN_TO_STARTSCREEN,
                        started.getIntExtra(LocationActivity.RETURN_TO_ACTIVITY, -1));
            }
        }

        // start: from another section, the drawer's start link opens the start screen
        ShoppingListActivity list = Robolectric.buildActivity(ShoppingListActivity.class).setup().get();
        idle();
        list.findViewById(R.id.startscreen_link).performClick();
        assertEquals(StartscreenActivity.class.getName(), lastStarted(Shadows.shadowOf(list)).getComponent().getClassName());
    }

    // == Job 5: location picker ==

    @Test
    public void location_searchPlaceSetsLocation() {
        // The picker is opened without a RETURN_TO_ACTIVITY extra, so only the location change is
        // observed.
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        idle();
        TextView search = activity.findViewById(R.id.top_location_search);
        search.requestFocus();
        // "Bern" matches only the Bern row of the geocoder shadow, whose latitude is 46.948.
        search.setText("Bern");
        RecyclerView suggestions = activity.findViewById(R.id.list_location_suggestions);
        waitFor(() -> suggestions.getAdapter().getItemCount() > 0);
        layout(suggestions);
        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> locationManager().hasLocation());
        assertEquals(46.948, locationManager().getLastLocation().getLatitude(), 0.01);
        // A location chosen from a search is expected to carry the user source.
        assertTrue(locationManager().getLastLocation().hasUserSource());
    }

    @Test
    public void location_emptySearchIsRefused() {
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        idle();
        TextView search = activity.findViewById(R.id.top_location_search);
        // An empty search is submitted with the keyboard's done action.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // waitMillis keeps turning the looper for 300 ms, giving any background lookup a chance to
        // finish before the absence of a location is asserted.
        waitMillis(300);
        assertFalse(locationManager().hasLocation());

        // typed text is accepted the same way
        search.setText("Basel");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> locationManager().hasLocation());
        assertEquals(47.56, locationManager().getLastLocation().getLatitude(), 0.01);
    }

    @Test
    public void location_currentLocation() {
        // The permissions are granted before the picker is created, so "locate me" can go straight
        // to the fused provider.
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.locate_me_button).performClick();
        waitFor(() -> locationManager().hasLocation());
        assertEquals(ZURICH_LAT, locationManager().getLastLocation().getLatitude(), 0.001);
    }

    @Test
    public void location_pickFromHistory() {
        LocationManager manager = locationManager();
        // Two locations are added in turn, Bern and then Zürich, so both sit in the picker's
        // history while Zürich is the newer one.
        manager.addLocationIfInValidCountry(new UserLocation(46.948, 7.447, "Bern", UserLocation.SOURCE_USER));
        manager.addLocationIfInValidCountry(new UserLocation(ZURICH_LAT, ZURICH_LON, "Zürich", UserLocation.SOURCE_USER));
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        idle();
        RecyclerView history = activity.findViewById(R.id.list_location_suggestions);
        // Rows need a layout pass before view holders exist for them.
        layout(history);
        assertTrue(history.getAdapter().getItemCount() >= 2);
        // The Bern row is looked up by its first address line rather than assumed to sit at a
        // fixed position in the history.
        int bern = -1;
        for (int i = 0; i < history.getAdapter().getItemCount(); i++) {
            View row = history.findViewHolderForAdapterPosition(i).itemView;
            if ("Bern".contentEquals(((TextView) row.findViewById(R.id.address_line_1)).getText())) {
                bern = i;
            }
        }
        assertTrue(bern >= 0);
        history.findViewHolderForAdapterPosition(bern).itemView.performClick();
        // Picking the older entry must make Bern the last location again, checked to within 0.001
        // degrees.
        waitFor(() -> Math.abs(manager.getLastLocation().getLatitude() - 46.948) < 0.001);
    }

    @Test
    public void location_backReturnsToTheAskingScreen() {
        // A location is set before the picker opens, so going back has somewhere to route with one
        // in place.
        setZurich();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra(LocationActivity.RETURN_TO_ACTIVITY, LocationActivity.RETURN_TO_SHOPPING_LIST);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        idle();
        // Back with RETURN_TO_SHOPPING_LIST starts the shopping list and finishes the picker.
        activity.onBackPressed();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void location_systemSettingsTrampolineOpensSettingsThenLocates() {
        // APP_SETTINGS makes the trampoline open the system's app details screen, addressed by a
        // "package:" URI built from the app's own package name.
        Intent app = new Intent(RuntimeEnvironment.getApplication(), LaunchSystemLocationSettingsActivity.class)
                .putExtra(LaunchSystemLocationSettingsActivity.ARG_TARGET_ACTIVITY,
                        LaunchSystemLocationSettingsActivity.TargetActivity.APP_SETTINGS);
        LaunchSystemLocationSettingsActivity appSettings =
                Robolectric.buildActivity(LaunchSystemLocationSettingsActivity.class, app).setup().get();
        Intent shown = Shadows.shadowOf(appSettings).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shown.getAction());
        assertEquals("package:" + appSettings.getPackageName(), shown.getData().toString());

        // back from the location sources with the permission now given: the device is located
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent location = new Intent(RuntimeEnvironment.getApplication(), LaunchSystemLocationSettingsActivity.class)
                .putExtra(LaunchSystemLocationSettingsActivity.ARG_TARGET_ACTIVITY,
                        LaunchSystemLocationSettingsActivity.TargetActivity.LOCATION_SETTINGS);
        LaunchSystemLocationSettingsActivity locationSettings =
                Robolectric.buildActivity(LaunchSystemLocationSettingsActivity.class, location).setup().get();
        shown = Shadows.shadowOf(locationSettings).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shown.getAction());
        // The system settings screen answers RESULT_CANCELED, as it does on back. The trampoline
        // still finishes and locates the device, reaching the fused provider's Zürich.
        Shadows.shadowOf(locationSettings).receiveResult(shown, Activity.RESULT_CANCELED, null);
        assertTrue(locationSettings.isFinishing());
        waitFor(() -> locationManager().hasLocation());
        assertEquals(ZURICH_LAT, locationManager().getLastLocation().getLatitude(), 0.001);
    }

    // == Job 6: settings, about, imprint, terms, privacy ==

    @Test
    public void settings_showsPreferencesAndOpensDebugScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        // The settings screen's first fragment is taken to be the preference fragment.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(fragment.findPreference(Settings.FAVORITE_STORES_NOTIFICATIONS_ENABLED));
        assertNotNull(fragment.findPreference("language"));
        // the exclusive-offers switch: stored at once, kept once the backend accepts it
        assertTrue(settings().getBoolean(Settings.EXCLUSIVE_OFFERS_NOTIFICATIONS_ENABLED));
        // The click turns the switch off in Settings at once. After 300 ms, enough for the backend
        // to answer, it must still be off.
        fragment.findPreference(Settings.EXCLUSIVE_OFFERS_NOTIFICATIONS_ENABLED).performClick();
        assertFalse(settings().getBoolean(Settings.EXCLUSIVE_OFFERS_NOTIFICATIONS_ENABLED));
        waitMillis(300);
        assertFalse(settings().getBoolean(Settings.EXCLUSIVE_OFFERS_NOTIFICATIONS_ENABLED));
        assertNotNull(fragment.findPreference("rate_app"));
        assertNotNull(fragment.findPreference("share_app"));

        // rate and share
        fragment.findPreference("rate_app").performClick();
        assertEquals(Intent.ACTION_VIEW, lastStarted(Shadows.shadowOf(activity), "rate").getAction());
        fragment.findPreference("share_app").performClick();
        Intent share = lastStarted(Shadows.shadowOf(activity), "share");
        // The share entry may start ACTION_SEND directly or wrap it in a chooser, and either is
        // accepted.
        assertTrue(Intent.ACTION_SEND.equals(share.getAction()) || Intent.ACTION_CHOOSER.equals(share.getAction()));

        // every tenth tap on the toolbar: the debug screen, whose endpoint switch points the CIM backend elsewhere
        View toolbar = activity.findViewById(R.id.toolbar);
        // Ten consecutive taps reach the tenth tap, which opens the debug screen.
        for (int i = 0; i < 10; i++) {
            toolbar.performClick();
        }
        Intent debug = lastStarted(Shadows.shadowOf(activity), "debug");
        assertEquals(DebugActivity.class.getName(), debug.getComponent().getClassName());
        DebugActivity debugActivity = Robolectric.buildActivity(DebugActivity.class, debug).setup().get();
        idle();
        PreferenceFragmentCompat debugFragment = (PreferenceFragmentCompat) debugActivity.getSupportFragmentManager().getFragments().get(0);
        // The current CIM backend component is kept so that a rebuilt one can be detected by
        // reference afterwards.
        Object cimBefore = App.getInstance().getCimBackendComponent();
        debugFragment.findPreference("endpoint_url").performClick();
        idle();
        // The endpoint dialog is found by the tag that the preference support library uses for
        // preference dialogs.
        android.support.v7.preference.PreferenceDialogFragmentCompat dialog = (android.support.v7.preference.PreferenceDialogFragmentCompat)
                debugActivity.getSupportFragmentManager().findFragmentByTag("android.support.v7.preference.PreferenceFragment.DIALOG");
        // The endpoint is typed with a trailing slash and expected back without it:
        // ".../legacy/cim-test/" is stored as ".../legacy/cim-test".
        String endpoint = "http://127.0.0.1:" + backend.port() + "/legacy/cim-test";
        ((TextView) dialog.getDialog().findViewById(R.id.endpoint_input)).setText(endpoint + "/");
        ((android.support.v7.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(endpoint, settings().getString(Settings.BASEURL));
        // Reference inequality shows that changing the endpoint replaced the CIM backend component
        // rather than reusing it.
        assertTrue(cimBefore != App.getInstance().getCimBackendComponent());
    }

    @Test
    public void about_imprintTermsPrivacy() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idle();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) about.getSupportFragmentManager().getFragments().get(0);
        // The imprint entry is checked only for its intent's target class, without a click.
        assertIntentTarget(fragment.findPreference("imprint"), ImprintActivity.class);

        ImprintActivity imprint = Robolectric.buildActivity(ImprintActivity.class).setup().get();
        // The imprint screen must show some non-empty text.
        assertTrue(((TextView) imprint.findViewById(R.id.text_imprint)).getText().length() > 0);
        // terms and privacy: the portal's pages of the backend that the setting names
        String portal = System.getProperty("brivitro.backend.url") + "legacy/portal/";
        // tapRow clicks the row labelled with the terms string and builds the started activity.
        // loadedUrl then reads what its WebView loaded.
        assertEquals(portal + "terms", loadedUrl(tapRow(about, fragment.getListView(), R.string.about_terms, TermsActivity.class)));
        assertEquals(portal + "privacy", loadedUrl(tapRow(about, fragment.getListView(), R.string.about_privacy, PrivacyActivity.class)));
    }

    /** The rating reminder's feedback on a device without a mail app closes the reminder. */
    @Test
    public void ratingReminderFeedbackWithoutAMailAppClosesTheReminder() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent that no activity resolves, as on a device without a mail app.
        Shadows.shadowOf(about.getApplication()).checkActivities(true);
        // showPopup must report that the rating reminder was shown before its feedback button is
        // tapped.
        assertTrue(App.getInstance().getComponent().getPopupControl().showPopup(about.getLayoutInflater()));
        android.widget.PopupWindow reminder = Shadows.shadowOf(about.getApplication()).getLatestPopupWindow();
        reminder.getContentView().findViewById(R.id.popup_rr_btn_feedback).performClick();
        assertFalse(reminder.isShowing());
    }

    // == Rules ==

    @Test
    public void rule_startupRoutesToTargetOfTheLaunchUri() {
        // Every first-start step is marked done and a location is set, so the splash has nothing
        // left to ask and routes straight on.
        settings().setBoolean(Settings.ONBOARDING_STARTED, true);
        settings().setBoolean(Settings.ONBOARDING_COMPLETED, true);
        settings().setBoolean("GDPR_NOTICE_ACCEPTED", true);
        settings().setHasSeenLocationRequest();
        setZurich();

        // without a URI: the start screen
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launchIntent()).setup().get();
        Intent next = waitForStarted(splash);
        assertEquals(StartscreenActivity.class.getName(), next.getComponent().getClassName());
        // A routed start also sets APP_STARTED.
        assertTrue(settings().getBoolean(Settings.APP_STARTED));

        // a link's target: favourite stores, settings
        String[] links = {"belbelio://favorites/stores", "belbelio://settings"};
        Class<?>[] targets = {FavoriteStoreListActivity.class, SettingsActivity.class};
        for (int i = 0; i < links.length; i++) {
            // Each link is a VIEW intent whose URI is the link itself, aimed explicitly at the
            // splash.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(links[i]))
                    .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
            MainActivity linked = Robolectric.buildActivity(MainActivity.class, view).setup().get();
            Intent last = waitForStarted(linked);
            // After the first start is seen the looper runs 50 ms more, and any further starts are
            // drained. The last one is compared, so the check holds whether the target starts
            // alone or after another screen.
            waitMillis(50);
            for (Intent more = Shadows.shadowOf(linked).getNextStartedActivity(); more != null;
                    more = Shadows.shadowOf(linked).getNextStartedActivity()) {
                last = more;
            }
            assertEquals(links[i], targets[i].getName(), last.getComponent().getClassName());
        }
    }

    @Test
    public void rule_returnToActivityTargets() {
        setZurich();
        // codes and targets are matched by index, and each code must lead back to its own screen.
        int[] codes = {LocationActivity.RETURN_TO_STARTSCREEN, LocationActivity.RETURN_TO_FAVORITE_STORES,
                LocationActivity.RETURN_TO_INDUSTRIES, LocationActivity.RETURN_TO_SHOPPING_LIST,
                LocationActivity.RETURN_TO_LOYALTY, LocationActivity.RETURN_TO_STOREMAP};
        Class<?>[] targets = {StartscreenActivity.class, FavoriteStoreListActivity.class, IndustriesActivity.class,
                ShoppingListActivity.class, LoyaltyOnboardingActivity.class, StoremapActivity.class};
        for (int i = 0; i < codes.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                    .putExtra(LocationActivity.RETURN_TO_ACTIVITY, codes[i]);
            // The controller is kept so that each picker can be destroyed before the next
            // iteration builds another.
            ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class, intent).setup();
            controller.get().onBackPressed();
            Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            // The returned-to screen is started with FLAG_ACTIVITY_CLEAR_TASK, so it becomes the
            // root of a fresh task.
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            controller.destroy();
        }
        // without the extra the picker only closes
        LocationActivity plain = Robolectric.buildActivity(LocationActivity.class).setup().get();
        plain.onBackPressed();
        // Without RETURN_TO_ACTIVITY back starts nothing.
        assertNull(Shadows.shadowOf(plain).getNextStartedActivity());
        assertTrue(plain.isFinishing());
    }

    // == helpers ==

    private static Intent launchIntent() {
        // The package manager's launch intent for the app's own package targets the manifest's
        // launcher activity, as a home-screen tap would.
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    private static Settings settings() {
        // Both helpers read from the application component on every call instead of caching, so
        // each call sees the component the app currently holds.
        return App.getInstance().getComponent().getSettings();
    }

    private static LocationManager locationManager() {
        return App.getInstance().getComponent().getLocationManager();
    }

    private static void setZurich() {
        // addLocationIfInValidCountry returns whether the location was accepted. Zürich must be
        // accepted, or every test that depends on it would silently run without a location.
        assertTrue(locationManager().addLocationIfInValidCountry(
                new UserLocation(ZURICH_LAT, ZURICH_LON, "Zürich", UserLocation.SOURCE_USER)));
    }

    private static void idle() {
        // Runs the tasks queued on the main looper. Work on other threads is not waited for, which
        // is why the polling helpers sleep between turns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitMillis(long millis) {
        // The looper is kept running for the whole period instead of until a condition holds, for
        // tests that assert something stays unchanged.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            sleep();
        }
    }

    /** Runs the main looper until the condition holds (background work goes on meanwhile), 4 s at most. */
    private static void waitFor(BooleanSupplier condition) {
        // Four-second deadline, measured by the wall clock because background threads and network
        // calls run in real time.
        long end = System.currentTimeMillis() + 4000;
        while (true) {
            idle();
            // The condition is checked right after idle() and before the deadline, so a condition
            // met by the last turn still counts as met.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            sleep();
        }
    }

    private static Intent waitForStarted(Activity activity) {
        // Same polling as waitFor, but each pass pops the next started intent and returns the
        // first one that appears.
        long end = System.currentTimeMillis() + 4000;
        while (true) {
            idle();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("nothing started in time");
            }
            sleep();
        }
    }

    private static void sleep() {
        try {
            // A 10 ms pause between looper turns. An interruption restores the thread's interrupt
            // flag instead of being swallowed.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Intent lastStarted(ShadowActivity shadow) {
        // Same as the two-argument form, with a generic message for the assertion failure.
        return lastStarted(shadow, "nothing started");
    }

    private static Intent lastStarted(ShadowActivity shadow, String what) {
        Intent last = null;
        // The loop empties the activity's started-intent queue, so later calls see only intents
        // started after this one, which the navigation loops rely on.
        for (Intent next = shadow.getNextStartedActivity(); next != null; next = shadow.getNextStartedActivity()) {
            last = next;
        }
        assertNotNull(what, last);
        return last;
    }

    /** The store ids of the favourite_store table, where FavoritesManager keeps the favourites. */
    private static List<Long> savedFavoriteStores(Activity activity) {
        // Reads the ids through a fresh DatabaseHelper, and try-with-resources closes the cursor
        // even when a read fails.
        List<Long> ids = new java.util.ArrayList<>();
        try (android.database.Cursor c = new com.brivitro.android.storage.DatabaseHelper(activity).getReadableDatabase()
                .query("favorite_store", new String[]{"_id"}, null, null, null, null, null)) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        return ids;
    }

    private static void layout(View view) {
        // The whole window is measured and laid out at a 1080 × 1920 phone size with exact specs,
        // so lists create view holders for their visible rows.
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // idle() runs anything posted during layout, such as adapter updates.
        idle();
    }

    /** Whether the list's first row (laid out) shows some text: a loaded item, not a placeholder. */
    private static boolean firstRowShowsText(RecyclerView list) {
        // Returns false without laying out when there is no adapter or it is empty.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
            return false;
        }
        layout(list);
        // Position 0 can still have no holder after layout, and that counts as not shown.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        return first != null && showsText(first.itemView);
    }

    private static boolean showsText(View view) {
        // Depth-first search: true for the first TextView with at least one character, anywhere
        // under the view.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the list's row that shows the text and starts the activity that the tap asks for. */
    private static Activity tapRow(Activity activity, RecyclerView list, int text, Class<? extends Activity> target) {
        // Only rows attached after layout are scanned. The first row containing the string's text
        // is the one clicked, and a missing row fails with the string as its message.
        layout(list);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) row = list.getChildAt(i);
        }
        assertNotNull(activity.getString(text), row);
        row.performClick();
        // The started intent's target is checked and then built into a running activity, which is
        // returned so its views can be inspected.
        Intent next = lastStarted(Shadows.shadowOf(activity));
        assertEquals(target.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(target, next).setup().get();
    }

    private static String loadedUrl(Activity webPage) {
        // The page's WebView shadow reports the last URL the activity asked it to load.
        return Shadows.shadowOf((android.webkit.WebView) webPage.findViewById(R.id.web)).getLastLoadedUrl();
    }

    /** Creates the activity with its window shown, as on a phone: a tile's shared-element exit plays only there. */
    private static <T extends Activity> T shown(Class<T> type, Intent intent) {
        // The property applies only while the activity is built. The finally block clears it even
        // when setup throws, so later activities get Robolectric's default window visibility.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        try {
            return Robolectric.buildActivity(type, intent).setup().get();
        } finally {
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
    }

    /** The laid-out offer tile whose first line is the text: the list item that holds it. */
    private static View tile(View root, String firstLine) {
        // A tile matches when its first_text_line is shown and its text equals the line exactly.
        // The parents are then climbed until the next parent is the RecyclerView, which gives the
        // list item.
        if (root.getId() == R.id.first_text_line && root.isShown() && ((TextView) root).getText().toString().equals(firstLine)) {
            View item = root;
            while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
            return item;
        }
        // Otherwise children are searched depth-first, and the first match in child order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = tile(((ViewGroup) root).getChildAt(i), firstLine);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Taps the tile; the viewer it asks for starts as the system starts it, and its pages show
     * that brochure's page images (once its shared-element enter transition has played, frame by frame).
     */
    private static void assertTapOpensBrochurePages(Activity screen, View tile, Class<? extends Activity> viewer) {
        tile.performClick();
        Intent started = lastStarted(Shadows.shadowOf(screen), "viewer");
        assertEquals(viewer.getName(), started.getComponent().getClassName());
        long brochureId = started.<com.brivitro.android.entity.Brochure>getParcelableExtra("brochure").getId();
        View pager = shown(viewer, started).findViewById(R.id.brochure_pager);
        waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout(pager);
            return showsPage(pager, brochureId);
        });
    }

    /** Whether one of the brochure's pages shows its decoded image. */
    private static boolean showsPage(View view, long brochureId) {
        // A page counts when its image URL contains a slash followed by the brochure id (for id
        // 42, "/42") and its image view's hierarchy holds a decoded image.
        if (view instanceof BrochurePageView) {
            String url = ((BrochurePageView) view).getImageUrl();
            return url != null && url.contains("/" + brochureId)
                    && ((SimpleDraweeView) view.findViewById(R.id.brochure_image_view)).getHierarchy().hasImage();
        }
        // Other views are searched depth-first through their children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsPage(((ViewGroup) view).getChildAt(i), brochureId)) return true;
        }
        return false;
    }

    private static void assertIntentTarget(Preference preference, Class<?> target) {
        // Fails first on a missing preference, then compares the class named by the preference's
        // intent component.
        assertNotNull(preference);
        assertEquals(target.getName(), preference.getIntent().getComponent().getClassName());
    }

    /**
     * The device's geocoder: it knows a few Swiss places (by name and by nearest position).
     */
    @Implements(Geocoder.class)
    public static class ShadowPlaceGeocoder {
        /**
         * Each row holds the locality, postal code, latitude and longitude, in the order that
         * address() and getFromLocation read by index.
         */
        private static final Object[][] PLACES = {
                {"Zürich", "8001", ZURICH_LAT, ZURICH_LON},
                {"Bern", "3011", 46.948, 7.447},
                {"Basel", "4051", 47.5596, 7.5886},
        };

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // Trimmed, case-insensitive prefix match in table order, capped at maxResults. "ba"
            // gives Basel, and a blank name matches every place up to the cap.
            List<Address> result = new ArrayList<>();
            for (Object[] place : PLACES) {
                if (((String) place[0]).toLowerCase(Locale.ROOT).startsWith(name.trim().toLowerCase(Locale.ROOT))
                        && result.size() < maxResults) {
                    result.add(address(place));
                }
            }
            return result;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Nearest place by plain distance in degrees. For (47.0, 7.5) Bern is about 0.074 away
            // and Basel about 0.57, so Bern is returned. The result always holds exactly one
            // address, whatever maxResults is.
            Object[] nearest = PLACES[0];
            double best = Double.MAX_VALUE;
            for (Object[] place : PLACES) {
                double d = Math.hypot((double) place[2] - latitude, (double) place[3] - longitude);
                if (d < best) {
                    best = d;
                    nearest = place;
                }
            }
            List<Address> result = new ArrayList<>();
            result.add(address(nearest));
            return result;
        }

        private static Address address(Object[] place) {
            // Every address has the CH country code and an address line of the form postal code,
            // space, locality, e.g. "3011 Bern".
            Address address = new Address(Locale.GERMANY);
            address.setLocality((String) place[0]);
            address.setPostalCode((String) place[1]);
            address.setCountryCode("CH");
            address.setLatitude((double) place[2]);
            address.setLongitude((double) place[3]);
            address.setAddressLine(0, place[1] + " " + place[0]);
            return address;
        }
    }

    /**
     * Filters as on a device: performFiltering on the filter's worker thread, results posted to the
     * caller's looper (Robolectric's own shadow filters synchronously on the main thread, where the
     * Places lookup, which answers on the main thread, would wait for itself).
     */
    @Implements(android.widget.Filter.class)
    public static class ShadowThreadedFilter {
    }

    /**
     * The device's fused location provider: the last location is Zürich.
     */
    @Implements(LocationServices.class)
    public static class ShadowLocationServices {
        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                    new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                        if (method.getName().equals("getLastLocation")) {
                            Location location = new Location("fused");
                            location.setLatitude(ZURICH_LAT);
                            location.setLongitude(ZURICH_LON);
                            return Tasks.forResult(location);
                        }
                        throw new UnsupportedOperationException(method.getName());
                    });
        }
    }
}
