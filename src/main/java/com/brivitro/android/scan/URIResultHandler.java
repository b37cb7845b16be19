/*
 * Handles a scanned result that ZXing parsed as a URI. It offers browser, email, SMS and
 * book-search buttons, flags one-time-password URIs as secure, and builds the intent that opens
 * the link. getActionIntent records the URL in scan history, then chooses a target: an external
 * view intent when the URI asks for one, otherwise one of two in-app web activities. The choice
 * between them depends on whether the scheme is recognised or the URL is whitelisted. Four methods
 * cast the result to URIParsedResult, so the handler must be built only for such results.
 */
package com.brivitro.android.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.brivitro.android.R;
import com.brivitro.android.entity.cim.ScanHistoryItem;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.storage.ScanHistory;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.webview.ResultViewActivity;
import com.brivitro.android.webview.ThirdPartyWebviewActivity;

import java.util.Locale;

@AutoFactory
public final class URIResultHandler extends ResultHandler {
    private static final String YAPITAL_MATCHER_REGEXP =
            ".+yapital\\.com.*[[A-Z0-9]+-[a-zA-Z0-9]]+$";
    private static final String YAPITAL_TRANSACTION_ID_REGEXP = "[[A-Z0-9]+-[a-zA-Z0-9]]+$";

    private final AppSettings appSettings;
    private final DatabaseHelper databaseHelper;
    private final AppUriMatcher uriMatcher;

    /**
     * Compared as prefixes against the lower-cased URI in areContentsSecure, so every entry must
     * itself be lower-case.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private static final String[] SECURE_PROTOCOLS = {
            "otpauth:",
    };
    // these must match the array indexes for getButtonText()
    private static final int BUTTON_OPEN_BROWSER = 0;
    private static final int BUTTON_SHARE_BY_EMAIL = 1;
    private static final int BUTTON_SHARE_BY_SMS = 2;
    private static final int BUTTON_SEARCH_BOOK_CONTENTS = 3;
    /**
     * The book-search entry is last so getButtonCount can hide it just by reporting one fewer
     * button.
     */
    private static final int[] buttons = {
            R.string.button_open_browser,
            R.string.button_share_by_email,
            R.string.button_share_by_sms,
            R.string.button_search_book_contents
    };

    public URIResultHandler(Activity activity, ParsedResult result,
                     @Provided AppSettings appSettings,
                     @Provided DatabaseHelper databaseHelper,
                     @Provided AppUriMatcher uriMatcher) {
        super(activity, result);
        this.appSettings = appSettings;
        this.databaseHelper = databaseHelper;
        this.uriMatcher = uriMatcher;
    }

    /**
     * Returns 4 for a book-search URL and 3 otherwise, so with 3 buttons index
     * BUTTON_SEARCH_BOOK_CONTENTS is never offered.
     */
    @Override
    public int getButtonCount() {
        URIParsedResult uriResult = (URIParsedResult) getResult();
        // the book search button is only shown for book search URLs
        if (LocaleManager.isBookSearchUrl(uriResult.getURI())) {
            return buttons.length;
        } else {
            return buttons.length - 1;
        }
    }

    @Override
    public int getButtonText(int index) {
        // No bounds check: an index outside 0..3 throws ArrayIndexOutOfBoundsException.
        return buttons[index];
    }

    @Override
    public void handleButtonPress(int index) {
        URIParsedResult uriResult = (URIParsedResult) getResult();
        String uri = uriResult.getURI();
        // An index with no matching case does nothing.
        switch (index) {
            case BUTTON_OPEN_BROWSER:
                openURL(uri);
                break;
            case BUTTON_SHARE_BY_EMAIL:
                shareByEmail(uri);
                break;
            case BUTTON_SHARE_BY_SMS:
                shareBySMS(uri);
                break;
            case BUTTON_SEARCH_BOOK_CONTENTS:
                searchBookContents(uri);
                break;
        }
    }

    @Override
    public int getDisplayTitle() {
        return R.string.result_uri;
    }

    @Override
    public String getTrackingType() {
        return "qr-site";
    }

    @Override
    public Intent getActionIntent() {
        final String url = ((URIParsedResult) getResult()).getURI();

        // Every call writes the URL to scan history first, including when the resulting intent
        // leaves the app.
        setHistoryItemForUrl(url);

        // if the QR code requests a certain opening behavior, we obey this
        String openParam = null;
        final Uri qrUri = Uri.parse(url);
        // Android's getQueryParameter throws UnsupportedOperationException on opaque URIs such as
        // mailto:, so only hierarchical URIs are queried.
        if (qrUri.isHierarchical()) {
            openParam = qrUri.getQueryParameter("ogOpen");
        }

        final Intent ret;
        if (openParam != null && openParam.equals("external")) {
            ret = new Intent(Intent.ACTION_VIEW, qrUri);
        } else {
            ret = new Intent();
            // The scheme check takes the parsed Uri and the whitelist check the raw string.
            // Matches go to ResultViewActivity with the SearchUrl extra, all others to
            // ThirdPartyWebviewActivity with the ResultHandlerUrl extra.
            if (uriMatcher.hasValidScheme(qrUri) || appSettings.matchesWhitelist(url)) {
                ret.setClass(getActivity().getApplicationContext(), ResultViewActivity.class);
                ret.putExtra("com.brivitro.android.SearchUrl", url);
            } else {
                ret.setClass(getActivity().getApplicationContext(), ThirdPartyWebviewActivity.class);
                ret.putExtra("com.brivitro.android.ResultHandlerUrl", url);
            }
            // The component is already explicit, so this action does not pick the target activity;
            // it only travels with the intent.
            ret.setAction("com.brivitro.android.PRODUCTSUMMARY");
        }

        return ret;
    }

    @Override
    public boolean areContentsSecure() {
        URIParsedResult uriResult = (URIParsedResult) getResult();
        // Lower-cased with a fixed locale so a prefix like "OTPAUTH:" still matches.
        String uri = uriResult.getURI().toLowerCase(Locale.ENGLISH);
        for (String secure : SECURE_PROTOCOLS) {
            if (uri.startsWith(secure)) {
                return true;
            }
        }
        return false;
    }

    private void setHistoryItemForUrl(String url) {
        ScanHistoryItem item = ScanHistoryItem.createUrl(url);
        ScanHistory.insertOrUpdate(databaseHelper, item);
    }
}
