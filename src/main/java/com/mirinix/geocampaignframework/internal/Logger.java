package com.mirinix.geocampaignframework.internal;

import android.util.Log;

/**
 * The framework's log: debug and info lines only while the settings ask for info logging.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String message) {
        if (infoLogEnabled()) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (infoLogEnabled()) {
            Log.i(tag, message);
        }
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    private static boolean infoLogEnabled() {
        return FrameworkState.isSetup() && FrameworkState.instance().getSettingsProvider().displayInfoLog();
    }
}
