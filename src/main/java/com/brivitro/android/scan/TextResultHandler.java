/*
 * Handles a scanned code shown as text: besides the title and tracking label, getActionIntent()
 * checks whether the displayed text is a product number and, if so, delegates to
 * ProductResultHandler, otherwise starts a web search for the text.
 */
package com.brivitro.android.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.brivitro.android.R;

/**
 * Plain text (and any type without its own handler): a product number opens the product summary, other text a web search.
 */
public final class TextResultHandler extends ResultHandler {

    public TextResultHandler(Activity activity, ParsedResult result, Result rawResult) {
        super(activity, result, rawResult);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.result_text;
    }

    @Override
    public String getTrackingType() {
        return "qr-text";
    }

    @Override
    public Intent getActionIntent() {
        String text = getResult().getDisplayResult();
        // Any nonzero result from checkBarcodeType counts as a product number; zero falls through
        // to the web search.
        if (BarcodeUtil.checkBarcodeType(text) != 0) {
            return new ProductResultHandler(getActivity(), getResult(), getRawResult()).getActionIntent();
        }
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(android.app.SearchManager.QUERY, text);
        return intent;
    }
}
