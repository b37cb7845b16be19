/*
 * Exercises offer, brochure, store, search, industry and shopping-list screens by building each
 * activity with Robolectric against a local BackendServer, plus a few plain-logic checks on
 * paging, bookmarks and opening hours. setUp gives each test a user location in Zürich and asks
 * for the remote settings before any screen starts. Most tests go through start, which settles the
 * new activity for three rounds, then poll with waitFor until an expected text or row appears;
 * settle runs the main looper for 20 ms, lays the window out at 1080×1920 and sleeps so background
 * requests can land. waitFor never fails on its own, so each wait is followed by the assertion
 * that decides the test. Lookups walk the view tree: findText for shown texts, itemText for
 * laid-out RecyclerView rows, and describe dumps the tree into failure messages.
 */
package com.brivitro.android.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivitro.android.App;
import com.brivitro.android.R;
import com.brivitro.android.activity.BrochureLoadErrorActivity;
import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.activity.FavoriteStoreListActivity;
import com.brivitro.android.activity.MoreOffersActivity;
import com.brivitro.android.activity.OfferListActivity;
import com.brivitro.android.activity.SearchActivity;
import com.brivitro.android.activity.ShoppingListActivity;
import com.brivitro.android.activity.StoreListActivity;
import com.brivitro.android.activity.VideoWebViewActivity;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.brochure.BrochureClickoutButton;
import com.brivitro.android.brochure.BrochureImageView;
import com.brivitro.android.company.CompaniesActivity;
import com.brivitro.android.fragment.CompanyFragment;
import com.brivitro.android.fragment.QueryFragment;
import com.brivitro.android.industry.IndustriesActivity;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.modules.ApplicationModule_MarktjagdIoBaseUriFactory;
import com.brivitro.android.modules.ApplicationModule_MarktjagdIoRetrofitFactory;
import com.brivitro.android.next_brochure_view.BrochureFragment;
import com.brivitro.android.next_brochure_view.VideoWebViewFragment;
import com.brivitro.android.webview.ThirdPartyWebviewFragment;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.product_summary.ProductSummaryActivity;
import com.brivitro.android.provider.MarktjagdContract;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.storemap.StoremapPresenter;
import com.brivitro.android.store.StoreActivity;
import com.brivitro.android.webview.ThirdPartyWebviewActivity;
import com.brivitro.android.widget.SearchSuggestionsAdapter;
import com.facebook.drawee.drawable.ArrayDrawable;
import com.facebook.drawee.drawable.DrawableParent;
import com.google.android.gms.maps.model.Marker;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.backend.BackendServer;
import stubs.backend.Router;

