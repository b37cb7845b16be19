/*
 * Builds device identifiers. It uses a name-based UUID from a fixed prefix plus the Android ID,
 * which gives the same value on each call on the same device, or a random UUID; the compact forms
 * drop the hyphens.
 */
package com.brivitro.android.misc;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public final class GlobalId {

    public static String createId(Context context) {
        return createId(context, false);
    }

    public static String createId(Context context, boolean forceRandom) {
        Preconditions.checkNotNull(context);

        if (!forceRandom) {
            // A random UUID is used when forceRandom is set or the Android ID is empty.
            String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                return UUID.nameUUIDFromBytes(("ch.belbelio.android"+androidId).getBytes()).toString();
            }
        }

        return UUID.randomUUID().toString();
    }

    public static String createCompactId(Context context) {
        return compact(createId(context));
    }

    public static String createCompactId(Context context, boolean forceRandom) {
        return compact(createId(context, forceRandom));
    }

    private static String compact(String id) {
        // Removing the hyphens turns the 36-character UUID text into 32 hex characters.
        return id.replace("-", "");
    }

    private GlobalId() {}
}
