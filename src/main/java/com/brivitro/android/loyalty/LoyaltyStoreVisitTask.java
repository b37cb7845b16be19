package com.brivitro.android.loyalty;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.brivitro.android.components.CimBackendScope;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import timber.log.Timber;

/**
 * Job that reports a STORE_VISIT for a store once the dwell time has passed. There is one job per
 * store and condition pair.
 */
public class LoyaltyStoreVisitTask extends Job {
	public static final String TAG_PREFIX = "LoyaltyStoreVisitTask";

	private static final long MINIMUM_DWELL_TIME = 5 * 60 * 1000; // 5 minutes
	private static final long EXECUTION_WINDOW = 60 * 60 * 1000; // 1 hour
	private static final String EXTRA_STORE_ID = "store_id";
	private static final String EXTRA_CONDITION_ID = "condition_id";

	private final LoyaltyBackend loyaltyBackend;


	public LoyaltyStoreVisitTask(
			@CimBackendScope LoyaltyBackend loyaltyBackend) {
		this.loyaltyBackend = loyaltyBackend;
	}

	/**
	 * Schedule the task to run in at least <code>MINIMUM_DWELL_TIME</code> which means five minutes
	 * but not more than 60 minutes.
	 *
	 * @param jobManager For scheduling.
	 * @param storeId    For which to trigger the STORE_VISIT.
	 */
	public static void schedule(JobManager jobManager, long storeId, String conditionId) {
		PersistableBundleCompat extras = new PersistableBundleCompat();
		extras.putLong(EXTRA_STORE_ID, storeId);
		extras.putString(EXTRA_CONDITION_ID, conditionId);

		// The tag combines store and condition. Store 42 with condition "c1" gives
		// "LoyaltyStoreVisitTask_42_c1". cancel() uses the same tag, so it only touches matching
		// jobs.
		jobManager.schedule(new JobRequest.Builder(getTag(storeId, conditionId))
				.addExtras(extras)
				.setExecutionWindow(MINIMUM_DWELL_TIME, EXECUTION_WINDOW)
				.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
				.setRequirementsEnforced(true)
				.build());
		Timber.d("Scheduled STORE_VISIT in five minutes for store with ID %d based on %s",
				storeId, conditionId);
	}

	/**
	 * Cancel the pending tasks for the given <code>storeId</code> that were scheduled
	 * less than <code>MINIMUM_DWELL_TIME</code> ago.
	 *
	 * @param jobManager For scheduling.
	 * @param storeId    For which to cancel the task.
	 */
	public static void cancel(JobManager jobManager, long storeId, String conditionId) {
		long now = System.currentTimeMillis();
		for (JobRequest request : jobManager.getAllJobRequestsForTag(getTag(storeId, conditionId))) {
			long waitingTimeMs = now - request.getScheduledAt();
			// Requests older than the dwell time are kept. A request waiting exactly five minutes
			// is still canceled.
			if (waitingTimeMs > MINIMUM_DWELL_TIME) {
				continue;
			}

			Timber.d("Canceled still pending STORE_VISIT task %d, scheduled less than five minutes ago for store with ID %d based on %s",
					request.getJobId(), storeId, conditionId);
			jobManager.cancel(request.getJobId());
		}
	}

	@NonNull
	@Override
	protected Result onRunJob(@NonNull Params params) {
		// If the extra is missing, -1 is sent as the object id.
		long storeId = params.getExtras().getLong(EXTRA_STORE_ID, -1);
		// The job waits for the backend's reply and runs again later when the call failed. A call
		// that never replies (loyalty is off) counts as done after a minute.
		LoyaltyActionResult result = loyaltyBackend.triggerAction("STORE_VISIT", "object_id", storeId)
				.timeout(1, TimeUnit.MINUTES, Single.just(new LoyaltyActionResult()))
				.blockingGet();

		return result.error == null ? Result.SUCCESS : Result.RESCHEDULE;
	}

	private static String getTag(long storeId, String conditionId) {
		return String.format("%s_%s_%s", TAG_PREFIX, storeId, conditionId);
	}
}
