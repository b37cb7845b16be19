/*
 * Hosts the loyalty onboarding screen. After injection it builds the view from settings and
 * toggles, lays it out under a translucent status bar, and hands control to the presenter, which
 * may route straight on to another screen. The focus achievement from the launching intent goes to
 * the presenter's onStart.
 */
package com.brivitro.android.loyalty;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.brivitro.android.R;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Settings;

import dagger.android.AndroidInjection;

public final class LoyaltyOnboardingActivity extends FragmentActivity {
    public static final String ARG_FOCUS_ACHIEVEMENT = "focus_achievement";

    LoyaltyOnboardingPresenter presenter;
    Settings settings;
    RuntimeToggles runtimeToggles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so presenter, settings and toggles are set before
        // the view is built.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        final LoyaltyOnboardingView view = new LoyaltyOnboardingView(this, settings, runtimeToggles);
        setContentView(view);
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black_25));

        presenter.attachView(view);
        // The view is attached first because onStart calls getView; when onboarding was already
        // seen, onStart navigates and finishes the activity at once. The extra is null if the
        // intent carried none.
        presenter.onStart((LoyaltyAchievement) getIntent().getParcelableExtra(ARG_FOCUS_ACHIEVEMENT));
        view.setPresenter(presenter);
    }

    @Override
    protected void onDestroy() {
        // Detaching first lets later navigation calls return early instead of reaching a destroyed
        // view.
        presenter.detachView();
        super.onDestroy();
    }
}
