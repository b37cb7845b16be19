/*
 * Keeps the locally stored favorite stores in step with the server by running
 * favoritesManager.updateFromServer as a background task through Google Play services'
 * GcmNetworkManager. The first run is either queued within seconds by scheduleNow or set for a
 * random time early tomorrow morning by setupNightly. onRunTask blocks until the update finishes.
 * On success it swaps in a daily periodic task, and on failure it asks GcmNetworkManager to retry.
 * Every schedule call uses the same tag with setUpdateCurrent(true), so each one replaces whatever
 * task is still pending under that tag.
 */
package com.brivitro.android.favorites;

import android.content.Context;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.PeriodicTask;
import com.google.android.gms.gcm.Task;
import com.google.android.gms.gcm.TaskParams;
import com.brivitro.android.App;
import com.brivitro.android.misc.FavoritesManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.ThreadLocalRandom;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

import timber.log.Timber;

public class FavoritesSyncService extends GcmTaskService {
  /**
   * Shared by all three schedule calls, which is how a new schedule overrides the pending one
   * rather than adding a second task.
   */
  private static final String TAG = "com.brivitro.android.favorites.FavoritesSyncService";

  /**
   * Both values are seconds: PERIOD is 86400, one day, and RUN_TIME_SLOP is 3600, the width of the
   * nightly window and the flex of the periodic task.
   */
  private static final int PERIOD = 24 * 60 * 60;
  private static final int RUN_TIME_SLOP = 60 * 60;

  // Run the server requests at a random time between 1am and 5am.
  private static final int EARLIEST_HOUR = 1;
  /**
   * Inclusive upper hour, because setupNightly adds 1 to the exclusive bound of nextInt.
   */
  private static final int LATEST_HOUR = 5;

  /**
   * Filled in by App.injectService in onCreate, so it is null before onCreate has run.
   */
  @Inject
  FavoritesManager favoritesManager;

  /**
   * Runs within 0 to 5 seconds once a connected network is available, and the task is persisted
   * across reboots.
   */
  public static void scheduleNow(Context context) {
    OneoffTask.Builder builder = new OneoffTask.Builder()
            .setTag(TAG)
            .setService(FavoritesSyncService.class)
            .setExecutionWindow(0, 5)
            .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
            .setPersisted(true)
            .setUpdateCurrent(true);

    GcmNetworkManager scheduler = GcmNetworkManager.getInstance(context);
    scheduler.schedule(builder.build());
    Timber.d("Scheduled to synchronize favorite stores immediately");
  }

  public static void setupNightly(Context context) {
    ThreadLocalRandom random = ThreadLocalRandom.current();
    // nextInt(1, 6) yields hours 1 to 5 and nextInt(0, 60) yields minutes 0 to 59, so the run time
    // falls between 01:00 and 05:59.
    LocalTime runTime = LocalTime.of(random.nextInt(EARLIEST_HOUR, LATEST_HOUR + 1),
            random.nextInt(0, 60));

    // Always targets tomorrow. For example, at 23:30 with runTime 03:15, start is 13500 seconds (3
    // h 45 min) and the window runs from 13500 to 17100 seconds.
    LocalDateTime tomorrowRunTime = LocalDate.now().plusDays(1).atTime(runTime);
    LocalDateTime now = LocalDateTime.now();
    long start = ChronoUnit.SECONDS.between(now, tomorrowRunTime);

    OneoffTask.Builder builder = new OneoffTask.Builder()
            .setTag(TAG)
            .setService(FavoritesSyncService.class)
            .setExecutionWindow(start, start + RUN_TIME_SLOP)
            .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
            .setPersisted(true)
            .setUpdateCurrent(true);

    GcmNetworkManager scheduler = GcmNetworkManager.getInstance(context);
    scheduler.schedule(builder.build());
    Timber.d("Scheduled to synchronize favorite stores in %d seconds (at %s)", start, tomorrowRunTime.format(DateTimeFormatter.ISO_DATE_TIME));
  }

  @Override
  public void onCreate() {
    // Injection happens before super.onCreate, so favoritesManager is set before any task callback
    // can use it.
    App.injectService(this);

    super.onCreate();
  }

  @Override
  public void onInitializeTasks() {
    super.onInitializeTasks();

    // Re-arms the nightly run whenever GcmNetworkManager asks the service to set its tasks up
    // again.
    setupNightly(getApplicationContext());
  }

  @Override
  public int onRunTask(TaskParams params) {
    // Blocks the task's thread until the update completes. A non-null emitted Throwable means
    // failure and null means success.
    final Throwable throwable = favoritesManager.updateFromServer()
            .observeOn(AndroidSchedulers.mainThread())
            .blockingGet();

    if (throwable == null) {
      Timber.d("Successfully synchronized favorite stores");

      // After a success the one-off task is replaced, under the same tag, by a daily periodic task
      // with a one-hour flex.
      final PeriodicTask task = new PeriodicTask.Builder()
              .setTag(TAG)
              .setService(FavoritesSyncService.class)
              .setPeriod(PERIOD)
              .setFlex(RUN_TIME_SLOP)
              .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
              .setPersisted(true)
              .setUpdateCurrent(true)
              .build();

      GcmNetworkManager scheduler = GcmNetworkManager.getInstance(getApplicationContext());
      scheduler.schedule(task);
      Timber.d("Scheduled to synchronize favorite stores in 24 hours");

      return GcmNetworkManager.RESULT_SUCCESS;
    } else {
      Timber.e(throwable, "Failed to synchronize favorite stores");

      // Asks GcmNetworkManager to run this task again later instead of dropping it.
      return GcmNetworkManager.RESULT_RESCHEDULE;
    }
  }
}
