/*
 * Provides the date format for API timestamps: ISO-style date and time with a zone offset, using
 * the German locale.
 */
package com.brivitro.android.api;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ClientUtils {
    private static final String sDateFormatPattern = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
    public static DateFormat getDateFormat() {
        // Returns a new instance on every call, which matters because SimpleDateFormat is not
        // thread-safe.
        return new SimpleDateFormat(sDateFormatPattern, Locale.GERMANY);
    }
}
