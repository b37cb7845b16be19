/*
 * Keeps read, seen and hidden flags in a SQLite table keyed by notification id and copies them
 * onto Notification objects supplied by the caller. populate lays the stored flags over a live
 * list and marks matching notifications as persisted. The write methods then use that persisted
 * flag to choose between updating an existing row and inserting a new one, and afterwards set the
 * same flags in memory. The writes are RxJava Completables on the io scheduler, so they run only
 * on subscription. SQLiteExceptions are logged and swallowed, so each stream still completes
 * normally.
 */
package com.brivitro.android.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.provider.BaseColumns;

import com.brivitro.android.entity.Notification;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class NotificationStatus implements BaseColumns {
    public static final String TABLE = "notification_status";
    public static final String COLUMN_READ = "read";
    public static final String COLUMN_SEEN = "seen";
    public static final String COLUMN_HIDDEN = "hidden";
    private static final String[] ALL_COLUMNS = {_ID, COLUMN_READ, COLUMN_SEEN, COLUMN_HIDDEN};

    // private constructor to avoid instantiation
    private NotificationStatus() {}

    /**
     * Reads stored flags for the whole list in one IN query, copies them onto each notification
     * that has a row and marks it persisted, then emits the list element by element. Notifications
     * without a row keep their current state. A null or empty list gives an empty Observable with
     * no database access. No scheduler is set here, so the query runs on the subscribing thread.
     */
    public static Observable<Notification> populate(final DatabaseHelper helper, final List<Notification> liveList) {
        if (liveList != null && !liveList.isEmpty()) {
            return Single.fromCallable(() -> {
                Cursor c = null;
                try {
                    SQLiteDatabase db = helper.getReadableDatabase();

                    c = db.query(NotificationStatus.TABLE,
                            NotificationStatus.ALL_COLUMNS,
                            NotificationStatus._ID + " IN (" + NotificationStatus.collectIds(liveList, false) + ")",
                            null, null, null, null);

                    while (c.moveToNext()) {
                        long id = c.getLong(c.getColumnIndex(NotificationStatus._ID));

                        // Matches each row to its notification by a linear scan; the break stops
                        // at the first notification with that id.
                        for (Notification notification : liveList) {
                            if (notification.getId() == id) {
                                notification.setRead(c.getInt(c.getColumnIndex(NotificationStatus.COLUMN_READ)) == 1);
                                notification.setSeen(c.getInt(c.getColumnIndex(NotificationStatus.COLUMN_SEEN)) == 1);
                                notification.setHidden(c.getInt(c.getColumnIndex(NotificationStatus.COLUMN_HIDDEN)) == 1);

                                notification.setPersisted(true);
                                break;
                            }
                        }
                    }
                } catch (SQLiteException e) {
                    Timber.d(e, "Couldn't update notification statuses");
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }

                // The list is returned even after a SQLiteException, so subscribers still get
                // every notification, with only the rows read before the failure applied.
                return liveList;
            }).flattenAsObservable(notifications -> notifications);
        }

        return Observable.empty();
    }

    public static Completable hide(DatabaseHelper helper, List<Notification> notifications) {
        final ContentValues status = new ContentValues();
        status.put(COLUMN_HIDDEN, true);

        return update(helper, notifications, status);
    }

    public static Completable markAsRead(final DatabaseHelper helper, final Notification notification) {
        return Completable.fromAction(() -> {
            try {
                final SQLiteDatabase db = helper.getWritableDatabase();

                final ContentValues status = new ContentValues();
                status.put(NotificationStatus.COLUMN_READ, true);

                // A persisted notification already has a row, so only read is updated. Otherwise a
                // row is inserted with just the id and read given.
                if (notification.isPersisted()) {
                    db.update(NotificationStatus.TABLE, status,
                            NotificationStatus._ID + " = ?",
                            new String[]{String.valueOf(notification.getId())});
                } else {
                    status.put(NotificationStatus._ID, notification.getId());
                    db.insert(NotificationStatus.TABLE, null, status);
                    notification.setPersisted(true);
                }
                // The in-memory flag is set only once the write step has finished without
                // throwing.
                notification.setRead(true);
            } catch (SQLiteException e) {
                Timber.d(e, "Couldn't mark notification as read");
            }
        }).subscribeOn(Schedulers.io());
    }

    public static Completable markAsRead(final DatabaseHelper helper, final List<Notification> notificationsFromServer) {
        final ContentValues status = new ContentValues();
        status.put(NotificationStatus.COLUMN_READ, true);

        return update(helper, notificationsFromServer, status);
    }

    public static Completable markAsSeen(final DatabaseHelper helper, final List<Notification> notifications) {
        final ContentValues status = new ContentValues();
        status.put(NotificationStatus.COLUMN_SEEN, true);

        return update(helper, notifications, status);
    }

    /**
     * Applies one flag to a batch in three steps: one UPDATE covers the notifications that are
     * already persisted, each non-persisted one gets its own INSERT and is marked persisted, and
     * then the flag held in status is copied onto every notification. A null or empty list
     * completes at once.
     */
    private static Completable update(final DatabaseHelper helper, final List<Notification> notifications, final ContentValues status) {
        if (notifications != null && !notifications.isEmpty()) {
            return Completable.fromAction(() -> {
                try {
                    final SQLiteDatabase db = helper.getWritableDatabase();

                    // The UPDATE has to run before the loop puts _ID into status; otherwise it
                    // would write an id column along with the flag.
                    db.update(NotificationStatus.TABLE,
                            status,
                            NotificationStatus._ID + " IN (" + NotificationStatus.collectIds(notifications, true) + ")",
                            null);

                    for (Notification n : notifications) {
                        if (!n.isPersisted()) {
                            status.put(NotificationStatus._ID, n.getId());
                            db.insert(NotificationStatus.TABLE, null, status);
                            n.setPersisted(true);
                        }

                        // Only the flag key the caller put in status is copied, so hide sets
                        // hidden, markAsSeen sets seen and markAsRead sets read.
                        if (status.containsKey(NotificationStatus.COLUMN_HIDDEN))
                            n.setHidden(status.getAsBoolean(NotificationStatus.COLUMN_HIDDEN));
                        if (status.containsKey(NotificationStatus.COLUMN_SEEN))
                            n.setSeen(status.getAsBoolean(NotificationStatus.COLUMN_SEEN));
                        if (status.containsKey(NotificationStatus.COLUMN_READ))
                            n.setRead(status.getAsBoolean(NotificationStatus.COLUMN_READ));

                    }
                } catch (SQLiteException e) {
                    Timber.d(e, "Couldn't update notifications");
                }
            }).subscribeOn(Schedulers.io());
        }

        return Completable.complete();
    }

    /**
     * Builds the id list for an IN clause. With ids 3 and 8 persisted and 5 not, skipping gives
     * "3,8" and not skipping gives "3,5,8". isFirst keeps a comma from leading the list even when
     * the first notifications are skipped.
     */
    private static String collectIds(List<Notification> notifications, boolean shouldSkipNonPersisted) {
        final StringBuilder builder = new StringBuilder();

        boolean isFirst = true;
        for (Notification notification : notifications) {
            if (shouldSkipNonPersisted && !notification.isPersisted()) continue;

            if (!isFirst) {
                builder.append(',');
            }
            builder.append(notification.getId());
            isFirst = false;
        }

        return builder.toString();
    }
}
