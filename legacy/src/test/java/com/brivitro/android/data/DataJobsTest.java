/*
 * Runs the app's network services, favourites, settings backup, search suggestions, deep-link
 * routing, URL whitelists, session tracking and the favourite-offers content provider against a
 * local BackendServer started once for the whole class. The server's address goes into a system
 * property before any test, so every App that Robolectric builds per test points its HTTP clients
 * at it. Services are fetched through the generated Dagger component's providers, so each test
 * exercises the same objects the app's injected classes receive. Assertions depend on the fixed
 * data the server holds, such as store, company and city ids.
 */
package com.brivitro.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.app.backup.BackupDataOutput;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.SearchRecentSuggestions;

import com.brivitro.android.App;
import com.brivitro.android.adapter.StoreFilter;
import com.brivitro.android.components.DaggerApplicationComponent;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.City;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.CompanyList;
import com.brivitro.android.entity.Favorite;
import com.brivitro.android.entity.Industry;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.entity.Suggestion;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.BackupAgent;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.SearchSuggestionsProvider;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.provider.MarktjagdContract.FavoriteOffer;
import com.brivitro.android.rest.CityService;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.rest.SuggestionsService;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.rest.UserService;
import com.brivitro.android.rx.DebounceMapSingle;
import com.brivitro.android.tracking.SessionManager;
import com.brivitro.android.uri_matching.AppUriMatcher;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Provider;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.HttpException;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;
import org.robolectric.shadows.ShadowBackupDataOutput;

import stubs.backend.BackendServer;