/**
 * The older version's offer, brochure, store, search and shopping list screens, each started from
 * the module's manifest with the real component against the backend stand-in (one test a job),
 * plus the rules these lists rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OffersJobsTest {
    /**
     * Shared by all tests of the class; tests that change its routes restore them in finally.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        // Port 0 lets the server choose a free port.
        backend = BackendServer.start(0);
        // The app reads its backend URL from this property, set before any test starts a screen.
        System.setProperty(Settings.BACKEND_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // Cleared so later test classes do not inherit this server's address.
        System.clearProperty(Settings.BACKEND_URL_PROPERTY);
    }

    private App app;

    /** The state the splash leaves behind: a location in Zürich and the remote settings fetched. */
    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        // Added to the location history so every screen finds a user position near the server's
        // stores.
        app.getComponent().getLocationManager().getHistory()
                .add(new UserLocation(47.3717, 8.5423, "8001 Zürich", UserLocation.SOURCE_USER));
        // Asked for here, so screens started later see the remote settings already fetched.
        app.getCimBackendComponent().getRemoteSettings().fetch();
    }

    // ---- 1. search ----

    @Test
    public void searchTextOpensCompanyPageOrResults() {
        // A query that matches exactly one company; DetailActivity decides between a company page
        // and a results list.
        DetailActivity company = start(DetailActivity.class, new Intent().putExtra(DetailActivity.ARG_QUERY, "Alpen"));
        // one company matches: its page
        assertNotNull(waitForFragment(company, CompanyFragment.class));
        waitFor(company, () -> findText(company, "Alpenmarkt") != null);
        assertNotNull(findText(company, "Alpenmarkt"));

        // no company matches: the offers found
        DetailActivity results = start(DetailActivity.class, new Intent().putExtra(DetailActivity.ARG_QUERY, "Kaffee"));
        // A query with no matching company gets a QueryFragment with the offers found instead.
        assertNotNull(waitForFragment(results, QueryFragment.class));
        waitFor(results, () -> itemText(results, "Bergkaffee") != null);
        // describe dumps the window's view tree as the failure message.
        assertNotNull(describe(results), itemText(results, "Bergkaffee"));
    }

    @Test
    public void searchSuggestionsAndRecentSearches() {
        DetailActivity activity = start(DetailActivity.class, new Intent().putExtra(DetailActivity.ARG_QUERY, "Alpen"));
        // The search field sits in the toolbar and carries the suggestions adapter.
        AutoCompleteTextView field = (AutoCompleteTextView) activity.findViewById(R.id.toolbar_search);
        SearchSuggestionsAdapter adapter = (SearchSuggestionsAdapter) field.getAdapter();
        // Filtering runs on the filter's own thread, so the test waits for the count to rise.
        adapter.getFilter().filter("alpen");
        waitFor(activity, () -> adapter.getCount() > 0);

        // Keeps the last company entry; without one, getItem(-1) fails the test.
        int company = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((SearchSuggestionsAdapter.Entry) adapter.getItem(i)).isCompany()) company = i;
        }
        SearchSuggestionsAdapter.Entry entry = (SearchSuggestionsAdapter.Entry) adapter.getItem(company);
        assertEquals("Alpenmarkt", entry.getTitle());
        // A throwaway ListView bound to the same adapter gives the click listener an AdapterView
        // to read the item from.
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        // Position and id are both the company's index.
        field.getOnItemClickListener().onItemClick(list, null, company, company);

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail.
        assertEquals(2001L, next.getLongExtra(DetailActivity.ARG_COMPANY_ID, -1));
        // the pick is kept as a recent search (SearchRecentSuggestions writes on its own thread)
        waitFor(activity, () -> recentSearches().contains("Alpenmarkt"));
        // The list itself is the failure message.
        assertTrue(recentSearches().toString(), recentSearches().contains("Alpenmarkt"));
    }

    @Test
    public void clearedSearchFieldGetsNoLateSuggestions() {
        DetailActivity activity = start(DetailActivity.class, new Intent().putExtra(DetailActivity.ARG_QUERY, "Alpen"));
        SearchSuggestionsAdapter adapter = (SearchSuggestionsAdapter)
                ((AutoCompleteTextView) activity.findViewById(R.id.toolbar_search)).getAdapter();
        Filter filter = adapter.getFilter();
        // Set by the FilterListener once the first filtering has finished.
        boolean[] typed = new boolean[1];
        filter.filter("alpen", count -> typed[0] = true);
        waitFor(activity, () -> typed[0]);
        // cleared while the request waits: below its threshold the field filters with null
        filter.filter(null);
        // Expected to time out: the wait runs its 100 rounds and then the assertion shows that no
        // late result filled the adapter.
        waitFor(activity, () -> adapter.getCount() > 0);
        // A count of zero means the cleared field kept no suggestions.
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void failingSuggestionsAreAskedForOnce() {
        // Counts only requests for "alpen", so other suggestion requests do not affect the total.
        AtomicInteger asked = new AtomicInteger();
        // Every suggestion request now gets a 503.
        backend.router().guard("/legacy/api/suggestions", request -> {
            if ("alpen".equals(request.query("search"))) asked.incrementAndGet();
            return Router.Response.error(503, "offline");
        });
        try {
            DetailActivity activity = start(DetailActivity.class, new Intent().putExtra(DetailActivity.ARG_QUERY, "Alpen"));
            SearchSuggestionsAdapter adapter = (SearchSuggestionsAdapter)
                    ((AutoCompleteTextView) activity.findViewById(R.id.toolbar_search)).getAdapter();
            adapter.getFilter().filter("alpen");
            // Waits for a second request, which should not come; after the wait runs out the count
            // must be exactly one.
            waitFor(activity, () -> asked.get() > 1);
            assertEquals(1, asked.get());
        } finally {
            // Restores a pass-through guard so later tests get the normal suggestion route.
            backend.router().guard("/legacy/api/suggestions", request -> null);
        }
    }

    private List<String> recentSearches() {
        // Reads the recent-search provider directly; try-with-resources closes the cursor.
        try (Cursor recent = app.getContentResolver().query(
                Uri.parse("content://ch.belbelio.android.provider.SearchSuggestionsProvider/suggestions"),
                null, null, null, null)) {
            List<String> queries = new ArrayList<>();
            while (recent.moveToNext()) queries.add(recent.getString(recent.getColumnIndex("query")));
            return queries;
        }
    }

    @Test
    public void searchForEanOpensProductSummary() {
        SearchActivity activity = start(SearchActivity.class, new Intent());
        AutoCompleteTextView field = (AutoCompleteTextView) activity.findViewById(R.id.searchstring);
        // A 13-digit number, which the screen treats as an EAN.
        field.setText("7610000000011");
        // The IME search action submits the field as pressing search on the keyboard would.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductSummaryActivity.class.getName(), next.getComponent().getClassName());
        // The code goes in extra PI and its type in PINS.
        assertEquals("7610000000011", next.getStringExtra("PI"));
        assertEquals("EAN", next.getStringExtra("PINS"));
    }

    // ---- 2. offer lists ----

    @Test
    public void offerListsByQueryIndustryCompanyStoreAndFavourites() {
        // Each call checks that one offer is shown and another one is not, for a query, a company,
        // an industry and a store.
        assertOffers(new Intent().putExtra(OfferListActivity.ARG_QUERY, "kaffee"), "Bergkaffee", "Kopfhörer");
        assertOffers(new Intent().putExtra(OfferListActivity.ARG_COMPANY_ID, 2003L), "Kopfhörer", "Bergkaffee");
        assertOffers(new Intent().putExtra(OfferListActivity.ARG_INDUSTRY_ID, 1L), "Alpenmilch", "Kopfhörer");
        assertOffers(new Intent().putExtra(OfferListActivity.ARG_STORE_ID, 3004L), "Bio-Äpfel", "Alpenmilch");

        // the offers of the favourite stores: Technoland Zürich
        assertTrue(app.getComponent().getFavoritesManager().add(new com.brivitro.android.entity.Store(3006, true, true,
                new com.brivitro.android.entity.Company(2003, "Technoland"), null, "Technoland Zürich", null, 47.37, 8.54, null),
                null).blockingGet());
        // The favourites mode of the list screen shows its "my favourite stores" title.
        OfferListActivity favourites = start(OfferListActivity.class, new Intent().putExtra(OfferListActivity.ARG_FAVORITES, true));
        assertNotNull(findText(favourites, app.getString(R.string.my_favorite_stores)));
        // The favourite offers come from the store just added, so the other company's coffee is
        // absent.
        MoreOffersActivity favouriteOffers = start(MoreOffersActivity.class,
                new Intent().putExtra(MoreOffersActivity.ARG_MODE, MoreOffersActivity.MODE_FAVORITE_OFFERS));
        waitFor(favouriteOffers, () -> itemText(favouriteOffers, "Kopfhörer") != null);
        assertNotNull(describe(favouriteOffers), itemText(favouriteOffers, "Kopfhörer"));
        assertEquals(null, itemText(favouriteOffers, "Bergkaffee"));
    }

    /** Recreated (turned) while the company is still looked up, the screen still shows the list. */
    @Test
    public void offerListRecreatedDuringLookupShowsTheList() {
        // recreate() follows create() directly, before any resume, so the company lookup for 2003
        // is still pending when the activity is recreated.
        OfferListActivity activity = Robolectric.buildActivity(OfferListActivity.class, new Intent(app, OfferListActivity.class)
                .putExtra(OfferListActivity.ARG_COMPANY_ID, 2003L)).create().recreate().get();
        // The recreated activity must still get the list from the lookup.
        waitFor(activity, () -> itemText(activity, "Kopfhörer") != null);
        assertNotNull(describe(activity), itemText(activity, "Kopfhörer"));
    }

    /** The list shows the expected offer and not the other one. */
    private void assertOffers(Intent intent, String expected, String other) {
        OfferListActivity activity = start(OfferListActivity.class, intent);
        // The expected offer is waited for first, so the other one is checked against a loaded
        // list.
        waitFor(activity, () -> itemText(activity, expected) != null);
        assertNotNull(describe(activity), itemText(activity, expected));
        // null rather than assertNull, with the same meaning.
        assertEquals(null, itemText(activity, other));
    }

    @Test
    public void moreOffersPagerShowsPopularAndNewestBrochures() {
        MoreOffersActivity activity = start(MoreOffersActivity.class, new Intent()
                .putExtra(MoreOffersActivity.ARG_MODE, MoreOffersActivity.MODE_BROCHURES)
                .putExtra(MoreOffersActivity.ARG_SELECTED_PAGE, 1));
        // Two pages; ARG_SELECTED_PAGE 1 makes the pager open on the second.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Only brochures with a store near the user's Zürich location are listed.
        waitFor(activity, () -> itemText(activity, "Technoland") != null);
        assertNotNull(describe(activity), itemText(activity, "Technoland"));
        // Gartenwelt's brochure: no store near Zürich
        assertEquals(null, itemText(activity, "Gartenwelt"));
    }

    // ---- 3. brochure viewers ----

    @Test
    public void oldBrochureViewerPagesSharesAndClicksOut() {
        // its window is shown, as on a phone: drawees load their images only while visible
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        // The property is read while the activity is built, so it is set before start and cleared
        // right after, affecting only this activity.
        com.brivitro.android.brochure.BrochureActivity activity = start(com.brivitro.android.brochure.BrochureActivity.class,
                new Intent().putExtra("brochure_id", 100301L));
        System.clearProperty("robolectric.areWindowsMarkedVisible");
        // The pager holds the brochure pages and later the related brochures page.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.brochure_pager);
        // five pages, then the related brochures
        waitFor(activity, () -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 5);
        // At least five, as the related page may already be added.
        assertTrue(describe(activity), pager.getAdapter() != null && pager.getAdapter().getCount() >= 5);
        pager.setCurrentItem(1);
        // Five rounds give the second page time to bind and start loading its image.
        settle(activity, 5);
        // the pages show the stand-in's page images, decoded: solid Technoland blue
        waitFor(activity, () -> pageImage(pager) != null);
        // The first bitmap found among the brochure image views in the pager.
        Bitmap page = pageImage(pager);
        assertNotNull(describe(activity), page);
        // Sampled at the page's centre; the whole page is one colour, so any point would do.
        assertEquals(0xFF2E5EAA, page.getPixel(page.getWidth() / 2, page.getHeight() / 2));

        // Every click-out button in the window, over all bound pages.
        List<BrochureClickoutButton> clickouts = findAll(activity.getWindow().getDecorView(), BrochureClickoutButton.class);
        assertFalse(describe(activity), clickouts.isEmpty());
        List<String> opened = new ArrayList<>();
        // A button may start nothing, so only non-null intents are recorded.
        for (BrochureClickoutButton b : clickouts) {
            b.performClick();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) opened.add(next.getComponent().getClassName());
        }
        assertTrue(opened.toString(), opened.contains(ThirdPartyWebviewActivity.class.getName()));
        assertTrue(opened.toString(), opened.contains(VideoWebViewActivity.class.getName()));

        // Share comes from the activity's options menu.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_share);
        // Polled because the share intent may be started after the click.
        Intent share = waitForStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("/legacy/portal/brochures/100301"));

        // after the last page: the related brochures
        pager.setCurrentItem(4);
        // Reaching the last page (index 4) appends the related page, so the count grows past 5.
        waitFor(activity, () -> pager.getAdapter().getCount() > 5);
        // Index 5 is the sixth page, the related brochures.
        pager.setCurrentItem(5);
        settle(activity, 3);
        // The predicate accepts any view, so the first related-offers page found is returned.
        com.brivitro.android.brochure.RelatedOffersPageView related =
                find(pager, com.brivitro.android.brochure.RelatedOffersPageView.class, v -> true);
        assertNotNull(describe(activity), related);
        // The related page's rows arrive from the server later.
        waitFor(activity, () -> !items(activity).isEmpty());
        assertFalse(describe(activity), items(activity).isEmpty());
    }

    @Test
    public void newBrochureViewerPagesRelatedSharesAndClicksOut() {
        com.brivitro.android.next_brochure_view.BrochureActivity activity = start(
                com.brivitro.android.next_brochure_view.BrochureActivity.class,
                new Intent().putExtra("brochure_id", 100301L));
        // The newer viewer shows its pages in a BrochureFragment.
        BrochureFragment brochure = waitForFragment(activity, BrochureFragment.class);
        ViewPager pages = (ViewPager) activity.findViewById(R.id.brochure_pager);
        // Exactly five here: this viewer's pager gets no related page appended.
        waitFor(activity, () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5);
        assertEquals(5, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        settle(activity, 3);

        // click-outs open in the viewer: the web page, the video in its own view
        for (BrochureClickoutButton b : findAll(pages, BrochureClickoutButton.class)) b.performClick();
        // Click-outs here add child fragments in the brochure fragment instead of starting
        // activities.
        settle(activity, 3);
        List<String> shown = new ArrayList<>();
        // Simple class names of the child fragments now present.
        for (android.support.v4.app.Fragment f : brochure.getChildFragmentManager().getFragments()) {
            shown.add(f.getClass().getSimpleName());
        }
        assertTrue(shown.toString(), shown.contains(ThirdPartyWebviewFragment.class.getSimpleName()));
        assertTrue(shown.toString(), shown.contains(VideoWebViewFragment.class.getSimpleName()));
        // Two pops close the web and video fragments before sharing.
        brochure.getChildFragmentManager().popBackStackImmediate();
        brochure.getChildFragmentManager().popBackStackImmediate();
        settle(activity, 2);

        // share from the pages' menu
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) brochure.getView().findViewById(R.id.toolbar);
        // The menu is inflated later, so the test waits for the item.
        waitFor(activity, () -> toolbar.getMenu().findItem(R.id.action_share) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent share = waitForStarted(activity);
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("/legacy/portal/brochures/100301"));
        // Beyond the brochure path, the shared link carries a utm_source parameter.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("utm_source=mj_mj_android"));

        // related brochures
        activity.findViewById(R.id.item_related).performClick();
        // The related brochures are a RecyclerView opened by the related item.
        RecyclerView related = (RecyclerView) activity.findViewById(R.id.related_brochures);
        waitFor(activity, () -> related.getAdapter() != null && related.getAdapter().getItemCount() > 0);
        assertTrue(describe(activity), related.getAdapter().getItemCount() > 0);
    }

    @Test
    public void failedOrExpiredBrochureShowsLoadErrorWithRetry() {
        // an expired brochure (the server answers 410) in either viewer
        com.brivitro.android.brochure.BrochureActivity old = start(com.brivitro.android.brochure.BrochureActivity.class,
                new Intent().putExtra("brochure_id", 100103L));
        // The server answers this brochure with 410, and the old viewer hands over to the error
        // screen.
        Intent error = waitForStarted(old);
        assertEquals(BrochureLoadErrorActivity.class.getName(), error.getComponent().getClassName());
        assertEquals(100103L, error.getLongExtra(BrochureLoadErrorActivity.ARG_BROCHURE_ID, -1));
        // Expired, as opposed to a failed load.
        assertTrue(error.getBooleanExtra(BrochureLoadErrorActivity.ARG_EXPIRED, false));
        com.brivitro.android.next_brochure_view.BrochureActivity next = start(
                com.brivitro.android.next_brochure_view.BrochureActivity.class,
                new Intent().putExtra("brochure_id", 100103L));
        // The newer viewer does the same hand-over.
        Intent nextError = waitForStarted(next);
        assertEquals(BrochureLoadErrorActivity.class.getName(), nextError.getComponent().getClassName());
        assertTrue(nextError.getBooleanExtra(BrochureLoadErrorActivity.ARG_EXPIRED, false));

        // expired: other brochures instead; failed otherwise: retry opens the brochure again
        BrochureLoadErrorActivity expired = start(BrochureLoadErrorActivity.class, error);
        // The expired screen hides the retry area.
        assertEquals(View.GONE, expired.findViewById(R.id.failure_content).getVisibility());
        // Built by hand with expired false, giving the failed-load case.
        BrochureLoadErrorActivity failed = start(BrochureLoadErrorActivity.class, new Intent()
                .putExtra(BrochureLoadErrorActivity.ARG_BROCHURE_ID, 100101L)
                .putExtra(BrochureLoadErrorActivity.ARG_EXPIRED, false));
        View retry = failed.findViewById(R.id.failure_content);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Retry starts the brochure again with its id and finishes the error screen.
        retry.performClick();
        Intent again = Shadows.shadowOf(failed).getNextStartedActivity();
        assertEquals(100101L, again.getLongExtra("brochure_id", -1));
        assertTrue(failed.isFinishing());
    }

    // ---- 4. product offer page ----

    @Test
    public void productOfferPageShowsProductRelatedOffersAndShares() {
        // Product 500001 from the server.
        ProductActivity activity = start(ProductActivity.class, new Intent().putExtra(ProductActivity.ARG_PRODUCT_ID, 500001L));
        waitFor(activity, () -> findText(activity, "Bergkaffee") != null);
        assertNotNull(findText(activity, "Bergkaffee"));
        // its store near Zürich and related offers (same industry, same company first)
        waitFor(activity, () -> findText(activity, "Alpenmarkt Zürich HB") != null && itemText(activity, "Alpenmilch") != null);
        assertNotNull(describe(activity), findText(activity, "Alpenmarkt Zürich HB"));
        assertNotNull(itemText(activity, "Alpenmilch"));
        // The related offers come from the same industry, so the other product is absent.
        assertEquals(null, itemText(activity, "Kopfhörer"));

        // clickMenuItem returns whether the menu item was handled.
        assertTrue(describe(activity), Shadows.shadowOf(activity).clickMenuItem(R.id.action_share));
        Intent share = waitForStarted(activity);
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text holds the product's portal path.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/legacy/portal/products/500001"));
    }

    // ---- 5. stores ----

    @Test
    public void storeListsNearOpenWithOffersPopularAndBestHits() {
        // The keys come back in tab order, as storeLists fills a LinkedHashMap.
        java.util.Map<String, List<String>> company = storeLists(new Intent().putExtra(StoreListActivity.ARG_COMPANY_ID, 2001L));
        assertEquals(company.toString(), java.util.Arrays.asList("WITH_OFFERS", "POPULAR", "NEAR_BY", "NOW_OPEN"),
                new ArrayList<>(company.keySet()));
        // Bern and Basel are beyond the search radius of Zürich
        assertEquals(java.util.Collections.singletonList("Alpenmarkt Zürich HB"), company.get("NEAR_BY"));
        // The store is listed among those with offers.
        assertTrue(company.toString(), company.get("WITH_OFFERS").contains("Alpenmarkt Zürich HB"));

        // A query gives a best-hits tab instead of the company tabs.
        java.util.Map<String, List<String>> query = storeLists(new Intent().putExtra(StoreListActivity.ARG_QUERY, "Technoland"));
        assertTrue(query.toString(), query.get("QUERY_BEST_HITS").contains("Technoland Zürich"));
        // The best hits hold only stores matching the query.
        assertFalse(query.toString(), query.get("QUERY_BEST_HITS").contains("Alpenmarkt Zürich HB"));
    }

    /** Each tab's filter with the store titles its list shows. */
    private java.util.Map<String, List<String>> storeLists(Intent intent) {
        StoreListActivity activity = start(StoreListActivity.class, intent);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        java.util.Map<String, List<String>> lists = new java.util.LinkedHashMap<>();
        // Walks every tab in pager order; each must be current for its fragment to be built and
        // bound.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            settle(activity, 2);
            // instantiateItem returns the fragment already placed at this position.
            android.support.v4.app.Fragment tab = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, i);
            // Finds the tab's grid by id inside that fragment's view.
            RecyclerView list = find(tab.getView(), RecyclerView.class, v -> v.getId() == R.id.stores_grid);
            // the now-open list may stay empty, depending on the time of day
            for (int r = 0; r < 30 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); r++) settle(activity, 1);
            List<String> titles = new ArrayList<>();
            for (View item : items(list)) {
                TextView title = (TextView) item.findViewById(R.id.store_title);
                // Rows without a store title view are skipped.
                if (title != null) titles.add(title.getText().toString());
            }
            // Keyed by the fragment's "filter" argument; two tabs with the same filter would leave
            // only the later list.
            lists.put(tab.getArguments().getString("filter"), titles);
        }
        return lists;
    }

    @Test
    public void storemapShowsTheStoreCardWithRouteAndShare() {
        // the drawer's "Map" on a screen of the size the test lays out: the stand-in's stores around Zürich as pins
        RuntimeEnvironment.setQualifiers("w1080dp-h1920dp");
        StartscreenActivity start = start(StartscreenActivity.class, new Intent());
        start.findViewById(R.id.storemap_link).performClick();
        // The map is started from the intent the start screen's link started.
        StoremapActivity activity = start(StoremapActivity.class, Shadows.shadowOf(start).getNextStartedActivity());
        // pins() keys are sorted, so the list below is alphabetical.
        waitFor(activity, () -> pins(activity).size() == 4);
        assertEquals(describe(activity), java.util.Arrays.asList("Alpenmarkt Zürich HB", "Fotohaus Oerlikon",
                "Frischkorb Langstrasse", "Technoland Zürich"), new ArrayList<>(pins(activity).keySet()));

        // a filter loads the stores again: those with offers
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_filter);
        // Picks the filter dialog's entry at index FILTER_WITH_OFFERS.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(StoremapPresenter.FILTER_WITH_OFFERS);
        // One store drops out, being the one without offers.
        waitFor(activity, () -> pins(activity).size() == 3);
        assertEquals(java.util.Arrays.asList("Alpenmarkt Zürich HB", "Frischkorb Langstrasse", "Technoland Zürich"),
                new ArrayList<>(pins(activity).keySet()));

        // a pin's tap opens its store's card
        pins(activity).get("Alpenmarkt Zürich HB").performClick();
        // A tap on the pin shows the store card with the store's title.
        waitFor(activity, () -> findText(activity, "Alpenmarkt Zürich HB") != null);
        assertNotNull(describe(activity), findText(activity, "Alpenmarkt Zürich HB"));
        activity.findViewById(R.id.store_more_infos).performClick();
        // the card's offers: the store's brochures and single offers
        RecyclerView brochures = (RecyclerView) activity.findViewById(R.id.brochures);
        // The card's single offers and its brochures both come from the server.
        waitFor(activity, () -> itemText(activity, "Bergkaffee") != null && brochures.getAdapter().getItemCount() > 0);
        assertNotNull(describe(activity), itemText(activity, "Bergkaffee"));
        assertEquals(null, itemText(activity, "Kopfhörer"));
        // Route starts a VIEW intent whose data carries the store's position.
        activity.findViewById(R.id.action_route).performClick();
        Intent route = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertTrue(route.getDataString().contains("47.3779"));

        activity.findViewById(R.id.action_share).performClick();
        // Share from the card is a chooser whose text holds the store's portal path.
        Intent share = waitForStarted(activity);
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("/legacy/portal/stores/3001"));

        // the card's heart makes the store a favourite
        activity.findViewById(R.id.store_favorite).performClick();
        // The heart adds store 3001 to the favourites asynchronously.
        waitFor(activity, () -> app.getComponent().getFavoritesManager().getAllIds().contains(3001L));
        assertTrue(app.getComponent().getFavoritesManager().getAllIds().contains(3001L));
    }

    @Test
    public void storePageShowsAddressHoursOffersAndFavourite() {
        // callers (the start screen's store sliders, the related stores) pass a store as the API gave it
        okhttp3.OkHttpClient client = app.getComponent().getOkHttpClient().newBuilder()
                .addInterceptor(app.getComponent().getApiInterceptor()).build();
        // Builds the same Retrofit service the app's module builds, with the API interceptor
        // added, and fetches store 3001 blocking, so the extra holds a store exactly as the API
        // gives it.
        com.brivitro.android.entity.Store store = ApplicationModule_MarktjagdIoRetrofitFactory.proxyMarktjagdIoRetrofit(client,
                ApplicationModule_MarktjagdIoBaseUriFactory.proxyMarktjagdIoBaseUri(app))
                .create(com.brivitro.android.rest.StoreService.class).getStoreById(3001L).blockingGet();
        // The store is passed whole in the "store" extra, so the page shows it without loading.
        StoreActivity activity = start(StoreActivity.class, new Intent().putExtra("store", store));
        assertNotNull(describe(activity), findText(activity, "Alpenmarkt Zürich HB"));
        assertNotNull(describe(activity), findText(activity, "Bahnhofplatz 15"));
        // a row for each weekday, Monday first; Sunday closed
        android.widget.TableLayout hours = (android.widget.TableLayout) activity.findViewById(R.id.store_hours_table);
        assertEquals(describe(activity), 7, hours.getChildCount());
        assertNotNull(find(hours.getChildAt(0), TextView.class, v -> v.getText().toString().equals("08:00 – 20:00")));
        assertNotNull(find(hours.getChildAt(5), TextView.class, v -> v.getText().toString().equals("08:00 – 18:00")));
        assertNotNull(find(hours.getChildAt(6), TextView.class, v -> v.getText().toString().equals(app.getString(R.string.hour_closed))));
        // the offers sections: the store's own brochures, then its industry's offers; the company's other stores
        RecyclerView popular = (RecyclerView) activity.findViewById(R.id.store_offers_popular).findViewById(R.id.preview_offers_grid);
        RecyclerView industry = (RecyclerView) activity.findViewById(R.id.store_offers_industry_popular).findViewById(R.id.preview_offers_grid);
        // Waits for the brochure grid's rows and for the industry offer together.
        waitFor(activity, () -> popular.getChildCount() > 0 && find(industry, TextView.class, v -> v.getText().toString().equals("Bio-Äpfel")) != null);
        assertNotNull(describe(activity), find(popular, TextView.class, v -> v.getText().toString().equals("Alpenmarkt Zürich HB")));
        assertNotNull(describe(activity), find(industry, TextView.class, v -> v.getText().toString().equals("Bio-Äpfel")));
        // The company's other stores show as list rows.
        assertNotNull(describe(activity), itemText(activity, "Alpenmarkt Bern"));
        // the menu's heart makes the store a favourite
        assertTrue(Shadows.shadowOf(activity).clickMenuItem(R.id.action_favorite));
        // Favourites are stored asynchronously, so the id is polled for.
        waitFor(activity, () -> app.getComponent().getFavoritesManager().getAllIds().contains(3001L));
        assertTrue(app.getComponent().getFavoritesManager().getAllIds().contains(3001L));
    }

    @Test
    public void storePageShownAgainActsOncePerTap() {
        // The controller is kept to drive the lifecycle later.
        org.robolectric.android.controller.ActivityController<StoreActivity> controller = Robolectric.buildActivity(StoreActivity.class,
                new Intent(app, StoreActivity.class).putExtra(StoreActivity.ARG_STORE_ID, 3001L)).setup();
        StoreActivity activity = controller.get();
        // The store is loaded by id this time, not passed whole.
        waitFor(activity, () -> findText(activity, "Alpenmarkt Zürich HB") != null);
        // the user leaves the page and comes back: the loader delivers the store again
        controller.pause().stop().restart().start().resume();
        // Lets the redelivered store bind again.
        settle(activity, 3);
        // Drops any activities started earlier, so only the tap's start is counted.
        Shadows.shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.store_button_route).performClick();
        // Exactly one start for the tap: a second started activity would fail the next assertion.
        assertNotNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void favouriteStoresAddAndRemove() {
        StoreListActivity stores = start(StoreListActivity.class, new Intent().putExtra(StoreListActivity.ARG_COMPANY_ID, 2002L));
        waitFor(stores, () -> findText(stores, "Frischkorb Langstrasse") != null);
        assertNotNull(describe(stores), findText(stores, "Frischkorb Langstrasse"));
        // itemOf climbs to the row so the row's own favourite button is clicked.
        View item = itemOf(findText(stores, "Frischkorb Langstrasse"));
        item.findViewById(R.id.store_btn_favorite).performClick();
        // Polled until the favourite set is non-empty, then checked for store 3004.
        waitFor(stores, () -> !app.getComponent().getFavoritesManager().getAllIds().isEmpty());
        assertTrue(app.getComponent().getFavoritesManager().getAllIds().contains(3004L));

        FavoriteStoreListActivity favourites = start(FavoriteStoreListActivity.class, new Intent());
        waitFor(favourites, () -> findText(favourites, "Frischkorb Langstrasse") != null);
        // Removing from the favourites list empties the set.
        itemOf(findText(favourites, "Frischkorb Langstrasse")).findViewById(R.id.store_btn_favorite).performClick();
        waitFor(favourites, () -> app.getComponent().getFavoritesManager().getAllIds().isEmpty());
        assertTrue(app.getComponent().getFavoritesManager().getAllIds().isEmpty());
    }

    // ---- 6. industries ----

    @Test
    public void industriesLeadToCompaniesAndTheCompanyPage() {
        IndustriesActivity industries = start(IndustriesActivity.class, new Intent());
        waitFor(industries, () -> findText(industries, "Lebensmittel") != null);
        assertNotNull(describe(industries), findText(industries, "Lebensmittel"));
        // A tap on the industry row opens the companies of that industry.
        itemOf(findText(industries, "Lebensmittel")).performClick();
        Intent companiesIntent = Shadows.shadowOf(industries).getNextStartedActivity();
        assertEquals(CompaniesActivity.class.getName(), companiesIntent.getComponent().getClassName());

        CompaniesActivity companies = start(CompaniesActivity.class, companiesIntent);
        waitFor(companies, () -> findText(companies, "Frischkorb") != null);
        assertNotNull(findText(companies, "Alpenmarkt"));
        // A tap on a company row opens the company page.
        itemOf(findText(companies, "Frischkorb")).performClick();
        Intent detail = Shadows.shadowOf(companies).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());

        DetailActivity page = start(DetailActivity.class, detail);
        assertNotNull(waitForFragment(page, CompanyFragment.class));
    }

    // ---- 7. shopping list ----

    @Test
    public void shoppingListBookmarkListRemove() {
        ProductActivity product = start(ProductActivity.class, new Intent().putExtra(ProductActivity.ARG_PRODUCT_ID, 500003L));
        waitFor(product, () -> findText(product, "Bio-Äpfel") != null);
        Shadows.shadowOf(product).clickMenuItem(R.id.action_shopping_list);
        // Bookmarks are counted straight from the provider.
        waitFor(product, () -> countBookmarks() == 1);
        assertEquals(describe(product), 1, countBookmarks());

        ShoppingListActivity list = start(ShoppingListActivity.class, new Intent());
        waitFor(list, () -> findText(list, "Bio-Äpfel") != null);
        // The row holding the bookmarked product.
        View item = itemOf(findText(list, "Bio-Äpfel"));
        item.findViewById(R.id.offer_popup_menu).performClick();
        settle(list, 2);
        // the item's menu: "remove"
        android.widget.PopupWindow popup = Shadows.shadowOf(app).getLatestPopupWindow();
        // The popup's first entry, position 0, is remove.
        ListView entries = find(popup.getContentView(), ListView.class, v -> true);
        entries.performItemClick(null, 0, entries.getAdapter().getItemId(0));
        waitFor(list, () -> countBookmarks() == 0);
        assertEquals(0, countBookmarks());
    }

    private int countBookmarks() {
        ContentResolver resolver = app.getContentResolver();
        try (Cursor c = resolver.query(MarktjagdContract.FavoriteOffer.CONTENT_URI, null, null, null, null)) {
            // -1 for a null cursor keeps a missing provider apart from an empty one.
            return c == null ? -1 : c.getCount();
        }
    }

    // ---- rules ----

    /** The store card's opening hours say open, opening later or closed by the local time. */
    @Test
    public void openingHoursStateFollowsTheLocalTime() {
        // Frischkorb Langstrasse: Monday to Saturday 07:00-21:00, closed on Sunday
        assertEquals(openUnlessSunday(10, "Jetzt geöffnet: 07:00 – 21:00"), openingHoursAt(10, 0));
        // At 06:00 the store has not opened yet.
        assertEquals(openUnlessSunday(6, "Öffnet um 07:00"), openingHoursAt(6, 0));
        // 22:00 is after closing on every day, so no Sunday case is needed.
        assertEquals("Jetzt geschlossen", openingHoursAt(22, 0));
    }

    private String openUnlessSunday(int hour, String header) {
        // Sunday has no hours, so the store is closed at any hour then.
        return localDateFor(hour).getDayOfWeek() == java.time.DayOfWeek.SUNDAY ? "Jetzt geschlossen" : header;
    }

    /** The date the device is on when its zone (at most 18 h from UTC) makes it hour:00 there. */
    private static java.time.LocalDate localDateFor(int hour) {
        // The current UTC time, against which the device's local time is placed.
        java.time.LocalDateTime utc = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC);
        // Starts from hour:00 on today's UTC date.
        java.time.LocalDateTime local = utc.toLocalDate().atTime(hour, 0);
        long minutes = Duration.between(utc, local).toMinutes();
        // Keeps the offset within ±18 h; e.g. at 02:00 UTC, hour 22 is 20 h ahead, so it becomes
        // 22:00 on the day before, 4 h behind.
        if (minutes > 18 * 60) local = local.minusDays(1);
        if (minutes < -18 * 60) local = local.plusDays(1);
        // The date whose weekday openUnlessSunday checks.
        return local.toLocalDate();
    }

    /** The collapsed opening-hours header of store 3004's card when the device's zone makes it hour:00. */
    private String openingHoursAt(int hour, int minute) {
        // The JVM default zone, restored in finally.
        java.util.TimeZone before = java.util.TimeZone.getDefault();
        java.time.LocalDateTime utc = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC);
        // The offset that makes the device's clock read hour:minute now; in the 02:00 UTC, hour 22
        // example it is −240 minutes.
        long minutes = Duration.between(utc, localDateFor(hour).atTime(hour, minute)).toMinutes();
        // Formats it as a GMT zone id, e.g. −240 gives GMT-04:00 and 90 gives GMT+01:30.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format(java.util.Locale.ROOT,
                "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
        try {
            // The store map opened on store 3004, with its card showing.
            StoremapActivity activity = start(StoremapActivity.class, new Intent().putExtra("store_id", 3004L));
            View hours = activity.findViewById(R.id.store_opening_hours);
            waitFor(activity, () -> hours.getVisibility() == View.VISIBLE);
            // The first non-empty text in the hours view is the collapsed header.
            TextView header = find(hours, TextView.class, v -> v.getText().length() > 0);
            return header == null ? null : header.getText().toString();
        } finally {
            // Restored even when the lookup fails, so later tests keep the default zone.
            java.util.TimeZone.setDefault(before);
        }
    }

    /** Pages are asked by offset and count; a list is complete once it holds the total. */
    @Test
    public void offerPagesAddUpToTheTotal() {
        // The limit is "offset,count": the first page of 30, then the next from 30.
        assertEquals("0,30", com.brivitro.android.http.ApiUtils.getLimit(0, 30));
        assertEquals("30,30", com.brivitro.android.http.ApiUtils.getLimit(30, 30));
        com.brivitro.android.entity.Company company = new com.brivitro.android.entity.Company(2001, "Alpenmarkt");
        // A first page of 2 offers out of a total of 3.
        com.brivitro.android.entity.OfferList first = new com.brivitro.android.entity.OfferList(new ArrayList<>(java.util.Arrays.asList(
                new com.brivitro.android.entity.Product(1, "a", company), new com.brivitro.android.entity.Product(2, "b", company))), 3);
        assertFalse(first.hasAllOffers());
        com.brivitro.android.entity.OfferList all = new com.brivitro.android.entity.OfferList();
        // concat adds each page's offers to the empty list.
        all.concat(first);
        all.concat(new com.brivitro.android.entity.OfferList(new ArrayList<>(java.util.Collections.singletonList(
                new com.brivitro.android.entity.Product(3, "c", company))), 3));
        // 2 + 1 = 3 offers, equal to the total, so the list is complete.
        assertEquals(3, all.size());
        assertTrue(all.hasAllOffers());
    }

    /** Bookmarks are rows of the provider: a product, a brochure page, each found and removed on its own. */
    @Test
    public void bookmarksAreKeptByTheProvider() {
        // A helper over the app's content resolver; the second argument is passed as null.
        ShoppingListHelper helper = new ShoppingListHelper(app.getContentResolver(), null);
        com.brivitro.android.entity.Company company = new com.brivitro.android.entity.Company(2001, "Alpenmarkt");
        com.brivitro.android.entity.Product product = new com.brivitro.android.entity.Product(500001, "Bergkaffee", company);
        helper.insert(product);
        // A product bookmark is found by its id alone.
        assertTrue(helper.has(500001));
        // The same id with a second argument of 2 does not match the product's row.
        assertFalse(helper.has(500001, 2));
        assertEquals(1, countBookmarks());

        // Deleting removes the row, so the provider is empty again.
        helper.delete(product);
        assertFalse(helper.has(500001));
        assertEquals(0, countBookmarks());
    }

    // ---- helpers ----

    /** The store map's pins by store title: the host's maps renderer tags each pin view with its marker. */
    private static java.util.Map<String, View> pins(Activity activity) {
        // A TreeMap sorts pins by title; two stores with the same title would keep only the later
        // pin.
        java.util.Map<String, View> pins = new java.util.TreeMap<>();
        for (ImageView pin : findAll(activity.findViewById(R.id.map), ImageView.class)) {
            // The pin's tag is the map marker, and the marker's tag is the store.
            Object store = pin.getTag() instanceof Marker ? ((Marker) pin.getTag()).getTag() : null;
            if (store instanceof com.brivitro.android.entity.Store) pins.put(((com.brivitro.android.entity.Store) store).getTitle(), pin);
        }
        return pins;
    }

    /** The decoded image that a brochure page's drawee shows: a bitmap in its hierarchy's layers. */
    private static Bitmap pageImage(View pager) {
        // Keeps the first page whose hierarchy yields a bitmap; later pages are walked but
        // ignored.
        Bitmap found = null;
        for (BrochureImageView page : findAll(pager, BrochureImageView.class)) {
            if (found == null) found = bitmapOf(page.getHierarchy().getTopLevelDrawable());
        }
        return found;
    }

    private static Bitmap bitmapOf(Drawable d) {
        // Unwraps drawable wrappers, then searches array layers in order until one yields a
        // bitmap; null when none does.
        if (d instanceof BitmapDrawable) return ((BitmapDrawable) d).getBitmap();
        if (d instanceof DrawableParent) return bitmapOf(((DrawableParent) d).getDrawable());
        Bitmap found = null;
        for (int i = 0; d instanceof ArrayDrawable && i < ((ArrayDrawable) d).getNumberOfLayers() && found == null; i++) {
            found = bitmapOf(((ArrayDrawable) d).getDrawable(i));
        }
        return found;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // Copies the intent and sets its class, so a captured intent is left unchanged and always
        // aimed at the given type.
        T activity = Robolectric.buildActivity(type, new Intent(intent).setClass(app, type)).setup().get();
        // Three rounds let the first requests and layouts run before the caller looks.
        settle(activity, 3);
        return activity;
    }

    /** One round: the main looper's due tasks, a frame, a layout of the window. */
    private static void settle(Activity activity, int rounds) {
        for (int i = 0; i < rounds; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View root = activity.getWindow().getDecorView();
            // Measuring at a fixed exact size makes RecyclerViews lay out rows, which items()
            // reads.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the rounds early rather than failing.
                return;
            }
        }
    }

    /** Settles until done, at most about 3 s of background work. */
    private static void waitFor(Activity activity, BooleanSupplier done) {
        // At most 100 rounds of about 20 ms plus work; it returns silently on timeout and leaves
        // the verdict to the caller.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) settle(activity, 1);
    }

    private static Intent waitForStarted(Activity activity) {
        // A one-slot array lets the lambda keep the intent it finds.
        Intent[] next = new Intent[1];
        waitFor(activity, () -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("no activity started", next[0]);
        return next[0];
    }

    private static <F extends android.support.v4.app.Fragment> F waitForFragment(
            android.support.v4.app.FragmentActivity activity, Class<F> type) {
        Object[] found = new Object[1];
        waitFor(activity, () -> {
            // Scans the support fragment manager's fragments on each round, keeping the last one
            // of the type.
            for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) found[0] = f;
            }
            return found[0] != null;
        });
        // Unlike waitFor, this one fails when nothing is found.
        assertNotNull(type.getSimpleName() + " not shown", found[0]);
        return type.cast(found[0]);
    }

    /** A shown text of the window, else a text of a laid-out list row. */
    private static TextView findText(Activity activity, String text) {
        Predicate<TextView> has = v -> v.getText() != null && v.getText().toString().contains(text);
        // Visible texts of the window come first; isShown needs every ancestor visible.
        TextView shown = find(activity.getWindow().getDecorView(), TextView.class, v -> v.isShown() && has.test(v));
        if (shown != null) return shown;
        // Then list rows, which only need their own visibility set to VISIBLE.
        for (View item : items(activity)) {
            TextView t = find(item, TextView.class, v -> v.getVisibility() == View.VISIBLE && has.test(v));
            if (t != null) return t;
        }
        return null;
    }

    private static TextView itemText(Activity activity, String text) {
        // Looks only inside list rows, so texts elsewhere in the window do not count.
        for (View item : items(activity)) {
            TextView t = find(item, TextView.class, v -> v.getVisibility() == View.VISIBLE
                    && v.getText() != null && v.getText().toString().contains(text));
            if (t != null) return t;
        }
        return null;
    }

    /** The laid-out rows of every list of the window. */
    private static List<View> items(Activity activity) {
        List<View> items = new ArrayList<>();
        // Covers nested lists as well, since findAll walks the whole tree.
        for (RecyclerView list : findAll(activity.getWindow().getDecorView(), RecyclerView.class)) items.addAll(items(list));
        return items;
    }

    private static List<View> items(RecyclerView list) {
        List<View> items = new ArrayList<>();
        // Only the children laid out now, not the adapter's full item count.
        for (int i = 0; i < list.getChildCount(); i++) items.add(list.getChildAt(i));
        return items;
    }

    private static <V extends View> V find(View root, Class<V> type, Predicate<V> test) {
        // Pre-order depth-first: the root is tested before its children.
        if (type.isInstance(root) && test.test(type.cast(root))) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <V extends View> List<V> findAll(View root, Class<V> type) {
        List<V> all = new ArrayList<>();
        collect(root, type, all);
        return all;
    }

    private static <V extends View> void collect(View root, Class<V> type, List<V> all) {
        // Pre-order, so the list holds the root first when it matches.
        if (type.isInstance(root)) all.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, all);
        }
    }

    private static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), "", sb);
        return sb.toString();
    }

    private static void describe(View v, String indent, StringBuilder sb) {
        // Gone views and their subtrees are left out of the dump.
        if (v.getVisibility() == View.GONE) return;
        String id = "";
        try {
            // Ids of 0 or below are skipped; an id missing from the resources throws, which the
            // catch absorbs.
            if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException ignored) {
        }
        sb.append(indent).append(v.getClass().getSimpleName()).append(' ').append(id);
        if (v instanceof TextView) sb.append(" '").append(((TextView) v).getText()).append('\'');
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null)
            sb.append(" items=").append(((RecyclerView) v).getAdapter().getItemCount());
        // Width and height show whether a view was laid out.
        sb.append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
        }
    }

    /** The list item that holds the view: the topmost parent below a list, or a bound item view. */
    private static View itemOf(View view) {
        View v = view;
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
