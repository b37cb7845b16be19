/*
 * Appends a visible_from query parameter whose value is the two given strings joined by a comma.
 */
package com.brivitro.android.api.parameter;

import android.net.Uri;

import com.brivitro.android.api.Client;

public final class VisibleFrom extends Client.Parameter {
    private static final String sKey = "visible_from";
    private static final String sFormat = "%s,%s";

    private final String mValue;

    public VisibleFrom(String startDate, String endDate) {
        mValue = getValue(startDate, endDate);
    }

    @Override
    public String getName() {
        return sKey;
    }

    @Override
    public void appendTo(Uri.Builder builder) {
        builder.appendQueryParameter(sKey, mValue);
    }

    public static String getValue(String startDate, String endDate) {
        // Neither argument is checked: start "a" and end "b" give "a,b", and a null argument is
        // written as "null".
        return String.format(sFormat, startDate, endDate);
    }

}
