/*
 * Validates a paging window and appends it as a single limit query parameter in the form
 * "offset,count".
 */
package com.brivitro.android.api.parameter;

import android.net.Uri;

import com.brivitro.android.api.Client;

import java.util.Locale;

public final class Limit extends Client.Parameter {
    private static final String sKey = "limit";
    private static final String sFormat = "%d,%d";
    public static final int MAX = 1000;

    private final String mValue;

    public Limit (int offset, int count) {
        if (offset < 0) {
            throw new IllegalArgumentException("Offset smaller than 0");
        }

        // Both ends are allowed: a count of 0 or exactly 1000 passes, while 1001 throws.
        if (count < 0 || MAX < count) {
            throw new IllegalArgumentException("Count not within range 0...1000");
        }

        // Locale.ENGLISH keeps the digits ASCII; for example, offset 20 and count 50 give "20,50".
        mValue = String.format(Locale.ENGLISH, sFormat, offset, count);
    }

    @Override
    public String getName() {
        return sKey;
    }

    @Override
    public void appendTo(Uri.Builder builder) {
        builder.appendQueryParameter(sKey, mValue);
    }

    /**
     * Builds a throwaway instance so the text gets the same range checks as a real parameter.
     */
    public static String getValue(int offset, int count) {
        return new Limit(offset, count).mValue;
    }

    public static Limit getInstance(int offset, int count) {
        return new Limit(offset, count);
    }
}
