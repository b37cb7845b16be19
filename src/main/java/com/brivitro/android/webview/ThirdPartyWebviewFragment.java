/*
 * Shows a URL in a WebView inside a retained fragment, with a toolbar title and loading indicators
 * that follow page loads. makeInstance puts the URL in the arguments and Dagger fills the injected
 * fields in onAttach. onCreate then reads the URL and adds the user's uuid for whitelisted
 * addresses, and onViewCreated configures the WebView and either loads the URL or restores saved
 * history. onResume and onPause switch JavaScript and impression tracking on and off as a pair.
 * Back presses go to the page history first, and the inner client can close the fragment by
 * popping the parent's child back stack.
 */
package com.brivitro.android.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.next_brochure_view.OnBackPressListener;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

public class ThirdPartyWebviewFragment extends Fragment implements OnBackPressListener {
    /**
     * Bundle key under which makeInstance stores the URL and onCreate reads it.
     */
    private static final String ARG_URL = "url";

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.loading_bar)
    ProgressBar progressBar;
    @BindView(R.id.lin_loading_bar)
    View loadingBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Address that is actually loaded and tracked. It can differ from the argument by an appended
     * uuid parameter.
     */
    private String url;

    @Inject
    Settings settings;

    @Inject
    AppSettings appSettings;

    @Inject
    CookieManager cookieManager;

    @Inject
    Mixpanel mixpanel;

    @Inject
    PageImpressionManager pageImpressionManager;

    /**
     * The URL travels in the arguments Bundle that onCreate requires, so a fragment built any
     * other way fails in onCreate.
     */
    public static ThirdPartyWebviewFragment makeInstance(String url) {
        ThirdPartyWebviewFragment fragment = new ThirdPartyWebviewFragment();

        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Retaining the instance keeps url and the injected fields across configuration changes. The
     * views are still rebuilt, so WebView state comes back through onSaveInstanceState.
     */
    public ThirdPartyWebviewFragment() {
        // Required public no-arg constructor
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the fields are set before any later lifecycle
        // step reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a missing key is rejected. A key that maps to null passes this check and reaches
        // matchesInternalWhiteList.
        if (!getArguments().containsKey(ARG_URL)) {
            throw new IllegalArgumentException("No url passed!");
        }
        url = getArguments().getString(ARG_URL);
        // Only whitelisted URLs get the user's uuid as an extra query parameter; a URL whose query
        // is a=1 ends up with a=1&uuid= followed by the value from Settings. The URL is rebuilt
        // from the argument each time, so the parameter is added once.
        if (appSettings.matchesInternalWhiteList(url)) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("uuid", settings.getUserUuid()).build().toString();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final FrameLayout view = new FrameLayout(container.getContext());
        // The simple-activity layout is inflated into a FrameLayout, and the web view layout goes
        // into its content container. The toolbar and the web view therefore share one tree for
        // ButterKnife to bind.
        ViewGroup wrapperView = (ViewGroup) inflater.inflate(R.layout.activity_simple, view, true);
        inflater.inflate(R.layout.activity_third_party_webview,
                wrapperView.findViewById(R.id.content),
                true);

        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // The Runnable closes this fragment by popping the parent's child back stack. It depends
        // on the fragment being nested inside a parent fragment.
        webView.setWebViewClient(new WebviewClient(getContext(), () -> {
            getParentFragment().getChildFragmentManager().popBackStack();
        }));
        webView.setWebChromeClient(new WebChromeClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        final WebSettings webSettings = webView.getSettings();
        // DOM storage, a database and an app cache under the app's files directory let pages keep
        // local data between loads.
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getContext().getFilesDir().getPath() + "/cache");
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // A wide viewport with overview mode fits wide pages to the screen. Pinch zoom stays
        // available while the on-screen zoom buttons are hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        cookieManager.setAcceptCookie(true);

        // On a first start the URL is loaded. After recreation the saved WebView history is
        // restored instead, so the user stays on the page they were viewing.
        if (savedInstanceState == null) {
            webView.loadUrl(url);
        } else {
            webView.restoreState(savedInstanceState);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();

        // JavaScript is enabled only between onResume and onPause, so it is switched off whenever
        // the fragment leaves the foreground.
        webView.getSettings().setJavaScriptEnabled(true);

        // Closes any open impression and starts one named webviewexternal, tagged with the URL.
        // The page impression manager records the same URL under QURL, and onPause ends both.
        mixpanel.impressions().finishCurrentAndStartNext("webviewexternal");
        mixpanel.impressions().setCurrentProperty("url", url);

        pageImpressionManager.replacePageImpression(getActivity(), "QURL", null, url);
    }

    @Override
    public void onPause() {
        super.onPause();

        webView.getSettings().setJavaScriptEnabled(false);

        mixpanel.impressions().finishCurrent();

        pageImpressionManager.finishPageImpression(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the WebView's back/forward history into the Bundle that onViewCreated later passes
        // to restoreState.
        webView.saveState(outState);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when the WebView used the press to go back one page. False tells the caller
        // to handle the press itself.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Progress runs from 0 to 100 and goes straight onto the progress bar.
            progressBar.setProgress(progress);
        }
    }

    private class WebviewClient extends ThirdPartyWebViewClient {
        public WebviewClient(Context context, Runnable webviewCloser) {
            super(context, webviewCloser);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The loading bar stays visible from page start until onPageFinished hides it, and
            // meanwhile the toolbar shows the URL being loaded.
            loadingBar.setVisibility(View.VISIBLE);
            toolbar.setTitle(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingBar.setVisibility(View.GONE);
        }
    }
}
