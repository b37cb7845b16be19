/*
 * Applies process-wide settings: it turns off ButterKnife debug logging, turns off WebView remote
 * debugging on KitKat and later, and sends RxJava errors that no subscriber receives to the log.
 */
package com.brivitro.android.misc;

import android.os.Build;
import android.util.AndroidRuntimeException;
import android.webkit.WebView;

import butterknife.ButterKnife;

import io.reactivex.plugins.RxJavaPlugins;

import timber.log.Timber;

public final class ApplicationEnvironment {

    private ApplicationEnvironment() {
        // private constructor
    }

    public static void setup() {
        // Disable ButterKnife debug mode
        ButterKnife.setDebug(false);

        // Explicitly disables the chrome debugging in WebView instances for KitKat and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // If the WebView flag cannot be set, the error is logged and startup goes on.
            try {
                WebView.setWebContentsDebuggingEnabled(false);
            } catch (AndroidRuntimeException e) {
                Timber.e(e, "Failed to explicitly disable webview debugging");
            }
        }

        // Without this handler, RxJava treats an undeliverable error as fatal; here it is only
        // logged.
        RxJavaPlugins.setErrorHandler((throwable) -> Timber.e(throwable, "Unhandled exception:"));
    }

    public static void logAssemblyTrace(Throwable e) {
        // no-op
    }
}
