package ch.belbelio.android.start;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * WorkManager on the Robolectric device. WorkManager measures a work's delay on the wall clock, and
 * on SDK 35 its network constraint waits for ConnectivityManager callbacks that Robolectric never
 * sends, so the app's enqueued work would never run. The app initializes WorkManager itself; here
 * that call builds it, with the app's own configuration (its worker factory, its executors), on
 * work-testing's scheduler, which {@link #runEnqueuedWork} tells when a work's delay has passed and
 * the network is there. Each Application gets a new WorkManager (WorkManager's own initialize would
 * hand a later test's Application the first one's, with that one's worker factory). Registered for
 * every run in robolectric.properties.
 */
@Implements(WorkManagerImpl.class)
public class ShadowWorkManagerImpl {

    @Implementation
    protected static void initialize(Context context, Configuration configuration) {
        WorkManagerTestInitHelper.initializeTestWorkManager(
                context, configuration, WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS);
    }

    /** Runs the app's work that waits for its delay or a network, as a device does once both are there. */
    public static void runEnqueuedWork(Context context) throws Exception {
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(context);
        List<WorkInfo> waiting = WorkManager.getInstance(context)
                .getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get();
        for (WorkInfo work : waiting) {
            driver.setInitialDelayMet(work.getId());
            driver.setAllConstraintsMet(work.getId());
        }
    }
}
