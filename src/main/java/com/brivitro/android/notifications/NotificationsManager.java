package com.brivitro.android.notifications;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.entity.Notification;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.receiver.NotificationsReceiver;
import com.brivitro.android.rest.CimNotificationsService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.storage.NotificationStatus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * One instance per CimBackendScope, so the in-memory notifications list is shared by every caller
 * in that scope.
 */
@CimBackendScope
public final class NotificationsManager {
    public static final String NOTIFICATIONS_JSON_UPDATED_EVENT = "notifications-json-updated";
    public static final String NOTIFICATIONS_JSON_UPDATE_FAILED_EVENT = "notifications-json-failed-error";
    private final Settings settings;
    private final DatabaseHelper databaseHelper;
    private final CimNotificationsService cimNotificationsService;
    private final LocalBroadcastManager localBroadcastManager;
    /**
     * Null until loaded from the JSON cache or replaced by a successful download.
     */
    private List<Notification> notifications;

    @Inject
    public NotificationsManager(
            Settings settings,
            DatabaseHelper databaseHelper,
            CimNotificationsService cimNotificationsService,
            LocalBroadcastManager localBroadcastManager) {
        this.settings = settings;
        this.databaseHelper = databaseHelper;
        this.cimNotificationsService = cimNotificationsService;
        this.localBroadcastManager = localBroadcastManager;
        // The launcher badge follows every download (the event is sent only through this manager).
        localBroadcastManager.registerReceiver(new NotificationsReceiver(), new IntentFilter(NOTIFICATIONS_JSON_UPDATED_EVENT));
    }

    /**
     * The read-status migration runs before the cached list is read, so migrated statuses are
     * stored when NotificationStatus.populate sees the list.
     */
    public Observable<Notification> getPopulatedNotifications() {
        return migrateReadStatus()
                .andThen(getCachedNotifications()
                        .flatMapObservable(notifications -> NotificationStatus.populate(databaseHelper, notifications)));
    }

    /**
     * Hidden notifications are excluded; counting runs on the io scheduler.
     */
    public Single<Integer> getUnreadCount() {
        return getPopulatedNotifications()
                .filter(Notification::isVisible)
                .filter(Notification::isUnread)
                .count()
                .map(Long::intValue)
                .subscribeOn(Schedulers.io());
    }

    public Single<Integer> getUnseenCount() {
        return getPopulatedNotifications()
                .filter(Notification::isVisible)
                .filter(Notification::isUnseen)
                .count()
                .map(Long::intValue)
                .subscribeOn(Schedulers.io());
    }

    @SuppressLint("CheckResult")
    public void requestNotifications() {
        cimNotificationsService.getNotifications(settings.getUserUuid(), "max-age=0").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(notifications -> {
            // Memory, JSON cache and timestamp are updated before the broadcast, so receivers read
            // fresh data.
            NotificationsManager.this.notifications = notifications;
            updateCache(notifications);

            Date currentTime = new Date();
            settings.setLong("NOTIFICATIONS_DOWNLOAD_TS", currentTime.getTime());

            Intent intent = new Intent(NOTIFICATIONS_JSON_UPDATED_EVENT);
            localBroadcastManager.sendBroadcast(intent);
        }, e -> {
            // Failure leaves cache and memory untouched; only the failure event is broadcast.
            Utils.logThrowable(e, "Error while downloading JSON for Notifications");
            Intent intent = new Intent(NOTIFICATIONS_JSON_UPDATE_FAILED_EVENT);
            localBroadcastManager.sendBroadcast(intent);
        });
    }

    public void markAsRead(Notification notification) {
        NotificationStatus.markAsRead(databaseHelper, notification).subscribe();
    }

    public void markAsSeen(List<Notification> notifications) {
        NotificationStatus.markAsSeen(databaseHelper, notifications).subscribe();
    }

    public Completable hide(List<Notification> notifications) {
        return NotificationStatus.hide(databaseHelper, notifications);
    }

    private Completable migrateReadStatus() {
        // The flag is read when the chain is built, not at subscription, so a chain built before
        // migration finishes will still migrate.
        if (settings.getBoolean("NOTIFICATIONS_READ_STATUS_MIGRATED")) {
            return Completable.complete();
        }

        Single<List<Notification>> cachedNotifications = getCachedNotifications();
        long legacyLastReadTimestamp = getLegacyNotificationsLastReadTimestamp();
        return cachedNotifications
                .flattenAsObservable(notifications -> notifications)
                .filter(notification -> legacyLastReadTimestamp >= notification.getDate().getTime())
                .toList()
                .flatMapCompletable(readNotifications -> {
                    // The flag is set before the status writes run, so a failed write is not
                    // retried on a later call.
                    settings.setBoolean("NOTIFICATIONS_READ_STATUS_MIGRATED", true);

                    return NotificationStatus.markAsRead(databaseHelper, readNotifications)
                            .andThen(NotificationStatus.markAsSeen(databaseHelper, readNotifications));
                });
    }

    private Single<List<Notification>> getCachedNotifications() {
        return Single.fromCallable(() -> {
            // Parsed on first use; an empty or unparsable cache keeps the field null, so later
            // calls retry, and an empty list is returned.
            if (notifications == null) {
                notifications = parseCachedNotifications();
            }
            List<Notification> notifications = NotificationsManager.this.notifications;
            return notifications == null ? Collections.emptyList() : notifications;
        });
    }

    @Nullable private List<Notification> parseCachedNotifications() {
        String json = settings.getString("NOTIFICATIONS_FEED_JSON");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            return LoganSquare.parseList(json, Notification.class);
        } catch (IOException ignore) {
            return null;
        }
    }

    private long getLegacyNotificationsLastReadTimestamp() {
        return settings.getLong("NOTIFICATIONS_READ_TS");
    }

    /**
     * A null list clears the cached JSON; a serialization failure keeps the previous JSON.
     */
    private void updateCache(@Nullable List<Notification> notifications) {
        if (notifications != null) {
            try {
                String serialized = LoganSquare.serialize(notifications);
                settings.setString("NOTIFICATIONS_FEED_JSON", serialized);
            } catch (IOException ignore) { }
        } else {
            settings.setString("NOTIFICATIONS_FEED_JSON", null);
        }
    }
}
