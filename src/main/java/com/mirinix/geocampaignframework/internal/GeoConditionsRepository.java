/*
 * Maps rows of the GEO_CONDITION table to GeoCondition objects and back, on top of the shared
 * DatabaseOpenHelper. Every read uses one projection, ALL_COLUMNS, whose order fixes the column
 * indexes that getConditionFromResult reads; every write turns a condition into ContentValues.
 * createOrUpdateFromJson is the entry point for downloaded definitions: it looks up the row by
 * extern id, copies the JSON fields onto it, then inserts or updates by row id. Transaction calls
 * are passed straight to the helper, so a batch of writes and a final deleteExcept can share one
 * transaction.
 */
package com.mirinix.geocampaignframework.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.mirinix.geocampaignframework.GeoCondition;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class GeoConditionsRepository {

    /**
     * These are positions in ALL_COLUMNS, and so in every cursor built from it; reordering the
     * array requires renumbering these.
     */
    private static final int ID_COLUMN_INDEX = 0;
    private static final int ID_EXTERN_COLUMN_INDEX = 1;
    private static final int DISTANCE_COLUMN_INDEX = 2;
    private static final int UUID_COLUMN_INDEX = 3;
    private static final int LATITUDE_COLUMN_INDEX = 4;
    private static final int LONGITUDE_COLUMN_INDEX = 5;
    private static final int GEO_ENTER_TS_COLUMN_INDEX = 6;
    private static final int STORE_ID_COLUMN_INDEX = 7;

    private static final String[] ALL_COLUMNS = new String[] {
            DatabaseOpenHelper.GEO_CONDITION_ID,
            DatabaseOpenHelper.GEO_CONDITION_ID_EXTERN,
            DatabaseOpenHelper.GEO_CONDITION_DISTANCE,
            DatabaseOpenHelper.GEO_CONDITION_UUID,
            DatabaseOpenHelper.GEO_CONDITION_LATITUDE,
            DatabaseOpenHelper.GEO_CONDITION_LONGITUDE,
            DatabaseOpenHelper.GEO_CONDITION_GEO_ENTER_TS,
            DatabaseOpenHelper.GEO_CONDITION_STORE_ID
    };

    private final DatabaseOpenHelper helper;

    public GeoConditionsRepository(final DatabaseOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Returns a new repository on each call, but all of them share the one helper and database.
     */
    public static GeoConditionsRepository getInstance(final Context context) {
        return new GeoConditionsRepository(DatabaseOpenHelper.instance(context));
    }

    public void beginTransaction() {
        helper.beginTransaction();
    }

    public void setTransactionSuccessful() {
        helper.setTransactionSuccessful();
    }

    public void endTransaction() {
        helper.endTransaction();
    }

    public List<GeoCondition> all() {
        final SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = database.query(
                    DatabaseOpenHelper.GEO_CONDITION_TABLE_NAME,
                    ALL_COLUMNS,
                    null,
                    null,
                    null,
                    null,
                    null
            );

            // The list is presized to the row count; an empty table gives an empty list, not null.
            final List<GeoCondition> result = new ArrayList<GeoCondition>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(getConditionFromResult(cursor));
            }
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public GeoCondition findByExternId(final String idExtern) {
        return findByProperty(DatabaseOpenHelper.GEO_CONDITION_ID_EXTERN, idExtern);
    }

    public GeoCondition findByUuid(final String uuid) {
        return findByProperty(DatabaseOpenHelper.GEO_CONDITION_UUID, uuid);
    }

    public boolean exists(final GeoCondition geoCondition) {
        // A condition that was never inserted has no row id, so it cannot exist; returning here
        // also keeps a null Long from being unboxed for bindLong.
        if (geoCondition.getId() == null) {
            return false;
        }

        final SQLiteDatabase db = helper.getReadableDatabase();
        SQLiteStatement statement = null;
        try {
            statement = db.compileStatement("SELECT COUNT(*) FROM GEO_CONDITION WHERE _id = ?");
            statement.bindLong(1, geoCondition.getId());
            return statement.simpleQueryForLong() > 0;
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    public long count() {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), DatabaseOpenHelper.GEO_CONDITION_TABLE_NAME);
    }

    public GeoCondition createOrUpdateFromJson(final JSONObject geoConditionJson) {
        // A missing or empty "id" makes the method return null without touching the database.
        final String idExtern = geoConditionJson.optString("id");

        if (idExtern == null || idExtern.length() <= 0) {
            return null;
        }

        // Reusing the stored object keeps its row id and GEO_ENTER_TS, which the JSON does not
        // carry, so an update writes the enter timestamp back unchanged.
        GeoCondition geoCondition = findByExternId(idExtern);
        if (geoCondition == null) {
            geoCondition = new GeoCondition();
            geoCondition.setIdExtern(idExtern);
        }

        // A missing uuid becomes an empty string, which GeofenceBuilder treats as "not a beacon".
        geoCondition.setUuid(geoConditionJson.optString("uuid"));
        geoCondition.setLatitude(getDoubleOrNull(geoConditionJson, "latitude"));
        geoCondition.setLongitude(getDoubleOrNull(geoConditionJson, "longitude"));
        geoCondition.setDistance(getIntOrNull(geoConditionJson, "distance"));
        geoCondition.setStoreId(getLongOrNull(geoConditionJson, "store_id"));

        createOrUpdate(geoCondition);

        return geoCondition;
    }

    public void createOrUpdate(final GeoCondition geoCondition) {
        if (exists(geoCondition)) {
            update(geoCondition);
        } else {
            create(geoCondition);
        }
    }

    public void create(final GeoCondition geoCondition) {
        final SQLiteDatabase database = helper.getWritableDatabase();

        // insert returns -1 on failure, for example a duplicate ID_EXTERN under the UNIQUE
        // constraint; the object's id is then left as it was.
        final long id = database.insert(
                DatabaseOpenHelper.GEO_CONDITION_TABLE_NAME,
                null,
                getContentValuesFor(geoCondition, false)
        );
        if (id >= 0) {
            geoCondition.setId(id);
        }
    }

    public void update(final GeoCondition geoCondition) {
        if (geoCondition.getId() == null) {
            throw new IllegalArgumentException("Cannot update a condition that doesn't have an id!");
        }

        helper.getWritableDatabase().update(
                DatabaseOpenHelper.GEO_CONDITION_TABLE_NAME,
                getContentValuesFor(geoCondition, true),
                DatabaseOpenHelper.GEO_CONDITION_ID + " = " + geoCondition.getId(),
                null
        );
    }

    public void deleteAll() {
        helper.getWritableDatabase().delete(
                DatabaseOpenHelper.GEO_CONDITION_TABLE_NAME,
                null,
                null
        );
    }

    /**
     * Each kept extern id is quoted by sqlEscapeString and joined into a NOT IN list; for example
     * {"a","b"} gives ID_EXTERN NOT IN ('a','b'). Rows whose ID_EXTERN is null are never deleted,
     * because NOT IN on null is not true. In SQLite an empty set gives NOT IN (), which matches
     * and deletes every row that has an extern id.
     */
    public void deleteExcept(Set<String> idsToPreserve) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Set<String> escapedIds = new HashSet<>(idsToPreserve.size());
        for (String id : idsToPreserve) {
            escapedIds.add(DatabaseUtils.sqlEscapeString(id));
        }

        db.delete(
                DatabaseOpenHelper.GEO_CONDITION_TABLE_NAME,
                DatabaseOpenHelper.GEO_CONDITION_ID_EXTERN + " NOT IN (" + TextUtils.join(",", escapedIds) + ")",
                null
        );
    }

    /**
     * Reads the cursor's current row; each helper below turns SQL NULL into a Java null, so a
     * missing value stays null instead of becoming a number.
     */
    private GeoCondition getConditionFromResult(Cursor cursor) {
        return new GeoCondition(
                getLong(cursor, ID_COLUMN_INDEX),
                getString(cursor, ID_EXTERN_COLUMN_INDEX),
                getInt(cursor, DISTANCE_COLUMN_INDEX),
                getString(cursor, UUID_COLUMN_INDEX),
                getDouble(cursor, LATITUDE_COLUMN_INDEX),
                getDouble(cursor, LONGITUDE_COLUMN_INDEX),
                getDate(cursor, GEO_ENTER_TS_COLUMN_INDEX),
                getLong(cursor, STORE_ID_COLUMN_INDEX)
        );
    }

    private Long getLong(Cursor cursor, int columnIndex) {
        return cursor.isNull(columnIndex) ? null : cursor.getLong(columnIndex);
    }

    private String getString(Cursor cursor, int columnIndex) {
        return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }

    private Double getDouble(Cursor cursor, int columnIndex) {
        return cursor.isNull(columnIndex) ? null : cursor.getDouble(columnIndex);
    }

    private Integer getInt(Cursor cursor, int columnIndex) {
        return cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
    }

    /**
     * GEO_ENTER_TS holds epoch milliseconds, as written by getEpochOrNull.
     */
    private Date getDate(Cursor cursor, int columnIndex) {
        return cursor.isNull(columnIndex) ? null : new Date(cursor.getLong(columnIndex));
    }

    /**
     * The value is bound as an argument, but property is concatenated, so it must be a column
     * name. Only the first match is returned, which matters for UUID because that column is not
     * unique.
     */
    private GeoCondition findByProperty(String property, String value) {
        final SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = database.query(
                    DatabaseOpenHelper.GEO_CONDITION_TABLE_NAME,
                    ALL_COLUMNS,
                    property + " = ?",
                    new String[] { value },
                    null,
                    null,
                    null
            );

            if (!cursor.moveToFirst()) {
                return null;
            }

            return getConditionFromResult(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private ContentValues getContentValuesFor(GeoCondition condition, boolean forUpdate) {
        final ContentValues cv = new ContentValues(ALL_COLUMNS.length);
        // The row id is written only on insert, and only when the object already has one; an
        // update addresses the row through its where clause instead.
        if (!forUpdate && condition.getId() != null) {
            cv.put(DatabaseOpenHelper.GEO_CONDITION_ID, condition.getId());
        }
        cv.put(DatabaseOpenHelper.GEO_CONDITION_ID_EXTERN, condition.getIdExtern());
        cv.put(DatabaseOpenHelper.GEO_CONDITION_DISTANCE, condition.getDistance());
        cv.put(DatabaseOpenHelper.GEO_CONDITION_UUID, condition.getUuid());
        cv.put(DatabaseOpenHelper.GEO_CONDITION_LATITUDE, condition.getLatitude());
        cv.put(DatabaseOpenHelper.GEO_CONDITION_LONGITUDE, condition.getLongitude());
        cv.put(DatabaseOpenHelper.GEO_CONDITION_GEO_ENTER_TS, getEpochOrNull(condition.getGeoEnterTs()));
        cv.put(DatabaseOpenHelper.GEO_CONDITION_STORE_ID, condition.getStoreId());

        return cv;
    }

    private Integer getIntOrNull(JSONObject json, String key) {
        // optXXX needs a default value to return - -1 is used to signal a missing value.
        final int value = json.optInt(key, -1);

        // A "distance" of -1 in the JSON, or a value that is not a number, also yields null, the
        // same as a missing key.
        return value == -1
            ? null
            : Integer.valueOf(value);
    }

    private Long getLongOrNull(JSONObject json, String key) {
        // optXXX needs a default value to return - -1 is used to signal a missing value.
        final long value = json.optLong(key, -1);

        return value == -1L
            ? null
            : Long.valueOf(value);
    }

    private Double getDoubleOrNull(JSONObject json, String key) {
        // optXXX needs a default value to return - -1 is used to signal a missing value.
        final double value = json.optDouble(key, -1);

        // The double is compared to -1 exactly, so -1.0 reads as missing, while for example -1.5
        // is kept.
        return value == -1
            ? null
            : Double.valueOf(value);
    }

    /**
     * Stored as epoch milliseconds.
     */
    private Long getEpochOrNull(Date date) {
        return date == null ? null : date.getTime();
    }
}
