package com.brivitro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.arch.lifecycle.Lifecycle;

import com.brivitro.android.activity.MainActivity;
import com.brivitro.android.activity.onboarding.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The older version starts from its manifest: the App builds and injects its components, the
 * launcher (splash) fetches the remote settings, skips the GDPR popup before onboarding and
 * forwards to onboarding on the first start, which resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyStartTest {

    @Test
    public void appIsInjectedAndSplashForwardsToOnboarding() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof App);
        App app = (App) application;
        assertNotNull(app.getCimBackendComponent());
        assertNotNull(app.activityInjector());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        assertEquals(Lifecycle.State.RESUMED, onboarding.getLifecycle().getCurrentState());
    }
}
