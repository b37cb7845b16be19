package com.brivitro.android.start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.HashMap;
import java.util.Map;

/**
 * An activity's transition state on the Robolectric device: on a phone, the system hands the
 * activity that a start with a shared-element transition (ActivityOptions.makeSceneTransitionAnimation)
 * launches the caller's side of that transition, so its enter transition takes the shared elements
 * from the caller's exit and plays; Robolectric's activity controller drops it, and the enter
 * transition never runs. So each such start keeps it for its intent, and the activity then created
 * from that intent gets it when it starts. The framework plays the rest, frame by frame, between
 * windows that are shown (robolectric.areWindowsMarkedVisible). Registered for every run in
 * robolectric.properties.
 */
@Implements(className = "android.app.ActivityTransitionState", isInAndroidSdk = false)
public class ShadowActivityTransitionState {
    private static final Map<Intent.FilterComparison, ActivityOptions.SceneTransitionInfo> launched = new HashMap<>();

    @RealObject
    private Object realState;

    @Implementation
    protected void startExitOutTransition(Activity activity, Bundle options) {
        reflector(StateReflector.class, realState).startExitOutTransition(activity, options);
        // Robolectric logs each start just before this call, so the latest one is this start
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).peekNextStartedActivityForResult();
        ActivityOptions.SceneTransitionInfo info = options == null ? null
                : ActivityOptions.fromBundle(options).getSceneTransitionInfo();
        if (info != null && started != null) {
            launched.put(new Intent.FilterComparison(started.intent), info);
        }
    }

    @Implementation
    protected void setEnterSceneTransitionInfo(Activity activity, ActivityOptions.SceneTransitionInfo info) {
        if (info == null && activity.getIntent() != null) {
            info = launched.remove(new Intent.FilterComparison(activity.getIntent()));
        }
        reflector(StateReflector.class, realState).setEnterSceneTransitionInfo(activity, info);
    }

    @Resetter
    public static void reset() {
        launched.clear();
    }

    @ForType(className = "android.app.ActivityTransitionState")
    interface StateReflector {
        @Direct
        void startExitOutTransition(Activity activity, Bundle options);

        @Direct
        void setEnterSceneTransitionInfo(Activity activity, ActivityOptions.SceneTransitionInfo info);
    }
}
