/*
 * Exposes one SQLite table of remembered products as a content provider. onCreate obtains the
 * database helper, which every other method then uses. query, update and delete pass the caller's
 * selection straight to the table and ignore the uri for row choice. insert adds a creation time
 * and returns a per-row uri. Each write sends a change notification, and query registers its
 * cursor for one. The two static methods return the SQL that builds the table and upgrades it to
 * version 3.
 */
package com.brivitro.android.provider;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.brivitro.android.storage.CimDatabaseHelper;

import java.util.Map;

/**
 * Manages remembered Products
 */
@Deprecated
@SuppressLint("Registered")
public class RememberedProductProvider extends ContentProvider {
    public static final String AUTHORITY = "ch.belbelio.android.provider.RememberedProduct";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/product");

    private static final String REMEMBERED_PRODUCTS_TABLE_NAME = "RememberedProduct";
    /**
     * Maps each column name to itself for SQLiteQueryBuilder. Projecting a column that is absent
     * here, such as Rating or BestPrice, makes the query throw. A null projection selects all
     * mapped columns.
     */
    private static final Map<String, String> sRememberedProductProjectionMap;

    static {
        sRememberedProductProjectionMap = new ArrayMap<>();
        sRememberedProductProjectionMap.put(RememberedProduct._ID, RememberedProduct._ID);
        sRememberedProductProjectionMap.put(RememberedProduct.TITLE, RememberedProduct.TITLE);
        sRememberedProductProjectionMap.put(RememberedProduct.RELATIVE_LINK, RememberedProduct.RELATIVE_LINK);
        sRememberedProductProjectionMap.put(RememberedProduct.BARCOO_ID, RememberedProduct.BARCOO_ID);
        sRememberedProductProjectionMap.put(RememberedProduct.CREATE_DATE, RememberedProduct.CREATE_DATE);
        sRememberedProductProjectionMap.put(RememberedProduct.IMAGE, RememberedProduct.IMAGE);
        sRememberedProductProjectionMap.put(RememberedProduct.PI, RememberedProduct.PI);
        sRememberedProductProjectionMap.put(RememberedProduct.PINS, RememberedProduct.PINS);
        sRememberedProductProjectionMap.put(RememberedProduct.LAST_SCANNED_DATE, RememberedProduct.LAST_SCANNED_DATE);
        sRememberedProductProjectionMap.put(RememberedProduct.C, RememberedProduct.C);
    }

    /**
     * Assigned in onCreate and read by each query, insert, update and delete.
     */
    private CimDatabaseHelper mOpenHelper;

    /**
     * Seven statements, each adding one column, to run in order. Running one a second time fails,
     * because SQLite rejects a column name that already exists.
     */
    public static String[] getUpdateToV3Query() {
        return new String[] {
            "ALTER TABLE " + REMEMBERED_PRODUCTS_TABLE_NAME + " ADD COLUMN " + RememberedProduct.LAST_SCANNED_DATE + " INTEGER",
            "ALTER TABLE " + REMEMBERED_PRODUCTS_TABLE_NAME + " ADD COLUMN " + RememberedProduct.IMAGE + " TEXT",
            "ALTER TABLE " + REMEMBERED_PRODUCTS_TABLE_NAME + " ADD COLUMN " + RememberedProduct.RATING + " TEXT",
            "ALTER TABLE " + REMEMBERED_PRODUCTS_TABLE_NAME + " ADD COLUMN " + RememberedProduct.BEST_PRICE + " TEXT",
            "ALTER TABLE " + REMEMBERED_PRODUCTS_TABLE_NAME + " ADD COLUMN " + RememberedProduct.PI + " TEXT",
            "ALTER TABLE " + REMEMBERED_PRODUCTS_TABLE_NAME + " ADD COLUMN " + RememberedProduct.PINS + " TEXT",
            "ALTER TABLE " + REMEMBERED_PRODUCTS_TABLE_NAME + " ADD COLUMN " + RememberedProduct.C + " TEXT"
        };
    }

