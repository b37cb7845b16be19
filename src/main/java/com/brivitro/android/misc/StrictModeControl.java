package com.brivitro.android.misc;

import android.os.StrictMode;

import com.brivitro.android.BuildConfig;

/**
 * Turns on StrictMode's thread checks (disk and network access on the main thread) in debug
 * builds; release builds run without them.
 */
public final class StrictModeControl {

    private StrictModeControl() {
    }

    public static void setThreadPolicy() {
        if (BuildConfig.DEBUG) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build());
        }
    }
}
