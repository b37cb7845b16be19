package com.brivitro.android.api.parameter;

import android.net.Uri;

import com.brivitro.android.api.Client;
import com.brivitro.android.http.ApiUtils;

/**
 * Sends a position as the "geo" parameter in the form "lat,lng" (four decimals, the API's default
 * radius), as ApiUtils.getGeo writes it.
 */
public final class Geo extends Client.Parameter {
    private static final String sKey = "geo";

    private final String mValue;

    /**
     * Latitude must be within -90...90 and longitude within -180...180.
     */
    public Geo(double latitude, double longitude) {
        mValue = ApiUtils.getGeo(latitude, longitude);
    }

    @Override
    public String getName() {
        return sKey;
    }

    @Override
    public void appendTo(Uri.Builder builder) {
        builder.appendQueryParameter(sKey, mValue);
    }

    public static String getValue(double latitude, double longitude) {
        return new Geo(latitude, longitude).mValue;
    }
}
