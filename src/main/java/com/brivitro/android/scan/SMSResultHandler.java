/*
 * Turns a decoded SMS code into a SENDTO intent on an smsto URI, with the message text in the
 * sms_body extra.
 */
package com.brivitro.android.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.Result;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.brivitro.android.R;

/**
 * An SMS code: opens a new message to its numbers with its text.
 */
public final class SMSResultHandler extends ResultHandler {

    public SMSResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.result_sms;
    }

    @Override
    public String getTrackingType() {
        return "qr-sms";
    }

    @Override
    public Intent getActionIntent() {
        // Casting requires an SMSParsedResult.
        SMSParsedResult parsed = (SMSParsedResult) getResult();
        String[] numbers = parsed.getNumbers();
        // Numbers are comma-joined, e.g. {"123", "456"} gives smsto:123,456; a null array leaves
        // only smsto:.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (numbers == null ? "" : android.text.TextUtils.join(",", numbers))));
        // The body is put even when it is null.
        intent.putExtra("sms_body", parsed.getBody());
        return intent;
    }
}
