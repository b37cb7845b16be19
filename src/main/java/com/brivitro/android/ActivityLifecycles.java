/*
 * Forwards activity lifecycle events to tracking services. When an activity resumes, it resumes
 * the session and then opens a page impression and a Mixpanel impression for that activity. When
 * the activity pauses, it closes both impressions and then pauses the session, undoing the resume
 * steps in reverse order. When an activity stops, it asks the event client to submit queued events
 * later. The remaining callbacks do nothing. The four collaborators come in through the
 * constructor and are held in final fields.
 */
package com.brivitro.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.SessionManager;

public class ActivityLifecycles implements Application.ActivityLifecycleCallbacks
{
    private final PageImpressionManager pageImpressionManager;
    private final CimTrackerEventClient cimTrackerEventClient;
    private final Mixpanel mixpanel;
    private final SessionManager sessionManager;

    public ActivityLifecycles (PageImpressionManager pageImpressionManager,
                               CimTrackerEventClient cimTrackerEventClient,
                               Mixpanel mixpanel,
                               SessionManager sessionManager)
    {
        this.pageImpressionManager = pageImpressionManager;
        this.cimTrackerEventClient = cimTrackerEventClient;
        this.mixpanel = mixpanel;
        this.sessionManager = sessionManager;
    }

    @Override
    public void onActivityCreated (final Activity activity, final Bundle savedInstanceState)
    {

    }

    @Override
    public void onActivityStarted (final Activity activity)
    {
    }

    @Override
    public void onActivityResumed (Activity activity)
    {
        sessionManager.resumeSession();
        // The page impression is started with the activity instance, and onActivityPaused finishes
        // it with the same instance.
        pageImpressionManager.startPageImpression(activity);
        // Mixpanel impressions are keyed by the activity's class. The pause side calls
        // finishCurrent with no argument, so the pairing depends on each resume being followed by
        // that activity's pause.
        mixpanel.impressions().startFor(activity.getClass());
    }

    @Override
    public void onActivityPaused (Activity activity)
    {
        pageImpressionManager.finishPageImpression(activity);
        mixpanel.impressions().finishCurrent();
        // The session is paused only after both impressions have been closed, which mirrors
        // onActivityResumed where the session resumes before they open.
        sessionManager.pauseSession();
    }

    @Override
    public void onActivityStopped (Activity activity)
    {
        // Stopping does not flush events at once; it only schedules their submission through the
        // event client.
        cimTrackerEventClient.submitEventsLater();
    }

    @Override
    public void onActivitySaveInstanceState (final Activity activity, final Bundle outState)
    {

    }

    @Override
    public void onActivityDestroyed (final Activity activity)
    {
    }
}
