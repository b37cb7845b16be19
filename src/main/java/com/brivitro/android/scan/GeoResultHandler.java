/*
 * Turns a decoded geo code into a VIEW intent on the geo URI the parsed result builds, so any app
 * handling such URIs can open it; also names title and tracking type.
 */
package com.brivitro.android.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.Result;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.brivitro.android.R;

/**
 * A geo location code: opens the location in a map app.
 */
public final class GeoResultHandler extends ResultHandler {

    public GeoResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getDisplayTitle() {
        return R.string.result_geo;
    }

    @Override
    public String getTrackingType() {
        return "qr-geo";
    }

    @Override
    public Intent getActionIntent() {
        GeoParsedResult parsed = (GeoParsedResult) getResult();
        // The cast fails for any result kind other than GeoParsedResult.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(parsed.getGeoURI()));
    }
}
