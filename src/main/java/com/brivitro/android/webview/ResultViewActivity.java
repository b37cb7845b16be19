/*
 * Displays search results and other web pages for a product inside a stack of WebViews kept in
 * loadedWebViews, each paired with a WebAppHandler in webAppHandlerMap. handleIntent turns an
 * incoming intent into a product code, country, title and URL, records the product in the scan
 * history and creates the first WebView with cookie headers. The back key first lets the page or
 * its web history handle navigation, then pops WebViews with a slide animation, and finishes the
 * activity when none is left. Pages reach back through menu buttons, a share text and a camera
 * upload; the upload's JavaScript callbacks are kept in fields across startImagePickerForResult,
 * the permission result and onActivityResult. Each navigation restarts the page impression and the
 * mixpanel impression for the URL now shown.
 */
package com.brivitro.android.webview;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.ShareActionProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.R;
import com.brivitro.android.activity.ScanActivity;
import com.brivitro.android.cim_notifications.Helper;
import com.brivitro.android.entity.cim.ScanHistoryItem;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.storage.ScanHistory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.SessionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.uri_matching.WebViewUriMatcherListenerFactory;

import dagger.android.AndroidInjection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Uses inherited state (webView, wrapper, loadedWebViews, cookieManager and the intent-derived
 * strings), which onCreate and handleIntent fill before any WebView is added.
 */
public final class ResultViewActivity extends AbstractWebViewActivity {
    /**
     * Only BACKWARD removes a WebView; FORWARD just plays the slide animation on the current one.
     */
    private enum AnimationDirection { FORWARD, BACKWARD }

    /**
     * Item id given to page-supplied menu buttons other than the scan button, which gets id 0.
     */
    private final static int MENU_RECOMMEND = 1;
    /**
     * Group id shared by every page-supplied menu button, so onPrepareOptionsMenu can remove them
     * all at once before adding the current set.
     */
    private final static int MENU_GROUP_PAGE_BUTTONS = 1;
    /**
     * Request code for the camera capture started in startImagePickerForResult and checked in
     * onActivityResult.
     */
    private final static int INTENT_ANDROID_CAMERA_RESULT = 3;
    /**
     * Upper bound in pixels for the longer edge of an uploaded photo, and the fallback when the
     * page gives no usable maximum width.
     */
    private final static int MAX_IMAGE_SIZE = 1200;
    /**
     * A PI extra of exactly this length is padded to 13 characters in handleIntent.
     */
    private final static int UPC_LENGTH = 12;

    /**
     * Set when the share menu item has an action provider; when null, setShareIntent keeps the
     * intent in shareIntent instead.
     */
    private ShareActionProvider shareActionProvider;

    private ProgressDialog progressDialog;

    /**
     * Slide-right animation played on the WebView revealed after a back step; its listener hides
     * the loading bar and notifies the page.
     */
    private Animation backAnimation;

    /**
     * Slide-left animation; its listener hides the current WebView and shows the loading bar while
     * it runs.
     */
    private Animation forwardAnimation;

    /**
     * These fields are set by AndroidInjection.inject in onCreate, so none of them may be used
     * before that call.
     */
    @SuppressWarnings("WeakerAccess") @Inject CimTrackerEventClient cimTrackerEventClient;
    @SuppressWarnings("WeakerAccess") @Inject TrackingManager trackingManager;
    @SuppressWarnings("WeakerAccess") @Inject PageImpressionManager pageImpressionManager;
    @SuppressWarnings("WeakerAccess") @Inject Mixpanel mixpanel;
    @SuppressWarnings("WeakerAccess") @Inject SessionManager sessionManager;
    @SuppressWarnings("WeakerAccess") @Inject LocationManager locationManager;
    @SuppressWarnings("WeakerAccess") @Inject Permissions permissions;
    @SuppressWarnings("WeakerAccess") @Inject Settings settings;
    @SuppressWarnings("WeakerAccess") @Inject AppSettings appSettings;
    @SuppressWarnings("WeakerAccess") @Inject DatabaseHelper databaseHelper;
    @SuppressWarnings("WeakerAccess") @Inject Toggles toggles;
    @SuppressWarnings("WeakerAccess") @Inject Toaster toaster;
    @SuppressWarnings("WeakerAccess") @Inject WebViewUriMatcherListenerFactory webViewUriMatcherListenerFactory;
    @SuppressWarnings("WeakerAccess") @Inject AppUriMatcher uriMatcher;

    // WebAppHandler of each loaded WebView
    private Map<WebView, WebAppHandler> webAppHandlerMap;