    /**
     * Builds only the five base columns. LastScanDate, which query sorts by when given no order,
     * and the other mapped columns come from getUpdateToV3Query.
     */
    public static String getCreateQuery() {
        return "CREATE TABLE " + REMEMBERED_PRODUCTS_TABLE_NAME + " ("
            + RememberedProduct._ID + " INTEGER PRIMARY KEY,"
            + RememberedProduct.TITLE + " TEXT,"
            + RememberedProduct.BARCOO_ID + " TEXT,"
            + RememberedProduct.RELATIVE_LINK + " TEXT,"
            + RememberedProduct.CREATE_DATE + " INTEGER"
            + ")";
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String where, @Nullable String[] whereArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // The uri is ignored and only where selects rows. A null where deletes every row. A
        // change notification is sent, as in insert and update.
        int affectedRows = db.delete(REMEMBERED_PRODUCTS_TABLE_NAME, where, whereArgs);

        Context ctx = getContext();
        if (ctx != null) {
            // Notifies with the caller's uri, whereas insert notifies with the new row's uri.
            ctx.getContentResolver().notifyChange(uri, null);
        }

        return affectedRows;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Returns the same fixed type for every uri.
        return "com.brivitro.android.rememberedProduct";
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues initialValues) {
        // Either use the argument or the ContentValues object
        ContentValues values = initialValues != null ? new ContentValues(initialValues) : new ContentValues();

        // Taken in milliseconds since the epoch, which is also the unit stored in CreateDate.
        Long now = System.currentTimeMillis();

        // Make sure that the editable fields have defaults
        if (!values.containsKey(RememberedProduct.CREATE_DATE)) {
            values.put(RememberedProduct.CREATE_DATE, now);
        }

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // Title is the null-column hack: if values held no column, SQLite would receive Title as
        // NULL instead of an empty insert.
        long rowId = db.insert(REMEMBERED_PRODUCTS_TABLE_NAME, RememberedProduct.TITLE, values);
        // db.insert returns -1 on failure, so only a real row id reaches the notification and the
        // return.
        if (rowId > 0) {
            Uri insertedRememberedProductUri = ContentUris.withAppendedId(RememberedProductProvider.CONTENT_URI, rowId);

            // notify listeners about the change
            Context ctx = getContext();
            if (ctx != null) {
                ctx.getContentResolver().notifyChange(insertedRememberedProductUri, null);
            }

            return insertedRememberedProductUri;
        }

        // Reached only when the insert failed. The message names the caller's uri, not the table.
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public boolean onCreate() {
        Context ctx = getContext();
        if (ctx != null) {
            // The helper comes from CimDatabaseHelper.getInstance with the provider's context.
            mOpenHelper = CimDatabaseHelper.getInstance(ctx);
            return true;
        } else {
            // Returning false leaves mOpenHelper null.
            return false;
        }
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(REMEMBERED_PRODUCTS_TABLE_NAME);
        // Any projected column then has to be a key in the map, as described at the field.
        qb.setProjectionMap(sRememberedProductProjectionMap);

        // If no sort order is specified use the default
        String orderBy;
        // Both null and "" fall back to LastScanDate DESC, so the most recent scan comes first.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = RememberedProduct.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }

        // Get the database and run the query
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        // No GROUP BY or HAVING clause is used, and the selection goes through unchanged.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);

        // Tell the cursor what uri to watch, so it knows when its source data changes
        Context ctx = getContext();
        if (ctx != null) {
            // A cursor watching CONTENT_URI is also told of inserts, because cursor notification
            // covers descendant uris and insert notifies a child of it.
            c.setNotificationUri(ctx.getContentResolver(), uri);
        }
        return c;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // A null selection updates every row, and the uri plays no part in which rows change.
        int affectedRows = db.update(REMEMBERED_PRODUCTS_TABLE_NAME, values, selection, selectionArgs);

        Context ctx = getContext();
        if (ctx != null) {
            ctx.getContentResolver().notifyChange(uri, null);
        }

        return affectedRows;
    }

    /**
     * Registers table and column names
     */
    public static final class RememberedProduct implements BaseColumns {
        public static final String TITLE = "Title";
        public static final String BARCOO_ID = "BarcooId";
        public static final String RELATIVE_LINK = "RelativeLink";
        public static final String CREATE_DATE = "CreateDate";
        /**
         * Holds the same column name as LAST_SCANNED_DATE, written out literally.
         */
        public static final String DEFAULT_SORT_ORDER = "LastScanDate DESC";
        public static final String IMAGE = "Image";
        public static final String RATING = "Rating";
        public static final String BEST_PRICE = "BestPrice";
        public static final String PI = "Pi";
        public static final String PINS = "Pins";
        public static final String C = "County";
        public static final String LAST_SCANNED_DATE = "LastScanDate";
    }
}
