/*
 * Turns a decoded e-mail code into a SENDTO intent addressed through a mailto URI, with subject
 * and body as extras.
 */
package com.brivitro.android.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.Result;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.brivitro.android.R;

/**
 * An e-mail address code: opens a new mail to its recipients.
 */
public final class EmailAddressResultHandler extends ResultHandler {

    public EmailAddressResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.result_email_address;
    }

    @Override
    public String getTrackingType() {
        return "qr-email";
    }

    @Override
    public Intent getActionIntent() {
        EmailAddressParsedResult parsed = (EmailAddressParsedResult) getResult();
        String[] to = parsed.getTos();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (to == null ? "" : android.text.TextUtils.join(",", to))));
        // Subject and body go in as extras even when null.
        intent.putExtra(Intent.EXTRA_SUBJECT, parsed.getSubject());
        intent.putExtra(Intent.EXTRA_TEXT, parsed.getBody());
        return intent;
    }
}