/**
 * The older version's data jobs against the backend stand-in, with the services taken
 * from the App's Dagger component as its injected classes get them; then the rules of the URI
 * matcher and the URL whitelists, the session timer and manager, and the favourite offers provider.
 */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {

    /** Zürich, near Hauptbahnhof. */
    private static final String ZURICH = ApiUtils.getGeo(47.3769, 8.5417);
    /**
     * Page argument passed wherever a test wants a whole result list; the paging test further down
     * passes its own getLimit values instead.
     */
    private static final String FIRST_20 = ApiUtils.getLimit(0, 20);

    /**
     * Shared by every test; started in startBackend and stopped in stopBackend, so no test may
     * stop or restart it.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        // The port actually used is read back through port(), so every URL built in these tests
        // follows whatever port the server listens on.
        backend = BackendServer.start(0);
        // Must be set before any App is created, which is why this runs in @BeforeClass; the
        // trailing slash keeps relative service paths appended to the base URL rather than
        // replacing its last segment.
        System.setProperty(Settings.BACKEND_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before stopping so later test classes in the same JVM do not build clients aimed
        // at a closed port.
        System.clearProperty(Settings.BACKEND_URL_PROPERTY);
        backend.stop();
    }

    private static App app() {
        // Robolectric's application for the current test, cast because the tests need App's
        // component, settings and HTTP client.
        return (App) RuntimeEnvironment.getApplication();
    }

    /** What the component's provider of that name hands to the classes it injects. */
    @SuppressWarnings("unchecked")
    private static <T> T provided(String name) {
        try {
            Field field = DaggerApplicationComponent.class.getDeclaredField(name + "Provider");
            field.setAccessible(true);
            return ((Provider<T>) field.get(app().getComponent())).get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<Long> ids(StoreList stores) {
        List<Long> ids = new ArrayList<>();
        // Keeps the server's order, so the assertions below check ordering as well as membership.
        for (Store store : stores) ids.add(store.getId());
        return ids;
    }

    private static List<String> titles(Collection<Company> companies) {
        List<String> titles = new ArrayList<>();
        for (Company company : companies) titles.add(company.title);
        return titles;
    }

    // ---- stores ----

    @Test
    public void storesNearALocation() {
        StoreService stores = provided("storeService");
        // The two trailing nulls leave the query unfiltered; the server returns five stores in the
        // radius, so total equals the list size here.
        StoreList near = stores.getNearStores(ZURICH, FIRST_20, null, null).blockingGet().getStores();
        // within the search radius, nearest first
        assertEquals(Arrays.asList(3001L, 3006L, 3004L, 3012L, 3005L), ids(near));
        assertEquals(Long.valueOf(5), near.getTotal());
        assertEquals("Alpenmarkt", near.get(0).getCompany().title);

        // With the last argument 1 the match count drops to three, and getLimit(1, 2) returns two
        // of them; getTotal still reports 3 because it counts every match, not just the returned
        // page.
        StoreList food = stores.getNearStores(ZURICH, ApiUtils.getLimit(1, 2), null, 1L).blockingGet().getStores();
        assertEquals(Arrays.asList(3004L, 3005L), ids(food));
        assertEquals(Long.valueOf(3), food.getTotal());
    }

    @Test
    public void storesOfACompany() {
        StoreService stores = provided("storeService");
        assertEquals(Arrays.asList(3003L, 3002L, 3001L),
                ids(stores.getStores(FIRST_20, 2001L, null).blockingGet().getStores()));
        // Of the three stores of company 2001, only 3001 lies near the Zürich point, so the
        // location variant narrows the unfiltered list to it.
        assertEquals(Arrays.asList(3001L),
                ids(stores.getCompanyNearStoresByLocation(2001L, FIRST_20, ZURICH).blockingGet().getStores()));
        Store store = stores.getStoreById(3006).blockingGet();
        assertEquals("Technoland Zürich", store.getTitle());
        assertEquals(2003L, store.getCompany().id);
    }

    @Test
    public void storesByQuery() {
        StoreService stores = provided("storeService");
        assertEquals(Arrays.asList(3007L, 3006L),
                ids(stores.getStoresByQuery(FIRST_20, "techno", null).blockingGet().getStores()));
        assertEquals(Arrays.asList(3006L),
                ids(stores.getStoresByQueryAndLocation(ZURICH, FIRST_20, "techno", null).blockingGet().getStores()));
        // The same query with the long array {1, 3} as filter returns nothing, while the
        // unfiltered query above returned two stores.
        assertTrue(stores.getStoresByQuery(FIRST_20, "techno", new long[]{1, 3}).blockingGet().getStores().isEmpty());
    }

    @Test
    public void storesNowOpen() {
        StoreService stores = provided("storeService");
        // Saturday 17:30 to 17:45 ("day,from,to", Sunday = 0, as StoreFilter.getHoursPeriod gives it)
        assertEquals(Arrays.asList(3001L, 3004L),
                ids(stores.getStoresNowOpenByLocation(ZURICH, FIRST_20, "6,17:30,17:45", null, null).blockingGet().getStores()));
        // Sunday: all closed
        assertTrue(stores.getStoresNowOpen(FIRST_20, "0,10:00,10:15", null, null).blockingGet().getStores().isEmpty());
        // now: a subset of the stores near
        List<Long> near = ids(stores.getNearStores(ZURICH, FIRST_20, null, null).blockingGet().getStores());
        // Built from the current clock, so the result varies with when the test runs; only the
        // subset relation to the unfiltered nearby list is asserted.
        String now = StoreFilter.getHoursPeriod();
        assertTrue(near.containsAll(ids(stores.getStoresNowOpenByLocation(ZURICH, FIRST_20, now, null, null)
                .blockingGet().getStores())));
    }

    // ---- companies, industries, cities ----

    @Test
    public void companiesByIndustry() throws Exception {
        CompanyService companies = provided("companyService");
        CompanyList food = companies.getCompaniesByIndustry(1, FIRST_20).blockingGet().getCompanies();
        assertEquals(Arrays.asList("Alpenmarkt", "Brotzeit Markt", "Frischkorb"), titles(food));
        assertEquals(Long.valueOf(3), food.getTotal());
        assertEquals(Arrays.asList("Alpenmarkt", "Frischkorb"),
                titles(companies.getCompaniesByIndustry(1, ZURICH, FIRST_20).blockingGet().getCompanies()));

        // the logo URL the app builds is served by the stand-in
        String logo = food.get(0).logo.getUrl(80, 80);
        assertTrue(logo, logo.startsWith("http://127.0.0.1:" + backend.port() + "/legacy/images/2001_80x80."));
        // Fetched with the app's own OkHttpClient, so the check covers the client configuration as
        // well as the URL; try-with-resources closes the response body.
        try (Response response = app().getOkHttpClient().newCall(new Request.Builder().url(logo).build()).execute()) {
            assertEquals(200, response.code());
            assertEquals("image/png", response.header("Content-Type"));
        }
    }

    @Test
    public void companiesBySearch() {
        CompanyService companies = provided("companyService");
        assertEquals(Arrays.asList("Alpenmarkt", "Brotzeit Markt"),
                titles(companies.searchCompany("markt", null, null).blockingGet().getCompanies()));
        assertEquals(Arrays.asList("Alpenmarkt"),
                titles(companies.searchCompany("markt", ZURICH, null).blockingGet().getCompanies()));
        assertTrue(companies.searchCompany("markt", null, new long[]{2}).blockingGet().getCompanies().isEmpty());
        assertEquals("Gartenwelt", companies.getCompanyById(2005).blockingGet().title);
    }

    @Test
    public void industries() {
        IndustryService industries = provided("industryService");
        List<Industry> all = industries.getIndustries().blockingGet().getIndustries();
        assertEquals(3, all.size());
        assertEquals("Lebensmittel", all.get(0).getTitle());
        assertEquals(Long.valueOf(3), all.get(0).getHits());
        List<Industry> near = industries.getIndustriesByLocation(ZURICH).blockingGet().getIndustries();
        assertEquals(2, near.size());
        assertEquals(Long.valueOf(2), near.get(0).getHits());
        assertEquals("Garten", industries.getIndustryById(3).blockingGet().getTitle());
    }

    @Test
    public void citiesByLocation() {
        CityService cities = provided("cityService");
        // The point near Luzern yields exactly one city; latitude is a double compared with a
        // tolerance of 1e-6.
        List<City> near = cities.getCityByLocationSingle("CH", ApiUtils.getGeo(47.05, 8.31)).blockingGet().cities;
        assertEquals(1, near.size());
        assertEquals("Luzern", near.get(0).title);
        assertEquals(47.0502, near.get(0).latitude, 1e-6);
        // only cities of the given country: near Vienna, the nearest Swiss one
        assertEquals("St. Gallen", cities.getCityByLocationSingle("CH", ApiUtils.getGeo(48.2, 16.37)).blockingGet().cities.get(0).title);
    }

    @Test
    public void citiesByName() {
        CityService cities = provided("cityService");
        // Search is case-insensitive enough to find the city from the lowercase prefix with its
        // umlaut.
        List<City> found = cities.searchCities("zür").blockingGet().cities;
        assertEquals(1, found.size());
        assertEquals("Zürich", found.get(0).title);
        assertEquals("Bern", cities.getCityByIdSingle(3011L).blockingGet().title);
        assertTrue(cities.searchCities("atlantis").blockingGet().cities.isEmpty());
    }

    // ---- users and favourite stores ----

    @Test
    public void userRegistrationAndFavouriteStores() {
        Settings settings = app().getSettings();
        FavoritesManager favorites = app().getComponent().getFavoritesManager();
        StoreService stores = provided("storeService");
        UserService users = provided("userService");
        Store store = stores.getStoreById(3004).blockingGet();

        // add: registers the user first (POST users with the uuid), then posts the favourite
        assertTrue(favorites.add(store, new UserLocation(47.3786, 8.5283, "Zürich", UserLocation.SOURCE_USER)).blockingGet());
        // Only now has a user id been stored, set by the registration inside add; zero would mean
        // no registration happened.
        long userId = settings.getUserId();
        assertNotEquals(0L, userId);
        // The server's user table maps the new id back to the same uuid the settings hold.
        assertEquals(settings.getUserUuid(), backend.legacy().users().get(userId));
        assertEquals(Collections.singleton(3004L), favorites.getAllIds());

        // list: the server's list wins
        List<Favorite> remote = users.getUserFavorites(userId, FIRST_20).blockingGet().getFavorites();
        assertEquals(1, remote.size());
        assertEquals(Long.valueOf(3004), remote.get(0).getStoreId());
        // Posted straight to the server, bypassing the manager, so the local set lacks 3001 until
        // updateFromServer pulls the server's list.
        assertTrue(users.postUserFavorite(userId, favoriteOf(3001)).blockingGet().isSuccessful());
        favorites.updateFromServer().blockingAwait();
        // After the sync the local set equals the server's two favourites, 3001 and 3004.
        assertEquals(new HashSet<>(Arrays.asList(3001L, 3004L)), favorites.getAllIds());

        // remove
        assertTrue(favorites.remove(store).blockingGet());
        List<Favorite> left = users.getUserFavorites(userId, FIRST_20).blockingGet().getFavorites();
        assertEquals(1, left.size());
        assertEquals(Long.valueOf(3001), left.get(0).getStoreId());
        assertFalse(favorites.getAllIds().contains(3004L));
    }

    @Test
    public void aStoreUnfavouredWhileItsAddIsPendingIsNoFavouriteOnTheServer() {
        FavoritesManager favorites = app().getComponent().getFavoritesManager();
        UserService users = provided("userService");
        Store store = ((StoreService) provided("storeService")).getStoreById(3005).blockingGet();

        // The returned Single is not awaited until after remove has finished, so the test requires
        // that the later remove decides the server's final state for store 3005.
        Single<Boolean> add = favorites.add(store, null);
        assertTrue(favorites.remove(store).blockingGet());
        add.blockingGet();
        // Every favourite the server lists for the user is checked; an empty list also passes.
        for (Favorite favorite : users.getUserFavorites(app().getSettings().getUserId(), FIRST_20).blockingGet().getFavorites()) {
            assertNotEquals(Long.valueOf(3005), favorite.getStoreId());
        }
    }

    @Test
    public void settingsBackupRestoresNumbersAndTexts() throws Exception {
        Settings settings = app().getSettings();
        // A number and a text are set so the restore is checked for both value kinds.
        settings.setInt(Settings.LOYALTY_COIN_TEASER_SNACKBAR_SHOW_COUNT, 3);
        settings.setString(Settings.PREFERRED_LANGUAGE, "fr");
        BackupDataOutput out = BackupDataOutputFactory.newInstance();
        // Writes the settings' entities into a Robolectric output whose shadow records them for
        // reading back.
        settings.performBackup(null, out, null);
        BackupDataInputBuilder backup = BackupDataInputBuilder.newBuilder();
        for (BackupDataEntity entity : ((ShadowBackupDataOutput) Shadow.extract(out)).getEntities()) {
            // Each key gets the "SETTINGS_:" prefix because a backup agent helper routes restored
            // entities to a helper by the text before the colon.
            backup.addEntity(BackupDataEntity.create("SETTINGS_:" + entity.key(), entity.data()));
        }
        // Clearing the shared preferences first ensures the values asserted below come from the
        // restore and not from before.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().commit();

        // Restores through the app's real BackupAgent class; the app version 1 and null new-state
        // descriptor are what the call is given here.
        Robolectric.buildBackupAgent(BackupAgent.class).create().get().onRestore(backup.build(), 1, null);
        assertEquals(3, settings.getInt(Settings.LOYALTY_COIN_TEASER_SNACKBAR_SHOW_COUNT));
        assertEquals("fr", settings.getString(Settings.PREFERRED_LANGUAGE));
    }

    private static Favorite favoriteOf(long storeId) {
        Favorite favorite = new Favorite();
        favorite.setStoreId(storeId);
        // Fixed coordinates sent with the favourite; the test only checks the store id afterwards.
        favorite.setLatitude(47.3779);
        favorite.setLongitude(8.5403);
        return favorite;
    }

    // ---- share URLs, suggestions ----

    @Test
    public void shareUrls() {
        UrlService urls = provided("urlService");
        String portal = "http://127.0.0.1:" + backend.port() + "/legacy/portal/";
        // Share URLs are built under the local server's portal path; the brochure form carries the
        // page as a query parameter.
        assertEquals(portal + "stores/3001", urls.getStoreShareUrl(3001).blockingGet());
        assertEquals(portal + "products/500001", urls.getProductShareUrl(500001).blockingGet());
        assertEquals(portal + "brochures/100101?page=2", urls.getBrochureShareUrl(100101, 2).blockingGet());
        // An unknown store makes the service fail with an HttpException carrying the server's 404,
        // rather than emitting a URL.
        TestObserver<String> unknown = urls.getStoreShareUrl(9999).test();
        unknown.awaitTerminalEvent();
        unknown.assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 404);
    }

    @Test
    public void aShareClickFromAFiniteSourceGetsItsUrlBeforeTheEnd() {
        UrlService urls = provided("urlService");
        // The source emits one click and completes immediately, while the share URL arrives later
        // on the io scheduler; the result must still contain the URL followed by completion, so
        // the operator may not end the stream when its upstream completes before the inner Single.
        TestObserver<String> shared = Observable.just("click")
                .lift(DebounceMapSingle.debounceMapSingle(click -> urls.getStoreShareUrl(3001).subscribeOn(Schedulers.io())))
                .test();
        shared.awaitTerminalEvent();
        shared.assertResult("http://127.0.0.1:" + backend.port() + "/legacy/portal/stores/3001");
    }

    @Test
    public void searchSuggestions() throws InterruptedException {
        SuggestionsService suggestions = provided("suggestionsService");
        // One request returns term suggestions, companies and brochures; every brochure returned
        // for this prefix belongs to company 2001.
        SuggestionsService.Suggestions found = suggestions.getSuggestions("alp", ZURICH).blockingGet();
        List<String> terms = new ArrayList<>();
        for (Suggestion s : found.suggestions) terms.add(s.title);
        assertEquals(Arrays.asList("Alpenmilch"), terms);
        assertEquals(Arrays.asList("Alpenmarkt"), titles(found.companies));
        assertFalse(found.brochures.isEmpty());
        for (Brochure b : found.brochures) assertEquals(2001L, b.getCompany().id);

        // recent searches, saved as the search screens save them and read as the search view does
        new SearchRecentSuggestions(app(), SearchSuggestionsProvider.AUTHORITY, SearchSuggestionsProvider.MODE)
                .saveRecentQuery("Milch", null);
        // The standard suggestion query path of the provider's authority, the same URI the
        // platform search view queries.
        Uri suggest = Uri.parse("content://" + SearchSuggestionsProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        List<String> recent = new ArrayList<>();
        // Polls at most 50 times with 20 ms pauses, about one second, stopping as soon as the
        // cursor returns anything.
        for (int i = 0; i < 50 && recent.isEmpty(); i++) {
            Thread.sleep(20); // saveRecentQuery writes on a thread of its own
            // The selection argument "mil" is the typed prefix; the saved "Milch" must come back
            // in the first text column.
            try (Cursor c = app().getContentResolver().query(suggest, null, null, new String[]{"mil"}, null)) {
                while (c.moveToNext()) recent.add(c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
            }
        }
        assertEquals(Arrays.asList("Milch"), recent);
    }

    // ---- favourite offers, remote settings ----

    @Test
    public void favouriteOffersThroughTheProvider() {
        OfferService offers = provided("offerService");
        ShoppingListHelper shoppingList = provided("shoppingListHelper");
        Brochure brochure = offers.getBrochureById(100101, null).blockingGet();

        // Entries are keyed by brochure id and page, so after inserting page 1, has reports true
        // for page 1 and false for page 0.
        shoppingList.insert(brochure, 1);
        assertTrue(shoppingList.has(100101, 1));
        assertFalse(shoppingList.has(100101, 0));
        // The provider returns the stored row with the brochure's title, the store title and the
        // image id taken from the fetched brochure.
        try (Cursor c = app().getContentResolver().query(FavoriteOffer.CONTENT_URI, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Wochenangebote", c.getString(c.getColumnIndexOrThrow(FavoriteOffer.TITLE)));
            assertEquals("Alpenmarkt", c.getString(c.getColumnIndexOrThrow(FavoriteOffer.STORE_TITLE)));
            assertEquals(100101002L, c.getLong(c.getColumnIndexOrThrow(FavoriteOffer.IMAGE_ID)));
        }
        // Deleting the same brochure and page removes the entry that has checked for.
        shoppingList.delete(brochure, 1);
        assertFalse(shoppingList.has(100101, 1));
    }

    @Test
    public void remoteSettings() throws Exception {
        Settings settings = app().getSettings();
        String uuid = settings.getUserUuid();
        // unsubscribe as the settings screen does; the remote settings then tell this user's state
        assertTrue(app().getCimBackendComponent().getCimService().enableExclusiveNotifications(false, uuid).execute().isSuccessful());

        // fetch stores the server's values into Settings, which the assertions below read back by
        // key.
        app().getCimBackendComponent().getRemoteSettings().fetch();

        String server = "http://127.0.0.1:" + backend.port();
        assertEquals(server + "/legacy/cim-notifications/", settings.getString("NOTIFICATIONS_URL"));
        // General messaging is off because of the unsubscribe above, while favourite-store
        // messaging stays on.
        assertFalse(settings.getBoolean("de.marktjagd.android.Settings.MESSAGING_GENERAL_ENABLED"));
        assertTrue(settings.getBoolean("de.marktjagd.android.Settings.MESSAGING_FAVORITE_STORES_ENABLED"));
        // The whitelist amendment arrives as a JSON array text whose first entry is the local
        // portal URL.
        assertEquals(server + "/legacy/portal/", new JSONArray(settings.getString("WHITELIST_AMEND")).getString(0));
        // Runtime toggles are derived from the fetched settings: loyalty off, brochure history on.
        assertFalse(app().getComponent().getRuntimeToggles().hasLoyalty());
        assertTrue(app().getComponent().getRuntimeToggles().hasBrochureHistory());
    }

    // ---- rules ----

    /** Records the one callback a parse makes. */
    private static final class Route implements AppUriMatcher.ActivityNavigationCallbacks {
        /**
         * Null until the first callback; set fails the test on a second one, so each parse must
         * call exactly one method.
         */
        String call;

        private void set(Object... values) {
            assertNull("one callback per parse", call);
            // Arrays.toString gives the form "[home, 8001]", with "null" for absent optional
            // arguments, which the route assertions compare against.
            call = Arrays.toString(values);
        }

        @Override public void onInvalidUri(Uri uri) { set("invalid"); }
        @Override public void onBrochure(long brochureId, Integer page, Long companyId) { set("brochure", brochureId, page, companyId); }
        @Override public void onCompany(long companyId, String slug) { set("company", companyId, slug); }
        @Override public void onFavoriteOffers() { set("favoriteOffers"); }
        @Override public void onFavoriteStores() { set("favoriteStores"); }
        @Override public void onScanHistory() { set("history"); }
        @Override public void onHome(Long cityId) { set("home", cityId); }
        @Override public void onIndustry(long industryId) { set("industry", industryId); }
        @Override public void onNotifications() { set("notifications"); }
        @Override public void onOffers() { set("offers"); }
        @Override public void onOffersForCompany(long companyId, Long cityId) { set("offersForCompany", companyId, cityId); }
        @Override public void onOffersForFavoriteStores() { set("offersForFavoriteStores"); }
        @Override public void onOffersForIndustry(long industryId, Long cityId, String slug) { set("offersForIndustry", industryId, cityId, slug); }
        @Override public void onOffersForSearch(String searchTerm, Long cityId) { set("offersForSearch", searchTerm, cityId); }
        @Override public void onOffersForStore(long storeId) { set("offersForStore", storeId); }
        @Override public void onProduct(long productId, Long companyId) { set("product", productId, companyId); }
        @Override public void onProductSummary(String pi, String pins, String country) { set("productSummary", pi, pins, country); }
        @Override public void onScan() { set("scan"); }
        @Override public void onSearch(String searchTerm, String slug) { set("search", searchTerm, slug); }
        @Override public void onSettings() { set("settings"); }
        @Override public void onShowBeaconDebug() { set("beaconDebug"); }
        @Override public void onShowLoProAchievementsOverviewCallback() { set("achievements"); }
        @Override public void onShowTopOffer(long companyId) { set("topOffer", companyId); }
        @Override public void onStore(long storeId, String slug) { set("store", storeId, slug); }
        @Override public void onStores(Long cityId) { set("stores", cityId); }
        @Override public void onStoresForCompany(long companyId, Long cityId, String slug) { set("storesForCompany", companyId, cityId, slug); }
        @Override public void onStoresForIndustry(long industryId, Long cityId) { set("storesForIndustry", industryId, cityId); }
        @Override public void onStoresForSearch(String searchTerm, Long cityId) { set("storesForSearch", searchTerm, cityId); }
    }

    private static String route(AppUriMatcher matcher, String uri) {
        Route route = new Route();
        // A null text is passed on as a null Uri, so the matcher's null handling is exercised and
        // must report it invalid.
        matcher.parse(uri == null ? null : Uri.parse(uri), route);
        return route.call;
    }

    @Test
    public void appUriMatcherRoutesAppAndPortalLinks() {
        AppUriMatcher m = provided("appUriMatcher");
        // app links: any of the custom schemes
        assertEquals("[home, 8001]", route(m, "belbelio://home?city_id=8001"));
        // A non-numeric city id does not make the link invalid; the optional id is simply dropped
        // to null.
        assertEquals("[home, null]", route(m, "marktjagd://home/?city_id=x"));
        assertEquals("[search, milch, null]", route(m, "barcoo://search?search_term=milch"));
        // A search link without its search term is invalid, since that parameter is required.
        assertEquals("[invalid]", route(m, "barcoo://search"));
        assertEquals("[brochure, 100101, 2, null]", route(m, "cim://brochures?brochure_id=100101&page=2"));
        // A non-numeric page is treated differently from the city id above: the whole brochure
        // link becomes invalid.
        assertEquals("[invalid]", route(m, "cim://brochures?brochure_id=100101&page=two"));
        assertEquals("[store, 3001, null]", route(m, "wunderkauf://stores?store_id=3001"));
        assertEquals("[stores, 8001]", route(m, "wunderkauf://stores?city_id=8001"));
        assertEquals("[storesForCompany, 2001, null, null]", route(m, "offeristafr://companies/stores?company_id=2001"));
        // Only pi is given; the callback still receives the other two values filled with defaults.
        assertEquals("[productSummary, 761, EAN, DE]", route(m, "cim2://product_detail?pi=761"));
        assertEquals("[topOffer, 2002]", route(m, "wogibtswas://companies/top-offer?company_id=2002"));
        assertEquals("[favoriteStores]", route(m, "belbelio://favorites/stores"));
        assertEquals("[invalid]", route(m, "belbelio://nowhere"));
        // schemes and hosts
        assertEquals("[invalid]", route(m, "ftp://www.belbelio.ch/suche/milch"));
        assertEquals("[invalid]", route(m, "https://www.example.com/suche/milch"));
        assertEquals("[invalid]", route(m, null));
        assertTrue(m.hasValidScheme(Uri.parse("cim2://anything")));
        // Scheme matching is case-sensitive here: the uppercase form of a web scheme is rejected.
        assertFalse(m.hasValidScheme(Uri.parse("HTTPS://www.belbelio.ch/")));
        // portal links: glob patterns in order
        assertEquals("[company, 2001, zuerich]", route(m, "https://www.belbelio.ch/zuerich/alpenmarkt-angebote-prospekt:a2001"));
        assertEquals("[offersForIndustry, 1, null, zuerich]", route(m, "https://www.belbelio.ch/zuerich/lebensmittel:b1"));
        assertEquals("[search, milch, null]", route(m, "http://www.belbelio.ch/suche/milch"));
        assertEquals("[search, milch, zuerich]", route(m, "https://www.belbelio.ch/zuerich/suche/milch-zuerich"));
        // A space after the colon still matches, giving the company's store list rather than the
        // company page.
        assertEquals("[storesForCompany, 2003, null, zuerich]", route(m, "https://www.belbelio.ch/zuerich/technoland: a2003"));
        assertEquals("[store, 3006, zuerich]", route(m, "https://www.belbelio.ch/zuerich/technoland-zuerich:3006"));
        // A portal path that fits no pattern is reported invalid.
        assertEquals("[invalid]", route(m, "https://www.belbelio.ch/impressum"));
        assertEquals("spring", AppUriMatcher.getCampaignFor(Uri.parse("belbelio://home?campaign=spring")));
    }

    @Test
    public void urlWhitelistsTrustTheirHostsNotLinksThatMerelyNameThem() {
        AppSettings appSettings = app().getComponent().getAppSettings();
        // The configured base URL always matches, so links built from it are accepted.
        assertTrue(appSettings.matchesWhitelist(appSettings.getBaseUrl() + "products/1"));
        assertTrue(appSettings.matchesWhitelist("http://localhost/legacy/portal/products/500001"));
        assertTrue(appSettings.matchesWhitelist("https://m.barcoo.com/angebote"));
        // A text without any scheme can still match when it starts with a whitelisted host.
        assertTrue(appSettings.matchesWhitelist("www.marktjagd.de/prospekte"));
        assertTrue(appSettings.matchesInternalWhiteList("https://www.woabi.de/angebote"));
        // a shop's page that names the app's site in its query
        assertFalse(appSettings.matchesWhitelist("https://www.example.org/angebot?utm_source=barcoo"));
        assertFalse(appSettings.matchesInternalWhiteList("https://www.example.org/angebot?utm_source=barcoo"));
    }

    @Test
    public void sessionTimerMeasuresUntilStoppedAndRestores() {
        SessionTimer timer = new SessionTimer();
        assertFalse(timer.isRunning());
        assertEquals(0L, timer.getDurationMillis());

        // Restoring to a start time 90 seconds ago leaves the timer running, with getDuration in
        // seconds, compared within one second.
        timer.restoreTimer(System.currentTimeMillis() - 90_000);
        assertTrue(timer.isRunning());
        assertEquals(90f, timer.getDuration(), 1f);
        long started = timer.getStartTime();

        SessionTimer restored = new SessionTimer();
        // A second timer restored from the same start time reports the same elapsed milliseconds
        // within one second.
        restored.restoreTimer(started);
        assertEquals(timer.getDurationMillis(), restored.getDurationMillis(), 1000);

        timer.stopTimer();
        assertFalse(timer.isRunning());
        // Once stopped the duration reads zero rather than the time measured so far.
        assertEquals(0f, timer.getDuration(), 0f);
        timer.restartTimer();
        // restartTimer measures from now, so the duration is under one second right after it.
        assertTrue(timer.getDurationMillis() < 1000);
    }

    @Test
    public void sessionManagerKeepsTheSessionWithinTheTimeoutAndStartsANewOneAfter() {
        Settings settings = app().getSettings();
        SessionManager sessions = new SessionManager(settings);
        // Subscribed before any session exists, so it sees every id that follows: first, then
        // second.
        TestObserver<String> all = sessions.getAllIds().test();
        assertNull(sessions.getId());

        sessions.resumeSession();
        String first = sessions.getId();
        assertNotNull(first);
        assertTrue(sessions.isSessionOpened());
        // Subscribed after the first session began, so it sees only ids created later, here just
        // the second.
        TestObserver<String> fresh = sessions.getNewIds().test();

        // a short pause keeps the session
        sessions.pauseSession();
        assertFalse(sessions.isSessionOpened());
        // Pausing records a timestamp in settings; the next resume compares it with the current
        // time to decide whether to keep the session.
        assertTrue(settings.getLong(Settings.PAUSE_TIMESTAMP) > 0);
        sessions.resumeSession();
        assertEquals(first, sessions.getId());
        // Resuming an open session neither changes the id nor emits a new one, which the exact
        // value lists below confirm.
        sessions.resumeSession(); // already open: nothing changes

        // paused for more than 30 minutes: a new session
        sessions.pauseSession();
        // The pause timestamp is moved 31 minutes back, beyond the 30-minute limit, so the next
        // resume must start a new session.
        settings.setLong(Settings.PAUSE_TIMESTAMP, System.currentTimeMillis() - 31 * 60 * 1000L);
        sessions.resumeSession();
        String second = sessions.getId();
        assertNotEquals(first, second);

        all.assertValues(first, second);
        fresh.assertValues(second);
        // A late subscriber gets only the current id, not the earlier ones.
        sessions.getAllIds().test().assertValues(second);
    }

    @Test
    public void favouriteOffersProviderCrud() {
        ContentResolver resolver = app().getContentResolver();
        assertEquals(FavoriteOffer.CONTENT_TYPE, resolver.getType(FavoriteOffer.CONTENT_URI));
        // Only the list URI has a type; an item URI yields null.
        assertNull(resolver.getType(Uri.withAppendedPath(FavoriteOffer.CONTENT_URI, "1")));

        Uri first = resolver.insert(FavoriteOffer.CONTENT_URI, offer(500001, "Bergkaffee", -1));
        Uri second = resolver.insert(FavoriteOffer.CONTENT_URI, offer(100101, "Wochenangebote", 2));
        // Row ids start at 1 because Robolectric gives each test a fresh database; the returned
        // URIs append those row ids.
        assertEquals(FavoriteOffer.CONTENT_URI + "/1", first.toString());
        assertEquals(FavoriteOffer.CONTENT_URI + "/2", second.toString());
        // At least one change notification per insert must reach the resolver.
        assertTrue(shadowOf(resolver).getNotifiedUris().size() >= 2);

        // newest first unless asked otherwise
        assertEquals(Arrays.asList("Wochenangebote", "Bergkaffee"), titlesIn(resolver, null, null, null));
        assertEquals(Arrays.asList("Bergkaffee"), titlesIn(resolver, "id = ?", new String[]{"500001"}, null));

        ContentValues rename = new ContentValues();
        rename.put(FavoriteOffer.TITLE, "Bergkaffee 1 kg");
        assertEquals(1, resolver.update(FavoriteOffer.CONTENT_URI, rename, "id = ?", new String[]{"500001"}));
        // The id column holds the offer id, not the row id, so "id = 1" matches nothing even
        // though a row with row id 1 exists.
        assertEquals(0, resolver.update(FavoriteOffer.CONTENT_URI, rename, "id = ?", new String[]{"1"}));
        assertEquals(Arrays.asList("Bergkaffee 1 kg", "Wochenangebote"), titlesIn(resolver, null, null, FavoriteOffer.TITLE));

        assertEquals(1, resolver.delete(FavoriteOffer.CONTENT_URI, "id = ? AND brochure_page = ?", new String[]{"100101", "2"}));
        // The brochure row was already deleted by the line before, so a second delete by id alone
        // removes zero rows.
        assertEquals(0, resolver.delete(FavoriteOffer.CONTENT_URI, "id = ?", new String[]{"100101"}));
        assertEquals(Arrays.asList("Bergkaffee 1 kg"), titlesIn(resolver, null, null, null));

        // only the list URI is served
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(first, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(first, offer(1, "x", -1)));
    }

    private static ContentValues offer(long id, String title, int page) {
        ContentValues values = new ContentValues();
        // Every row gets the same store title; the page is stored as passed, -1 included.
        values.put(FavoriteOffer.ID, id);
        values.put(FavoriteOffer.TITLE, title);
        values.put(FavoriteOffer.STORE_TITLE, "Alpenmarkt Zürich HB");
        values.put(FavoriteOffer.BROCHURE_PAGE, page);
        return values;
    }

    private static List<String> titlesIn(ContentResolver resolver, String selection, String[] args, String order) {
        List<String> titles = new ArrayList<>();
        // The projection holds only the title, which is why the loop reads column 0.
        try (Cursor c = resolver.query(FavoriteOffer.CONTENT_URI, new String[]{FavoriteOffer.TITLE}, selection, args, order)) {
            while (c.moveToNext()) titles.add(c.getString(0));
        }
        return titles;
    }
}