    // String to store upload informations
    private String currentPhotoPath;
    /**
     * Name of the page's JavaScript function that receives the photo as a base64 JPEG string; it
     * is held across the permission request and the camera activity.
     */
    private String currentSuccessCallback;
    /**
     * Name of the JavaScript function called with no arguments when the capture or the file
     * creation fails.
     */
    private String currentErrorCallback;
    /**
     * Maximum edge requested by the page; null, zero, negative values and values larger than
     * MAX_IMAGE_SIZE all fall back to MAX_IMAGE_SIZE.
     */
    private Integer currentMaxWidth;

    @Override
    protected void onDestroy() {
        // The map stays null until handleIntent runs, because handleIntent creates it lazily.
        if (webAppHandlerMap != null) {
            webAppHandlerMap.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        dismissProgressDialog();
        super.onStop();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection runs first so that uriMatcher, appSettings and the other injected fields are
        // set before this method uses them below.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        // The URI comes from the intent data or, failing that, the search URL extra; when either
        // is present, the matcher gets a listener built for this activity and that URI.
        Uri uri = getUriFromIntent(getIntent());
        if (uri != null) {
            uriMatcher.parse(uri, webViewUriMatcherListenerFactory.create(this, uri, true));
        }

        // The activity layout is inflated into the content container of the base layout, so the
        // views looked up below exist only after this call.
        final ViewGroup container = findViewById(R.id.content);
        getLayoutInflater().inflate(R.layout.activity_result_view, container, true);

        ButterKnife.bind(this);

        wrapper = findViewById(R.id.wrapper);
        loadingBar = findViewById(R.id.lin_loading_bar);
        progressBar = findViewById(R.id.loading_bar);
        // This inflated WebView acts as a placeholder: initializeAndAddWebView copies its layout
        // parameters and hides it, so it must be found before handleIntent runs.
        webView = findViewById(R.id.web_view);
        if (webView != null) {
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        }

        // Set up two animations: forward and backward
        backAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_right);
        if (backAnimation != null) {
            backAnimation.setAnimationListener(backListener);
        }

        forwardAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_left);
        if (forwardAnimation != null) {
            forwardAnimation.setAnimationListener(forwardListener);
        }

