/*
 * Routes page loads for a third-party WebView. A URL carrying ogOpen=external, and any scheme not
 * starting with "http", is handed to the system with ACTION_VIEW instead of loading. Load errors
 * go to AbstractWebViewActivity.handlePageLoadingError together with the dismiss callback. After
 * an SSL error, the page's URL is opened outside the WebView.
 */
package com.brivitro.android.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import timber.log.Timber;

public class ThirdPartyWebViewClient extends WebViewClient {
    private final Context context;
    private final Runnable dismissListener;

    public ThirdPartyWebViewClient(Context context, Runnable dismissListener) {
        this.context = context;
        this.dismissListener = dismissListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String queryParam = uri.isHierarchical() ? uri.getQueryParameter("ogOpen") : null;
        if (queryParam != null && queryParam.equals("external")) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } else if (!url.toLowerCase().startsWith("http")) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                Timber.w(e, "error launching Intent for url %s", url);
            }
            return true;
        }
        // Returning false lets the WebView load ordinary http(s) URLs itself.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        AbstractWebViewActivity.handlePageLoadingError(view, request.getUrl().toString(), error.getErrorCode(), dismissListener);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default handling cancels the load, and then the current page URL, when there is one,
        // is opened outside the WebView.
        super.onReceivedSslError(view, handler, error);
        String url = view.getUrl();
        if (url != null) context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
