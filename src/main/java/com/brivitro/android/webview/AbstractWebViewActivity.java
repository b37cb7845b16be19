/*
 * Base activity for screens that show web content, keeping a list of loaded web views whose last
 * entry counts as current. currentWebView is the hub: it returns that last entry, or the webView
 * field when the list is empty. The pause, resume, save, back-key and settings code all act on it.
 * onCreate must run before any of these, since it injects dependencies and creates the list.
 * Subclasses fill the view fields and report page impressions through the two abstract hooks. They
 * can also use the cookie, progress, error-dialog and list-check helpers.
 */
package com.brivitro.android.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brivitro.android.App;
import com.brivitro.android.R;
import com.brivitro.android.activity.SimpleActivity;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class AbstractWebViewActivity extends SimpleActivity {

    public final String CIM_NAV_TITLE = "cim_navtitle";

    @Inject Toaster toaster;

    // The thing you want to show
    String url;
    String content;
    String handlerUrl;
    String searchString;
    String initialPageToLoad;
    String initialHtml;
    String staticTitle;
    String pins;
    String pi;
    String country;
    boolean addLocation;
    String productTitle;

    // GUI
    WebView webView;
    LinearLayout loadingBar;
    ViewGroup wrapper;
    ProgressBar progressBar;
    ArrayList<WebView> loadedWebViews;

    //other
    Activity activity;
    private Map<String, String> buttonSet = new HashMap<>();

    String pageImpressionId;

    // settings
    @Inject AppSettings appSettings;

    @Inject CookieManager cookieManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((App) getApplication()).getCimBackendComponent().inject(this);
        // Runs after the injection above, so injected fields are already set when the superclass
        // onCreate runs.
        super.onCreate(savedInstanceState);

        loadedWebViews = new ArrayList<>();
    }

    @Override
    protected void onStart() {
        super.onStart();
        cookieManager.setAcceptCookie(true);
    }

    @Override
    protected void onPause() {
        final WebView webView = currentWebView();

        if (webView != null) {
            // Scripts are off while paused and switched back on in onResume, so the two must stay
            // paired. Only the current web view is toggled; any other views in the list keep their
            // setting.
            webView.getSettings().setJavaScriptEnabled(false);
        }
        super.onPause();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onResume() {
        super.onResume();

        final WebView webView = currentWebView();

        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores into the layout view with id web_view, found by id, rather than through
            // currentWebView as onSaveInstanceState does.
            final WebView webView = findViewById(R.id.web_view);

            if (webView != null) {
                webView.restoreState(savedInstanceState);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        final WebView webView = currentWebView();

        if (webView != null) {
            webView.saveState(outState);
        }
        outState.putBoolean("result_active", true);
    }

    /**
     * Requires loadingBar to have been assigned by the subclass first; a null field throws
     * NullPointerException.
     */
    public void enableLoadingBar(boolean enable) {
        if (enable) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebViewSettings() {
        final WebView webView = currentWebView();

        if (webView != null) {
            final WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
        }
    }

    /**
     * Example: with two views in loadedWebViews the second is returned, and with none the webView
     * field is returned. That field may itself be null, so callers check the result.
     */
    protected WebView currentWebView() {
        if (!loadedWebViews.isEmpty()) {
            return loadedWebViews.get(loadedWebViews.size() - 1);
        } else {
            return webView;
        }
    }

    protected void createCookie() {
        cookieManager.setAcceptCookie(true);
        Map<String, String> cookies = appSettings.currentCookieValues();
        // Location values are merged into the map from currentCookieValues, so the location value
        // wins for a shared key. Example: {a=1} plus {a=2, b=3} sets a=2 and b=3.
        cookies.putAll(appSettings.locationCookieValues());

        String domain = appSettings.getBaseUrl();

        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            // Each cookie is set for the base URL as a bare name=value string; flush then persists
            // the store.
            cookieManager.setCookie(domain, cookie.getKey() + "=" + cookie.getValue());
        }
        cookieManager.flush();
    }

    protected WebChromeClient barcooWebChromeClient() {
        return new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // WebView reports progress from 0 to 100, while the window progress runs from 0 to
                // 10000. So 42 becomes 4200 there but stays 42 on progressBar.
                setProgress(progress * 100);
                setLoadingProgress(progress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage msg) {
                Timber.d("%s -- From line %s of %s", msg.message(), msg.lineNumber(), msg.sourceId());
                return true;
            }
        };
    }

    protected void setLoadingProgress(int progress) {
        // progressBar must be set by the subclass before any page reports progress.
        progressBar.setProgress(progress);
    }

    public void openBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            toaster.showLong(R.string.webview_cant_open_webpage);
        }
    }

    public void handlePageLoadingError(final String url, final int errorCode) {
        // Cancel finishes this activity, and the dialog and error page use the current web view.
        handlePageLoadingError(currentWebView(), url, errorCode, this::finish);
    }

    /**
     * Shows a retry-or-cancel dialog for url: retry loads the same url again in webView, and
     * cancel runs finish. Any exception while building or showing it, including a null webView
     * failing at getContext, is only logged.
     */
    public static void handlePageLoadingError(final WebView webView, final String url, final int errorCode, final Runnable finish) {
        Timber.w("Error while loading url: Code: %d", errorCode);
        try {
            final Context ctx = webView.getContext();
            final AlertDialog alertDialog = new AlertDialog.Builder(ctx)
                    .create();
            alertDialog.setTitle(ctx.getString(R.string.webview_msg_cant_load_web_view_title));
            alertDialog.setMessage(ctx.getString(R.string.request_error_other));

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    ctx.getString(R.string.webview_label_try_again),
                    (dialog, which) -> webView.loadUrl(url));
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    ctx.getString(R.string.button_cancel),
                    (dialog, which) -> finish.run());

            alertDialog.show();

            if (webView != null) {
                // replace the page with an error message
                webView.setWebViewClient(new WebViewClient());
                webView.loadData("<html><body><div align='center' style='top:50dip'><h2>"
                        + ctx.getString(R.string.webview_network_problems)
                        + "</h2></div></body></html>", "text/html", "utf-8");
            }
        } catch (Exception ex) {
            Timber.w("cant show error dialogue %s", ex.toString());
        }
    }

    private void reloadPage() {
        final WebView webView = currentWebView();
        if (webView != null) {
            // Loads the url field, not the view's current page.
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final WebView webView = currentWebView();

        // Back walks the current view's history first. Only when it cannot go back does the key
        // reach the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean matchesWhitelist(final String url) {
        return appSettings.matchesWhitelist(url);
    }

    public boolean matchesBlacklist(final String url) {
        return appSettings.matchesBlacklist(url);
    }

    public abstract void didStartPageImpression(String pageId, String title, String url);
    public abstract void didUpdatePageImpression(String pageId, String title, String url) throws Exception;

    void setButtonSet(Map<String, String> buttonSet) {
        // Keeps the passed map itself rather than a copy, and getCustomMenuButtons returns that
        // same map. Until this is called it is an empty HashMap.
        this.buttonSet = buttonSet;
    }

    Map<String, String> getCustomMenuButtons() {
        //returns the set of buttons stored via setButtonSet
        return buttonSet;
    }
}
