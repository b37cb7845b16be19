/*
 * Handles a scanned code parsed as a phone number: it supplies the title resource and the tracking
 * label, and getActionIntent() turns the parsed number into a dial intent.
 */
package com.brivitro.android.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.Result;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.brivitro.android.R;

/**
 * A phone number code: opens the dialer with the number.
 */
public final class TelResultHandler extends ResultHandler {

    public TelResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.result_tel;
    }

    @Override
    public String getTrackingType() {
        return "qr-tel";
    }

    @Override
    public Intent getActionIntent() {
        // The cast holds only when the handler was built with a TelParsedResult; any other parsed
        // type throws ClassCastException here.
        TelParsedResult parsed = (TelParsedResult) getResult();
        return new Intent(Intent.ACTION_DIAL, Uri.parse(parsed.getTelURI()));
    }
}