        // Cookies must be accepted before handleIntent loads the first page, which may first
        // recreate the cookies and then sends cookie values as a header.
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // This call comes last because it needs the views, animations and cookie manager set up
        // above.
        handleIntent(getIntent());
    }

    /**
     * An intent with no data but a non-empty search URL extra yields that string parsed as a URI;
     * an empty or missing extra yields null, and then no URI matching happens.
     */
    private static Uri getUriFromIntent(final Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            String stringUri = intent.getStringExtra("com.brivitro.android.SearchUrl");
            if (!TextUtils.isEmpty(stringUri)) {
                uri = Uri.parse(stringUri);
            }
        }
        return uri;
    }

    @Override
    protected void onStart() {
        // Cookies are recreated and the action bar title is recomputed on every start, so both
        // reflect the current WebView after returning from another activity.
        super.onStart();
        createCookie();
        resetTitle();
    }

    /** uses the same logic as onCreate() when it receives a new intent */
    private void handleIntent(final Intent intent) {
        // Shared by onCreate and onNewIntent, this method reads the extras into the inherited
        // fields and then adds the first WebView for the resolved URL, leaving tracking to others
        // (resetTracking true). The map is created only once, so later intents keep the same
        // instance.
        if (webAppHandlerMap == null) {
            webAppHandlerMap = new HashMap<>();
        }

        activity = this;

        // A 12-character code becomes 13 characters with a leading 0; a 13-character EAN is left
        // unchanged.
        pi = intent.getStringExtra("PI");
        if (pi != null && pi.length() == UPC_LENGTH) {
            // turns a UPC into an EAN-13 value by prefixing a zero
            pi = "0" + pi;
        }

        // Missing extras default to "EAN" for the type and "DE" for the country; an empty string
        // is kept, because only null is replaced.
        pins = originalOrDefault(intent.getStringExtra("PINS"), "EAN");
        country = originalOrDefault(intent.getStringExtra("C"),
                              "DE");
        url = intent.getStringExtra("com.brivitro.android.SearchUrl");
        addLocation = intent.getBooleanExtra("com.brivitro.android.addLocationToUrl", false);
        staticTitle = intent.getStringExtra("barcode.intent.extra.PAGE_TITLE");
        String source = intent.getStringExtra("com.brivitro.android.SearchSource");

        Helper.trackNotificationClick(intent, cimTrackerEventClient);

        // Only a non-empty product code is stored in the scan history.
        if (!TextUtils.isEmpty(pi)) {
            rememberProduct(ScanHistoryItem.createProduct(pi, pins, country, pi));
        }

        // URLs are resolved in this order: the search URL extra; else the base URL plus a relative
        // search URL built from the code and source; else the empty string. An empty result is
        // then replaced by the handler URL if one was given. For example, no search URL, a null
        // relative URL and a handler URL give the handler URL.
        if (url == null) {
            String relativeSearchUrl = appSettings.getRelativeSearchUrl(pi, source);
            url = relativeSearchUrl == null ? "" : appSettings.getBaseUrl() + relativeSearchUrl;
        }

        initialHtml = intent.getStringExtra("barcode.intent.extra.INITIAL_HTML");
        initialPageToLoad = intent.getStringExtra("barcode.intent.extra.INITAL_PAGE_TO_LOAD");
        searchString = intent.getStringExtra("com.brivitro.android.SearchString");
        handlerUrl = intent.getStringExtra("com.brivitro.android.ResultHandlerUrl");

        if (url.length() == 0 && handlerUrl != null) {
            url = handlerUrl;
        }

        // The title starts as the search string; resetTitle, called from onStart and after back
        // steps, can replace it.
        setTitle(searchString);

        Timber.v(url);

        // resetTracking is true, so no page impression is started here; this page's impression
        // comes from onResume or didStartPageImpression.
        addAdditionalWebView(url, true);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // Every WebView of the previous intent is detached and destroyed and the list is emptied,
        // so the next addAdditionalWebView call counts as the first WebView and builds a fresh
        // one.
        for (WebView v : loadedWebViews) {
            wrapper.removeView(v);
            v.removeAllViews();
            v.destroy();
        }
        loadedWebViews.clear();

        Uri uri = getUriFromIntent(intent);
        if (uri != null) {
            uriMatcher.parse(uri, webViewUriMatcherListenerFactory.create(this, uri, true));
        }

        handleIntent(intent);

        // setIntent makes getIntent() in onResume return the new intent, so its notification flags
        // get tracked.
        setIntent(intent);
    }

    /**
     * Back is handled in this order: the page's own handling, then the current WebView's history,
     * then popping the top WebView. Any other key, or a back press that none of these take, goes
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (webViewShouldHandleBack()) {
                    return true;
                }

                WebView currentWebView = currentWebView();
                if (currentWebView == null) return false;

                // The lookup gives null for a WebView without a handler; only the second branch
                // below depends on it.
                WebAppHandler currentWebAppHandler = webAppHandlerMap.get(currentWebView);

                if (currentWebView.canGoBack()) {
                    // With history A, B, C and C current (index 2), the URL of B (index 1) becomes
                    // backUrl; at index 0, backUrl stays null.
                    final WebBackForwardList historyList = currentWebView.copyBackForwardList();

                    String backUrl = null;
                    if (historyList.getCurrentIndex() > 0) {
                        backUrl = historyList.getItemAtIndex(historyList.getCurrentIndex() - 1)
                                             .getUrl();
                    }

                    currentWebView.goBack();

                    // The impression is replaced with the back URL right after goBack is
                    // requested, and the page is asked for its meta information again.
                    pageImpressionManager.replacePageImpression(this, null, backUrl, null);
                    mixpanel.impressions().startFor(getClass());
                    mixpanel.impressions().setCurrentProperty("url", backUrl);

                    requestCheckingMetadata(currentWebView);

                    return true;
                }
                if (currentWebView.canGoBack() && currentWebAppHandler != null &&
                    !currentWebAppHandler.getEnableWebAppNavigation() &&
                    !isCallBackHandlerPage()) {
                    currentWebView.goBack();

                    return true;
                }
                // With more than one WebView, the top one is removed and the one below slides in;
                // false is returned, so the key event is reported as not consumed.
                if (loadedWebViews.size() > 1) {
                    showAnimation(AnimationDirection.BACKWARD);

                    return false;
                }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.resultview, menu);

        // The share item is looked up right after inflation; its provider, if any, later receives
        // the share intent instead of the shareIntent field.
        final MenuItem item = menu.findItem(R.id.menu_item_share);
        if (item != null) {
            shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        }

        // Scan menu entries are added only when the scanner toggle is on.
        if (toggles.hasScanner()) {
            getMenuInflater().inflate(R.menu.scan, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Page buttons and the share item exclude each other: when the page supplied buttons, they are
     * added and the share setup below is skipped.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // removes the page's buttons that an earlier prepare added, so each shows once
        menu.removeGroup(MENU_GROUP_PAGE_BUTTONS);
        if (getCustomMenuButtons().size() > 0) {
            for (Map.Entry<String, String> entry : getCustomMenuButtons().entrySet()) {
                Timber.v("Key: %s - Value: %s", entry.getKey(), entry.getValue());

                // A button whose JavaScript equals the shopping-list scan trigger is shown as an
                // action with the barcode icon; every other button gets id MENU_RECOMMEND without
                // an icon or action flag.
                if (entry.getValue().equals("shoppingListDispatcher.trigger(\"iPhonedidPressScanToList\")")) {
                    menu.add(MENU_GROUP_PAGE_BUTTONS, 0, 0, entry.getKey())
                        .setIcon(R.drawable.ic_ean_code_icon_white_24dp)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                } else {
                    menu.add(MENU_GROUP_PAGE_BUTTONS, MENU_RECOMMEND, 0, entry.getKey());
                }
            }

            return super.onPrepareOptionsMenu(menu);
        }

        // add share button
        setupShareIntent(menu);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Page buttons are matched to the selected item by title. A match whose value is
     * START_NEW_SCAN opens the scanner, or asks for camera permission first; any other value runs
     * as JavaScript in the current WebView.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (getCustomMenuButtons().size() > 0) {
            for (Map.Entry<String, String> entry : getCustomMenuButtons().entrySet()) {
                Timber.v("Key: %s - Value: %s", entry.getKey(), entry.getValue());

                if (entry.getKey() == item.getTitle()) {
                    if (entry.getValue().equals("START_NEW_SCAN")) {
                        if (!permissions.hasCameraPermission()) {
                            Utils.requestCameraPermissionForScan(settings, activity);
                        } else {
                            startActivity(new Intent(activity, ScanActivity.class));
                        }
                    } else {
                        WebView currentWebView = currentWebView();
                        if (currentWebView != null) {
                            currentWebView.loadUrl("javascript:" + entry.getValue());
                        }
                    }

                    return true;
                }
            }
        }

        // The share item opens a chooser only when the intent was kept in shareIntent, that is,
        // when no share action provider took it.
        if (item.getItemId() == R.id.menu_item_share) {
            if (shareIntent != null) {
                startActivity(Intent.createChooser(shareIntent, getString(R.string.webview_msg_selector_share_product)));
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Only the camera request is handled. On success, the saved file is decoded and sent to the
     * success callback, or the error callback runs if decoding fails. A cancel leaves the stored
     * callbacks in place; any other failing result runs the error callback and clears all upload
     * state.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Timber.v("Requestcode: %d", requestCode);

        if (requestCode == INTENT_ANDROID_CAMERA_RESULT) {
            if (resultCode == RESULT_OK) {
                mixpanel.setSuperProperty("user.hascamerapermission", true);

                // the image has been saved as a file
                if (currentPhotoPath != null && currentSuccessCallback != null) {
                    // currentPhotoPath holds the file: URI string written by createImageFile; it
                    // is cleared before decoding, so a later result cannot decode the same file
                    // again.
                    final Uri uri = Uri.parse(currentPhotoPath);
                    currentPhotoPath = null;
                    Bitmap bitmap = null;

                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    } catch (final IOException e) {
                        Timber.w(e, "Error retrieving captured image");
                    }

                    // Callbacks are cleared only after one of them has run; if decoding failed and
                    // there is no error callback, they stay set.
                    if (bitmap != null) {
                        callbackJsWithImage(currentSuccessCallback, bitmap);
                        currentSuccessCallback = null;
                        currentErrorCallback = null;
                        currentMaxWidth = null;
                    } else if (currentErrorCallback != null) {
                        runJavascriptOnPage(currentErrorCallback + "();");
                        currentSuccessCallback = null;
                        currentErrorCallback = null;
                        currentMaxWidth = null;
                    }
                }
            } else if (resultCode != RESULT_CANCELED && currentErrorCallback != null) {
                runJavascriptOnPage(currentErrorCallback + "();");

                currentErrorCallback = null;
                currentSuccessCallback = null;
                currentPhotoPath = null;
                currentMaxWidth = null;
            }
        }
    }

    /**
     * Convert the image to base64 and trigger javascript callback.
     */
    private void callbackJsWithImage(final String success, final Bitmap photo) {
        final ByteArrayOutputStream bao = new ByteArrayOutputStream();

        // A stored width of 800 scales the image to 800, while null, 0 or 2000 all use 1200.
        int maxImageSize = currentMaxWidth == null ? MAX_IMAGE_SIZE : currentMaxWidth;
        if (maxImageSize <= 0 || maxImageSize > MAX_IMAGE_SIZE) {
            maxImageSize = MAX_IMAGE_SIZE;
        }

        final Bitmap scaled = resizeBitmap(photo, maxImageSize);
        // The image is compressed to JPEG at quality 70 and then base64-encoded without line
        // breaks, so it fits into one JavaScript string literal passed as the callback's only
        // argument.
        scaled.compress(Bitmap.CompressFormat.JPEG, 70, bao);

        final String base64 = Base64.encodeToString(bao.toByteArray(), Base64.NO_WRAP).trim();
        final String cmd = success + "(\"" + base64 + "\");";

        runJavascriptOnPage(cmd);
    }

    /**
     * The image is scaled so that its longer edge equals maxSize, but only when an edge exceeds
     * it. For example, 4000x3000 with maxSize 1200 gives rate 0.3 and so 1200x900, 2000x2000 takes
     * the height branch and becomes 1200x1200, and 1000x800 is returned unchanged. The int casts
     * truncate the shorter edge.
     */
    private Bitmap resizeBitmap(Bitmap photo, final int maxSize) {
        int width = photo.getWidth();
        int height = photo.getHeight();

        if (height > maxSize || width > maxSize) {
            if (width > height) {
                float rate = (float) maxSize / width;
                height = (int) (height * rate);
                width = maxSize;
            } else {
                float rate = (float) maxSize / height;
                width = (int) (width * rate);
                height = maxSize;
            }
            photo = Bitmap.createScaledBitmap(photo, width, height, false);
        }
        return photo;
    }

    /**
     * JavaScript is switched on before each call, because a javascript: URL runs only when
     * JavaScript is enabled; without a current WebView, nothing happens.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void runJavascriptOnPage(final String cmd) {
        WebView currentWebView = currentWebView();
        if (currentWebView != null) {
            currentWebView.getSettings().setJavaScriptEnabled(true);
            currentWebView.loadUrl("javascript:" + cmd);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The notification flag is reset to false after tracking, so a later onResume for the same
        // intent does not track the click again. The geo notification branch reports the search
        // URL as the deeplink.
        if (getIntent().getBooleanExtra("com.brivitro.android.FromPushNotification", false)) {
            mixpanel.trackUserEvent("push.notification.click",
                                    "deeplink",
                                    getIntent().getStringExtra("com.brivitro.android.TrackingUrl"),
                                    "term",
                                    getIntent().getStringExtra("com.brivitro.android.TrackingTerm"));
            mixpanel.impressions().discardCurrentAndMakeSourceDummy("push.notification.click");
            mixpanel.impressions().startFor(getClass());
            getIntent().putExtra("com.brivitro.android.FromPushNotification", false);
        } else if (getIntent().getBooleanExtra("com.brivitro.android.FromGeoNotification", false)) {
            mixpanel.trackUserEvent("geopush.notification.click",
                                    "deeplink",
                                    getIntent().getStringExtra("com.brivitro.android.SearchUrl"),
                                    "term",
                                    getIntent().getStringExtra("com.brivitro.android.TrackingTerm"));
            mixpanel.impressions().discardCurrentAndMakeSourceDummy("geopush.notification.click");
            mixpanel.impressions().startFor(getClass());
            getIntent().putExtra("com.brivitro.android.FromGeoNotification", false);
        }

        // On each resume, the current impression is updated with the shown URL and the page is
        // asked for its meta information.
        WebView currentWebView = currentWebView();
        if (currentWebView != null) {
            configurePageImpressionForWebView(currentWebView);
        }
    }

    /**
     * The JavaScript checks that getMetaInformation exists on the page before calling it, so pages
     * without it are left alone.
     */
    private void configurePageImpressionForWebView(final WebView currentWebView) {
        // gets underlying URL
        String currentUrl = currentWebView.getUrl();

        pageImpressionManager.updatePageImpression(this, null, currentUrl, null);
        mixpanel.impressions().setCurrentProperty("url", currentUrl);

        // asks the page for its meta information
        currentWebView.loadUrl("javascript:('getMetaInformation' in window) && getMetaInformation()");
    }

    /**
     * A static title from the intent always wins over the page title. A title that is empty or
     * starts with http or www is replaced by the app name; for example, a page title beginning
     * with www shows the app name.
     */
    void resetTitle() {
        if (!TextUtils.isEmpty(staticTitle)) {
            productTitle = staticTitle;
        } else {
            final WebView currentWebView = currentWebView();
            if (currentWebView != null) {
                productTitle = currentWebView.getTitle();
            }
        }

        String title;
        if (!TextUtils.isEmpty(productTitle) && !isUrl(productTitle)) {
            title = productTitle;
        } else {
            title = getString(R.string.app_name);
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * matches() must fit the whole string, which the trailing .* allows, so any text starting with
     * http or www matches; "Milk" does not.
     */
    private boolean isUrl(final String content) {
        return content.matches("^http.*|^www.*");
    }

    /**
     * When the last parameter is false, a new page impression is started for the url here.
     * Pass true if the page impressions are managed somewhere else.
     */
    boolean addAdditionalWebView(final String url, final boolean resetTracking) {
        // A WebView is created only when none is loaded yet; otherwise only the cookies and
        // tracking are updated and false is returned.
        final boolean isFirstWebView = loadedWebViews == null || loadedWebViews.size() == 0;

        // for the first web view or without location permission the existing cookies
        // are removed and created anew
        if (isFirstWebView || !LocationManager.hasLocationPermission(this)) {
            // Removing all cookies and then calling createCookie rebuilds the cookie set from
            // scratch.
            if (cookieManager != null) {
                cookieManager.removeAllCookies(null);
            }
            createCookie();
        }

        // Pages under the base URL count as internal (null source) unless the URL contains a
        // redirect path; everything else, including a null URL, is tagged EXTERNAL. For example,
        // the base URL followed by "/redirect/" gives EXTERNAL.
        String source = url != null && url.startsWith(appSettings.getBaseUrl()) && !url.contains("/redirect/") ? null : "EXTERNAL";

        // With resetTracking false, this call starts the impression itself; handleIntent passes
        // true.
        if (!resetTracking) {
            pageImpressionManager.replacePageImpression(this, source, url, null);
            mixpanel.impressions().startFor(getClass());
            mixpanel.impressions().setCurrentProperty("url", url);
        }

        if (isFirstWebView) {
            initializeAndAddWebView(url);
        }

        return isFirstWebView;
    }

    /**
     * The new WebView takes the placeholder's layout parameters, and every earlier WebView is
     * hidden, so only the newest is visible. Its handler is registered in webAppHandlerMap before
     * loading, so back handling and the share setup can find it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initializeAndAddWebView(String url) {
        final WebView newWebView = new WebView(this);
        final ViewGroup.LayoutParams params = webView.getLayoutParams();

        WebAppHandler webAppHandler = new WebAppHandler(this,
                                                        newWebView,
                                                        locationManager,
                                                        settings,
                                                        appSettings,
                                                        sessionManager,
                                                        webViewUriMatcherListenerFactory,
                                                        trackingManager,
                                                        uriMatcher);
        webAppHandlerMap.put(newWebView, webAppHandler);

        newWebView.setWebViewClient(webAppHandler);
        newWebView.setWebChromeClient(barcooWebChromeClient());
        newWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setVisibility(View.GONE);
        for (WebView webView : loadedWebViews) {
            webView.setVisibility(View.GONE);
        }

        // The WebView is inserted at index 0 of the wrapper and appended to loadedWebViews, whose
        // last entry deleteCurrentWebView treats as the top.
        wrapper.addView(newWebView, 0, params);
        loadedWebViews.add(newWebView);

        initWebViewSettings();

        // Cookie
        Map<String, String> cookieValues = appSettings.currentCookieValues();
        // Location values are merged over the current cookie values, so a key present in both
        // takes the location value. For example, entries a=1 and b=2 give the header "; a=1; b=2",
        // in the map's iteration order.
        cookieValues.putAll(appSettings.locationCookieValues());
        final StringBuilder sbCookie = new StringBuilder();
        for (Map.Entry<String, String> cookieValue : cookieValues.entrySet()) {
            sbCookie.append(String.format("; %s=%s", cookieValue.getKey(), cookieValue.getValue()));
        }

        final Map<String, String> headers = new ArrayMap<>();
        headers.put("Cookie", sbCookie.toString());

        newWebView.setVisibility(View.VISIBLE);
        // The cookie string is sent as an explicit Cookie request header for this initial load.
        newWebView.loadUrl(url, headers);
        newWebView.requestFocus(View.FOCUS_DOWN);
        newWebView.getSettings().setJavaScriptEnabled(true);

        Timber.v("Visible?: %s", newWebView.getVisibility() == View.VISIBLE);
    }

    /**
     * The page's button map is stored and the menu invalidated, so onPrepareOptionsMenu rebuilds
     * the page button group.
     */
    void setOptionsMenuButtons(final Map<String, String> keyAndUrls) {
        setButtonSet(keyAndUrls);
        invalidateOptionsMenu();
    }

    /**
     * BACKWARD removes the top WebView, then reveals the next one with the back animation and
     * refreshes the title; when no current WebView is found, the activity finishes. FORWARD only
     * animates the current WebView.
     */
    private void showAnimation(final AnimationDirection direction) {
        if (direction == AnimationDirection.BACKWARD) {
            deleteCurrentWebView();
            WebView currentWebView = currentWebView();
            if (currentWebView != null) {
                // if the currentWebView seems empty then we fire the back animation another time to skip this webView
                String currentWebViewUrl = currentWebView.getUrl();
                // A WebView with no content height, no URL or about:blank is skipped by recursing,
                // and each recursive call removes one more WebView.
                if ((currentWebView.getContentHeight() == 0 || currentWebViewUrl == null || currentWebViewUrl.equals("about:blank")) && loadedWebViews.size() > 0) {
                    showAnimation(direction);
                    return;
                }

                currentWebView.setVisibility(View.VISIBLE);
                currentWebView.startAnimation(backAnimation);
                resetTitle();
            } else {
                finish();
            }
        } else if (direction == AnimationDirection.FORWARD) {
            WebView currentWebView = currentWebView();
            if (currentWebView != null) {
                currentWebView.startAnimation(forwardAnimation);
            }
        }
    }

    // Handle animations
    private final Animation.AnimationListener forwardListener = new Animation.AnimationListener() {
        // At the start of the forward slide, the current page is hidden and the loading bar is
        // shown; the page becomes visible again when the animation ends.
        @Override
        public void onAnimationStart(final Animation animation) {
            final WebView currentWebView = currentWebView();
            if (currentWebView != null) {
                currentWebView.setVisibility(View.GONE);
            }
            loadingBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {
        }

        @Override
        public void onAnimationEnd(final Animation animation) {
            final WebView currentWebView = currentWebView();
            if (currentWebView != null) {
                currentWebView.setVisibility(View.VISIBLE);
            }
        }
    };

    private final Animation.AnimationListener backListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(final Animation animation) {

        }

        @Override
        public void onAnimationRepeat(final Animation animation) {

        }

        @Override
        public void onAnimationEnd(final Animation animation) {
            // The loading bar is hidden, and the revealed page is told that it reappeared through
            // viewDidAppear; a failure of that call only logs a warning.
            loadingBar.setVisibility(View.GONE);

            final WebView currentWebView = currentWebView();
            if (currentWebView != null) {
                try {
                    currentWebView.loadUrl("javascript:viewDidAppear()");
                } catch (final Exception e) {
                    Timber.w(e, "JS Console error");
                }
            }
        }
    };

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The product is inserted into the scan history, or its existing entry is updated.
     */
    void rememberProduct(final ScanHistoryItem product) {
        Timber.v("remembering Product: %s", product);
        ScanHistory.insertOrUpdate(databaseHelper, product);
    }

    /**
     * The current page impression is replaced with the one the page started, passing the page's
     * impression id as the last argument.
     */
    @Override
    public void didStartPageImpression(final String pageImpressionId,
                                       final String source,
                                       final String url) {
        pageImpressionManager.replacePageImpression(this, source, url, pageImpressionId);
    }

    /**
     * The current impression is updated, passing the id second and the source last.
     */
    @Override
    public void didUpdatePageImpression(final String pageImpressionId,
                                        final String source,
                                        final String url) {
        pageImpressionManager.updatePageImpression(this, pageImpressionId, url, source);
    }

    /**
     * The last WebView in loadedWebViews is removed from the wrapper and destroyed; the WebView
     * that is now current then gets a fresh impression and a meta information request. Nothing
     * happens when the list is empty or there is no current WebView.
     */
    private void deleteCurrentWebView() {
        if (loadedWebViews.size() == 0) return;

        WebView currentWebView = currentWebView();
        if (currentWebView == null) return;

        currentWebView.setVisibility(View.GONE);
        final WebView webViewToBeDeleted = loadedWebViews.get(loadedWebViews.size() - 1);
        wrapper.removeView(webViewToBeDeleted);
        webViewToBeDeleted.removeAllViews();
        webViewToBeDeleted.destroy();
        loadedWebViews.remove(loadedWebViews.size() - 1);

        currentWebView = currentWebView();
        if (currentWebView != null) {
            String currentUrl = currentWebView.getUrl();


            pageImpressionManager.replacePageImpression(this, null, currentUrl, null);
            mixpanel.impressions().startFor(getClass());
            mixpanel.impressions().setCurrentProperty("url", currentUrl);
            requestCheckingMetadata(currentWebView);
        }
    }

    /**
     * Asks the page for its meta information if a URL is loaded.
     */
    private void requestCheckingMetadata(final WebView v) {
        // The request is skipped while the WebView has no URL, since there is no page to ask yet.
        if (!TextUtils.isEmpty(v.getUrl())) {
            v.loadUrl("javascript:('getMetaInformation' in window) && getMetaInformation()");
        }
    }

    /**
     * The page is asked through JavaScript whether it handles the back key. The result requires a
     * handler whose web app navigation and navigation handling flags are both set, and a current
     * URL that passes matchesWhitelist; without a current WebView or handler, the result is false.
     */
    private boolean webViewShouldHandleBack() {
        WebView currentWebView = currentWebView();
        if (currentWebView == null) return false;

        currentWebView.loadUrl("javascript:('shouldWebappHandleBackButton' in window) && shouldWebappHandleBackButton()");

        WebAppHandler handler = webAppHandlerMap.get(currentWebView);
        return (handler != null) &&
                handler.getEnableWebAppNavigation() &&
                handler.getShouldHandleWebviewNavigation() &&
                matchesWhitelist(currentWebView.getUrl());
    }

    /**
     * A handler URL from the intent marks a callback handler page, which blocks the plain goBack
     * branch in onKeyDown.
     */
    private boolean isCallBackHandlerPage() {
        return (handlerUrl != null);
    }

    //*****************************************************************
    // Handle all functionality regarding Upload
    //*****************************************************************
    private File createImageFile() throws IOException {
        // Create an image file name
        final String imageFileName = "barcooUpload";
        // The file is created in the external cache directory, named from the prefix, a generated
        // part and .jpg, and made writable by everyone so another app such as the camera can write
        // to it. Its path is kept as a file: URI for onActivityResult.
        final File storageDir = getExternalCacheDir();

        final File image = File.createTempFile(imageFileName,  /* prefix */
                                         ".jpg",         /* suffix */
                                         storageDir      /* directory */
        );
        image.setWritable(true, false);
        // Save a file: path of the image
        currentPhotoPath = "file:" + image.getAbsolutePath();

        return image;
    }

    /**
     * Takes a photo with the camera and passes it to the given javascript callbacks.
     */
    public void startImagePickerForResult(final String success,
                                          final String error,
                                          final Integer maxWidth) {
        // Without camera permission, the callbacks are stored and permission is requested; after a
        // grant, onRequestPermissionsResult calls this method again with them. When no app handles
        // image capture, nothing happens and no callback runs.
        if (!permissions.hasCameraPermission()) {
            currentSuccessCallback = success;
            currentErrorCallback = error;
            currentMaxWidth = maxWidth;

            Utils.requestCameraPermissionForUpload(settings, this);
            return;
        }

        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // if supported, i.e. device has cam etc.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;

            try {
                // The empty temp file is deleted at once; only its path is reused as the capture
                // output.
                photoFile = createImageFile();
                photoFile.delete();
            } catch (final IOException ex) {
                Timber.v("Can't create file to take picture!");
                if (error != null) {
                    runJavascriptOnPage(error + "();");
                }
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                final Uri imgUri = Uri.fromFile(photoFile);

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);

                // Callbacks are stored here only when a capture is about to start;
                // onActivityResult reads them back.
                currentSuccessCallback = success;
                currentErrorCallback = error;
                currentMaxWidth = maxWidth;

                startActivityForResult(takePictureIntent, INTENT_ANDROID_CAMERA_RESULT);
            }
        }
    }
    //*****************************************************************
    // HANDLE ALL FUNCTIONALITY REGARDING SHARING
    //*****************************************************************
    private Intent shareIntent;

    // Helper method to create an Intent to share any text via sms/email/message
    private Intent createShareIntent(final String text) {
        // The result is a plain-text ACTION_SEND intent carrying the page's share text.
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        return shareIntent;
    }

    /**
     * Passes the share intent given by the webpage to the share action provider,
     * or keeps it for the share menu item if there is no provider.
     */
    private void setShareIntent(final Intent shareIntent) {
        // The provider also gets a history file name for its list of recent share targets.
        if (shareActionProvider != null) {
            shareActionProvider.setShareHistoryFileName("barcoo_sharehistory.xml");
            shareActionProvider.setShareIntent(shareIntent);
        } else {
            this.shareIntent = shareIntent;
        }
    }

    /**
     * Sets up an intent when the page provides a share text. The share menu item
     * is only visible in that case.
     */
    private void setupShareIntent(final Menu menu) {
        // This runs only when the page supplied no custom buttons. The share item is visible only
        // when the current WebView's handler has a share text; without a current WebView or share
        // item, nothing changes.
        final MenuItem shareItem = menu.findItem(R.id.menu_item_share);

        final WebView currentWebView = currentWebView();
        if (currentWebView != null && shareItem != null) {
            boolean visible = false;

            WebAppHandler handler = webAppHandlerMap.get(currentWebView);
            if (handler != null) {
                String shareText = handler.getShareText();
                if (shareText != null) {
                    visible = true;
                    setShareIntent(createShareIntent(shareText));
                }
            }

            shareItem.setVisible(visible);
        }
    }

    /**
     * When request code 1 is granted, the stored upload callbacks are replayed through
     * startImagePickerForResult; a denial shows a toast and leaves the callbacks stored.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cimTrackerEventClient.trackUserEvent("ANDROID_CAMERA_PERMISSION",
                                                     "CLICK",
                                                     "yes",
                                                     null,
                                                     null);

                startImagePickerForResult(currentSuccessCallback, currentErrorCallback, currentMaxWidth);
            } else {
                toaster.showLong(R.string.camera_permissions_toast);
            }
        }
    }

    /**
     * Only null is replaced; an empty string is returned unchanged.
     */
    private String originalOrDefault(final String readValue, final String defaultValue) {
        return readValue != null ? readValue : defaultValue;
    }
}
