/*
 * Runs the scanning screens end to end under Robolectric, against a local backend server started
 * once for the whole class. Each scan test grants the camera and renders a barcode into a PNG with
 * ZXing. It then passes the file path to ScanActivity through EXTRA_FRAME_FILE and follows the
 * started intents into the next screen. History tests write to or reshape the scan history
 * database directly, then check what ScanHistoryActivity lists, reopens and deletes. Product
 * summary tests set a user location and open the summary with PI, PINS and COUNTRY extras.
 * Asynchronous results are awaited with waitUntil, which idles the main looper and polls for up to
 * four seconds.
 */
package com.brivitro.android.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivitro.android.App;
import com.brivitro.android.R;
import com.brivitro.android.activity.ScanActivity;
import com.brivitro.android.entity.cim.ScanHistoryItem;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.product_summary.GalleryActivity;
import com.brivitro.android.product_summary.ProductSummaryActivity;
import com.brivitro.android.scan.AddressBookResultHandler;
import com.brivitro.android.scan.BarcodeUtil;
import com.brivitro.android.scan.CalendarResultHandler;
import com.brivitro.android.scan.EmailAddressResultHandler;
import com.brivitro.android.scan.GeoResultHandler;
import com.brivitro.android.scan.ProductResultHandler;
import com.brivitro.android.scan.ResultHandlerFactory;
import com.brivitro.android.scan.SMSResultHandler;
import com.brivitro.android.scan.ScanHistoryActivity;
import com.brivitro.android.provider.RememberedProductProvider;
import com.brivitro.android.scan.TelResultHandler;
import com.brivitro.android.scan.TextResultHandler;
import com.brivitro.android.scan.URIResultHandler;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.storage.ScanHistory;
import com.brivitro.android.webview.ResultViewActivity;
import com.brivitro.android.webview.ThirdPartyWebviewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubs.backend.BackendServer;

