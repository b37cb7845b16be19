/*
 * Shows the terms page in a WebView; the URL is resolved through Settings.backendUri each time the
 * activity starts.
 */
package com.brivitro.android.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.misc.Settings;

public final class TermsActivity extends SimpleActivity {

    @BindView(R.id.web) WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // With a WebViewClient set, links on the page open inside this WebView instead of in
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Settings.backendUri(this, R.string.terms_uri, "legacy/portal/terms"));
    }
}
