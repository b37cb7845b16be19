/*
 * Opens the database file cim.db at schema version 3 through SQLiteOpenHelper, with one shared
 * instance per process built from the application context. A new database gets the table from
 * RememberedProductProvider's create query followed by its version-3 statements, and an older file
 * gets only the version-3 statements, so both a fresh file and an upgraded one have those
 * statements applied.
 */
package com.brivitro.android.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivitro.android.provider.RememberedProductProvider;

/**
 * The database of the former scanner app, holding the RememberedProduct table that
 * RememberedProductProvider serves (read once by LegacyScanHistoryMigrator). One instance per
 * process.
 */
public class CimDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "cim.db";
    private static final int DATABASE_VERSION = 3;

    private static CimDatabaseHelper instance;

    public static synchronized CimDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the shared instance from holding on to an activity.
            instance = new CimDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private CimDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(RememberedProductProvider.getCreateQuery());
        for (String query : RememberedProductProvider.getUpdateToV3Query()) {
            db.execSQL(query);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading a file from version 1 or 2 runs the version-3 statements once.
        if (oldVersion < 3) {
            for (String query : RememberedProductProvider.getUpdateToV3Query()) {
                db.execSQL(query);
            }
        }
    }
}