/**
 * The scan jobs through the older version's manifest and component against the backend
 * stand-in: scanning (the frame is an image ZXing's writer draws), the scan history and the
 * product summary; plus BarcodeUtil's rules and the result handler picked per barcode kind.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {
    private static final String COFFEE_EAN = "7610000000011"; // "Bergkaffee" in the data file, with health data
    private static final String MILK_EAN = "7610000000028"; // "Alpenmilch", without
    /**
     * A valid EAN-13 (checkBarcodeType returns 13 for it below) that the backend has no product
     * for, so the summary ends in its empty state.
     */
    private static final String UNKNOWN_EAN = "4006381333931";

    /**
     * Shared by every test: created in startBackend and stopped in stopBackend.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        // Headless AWT lets BufferedImage and ImageIO in frame run without a display.
        System.setProperty("java.awt.headless", "true");
        // The port the server actually listens on is read back through port() when the base URL is
        // built.
        backend = BackendServer.start(0);
        // Set once, before any test builds an activity; the URL ends with a slash.
        System.setProperty("brivitro.backend.url", "http://127.0.0.1:" + backend.port() + "/");
    }

    /** As the launcher does once the remote settings are in: Mixpanel's tracking waits for it. */
    @Before
    public void remoteSettingsApplied() {
        App app = (App) RuntimeEnvironment.getApplication();
        app.getComponent().getMixpanel().resetGlobalProperties(app.getComponent().getRuntimeToggles());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    // ---- scan ----

    @Test
    public void productBarcodeOpensProductSummaryAndIsStoredInHistory() throws Exception {
        // Without this grant, ScanActivity shows the missing-permission message and asks for the
        // permission instead, as refusedCameraPermissionIsShown checks.
        grantCamera();
        // the scan item of a click-out web view's menu (opened as a brochure's link-out opens it)
        ThirdPartyWebviewActivity web = Robolectric.buildActivity(ThirdPartyWebviewActivity.class,
                new Intent("com.brivitro.android.PRODUCTSUMMARY")
                        .putExtra("com.brivitro.android.ResultHandlerUrl", "https://alpenmarkt.example/angebote")).setup().get();
        // performIdentifierAction returns true only if the scan item exists in the web view's
        // options menu and was invoked.
        assertTrue(shadowOf(web).getOptionsMenu().performIdentifierAction(R.id.action_scan, 0));
        // The frame path is added to the very intent the web view started, so the scan runs
        // exactly as launched from that menu.
        Intent scanner = nextStarted(web);
        assertEquals(ScanActivity.class.getName(), scanner.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class,
                scanner.putExtra(ScanActivity.EXTRA_FRAME_FILE, frame(COFFEE_EAN, BarcodeFormat.EAN_13).getPath())).setup().get();
        Intent next = nextStarted(scan);
        assertEquals(ProductSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(COFFEE_EAN, next.getStringExtra("PI"));
        // After handing a product over, ScanActivity finishes, so it does not stay behind the
        // summary.
        assertTrue(scan.isFinishing());

        ProductSummaryActivity summary = Robolectric.buildActivity(ProductSummaryActivity.class, next).setup().get();
        // The title only appears once the backend has answered, so it is polled rather than read
        // once.
        waitUntil(() -> text(summary, R.id.product_title).startsWith("Bergkaffee"));
        // The history entry must be of product type, carry the scanned EAN, and have the same
        // title the summary shows.
        waitUntil(() -> history().stream().anyMatch(i -> i.type == ScanHistoryItem.TYPE_PRODUCT
                && COFFEE_EAN.equals(i.pi) && i.title.startsWith("Bergkaffee")));
    }

    @Test
    public void urlQrCodeOpensWebResultOrBrowserAndIsStoredInHistory() throws Exception {
        grantCamera();
        String page = "https://www.example.org/angebot";
        // A plain https QR code opens the in-app web view, with the address passed as
        // ResultHandlerUrl.
        Intent web = nextStarted(scan(frame(page, BarcodeFormat.QR_CODE)));
        assertEquals(ThirdPartyWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("com.brivitro.android.ResultHandlerUrl"));

        String own = "http://localhost/legacy/portal/products/500001"; // on the app's whitelist
        // A whitelisted address opens ResultViewActivity instead, with the address passed as
        // SearchUrl rather than ResultHandlerUrl.
        Intent result = nextStarted(scan(frame(own, BarcodeFormat.QR_CODE)));
        assertEquals(ResultViewActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(own, result.getStringExtra("com.brivitro.android.SearchUrl"));

        // The ogOpen=external query makes the scan hand the page to the system browser through
        // ACTION_VIEW, with the address as the intent data.
        String external = "https://www.example.org/app?ogOpen=external";
        Intent browser = nextStarted(scan(frame(external, BarcodeFormat.QR_CODE)));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(external, browser.getDataString());

        // Only the plain and the external address are asserted in the history; the whitelisted one
        // is not checked either way.
        List<ScanHistoryItem> history = history();
        assertTrue(history.stream().anyMatch(i -> i.type == ScanHistoryItem.TYPE_URL && page.equals(i.pi)));
        assertTrue(history.stream().anyMatch(i -> i.type == ScanHistoryItem.TYPE_URL && external.equals(i.pi)));
    }

    /** The result page's own menu buttons, handed over by its script, show once each time the menu opens. */
    @Test
    public void resultPageMenuButtonsShowOnce() throws Exception {
        grantCamera();
        // The page is reached the same way as in the test above, by scanning the whitelisted
        // address.
        ResultViewActivity page = Robolectric.buildActivity(ResultViewActivity.class,
                nextStarted(scan(frame("http://localhost/legacy/portal/products/500001", BarcodeFormat.QR_CODE)))).setup().get();
        // The WebView is the wrapper's first child; its registered "JSInterface" object is what
        // the page script calls.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.wrapper)).getChildAt(0);
        // loadMetaData is called reflectively with the JSON the script would hand over, declaring
        // one button titled "Merken".
        ReflectionHelpers.callInstanceMethod(shadowOf(web).getJavascriptInterface("JSInterface"), "loadMetaData",
                ReflectionHelpers.ClassParameter.from(String.class,
                        "{\"ACTION_MENU\": {\"BUTTONS\": [{\"TITLE\": \"Merken\", \"ACTION_JS_CALL\": \"merken()\"}]}}"));
        // Lets anything the interface posted to the main thread run before the menu is opened.
        idle();
        // A menu key down followed by an up opens the options menu the way a hardware key would.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        idle();
        Menu menu = shadowOf(page).getOptionsMenu();
        // Matching titles are counted rather than just found, so a button that was added twice
        // makes the assertion fail.
        int shown = 0;
        for (int i = 0; i < menu.size(); i++) {
            if ("Merken".contentEquals(menu.getItem(i).getTitle())) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void bookmarkQrCodeOpensItsUrlNotItsTitle() throws Exception {
        grantCamera();
        String page = "https://www.example.org/angebot";
        // A MEBKM bookmark carries both a TITLE and a URL field; only the URL may reach the web
        // view and the history.
        Intent web = nextStarted(scan(frame("MEBKM:TITLE:Wochenangebot;URL:" + page + ";;", BarcodeFormat.QR_CODE)));
        assertEquals(page, web.getStringExtra("com.brivitro.android.ResultHandlerUrl"));
        // This test scans only once, so the single history entry at index 0 is that scan.
        assertEquals(page, history().get(0).pi);
    }

    @Test
    public void refusedCameraPermissionIsShown() throws Exception {
        // There is no grantCamera here, so the activity starts without the permission and requests
        // it.
        ScanActivity scan = scan(frame(COFFEE_EAN, BarcodeFormat.EAN_13));
        String missing = scan.getString(R.string.scan_camera_permission_missing);
        assertEquals(missing, text(scan, R.id.scan_message));
        // Request code 0 is the code the refusal below is reported back with.
        assertEquals(0, shadowOf(scan).getLastRequestedPermission().requestCode);
        // Drains the recorded intent, so the final null check only sees what the refusal itself
        // starts.
        shadowOf(scan).getNextStartedActivity(); // the system's permission dialog

        // Simulates the user denying the camera: the message must stay, a toast must explain, and
        // no activity may start.
        scan.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(missing, text(scan, R.id.scan_message));
        assertEquals(scan.getString(R.string.camera_permissions_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
    }

    // ---- history ----

    @Test
    public void historyListsSelectsDeletesAndReopensEntries() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The three rows are written straight through ScanHistory, so the activity finds them at
        // start without scanning.
        ScanHistory.insertOrUpdate(db, ScanHistoryItem.createProduct(COFFEE_EAN, "EAN", "DE", "Bergkaffee"));
        ScanHistory.insertOrUpdate(db, ScanHistoryItem.createUrl("https://www.example.org/a"));
        ScanHistory.insertOrUpdate(db, ScanHistoryItem.createUrl("https://www.example.org/b"));

        ActivityController<ScanHistoryActivity> controller = Robolectric.buildActivity(ScanHistoryActivity.class).setup();
        ScanHistoryActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.scan_history);
        // Waits for the adapter count and for the laid-out child views, since rowWithText searches
        // the visible children.
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scan_history_container).getVisibility());
        View search = activity.findViewById(R.id.toolbar_frame);
        assertEquals(View.VISIBLE, search.getVisibility());

        // reopen: the product row opens its summary
        View productRow = rowWithText(list, "Bergkaffee");
        // Outside edit mode, a tap reopens the entry instead of selecting it.
        productRow.performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductSummaryActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(COFFEE_EAN, product.getStringExtra("PI"));

        // edit mode: search hidden, select one row, delete it
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        idle();
        assertEquals(View.GONE, search.getVisibility());
        rowWithText(list, "https://www.example.org/a").performClick();
        idle();
        // With one row selected, the title becomes the "selected" plural for a count of 1.
        assertEquals(activity.getResources().getQuantityString(R.plurals.selected, 1, 1), activity.getTitle().toString());
        View delete = activity.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Deleting removes only the selected row, leaves two entries, and returns to normal mode
        // with the search visible again.
        delete.performClick();
        waitUntil(() -> history().size() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.getVisibility());

        // reopen a URL row: opens the web view
        idle();
        // Back in normal mode, a tap on a URL row opens the web view rather than the product
        // summary.
        rowWithText(list, "https://www.example.org/b").performClick();
        Intent url = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThirdPartyWebviewActivity.class.getName(), url.getComponent().getClassName());

        // select all and delete: the empty state shows
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        // Edit mode is entered again, and select all marks both remaining rows for the delete
        // below.
        shadowOf(activity).clickMenuItem(R.id.action_select_all);
        idle();
        delete.performClick();
        waitUntil(() -> history().isEmpty());
        // Once the table is empty, the empty state view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_scan_history).getVisibility());
        // Drives the activity through the rest of its lifecycle, so it is torn down before the
        // next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void rememberedProductsOfTheFormerScannerAreMigratedIntoTheHistory() {
        // A row in RememberedProductProvider whose PI is a URL; opening the history activity must
        // turn it into a TYPE_URL history entry.
        android.content.ContentValues row = new android.content.ContentValues();
        row.put(RememberedProductProvider.RememberedProduct.PI, "https://www.example.org/remembered");
        row.put(RememberedProductProvider.RememberedProduct.LAST_SCANNED_DATE, 1L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(RememberedProductProvider.CONTENT_URI, row);

        try {
            ActivityController<ScanHistoryActivity> controller = Robolectric.buildActivity(ScanHistoryActivity.class).setup();
            // The migration result shows up only after the history activity has started, so it is
            // awaited.
            waitUntil(() -> !history().isEmpty());
            assertEquals(ScanHistoryItem.TYPE_URL, history().get(0).type);
            assertEquals("https://www.example.org/remembered", history().get(0).pi);
            controller.pause().stop().destroy();
        } finally {
            // the former scanner's database is a process singleton: leave it empty for later tests
            RuntimeEnvironment.getApplication().getContentResolver().delete(RememberedProductProvider.CONTENT_URI, null, null);
        }
    }

    @Test
    public void historyOfAnInstallOfVersion8IsKeptThroughTheUpgrade() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // One entry is written first, so there is data that must survive the upgrade.
        ScanHistory.insertOrUpdate(db, ScanHistoryItem.createUrl("https://www.example.org/a"));
        // back to version 8: the tables versions 9 to 12 brought are not there yet
        SQLiteDatabase old = db.getWritableDatabase();
        // Dropping these two tables and setting the version to 8 makes the file look like a
        // version 8 database.
        old.execSQL("DROP TABLE brochure_history");
        old.execSQL("DROP TABLE notification_status");
        old.setVersion(8);
        // Closing matters: the next DatabaseHelper reopens the file, and SQLiteOpenHelper runs its
        // upgrade from version 8.
        db.close();

        // history() opens a fresh helper, which triggers that upgrade; the row written before must
        // still be readable.
        assertEquals("https://www.example.org/a", history().get(0).pi);
    }

    // ---- product summary ----

    @Test
    public void productSummaryShowsHeaderInfosPricesGalleryAndShares() {
        // A Zürich location is added to the location history before the summary opens, and the
        // offer list below is checked against it.
        setLocation();
        ProductSummaryActivity summary = Robolectric.buildActivity(ProductSummaryActivity.class,
                summaryIntent(COFFEE_EAN)).setup().get();
        waitUntil(() -> text(summary, R.id.product_title).startsWith("Bergkaffee"));
        // infos tab: the description, and the health cards of the product's data; a tap opens their source
        waitUntil(() -> containsText(summary.findViewById(R.id.description), "500 g, Bohnen"));
        View lactose = summary.findViewById(R.id.lactose_info_card);
        View vegan = summary.findViewById(R.id.vegan_info_card);
        // Both health cards must become visible for the coffee product.
        waitUntil(() -> lactose.getVisibility() == View.VISIBLE && vegan.getVisibility() == View.VISIBLE);
        assertTrue(containsText(lactose, "Lactose free") && containsText(vegan, "Vegan"));
        // Each card tap starts an intent whose data is that card's source address.
        lactose.performClick();
        assertEquals("https://laktose.example/bergkaffee", shadowOf(summary).getNextStartedActivity().getDataString());
        vegan.performClick();
        assertEquals("https://vegan.example/", shadowOf(summary).getNextStartedActivity().getDataString());
        // prices tab: the offer near the location, selected once offers are known
        RecyclerView offers = summary.findViewById(R.id.prices_single_offers);
        // Requires one offer and the loading screen hidden together, before checking that the
        // pager switched to index 1.
        waitUntil(() -> offers.getAdapter().getItemCount() == 1
                && summary.findViewById(R.id.loading_screen).getVisibility() == View.GONE);
        assertEquals(1, ((android.support.v4.view.ViewPager) summary.findViewById(R.id.tab_pager)).getCurrentItem());
        assertEquals(View.GONE, summary.findViewById(R.id.prices_empty).getVisibility());
        // gallery: the header image opens it with the product's images
        summary.findViewById(R.id.product_image).performClick();
        // Lets the click's work run, so the gallery intent is recorded before it is read.
        idle();
        Intent gallery = shadowOf(summary).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // Building the gallery from that intent checks that it sets up without throwing.
        Robolectric.buildActivity(GalleryActivity.class, gallery).setup();
        // share
        waitUntil(() -> shadowOf(summary).getOptionsMenu() != null
                && shadowOf(summary).getOptionsMenu().findItem(R.id.menu_item_share).isVisible());
        // The share item is only clicked once the wait above has seen it visible.
        shadowOf(summary).clickMenuItem(R.id.menu_item_share);
        idle();
        Intent chooser = shadowOf(summary).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in the chooser's EXTRA_INTENT; its text must name the
        // product.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Bergkaffee"));

        // a product without such data shows none of the cards
        ProductSummaryActivity milk = Robolectric.buildActivity(ProductSummaryActivity.class,
                summaryIntent(MILK_EAN)).setup().get();
        waitUntil(() -> containsText(milk.findViewById(R.id.description), "1 l"));
        // All five cards must be gone for the milk product.
        for (int card : new int[]{R.id.lactose_info_card, R.id.vegan_info_card, R.id.testberichte_de_card,
                R.id.co2info, R.id.eco_top_ten_info}) {
            // The resource entry name is the assertion message, so a failure names the card.
            assertEquals(milk.getResources().getResourceEntryName(card), View.GONE, milk.findViewById(card).getVisibility());
        }
    }

    /** The header's price range shows the offer's price to the cent: Bergkaffee costs 8.90. */
    @Test
    public void productSummaryPriceRangeShowsTheOfferPrice() {
        setLocation();
        ProductSummaryActivity summary = Robolectric.buildActivity(ProductSummaryActivity.class,
                summaryIntent(COFFEE_EAN)).setup().get();
        // Waits for a euro sign, meaning a price has been formatted, before comparing the exact
        // text.
        waitUntil(() -> text(summary, R.id.product_price_range).contains("€"));
        // Expects a comma decimal separator, two decimals, and the sign after a space.
        assertEquals("8,90 €", text(summary, R.id.product_price_range));
    }

    @Test
    public void unknownEanShowsEmptyState() {
        setLocation();
        ProductSummaryActivity summary = Robolectric.buildActivity(ProductSummaryActivity.class,
                summaryIntent(UNKNOWN_EAN)).setup().get();
        // The empty prices view must show, and the loading screen must be gone.
        waitUntil(() -> summary.findViewById(R.id.prices_empty).getVisibility() == View.VISIBLE
                && summary.findViewById(R.id.loading_screen).getVisibility() == View.GONE);
        // Checks that the unknown code did not resolve to the coffee product.
        assertFalse("Bergkaffee".equals(text(summary, R.id.product_title)));
    }

    // ---- rules ----

    @Test
    public void barcodeUtilTellsProductCodesByLengthAndCheckDigit() {
        // EAN-13 check digit: weights 1 and 3 alternate over the first 12 digits, 7+18+1+3 = 29,
        // and (10 − 29 % 10) % 10 = 1, which matches the last digit, so 13 is returned.
        assertEquals(13, BarcodeUtil.checkBarcodeType(COFFEE_EAN));
        // Spaces around the digits are accepted.
        assertEquals(13, BarcodeUtil.checkBarcodeType(" 4006381333931 "));
        // EAN-8, 12-digit UPC and 14-digit GTIN codes return their length when the check digit
        // holds.
        assertEquals(8, BarcodeUtil.checkBarcodeType("96385074"));
        assertEquals(12, BarcodeUtil.checkBarcodeType("036000291452"));
        assertEquals(14, BarcodeUtil.checkBarcodeType("10614141000415"));
        assertEquals(0, BarcodeUtil.checkBarcodeType("7610000000012")); // wrong check digit
        assertEquals(0, BarcodeUtil.checkBarcodeType("761000000001")); // 12 digits, wrong check
        // A letter among the digits gives 0.
        assertEquals(0, BarcodeUtil.checkBarcodeType("76100000A0011"));
        // Ten digits is none of the accepted lengths.
        assertEquals(0, BarcodeUtil.checkBarcodeType("1234567890"));
        assertEquals(0, BarcodeUtil.checkBarcodeType("Kaffee"));
        // Null gives 0 rather than throwing.
        assertEquals(0, BarcodeUtil.checkBarcodeType(null));
    }

    @Test
    public void resultHandlerIsChosenPerBarcodeKind() throws Exception {
        // The activity is built without a frame only to read the factory from its private
        // resultHandlerFactory field.
        ScanActivity scan = scan(null);
        ResultHandlerFactory factory = ReflectionHelpers.getField(scan, "resultHandlerFactory");
        assertHandler(factory, scan, ProductResultHandler.class, COFFEE_EAN, BarcodeFormat.EAN_13);
        // An ISBN-13 is still an EAN-13 product code and gets the product handler.
        assertHandler(factory, scan, ProductResultHandler.class, "9783161484100", BarcodeFormat.EAN_13); // ISBN
        assertHandler(factory, scan, URIResultHandler.class, "https://www.example.org/", BarcodeFormat.QR_CODE);
        assertHandler(factory, scan, EmailAddressResultHandler.class, "mailto:info@example.org", BarcodeFormat.QR_CODE);
        assertHandler(factory, scan, TelResultHandler.class, "tel:+41441234567", BarcodeFormat.QR_CODE);
        assertHandler(factory, scan, SMSResultHandler.class, "smsto:+41791234567:Hallo", BarcodeFormat.QR_CODE);
        assertHandler(factory, scan, GeoResultHandler.class, "geo:47.37,8.54", BarcodeFormat.QR_CODE);
        assertHandler(factory, scan, AddressBookResultHandler.class,
                "BEGIN:VCARD\nVERSION:3.0\nN:Muster;Anna\nTEL:+41441234567\nEND:VCARD", BarcodeFormat.QR_CODE);
        assertHandler(factory, scan, CalendarResultHandler.class,
                "BEGIN:VEVENT\nSUMMARY:Markt\nDTSTART:20260301T090000Z\nDTEND:20260301T120000Z\nEND:VEVENT", BarcodeFormat.QR_CODE);
        assertHandler(factory, scan, TextResultHandler.class, "Hallo Welt", BarcodeFormat.QR_CODE);

        // The product handler's action intent opens the summary and marks the code with PINS
        // "EAN".
        Intent product = factory.makeResultHandler(scan, new Result(COFFEE_EAN, null, null, BarcodeFormat.EAN_13)).getActionIntent();
        assertEquals(ProductSummaryActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("EAN", product.getStringExtra("PINS"));
    }

    // ---- helpers ----

    private static void assertHandler(ResultHandlerFactory factory, ScanActivity activity, Class<?> expected,
                                      String text, BarcodeFormat format) {
        // The Result carries only text and format; raw bytes and result points are null.
        Object handler = factory.makeResultHandler(activity, new Result(text, null, null, format));
        // The barcode text is the assertion message, so a failure shows which input got the wrong
        // handler.
        assertEquals(text, expected, handler.getClass());
    }

    private static void setLocation() {
        ((App) RuntimeEnvironment.getApplication()).getComponent().getLocationManager().getHistory()
                .add(new UserLocation(47.3717, 8.5423, "8001 Zürich", UserLocation.SOURCE_USER));
    }

    private static void grantCamera() {
        // The grant is made on the application, so every activity built afterwards sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static ScanActivity scan(File frame) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class);
        // Without a frame the intent carries no EXTRA_FRAME_FILE.
        if (frame != null) {
            intent.putExtra(ScanActivity.EXTRA_FRAME_FILE, frame.getPath());
        }
        return Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
    }

    private static Intent summaryIntent(String ean) {
        // PI, PINS and COUNTRY are the extras the summary is opened with here.
        return new Intent(RuntimeEnvironment.getApplication(), ProductSummaryActivity.class)
                .putExtra("PI", ean).putExtra("PINS", "EAN").putExtra("COUNTRY", "DE");
    }

    /** A PNG frame holding the code, drawn by ZXing's writer. */
    private static File frame(String contents, BarcodeFormat format) throws Exception {
        // QR codes get a 300×300 square; 1D formats such as EAN-13 get a wide 400×160 strip.
        boolean qr = format == BarcodeFormat.QR_CODE;
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, qr ? 300 : 400, qr ? 300 : 160);
        // The image takes its size from the matrix rather than from the requested numbers.
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Set bits become black pixels and unset bits white.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("frame", ".png");
        // The file is removed when the JVM exits.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    private static Intent nextStarted(android.app.Activity activity) {
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so the intent is kept the moment the
        // condition sees it.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static List<ScanHistoryItem> history() {
        // Reads entries from offset 0, at most 100, through a new helper on each call.
        return ScanHistory.fetch(new DatabaseHelper(RuntimeEnvironment.getApplication()), 0, 100);
    }

    private static String text(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns null when the activity has no view with that id.
        return view == null ? null : view.getText().toString();
    }

    /**
     * Depth-first search through the view tree, checking TextViews only.
     */
    private static boolean containsText(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View rowWithText(RecyclerView list, String text) {
        // Runs pending main-thread work first, so the list's rows are laid out before they are
        // searched.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (containsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // Fails the test when no visible row shows the text.
        throw new AssertionError("no row shows " + text);
    }

    private static void idle() {
        // Runs every task queued on the main looper up to now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and gives background requests time) until the condition holds, 4 s at most. */
    static void waitUntil(BooleanSupplier condition) {
        // For example, a condition that first holds on the third poll returns after about two 10
        // ms sleeps.
        long end = System.currentTimeMillis() + 4000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that holds right at the
            // limit still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // The pause gives background threads time to progress between polls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt while waiting fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
