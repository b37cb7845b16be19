/*
 * Once a day, with a network connection, asks the offer service for each favorite store how many
 * offers have become visible since the store was last visited. It records that count and the check
 * time through favoritesManager. The requests are fired asynchronously on the io scheduler, so
 * onRunTask reports success before any of them finishes. A failing request is only logged and
 * leaves that store's stored values unchanged.
 */
package com.brivitro.android.favorites.check;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.PeriodicTask;
import com.google.android.gms.gcm.Task;
import com.google.android.gms.gcm.TaskParams;
import com.brivitro.android.App;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.storage.FavoriteStore;

import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;

import javax.inject.Inject;

public final class FavoritesCheckService extends GcmTaskService {
  private static final String TAG = "com.brivitro.android.favorites.check.FavoritesCheckService";

  private static final int PERIOD = 24 * 60 * 60;

  /**
   * Formats the single "now" timestamp for the query's upper bound.
   */
  private final DateFormat dateFormat = ApiUtils.getDateFormat();

  @Inject
  FavoritesManager favoritesManager;

  @Inject
  OfferService offerService;

  /**
   * The periodic task sets no flex, so GcmNetworkManager picks the run time within each one-day
   * period.
   */
  public static void setup(Context context) {
    PeriodicTask task = new PeriodicTask.Builder()
            .setTag(TAG)
            .setService(FavoritesCheckService.class)
            .setPeriod(PERIOD)
            .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
            .setPersisted(true)
            .setUpdateCurrent(true)
            .build();

    GcmNetworkManager scheduler = GcmNetworkManager.getInstance(context);
    scheduler.schedule(task);
  }

  @Override
  public void onCreate() {
    App.injectService(this);

    super.onCreate();
  }

  @Override
  public void onInitializeTasks() {
    super.onInitializeTasks();

    setup(getApplicationContext());
  }

  @Override
  public int onRunTask(TaskParams params) {
    // Only starts the requests; their results arrive later on io threads.
    updateAllNewOfferCounts();

    return GcmNetworkManager.RESULT_SUCCESS;
  }

  @SuppressLint("CheckResult")
  private void updateAllNewOfferCounts() {
    final Collection<FavoriteStore> favoriteStores = favoritesManager.getFavoriteStores();
    // A single now is used for every store, both as the query bound and as the checkedAt value, so
    // all stores checked in one run share the same timestamp.
    final Date now = new Date();
    final String formattedNow = dateFormat.format(now);

    // The same limit argument is sent for every store; only the response's total is read, never
    // the offers themselves.
    final String offersPerStore = ApiUtils.getLimit(0, 0);

    for (final FavoriteStore store : favoriteStores) {
      // Each store gets its own subscription, which is not kept or disposed. The query covers
      // offers visible from the store's visitedAt up to formattedNow.
      offerService.getOffersByStoreIdSince(store.getId(), ApiUtils.getVisibleFrom(store.getVisitedAt(), formattedNow), offersPerStore)
              .subscribeOn(Schedulers.io())
              .subscribe(result -> {
                // The Long total from the response is stored as-is as the store's new offer count,
                // and checkedAt is set only after that count.
                final Long newOffersCount = result.getOffers().getTotal();
                favoritesManager.setNewOffersCount(store.getId(), newOffersCount);
                favoritesManager.setCheckedAt(store.getId(), now);
              }, e -> Utils.logThrowable(e, "Failed to update favorite store offers"));
    }
  }
}
