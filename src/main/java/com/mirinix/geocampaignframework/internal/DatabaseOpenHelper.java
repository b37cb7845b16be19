/*
 * Owns the SQLite database that stores geo conditions: one shared helper, a schema that creates
 * only the GEO_CONDITION table, and a migration path in onUpgrade. Transactions go through
 * beginTransaction, setTransactionSuccessful and endTransaction, which pair the database
 * transaction with a ReentrantLock so that only the thread that began a transaction may mark or
 * end it. Callers must make these calls in that order on one thread and must reach endTransaction,
 * or the lock stays held and other threads block in beginTransaction.
 */
package com.mirinix.geocampaignframework.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Database helper for the SQLite database holding the geo condition definitions.
 */
class DatabaseOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "beacon-db";

    /**
     * Current schema version number, must increment when the database layout changes
     */
    private static final int SCHEMA_VERSION = 13;

    private static DatabaseOpenHelper instance = null;

    /**
     * Held from beginTransaction until endTransaction; the other two transaction calls check it to
     * confirm that the calling thread owns the open transaction.
     */
    private ReentrantLock transactionLock = new ReentrantLock();

    private DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, SCHEMA_VERSION);
    }

    /**
     * Created lazily from the first caller's context; later calls return the same helper whatever
     * context they pass, until reset clears it.
     */
    public static synchronized DatabaseOpenHelper instance(Context context) {
        if (instance == null) {
            instance = new DatabaseOpenHelper(context, DB_NAME, null);
        }
        return instance;
    }

    /**
     * Drops the shared instance so that the next call to instance() creates a new helper.
     */
    static synchronized void reset() {
        instance = null;
    }

    public void beginTransaction() {
        // The database is opened before the lock is taken, so if opening throws, the lock is left
        // free.
        SQLiteDatabase db = getWritableDatabase();
        transactionLock.lock();
        db.beginTransaction();
    }

    public synchronized void setTransactionSuccessful() {
        if (transactionLock.isHeldByCurrentThread()) {
            getWritableDatabase().setTransactionSuccessful();
        } else {
            throw new IllegalStateException("Current thread does not own the transaction!");
        }
    }

    public synchronized void endTransaction() {
        if (transactionLock.isHeldByCurrentThread()) {
            getWritableDatabase().endTransaction();
            // Unlocked only after the SQLite transaction ends; nested beginTransaction calls on
            // one thread take the reentrant lock more than once and need as many endTransaction
            // calls to free it.
            transactionLock.unlock();
        } else {
            throw new IllegalStateException("Current thread does not own the transaction!");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The cases have no break, so an old version runs its own step and every later one; for
        // example, from 10 it drops GEO_MESSAGE, then runs the version 11 drops, then adds the
        // version 12 STORE_ID column. Any version not listed drops all tables and rebuilds them
        // through onCreate.
        switch (oldVersion) {
            case 8:
                db.execSQL("ALTER TABLE GEO_ACTION ADD COLUMN 'linger_duration' INTEGER");
                // GeoConditions store their geo-enter-region timestamp
                db.execSQL("ALTER TABLE 'GEO_CONDITION' ADD COLUMN 'GEO_ENTER_TS' INTEGER");
            case 9:
            case 10:
                db.execSQL("DROP TABLE IF EXISTS GEO_MESSAGE");
            case 11:
                db.execSQL("DROP TABLE IF EXISTS GEO_ACTION");
                db.execSQL("DROP TABLE IF EXISTS GEO_CAMPAIGN");
                db.execSQL("DROP TABLE IF EXISTS FAMILY_FREQUENCY_CAP");
            case 12:
                db.execSQL("ALTER TABLE 'GEO_CONDITION' ADD COLUMN 'STORE_ID' INTEGER");
                break;

            default:
                db.execSQL("DROP TABLE IF EXISTS GEO_MESSAGE");
                db.execSQL("DROP TABLE IF EXISTS GEO_ACTION");
                db.execSQL("DROP TABLE IF EXISTS GEO_CAMPAIGN");
                db.execSQL("DROP TABLE IF EXISTS FAMILY_FREQUENCY_CAP");
                db.execSQL("DROP TABLE IF EXISTS GEO_CONDITION");
                onCreate(db);
                break;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_GEO_CONDITION_TABLE);
    }

    public static final String GEO_CONDITION_TABLE_NAME = "GEO_CONDITION";
    public static final String GEO_CONDITION_ID = "_id";
    public static final String GEO_CONDITION_ID_EXTERN = "ID_EXTERN";
    public static final String GEO_CONDITION_DISTANCE = "DISTANCE";
    public static final String GEO_CONDITION_UUID = "UUID";
    public static final String GEO_CONDITION_LATITUDE = "LATITUDE";
    public static final String GEO_CONDITION_LONGITUDE = "LONGITUDE";
    public static final String GEO_CONDITION_MAJOR = "MAJOR";
    public static final String GEO_CONDITION_MINOR = "MINOR";
    public static final String GEO_CONDITION_GEO_ENTER_TS = "GEO_ENTER_TS";
    public static final String GEO_CONDITION_STORE_ID = "STORE_ID";

    /**
     * ID_EXTERN is UNIQUE, so inserting a second row with an extern id that is already stored
     * fails.
     */
    private static final String CREATE_GEO_CONDITION_TABLE =
            "CREATE TABLE '" + GEO_CONDITION_TABLE_NAME + "' (" +
                    "'" + GEO_CONDITION_ID + "' INTEGER PRIMARY KEY, " +
                    "'" + GEO_CONDITION_ID_EXTERN + "' TEXT UNIQUE, " +
                    "'" + GEO_CONDITION_DISTANCE + "' INTEGER, " +
                    "'" + GEO_CONDITION_UUID + "' TEXT, " +
                    "'" + GEO_CONDITION_LATITUDE + "' REAL, " +
                    "'" + GEO_CONDITION_LONGITUDE + "' REAL, " +
                    "'" + GEO_CONDITION_GEO_ENTER_TS + "' INTEGER, " +
                    "'" + GEO_CONDITION_STORE_ID + "' INTEGER" +
            ")";
}
