package com.brivitro.android.scan;

import android.content.Context;
import android.content.Intent;

import com.brivitro.android.webview.ResultViewActivity;

/**
 * Intents into the scan result screens.
 */
public final class Intents {
    private Intents() {
    }

    /** The in-app result display (ResultViewActivity) for one URL. */
    public static final class ResultDisplayIntent {
        private ResultDisplayIntent() {
        }

        public static Intent getInstanceForUrl(Context context, String url) {
            Intent intent = new Intent(context, ResultViewActivity.class);
            intent.setAction("com.brivitro.android.PRODUCTSUMMARY");
            intent.putExtra("com.brivitro.android.SearchUrl", url);
            return intent;
        }
    }
}
