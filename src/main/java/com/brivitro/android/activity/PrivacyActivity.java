package com.brivitro.android.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.misc.Settings;

/**
 * The privacy statement, loaded from the portal under the backend setting, else from
 * R.string.privacy_uri (same shape as TermsActivity).
 */
public final class PrivacyActivity extends SimpleActivity {

    @BindView(R.id.web) WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Settings.backendUri(this, R.string.privacy_uri, "legacy/portal/privacy"));
    }
}
