/*
 * Records scanned items in a SQLite history table, one row per identity made of pi, pins and
 * country, stamped with the time of the latest save. insertOrUpdate is the saving path: it probes
 * for a row matching the item's identity, then either inserts a full row or refreshes the display
 * columns and timestamp of the existing rows. fetch pages through the history newest first. delete
 * removes rows by the same identity match, so all three operations share one selection clause and
 * its argument builder.
 */
package com.brivitro.android.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.brivitro.android.entity.cim.ScanHistoryItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public final class ScanHistory implements BaseColumns {
    public static final String TABLE = "scanned_items_history";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_PRICE_RANGE = "price_range";
    public static final String COLUMN_LAST_SCANNED_DATE = "last_scan_date";
    public static final String COLUMN_IMAGE_URL = "image_url";
    public static final String COLUMN_IMAGE_WIDTH = "image_width";
    public static final String COLUMN_IMAGE_HEIGHT = "image_height";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_PI = "pi";
    public static final String COLUMN_PINS = "pins";
    public static final String COLUMN_COUNTRY = "country";
    public static final String COLUMN_RATING = "rating";

    /**
     * Used both for the existence probe and for fetch; it omits _ID.
     */
    private static final String[] COLUMNS = {
            COLUMN_TITLE,
            COLUMN_PI,
            COLUMN_PINS,
            COLUMN_TYPE,
            COLUMN_IMAGE_URL,
            COLUMN_IMAGE_WIDTH,
            COLUMN_IMAGE_HEIGHT,
            COLUMN_LAST_SCANNED_DATE,
            COLUMN_PRICE_RANGE,
            COLUMN_RATING,
            COLUMN_COUNTRY
    };

    public static void insertOrUpdate(DatabaseHelper helper, ScanHistoryItem item) {
        // An item with a null or empty pi is logged and not saved at all.
        if (TextUtils.isEmpty(item.pi)) {
            Timber.d("Skipping: attempted to save the scanHistoryItem with an empty PI (Pins: %s, country: %s, Title: %s)", item.pins, item.country, item.title);
            return;
        }

        final SQLiteDatabase db = helper.getWritableDatabase();

        Cursor cursor = db.query(ScanHistory.TABLE, ScanHistory.COLUMNS,
                getEqualitySelectionClause(),
                getEqualitySelectionArgs(item),
                null, null, null);

        // A fresh cursor is after-last only when no row matched, in which case the item is
        // inserted. Any match, even several, leads to update, which rewrites every matching row.
        if (cursor.isAfterLast()) {
            ScanHistory.insert(helper, item);
        } else {
            ScanHistory.update(helper, item);
        }
        cursor.close();
    }

    /**
     * Writes eleven columns and sets last_scan_date to the current epoch milliseconds rather than
     * taking it from the item. It returns the new row id from SQLiteDatabase.insert, or -1 if the
     * insert failed.
     */
    public static long insert(DatabaseHelper helper, ScanHistoryItem item) {
        ContentValues cv = new ContentValues(10);
        cv.put(ScanHistory.COLUMN_TITLE, item.title);
        cv.put(ScanHistory.COLUMN_PI, item.pi);
        cv.put(ScanHistory.COLUMN_PINS, item.pins);
        cv.put(ScanHistory.COLUMN_TYPE, item.type);
        cv.put(ScanHistory.COLUMN_RATING, item.rating);
        cv.put(ScanHistory.COLUMN_IMAGE_URL, item.imageUrl);
        cv.put(ScanHistory.COLUMN_IMAGE_WIDTH, item.imageWidth);
        cv.put(ScanHistory.COLUMN_IMAGE_HEIGHT, item.imageHeight);
        cv.put(ScanHistory.COLUMN_LAST_SCANNED_DATE, (new Date()).getTime());
        cv.put(ScanHistory.COLUMN_PRICE_RANGE, item.priceRange);
        cv.put(ScanHistory.COLUMN_COUNTRY, item.country);

        SQLiteDatabase db = helper.getWritableDatabase();
        return db.insert(ScanHistory.TABLE, null, cv);
    }

    /**
     * The offset {@code from} is 0-based.
     * @return Items between {@code from} and {@code from + limit}
     */
    public static List<ScanHistoryItem> fetch(DatabaseHelper helper, int from, int limit) {
        Timber.d("Loading scan history items %d to %d (%d more)", from, from + limit, limit);

        final SQLiteDatabase db = helper.getReadableDatabase();

        // The limit string uses SQLite's offset,count form, and rows are ordered by last scan time
        // descending. For example, from 20 and limit 10 give "20,10", which skips the 20 newest
        // rows and returns at most the next 10.
        final Cursor c = db.query(ScanHistory.TABLE,
                ScanHistory.COLUMNS,
                null,
                null,
                null,
                null,
                ScanHistory.COLUMN_LAST_SCANNED_DATE + " DESC",
                from + "," + limit);

        if (c.isAfterLast()) {
            c.close();
            return new ArrayList<>();
        }

        final List<ScanHistoryItem> items = new ArrayList<>();

        while (c.moveToNext()) {
            String pi = c.getString(c.getColumnIndex(ScanHistory.COLUMN_PI));
            String title = c.isNull(c.getColumnIndex(ScanHistory.COLUMN_TITLE)) ? null : c.getString(c.getColumnIndex(ScanHistory.COLUMN_TITLE));
            String pins = c.isNull(c.getColumnIndex(ScanHistory.COLUMN_PINS)) ? null : c.getString(c.getColumnIndex(ScanHistory.COLUMN_PINS));
            String country = c.isNull(c.getColumnIndex(ScanHistory.COLUMN_COUNTRY)) ? null : c.getString(c.getColumnIndex(ScanHistory.COLUMN_COUNTRY));

            // Optional numeric columns go through isNull, so a NULL width, height or rating
            // reaches create as null rather than 0. Type is read directly as an int.
            items.add(ScanHistoryItem.create(
                    c.getInt(c.getColumnIndex(ScanHistory.COLUMN_TYPE)),
                    pi,
                    pins,
                    country,
                    title,
                    c.isNull(c.getColumnIndex(ScanHistory.COLUMN_IMAGE_URL)) ? null : c.getString(c.getColumnIndex(ScanHistory.COLUMN_IMAGE_URL)),
                    c.isNull(c.getColumnIndex(ScanHistory.COLUMN_IMAGE_WIDTH)) ? null : c.getInt(c.getColumnIndex(ScanHistory.COLUMN_IMAGE_WIDTH)),
                    c.isNull(c.getColumnIndex(ScanHistory.COLUMN_IMAGE_HEIGHT)) ? null : c.getInt(c.getColumnIndex(ScanHistory.COLUMN_IMAGE_HEIGHT)),
                    c.isNull(c.getColumnIndex(ScanHistory.COLUMN_RATING)) ? null : c.getFloat(c.getColumnIndex(ScanHistory.COLUMN_RATING)),
                    c.isNull(c.getColumnIndex(ScanHistory.COLUMN_PRICE_RANGE)) ? null : c.getString(c.getColumnIndex(ScanHistory.COLUMN_PRICE_RANGE)),
                    c.isNull(c.getColumnIndex(ScanHistory.COLUMN_LAST_SCANNED_DATE)) ? null : new Date(c.getLong(c.getColumnIndex(ScanHistory.COLUMN_LAST_SCANNED_DATE)))));
        }

        c.close();
        return items;
    }

    /**
     * Refreshes the display columns and sets last_scan_date to now, which moves the item to the
     * top of fetch results. pi, pins and country are not written because they select the rows.
     */
    public static void update(DatabaseHelper helper, ScanHistoryItem item) {
        ContentValues cv = new ContentValues();
        cv.put(ScanHistory.COLUMN_TITLE, item.title);
        cv.put(ScanHistory.COLUMN_TYPE, item.type);
        cv.put(ScanHistory.COLUMN_RATING, item.rating);
        cv.put(ScanHistory.COLUMN_IMAGE_URL, item.imageUrl);
        cv.put(ScanHistory.COLUMN_IMAGE_WIDTH, item.imageWidth);
        cv.put(ScanHistory.COLUMN_IMAGE_HEIGHT, item.imageHeight);
        cv.put(ScanHistory.COLUMN_LAST_SCANNED_DATE, (new Date()).getTime());
        cv.put(ScanHistory.COLUMN_PRICE_RANGE, item.priceRange);

        final SQLiteDatabase db = helper.getWritableDatabase();

        db.update(ScanHistory.TABLE,
                cv,
                getEqualitySelectionClause(),
                getEqualitySelectionArgs(item));
    }

    /**
     * Deletes every row the identity clause matches; because stored NULLs act as wildcards, that
     * can be more than one.
     */
    public static void delete(DatabaseHelper helper, ScanHistoryItem item) {
        SQLiteDatabase db = helper.getWritableDatabase();

        db.delete(ScanHistory.TABLE,
                getEqualitySelectionClause(),
                getEqualitySelectionArgs(item));
    }

    /**
     * The order must follow the three placeholders of getEqualitySelectionClause. Null or empty
     * pins and country become the empty string, so pi "A", no pins and country "DE" bind "A", "",
     * "DE".
     */
    private static String[] getEqualitySelectionArgs(ScanHistoryItem item) {
        return new String[] {
                item.pi,
                TextUtils.isEmpty(item.pins) ? "" : item.pins,
                TextUtils.isEmpty(item.country) ? "" : item.country,
        };
    }

    /**
     * A row matches when pi is equal and pins and country are each either equal to the argument or
     * NULL in the row. With the arguments above, rows whose pins is NULL or empty and whose
     * country is DE or NULL all match.
     */
    private static String getEqualitySelectionClause() {
        return ScanHistory.COLUMN_PI + " = ? AND (" + ScanHistory.COLUMN_PINS + " = ? OR " + ScanHistory.COLUMN_PINS + " IS NULL) AND (" + ScanHistory.COLUMN_COUNTRY + " = ? OR " + ScanHistory.COLUMN_COUNTRY + " IS NULL)";
    }
}
