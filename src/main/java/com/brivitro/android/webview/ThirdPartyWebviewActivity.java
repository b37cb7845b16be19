/*
 * Shows a web page inside the AbstractWebViewActivity frame, but only when started by an intent
 * with the PRODUCTSUMMARY action. Intent extras supply the URL and switch on brochure page-show
 * tracking and two loyalty actions. onStop reports the brochure tracking and the loyalty actions
 * unless onBackPressed has set goingBack. The inner WebviewClient keeps ThirdPartyWebViewClient's
 * URL routing, shows the loading bar and URL title while pages load, and passes finish as the
 * error-dismiss callback.
 */
package com.brivitro.android.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivitro.android.R;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import timber.log.Timber;

public class ThirdPartyWebviewActivity extends AbstractWebViewActivity {
    /**
     * Keys for the boolean, long and timer extras read in onCreate.
     */
    public static final String ARG_HANDLE_BROCHURE_PAGE_SHOW = "handle_brochure_page_show";
    public static final String ARG_TRIGGER_BROCHURE_LEAVE = "trigger_brochure_leave";
    public static final String ARG_BROCHURE_LEAVE_ID = "brochhure_leave_id";
    public static final String ARG_BROCHURE_VIEW_TIMER = "brochure_view_timer";
    public static final String ARG_TRIGGER_COIN_MISS = "trigger_coin_miss";
    @Inject TrackingManager trackingManager;
    @Inject CookieManager cookieManager;
    @Inject Mixpanel mixpanel;
    @Inject LoyaltyBackend loyaltyBackend;
    @Inject Toggles toggles;
    @Inject RuntimeToggles runtimeToggles;
    @Inject AppSettings appSettings;
    @Inject Settings settings;
    /**
     * Restored from the intent only when triggerBrochureLeave is set; its duration is sent with
     * BROCHURE_LEAVE.
     */
    @Inject SessionTimer brochureViewTimer;

    private boolean handleBrochurePageShow = false;
    private boolean triggerBrochureLeave = false;
    private boolean triggerCoinMiss = false;
    /**
     * Stays -1 when the extra is absent, and that value is still sent with BROCHURE_LEAVE.
     */
    private long brochureLeaveId;

    /**
     * Set by onBackPressed and never reset, so once the user backs out, none of the onStop reports
     * fire.
     */
    private boolean goingBack = false;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate so the @Inject fields are set before any base-class
        // setup runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Any other launch, including a null intent, closes the activity, and the early return
        // skips all view setup.
        if (intent == null || !"com.brivitro.android.PRODUCTSUMMARY".equals(intent.getAction())) {
            finish();
            return;
        }

        activity = this;
        url = intent.getStringExtra("com.brivitro.android.SearchUrl");
        handlerUrl = intent.getStringExtra("com.brivitro.android.ResultHandlerUrl");
        // An empty or missing SearchUrl falls back to ResultHandlerUrl; if both are missing, url
        // stays null.
        if(TextUtils.isEmpty(url) && handlerUrl != null) {
            url = handlerUrl;
        }

        handleBrochurePageShow = intent.getBooleanExtra(ARG_HANDLE_BROCHURE_PAGE_SHOW, false);
        triggerBrochureLeave = intent.getBooleanExtra(ARG_TRIGGER_BROCHURE_LEAVE, false);
        triggerCoinMiss = intent.getBooleanExtra(ARG_TRIGGER_COIN_MISS, false);
        brochureLeaveId = intent.getLongExtra(ARG_BROCHURE_LEAVE_ID, -1);
        if (triggerBrochureLeave){
            // The timer's own current start time is the default, so a missing extra hands the
            // timer its existing start.
            brochureViewTimer.restoreTimer(intent.getLongExtra(ARG_BROCHURE_VIEW_TIMER,brochureViewTimer.getStartTime()));
        }

        wrapper = findViewById(R.id.webview_wrapper);
        loadingBar = findViewById(R.id.lin_loading_bar);
        progressBar = findViewById(R.id.loading_bar);

        ViewGroup content = findViewById(R.id.content);
        // The layout must be inflated before addAdditionalWebView looks up R.id.web_view inside
        // it.
        getLayoutInflater().inflate(R.layout.activity_third_party_webview, content, true);

        // Passing null registers and shows the WebView without loading anything; the real load
        // happens at the end of onCreate.
        addAdditionalWebView(null);
        initWebChromeSettings();

        if (appSettings.matchesInternalWhiteList(url)) {
            url = Uri.parse(url)
                    .buildUpon()
                    .appendQueryParameter("uuid", settings.getUserUuid())
                    .build()
                    .toString();
        }

