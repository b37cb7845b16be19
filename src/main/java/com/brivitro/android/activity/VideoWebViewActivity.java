/*
 * Shows a full-screen web view that loads the URL passed in the launching intent. When the
 * activity stops for a reason other than a back press or a configuration change, and the loyalty
 * toggle is on, it reports a brochure-leave loyalty action with the time measured by the injected
 * session timer. onCreate reads the extras and restores the timer; onStop sends the actions and
 * then finishes the activity; onBackPressed sets the flag that suppresses the reports.
 */
package com.brivitro.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.next_brochure_view.VideoWebViewFragment;
import com.brivitro.android.tracking.TrackingManager;

import dagger.android.AndroidInjection;

/**
 * Required extra is
 * - {@link #ARG_URL}
 * Optional extras are
 * - {@link #ARG_TRIGGER_COIN_MISS}
 * - {@link #ARG_BROCHURE_LEAVE_ID}
 * - {@link #ARG_BROCHURE_VIEW_TIMER}
 */
public class VideoWebViewActivity extends Activity {
    public static final String ARG_URL = "url";
    public static final String ARG_TRIGGER_COIN_MISS = "trigger_coin_miss";
    public static final String ARG_BROCHURE_LEAVE_ID = "brochhure_leave_id";
    public static final String ARG_BROCHURE_VIEW_TIMER = "brochure_view_timer";

    /**
     * The injected fields are package-private so that VideoWebViewActivity_MembersInjector, in the
     * same package, can assign them.
     */
    TrackingManager trackingManager;
    Settings settings;
    LoyaltyBackend loyaltyBackend;

    private boolean triggerCoinMiss = false;
    private long brochureLeaveId;
    SessionTimer brochureViewTimer;

    private boolean goingBack = false;
    RuntimeToggles runtimeToggles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the timer is used below; it is called ahead of super.onCreate, as Dagger
        // Android expects.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        WebView webView = VideoWebViewFragment.createWebView(this);
        setContentView(webView);

        Intent intent = getIntent();

        String url = intent.getStringExtra(ARG_URL);
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Missing url argument!");
        }

        triggerCoinMiss = intent.getBooleanExtra(ARG_TRIGGER_COIN_MISS, false);
        brochureLeaveId = intent.getLongExtra(ARG_BROCHURE_LEAVE_ID, -1);
        // If the timer extra is absent, the timer's own current start time is passed back into
        // restoreTimer.
        brochureViewTimer.restoreTimer(intent.getLongExtra(ARG_BROCHURE_VIEW_TIMER, brochureViewTimer.getStartTime()));

        webView.loadUrl(url);
    }

    @Override
    protected void onStop() {
        // Skips reporting on a configuration-change stop, when the toggle is off, or after a back
        // press.
        if (!isChangingConfigurations() && runtimeToggles.hasLoyaltyAchievements() && !goingBack) {
            trackingManager.finishCurrentBrochurePageShow();

            loyaltyBackend.triggerAction(
                    "BROCHURE_LEAVE",
                    "object_id", brochureLeaveId,
                    "time_spent", brochureViewTimer.getDurationMillis()
            ).subscribe();

            if (triggerCoinMiss) {
                loyaltyBackend.triggerAction("COIN_MISS").subscribe();
                settings.setBoolean("LOYALTY_REPORT_COIN_MISS", false);
            }
        }

        super.onStop();

        // Finishing on every stop that is not a configuration change means the page is not kept
        // once the user leaves it.
        if (!isChangingConfigurations()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super, whose default handling finishes the activity and so leads to onStop,
        // where this flag makes the reports be skipped.
        goingBack = true;
        super.onBackPressed();
    }
}