        WebView currentWebView = currentWebView();
        if (currentWebView != null) {
            currentWebView.getSettings().setJavaScriptEnabled(true);
            currentWebView.getSettings().setUseWideViewPort(true);
            currentWebView.getSettings().setLoadWithOverviewMode(true);
            currentWebView.getSettings().setBuiltInZoomControls(true);
            currentWebView.getSettings().setDisplayZoomControls(false);

            currentWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The scan menu is added only when the scanner toggle is on; the base class still builds
        // its own menu.
        if (toggles.hasScanner()) {
            inflater.inflate(R.menu.scan, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The brochure page-show is resumed on every start, matching the finish in onStop.
        if (this.handleBrochurePageShow) {
            trackingManager.resumeOrStartPreviousBrochurePageShow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mixpanel.impressions().setCurrentProperty("url", url);
    }

    @Override
    protected void onStop() {
        if (handleBrochurePageShow) {
            // The page-show is finished when the activity stops for any reason other than a back
            // press.
            if(!goingBack){
                trackingManager.finishCurrentBrochurePageShow();
            }
        }
        if (runtimeToggles.hasLoyaltyAchievements() && triggerBrochureLeave) {
            if (!goingBack){
                // The result of subscribe() is not kept. Clearing the flag stops a later onStop,
                // for example after returning from another app, from sending the action again.
                loyaltyBackend.triggerAction("BROCHURE_LEAVE", "object_id", brochureLeaveId, "time_spent", brochureViewTimer.getDurationMillis()).subscribe();
                triggerBrochureLeave = false;
            }
        }
        if (runtimeToggles.hasLoyaltyAchievements() && triggerCoinMiss) {
            if (!goingBack) {
                loyaltyBackend.triggerAction("COIN_MISS").subscribe();
                // Also clears the stored LOYALTY_REPORT_COIN_MISS setting once the coin miss has
                // been reported.
                settings.setBoolean("LOYALTY_REPORT_COIN_MISS", false);
                triggerCoinMiss = false;
            }
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        goingBack = true;
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history. Only when there is none does it fall through to
        // the default handling, which leads to onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && currentWebView().canGoBack()) {
            currentWebView().goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Despite the name, this only sets the activity title to the URL being loaded.
     */
    private void showLoadingToast(String url) {
        setTitle(url);
    }

    /**
     * Reuses the one R.id.web_view from the layout. It hides any earlier WebViews, adds this one
     * to loadedWebViews, and shows it on top.
     */
    private void addAdditionalWebView(String url) {
        WebView newWebView = findViewById(R.id.web_view);
        newWebView.setWebViewClient(new WebviewClient(this, this::finish));
        newWebView.setWebChromeClient(barcooWebChromeClient());
        newWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        for (WebView wv : loadedWebViews) {
            wv.setVisibility(View.GONE);
        }
        loadedWebViews.add(newWebView);

        initWebViewSettings();

        newWebView.setVisibility(View.VISIBLE);

        if (url != null) {
            newWebView.loadUrl(url);
        }

        newWebView.bringToFront();
        newWebView.requestFocus(View.FOCUS_DOWN);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebChromeSettings() {
        loadingBar = findViewById(R.id.lin_loading_bar);
        WebView webView = currentWebView();
        if (webView != null) {
            Activity activity = this;
            // This client replaces the one set in addAdditionalWebView, so progress and console
            // handling come from here.
            WebChromeClient client = new WebChromeClient() {

                public void onProgressChanged(WebView view, int progress) {
                    // Activity progress runs from 0 to 10000 and WebView progress from 0 to 100,
                    // so 50 percent becomes 5000.
                    activity.setProgress(progress * 100);
                    setLoadingProgress(progress);
                }

                public boolean onConsoleMessage(ConsoleMessage cm) {
                    Timber.d(cm.message() + " -- From line "
                            + cm.lineNumber() + " of "
                            + cm.sourceId());
                    // Returning true marks the console message as handled after it is logged.
                    return true;
                }
            };
            webView.setWebChromeClient(client);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            WebSettings webViewSettings = webView.getSettings();
            webViewSettings.setJavaScriptEnabled(true);
            webViewSettings.setDatabaseEnabled(true);
            webViewSettings.setDomStorageEnabled(true);
            webViewSettings.setAppCacheEnabled(true);
            // The app cache lives under the app's private files directory, in a "cache" subfolder.
            String appCachePath = getFilesDir().getPath() + "/cache";
            webViewSettings.setAppCachePath(appCachePath);
            webViewSettings.setAllowFileAccess(false);
            webViewSettings.setAppCacheEnabled(true);
        }
        progressBar = findViewById(R.id.loading_bar);
        // Cookies are turned on for the shared CookieManager, which affects every WebView in the
        // app.
        cookieManager.setAcceptCookie(true);
    }

    /**
     * Left empty, so this activity records no page impressions for the pages it shows.
     */
    @Override
    public void didStartPageImpression(String url, String pageType, String pageReference) {
    }

    @Override
    public void didUpdatePageImpression(String url, String pageType, String pageReference) {
    }

    /**
     * Webview client
     */
    private class WebviewClient extends ThirdPartyWebViewClient {
        /**
         * The error callback is passed through unchanged to ThirdPartyWebViewClient.
         */
        public WebviewClient(Context context, Runnable loadingErrorListener) {
            super(context, loadingErrorListener);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The parent's onPageStarted is not called; the loading bar is shown and the title set
            // for every page load.
            loadingBar.setVisibility(View.VISIBLE);
            showLoadingToast(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingBar.setVisibility(View.GONE);
        }
    }
}
