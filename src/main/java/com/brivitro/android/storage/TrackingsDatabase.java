/*
 * Stores tracking events in one SQLite table until they are read and removed. Callers insert one
 * event or a batch, and each insert writes the new row id back onto the Tracking as its storage
 * id. read returns the oldest rows in id order inside a TrackingList, which builds Tracking
 * objects from the cursor on demand and gives each the visitor, client and screen passed to read.
 * removeUpTo then deletes rows up to a given id, and removeOldestTracking drops the single lowest
 * one. The insert and remove methods and isEmpty catch IllegalStateException and SQLiteException
 * rather than throwing: the insert and remove methods log them, and isEmpty answers true.
 */
package com.brivitro.android.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.brivitro.android.entity.Tracking;

import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class TrackingsDatabase extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "trackings";
	/**
	 * Passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade with the old and new
	 * numbers on devices whose database file already exists.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_NAME = "tracks";
	/**
	 * Declared AUTOINCREMENT, so ids only grow and are not reused; read, removeOldestTracking and
	 * removeUpTo all rely on ascending id meaning insertion order.
	 */
	private static final String KEY_ID = "id";
	private static final String KEY_UUID = "uuid";
	private static final String KEY_ACTION = "action";
	private static final String KEY_OBJECT_TYPE = "object_type";
	private static final String KEY_OBJECT_ID = "object_id";
	private static final String KEY_OBJECT_PAGE = "object_page";
	private static final String KEY_DURATION = "duration";
	private static final String KEY_LATITUDE = "latitude";
	private static final String KEY_LONGITUDE = "longitude";
	private static final String KEY_VARIANT = "variant";
	private static final String KEY_REFERRER = "referrer";
	private static final String KEY_SOURCE = "source";
	private static final String KEY_TARGET = "target";

	/**
	 * Only uuid, action, object type and object id are NOT NULL; buildCurrentTracking checks every
	 * other column with isNull before setting it, so a NULL leaves the Tracking's own default in
	 * place.
	 */
	private static final String CREATE_TABLE = new StringBuilder()
			.append("CREATE TABLE ").append(TABLE_NAME).append('(')
			.append(KEY_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ")
			.append(KEY_UUID).append(" TEXT NOT NULL").append(", ")
			.append(KEY_ACTION).append(" TEXT NOT NULL").append(", ")
			.append(KEY_OBJECT_TYPE).append(" TEXT NOT NULL").append(", ")
			.append(KEY_OBJECT_ID).append(" INTEGER NOT NULL").append(", ")
			.append(KEY_OBJECT_PAGE).append(" INTEGER").append(", ")
			.append(KEY_DURATION).append(" REAL").append(", ")
			.append(KEY_LATITUDE).append(" REAL").append(", ")
			.append(KEY_LONGITUDE).append(" REAL").append(", ")
			.append(KEY_VARIANT).append(" INTEGER").append(", ")
			.append(KEY_REFERRER).append(" TEXT").append(", ")
			.append(KEY_SOURCE).append(" TEXT").append(", ")
			.append(KEY_TARGET).append(" TEXT")
			.append(')').toString();

	/**
	 * Projection used by read; buildCurrentTracking finds columns by name, so the order here does
	 * not matter, but every column it reads must be listed.
	 */
	private static final String[] ALL_COLUMNS = {KEY_ID, KEY_UUID, KEY_ACTION, KEY_OBJECT_TYPE, KEY_OBJECT_ID, KEY_OBJECT_PAGE, KEY_DURATION, KEY_LATITUDE, KEY_LONGITUDE, KEY_VARIANT, KEY_REFERRER, KEY_SOURCE, KEY_TARGET};

	public TrackingsDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be written, so the
	 * storage id set here can be -1; if opening the database throws, the tracking keeps its
	 * previous storage id.
	 */
	public void insert(Tracking tracking) {
		try {
			SQLiteDatabase db = getWritableDatabase();

			tracking.setStorageId(db.insert(TABLE_NAME, null, getValues(tracking)));
		}
		catch (IllegalStateException | SQLiteException e) {
			Timber.w(e, "Failed to persist tracking");
		}
	}

	/**
	 * All inserts share one transaction and are committed together by setTransactionSuccessful and
	 * endTransaction; each Tracking still receives its own row id.
	 */
	public void insert(List<Tracking> trackings) {
		try {
			SQLiteDatabase db = getWritableDatabase();
			db.beginTransaction();

			for (Tracking tracking : trackings) {
				tracking.setStorageId(db.insert(TABLE_NAME, null, getValues(tracking)));
			}

			db.setTransactionSuccessful();
			db.endTransaction();
		}
		catch (IllegalStateException | SQLiteException e) {
			Timber.w(e, "Failed to persist trackings");
		}
	}

	public void removeOldestTracking() {
		try {
			// The subquery picks the lowest id, which is the oldest row because ids only grow; on
			// an empty table MIN yields NULL, no row matches, and nothing is deleted.
			String query = "DELETE FROM " + TABLE_NAME + " WHERE " + KEY_ID + " = (SELECT MIN(" + KEY_ID + ") FROM " + TABLE_NAME + ")";
			getWritableDatabase().execSQL(query);
		}
		catch (IllegalStateException | SQLiteException e) {
			Timber.w(e, "Failed to drop tracking");
		}
	}

	public boolean isEmpty() {
		try {
			String query = "SELECT COUNT(*) FROM " + TABLE_NAME;
			SQLiteDatabase db = getReadableDatabase();
			// The compiled statement is closed in the inner finally whether the count succeeds or
			// throws.
			SQLiteStatement statement = db.compileStatement(query);
			try {
				return statement.simpleQueryForLong() == 0;
			}
			finally {
				statement.close();
			}
		}

		catch (IllegalStateException | SQLiteException e) {
			// A failure to open or query the database is reported as an empty table.
			return true;
		}
	}

	/**
	 * The SQL LIMIT is maximumRows and the order is by ascending id: with maximumRows 50 on a
	 * 120-row table, the list holds the 50 lowest ids. The cursor stays open inside the returned
	 * list, and errors from opening the database reach the caller.
	 */
	public TrackingList read(int maximumRows, String visitor, String client, Tracking.Screen screen) {
		return new TrackingList(getReadableDatabase().query(TABLE_NAME, ALL_COLUMNS, null, null, null, null, KEY_ID + " ASC", String.valueOf(maximumRows)), visitor, client, screen);
	}

	public void removeUpTo(long storageId) {
		try {
			// Removes every row with an id up to and including storageId. Because read returns ids
			// in ascending order, passing the storage id of the last Tracking it returned removes
			// that whole batch, while rows inserted afterwards have larger ids and remain.
			getWritableDatabase().delete(TABLE_NAME, KEY_ID + " <= " + storageId, null);
		}
		catch (IllegalStateException | SQLiteException e) {
			Timber.w(e, "Failed to remove trackings");
		}
	}

	/**
	 * No id column is set, so SQLite assigns the row id that insert returns.
	 */
	private ContentValues getValues(Tracking tracking) {
		ContentValues values = new ContentValues();

		values.put(KEY_UUID, tracking.getUuid());
		values.put(KEY_ACTION, tracking.getAction());
		values.put(KEY_OBJECT_TYPE, tracking.getTrackingObject().getType());
		values.put(KEY_OBJECT_ID, tracking.getTrackingObject().getId());
		values.put(KEY_OBJECT_PAGE, tracking.getTrackingObject().getPage());
		values.put(KEY_DURATION, tracking.getDuration());
		values.put(KEY_LATITUDE, tracking.getLatitude());
		values.put(KEY_LONGITUDE, tracking.getLongitude());
		values.put(KEY_VARIANT, tracking.getVariant());

		CharSequence referrer = tracking.getReferrer();
		// Referrer and source are CharSequences, so they are turned into Strings; a null stays a
		// null and is stored as SQL NULL.
		values.put(KEY_REFERRER, referrer != null ? referrer.toString() : null);

		CharSequence source = tracking.getSource();
		values.put(KEY_SOURCE, source != null ? source.toString() : null);

		values.put(KEY_TARGET, tracking.getTarget());

		return values;
	}

	/**
	 * The list is its own iterator: iterator() returns this object without resetting the cursor,
	 * so each list can be walked once.
	 */
	public static class TrackingList implements Iterable<Tracking>, Iterator<Tracking> {
		private final Cursor cursor;
		private final String visitorId;
		private final String client;
		private final Tracking.Screen screen;

		public TrackingList(Cursor cursor, String visitorId, String client, Tracking.Screen screen) {
			this.cursor = cursor;
			this.visitorId = visitorId;
			this.client = client;
			this.screen = screen;
		}

		public int size() {
			// The number of rows the query returned, which is at most the maximumRows given to
			// read.
			return cursor.getCount();
		}

		@Override
		public boolean hasNext() {
			// A new cursor sits at position -1, so with 3 rows hasNext is true at -1, 0 and 1 and
			// false at 2, after the third next().
			return cursor.getPosition() < cursor.getCount() - 1;
		}

		@Override
		public Tracking next() {
			// Each call builds a new Tracking from the row; nothing is cached between calls.
			cursor.moveToNext();
			return buildCurrentTracking();
		}

		@Override
		protected void finalize() throws Throwable {
			cursor.close();
			super.finalize();
		}

		/**
		 * Visitor, client and screen are not table columns; they come from the arguments to read,
		 * so every Tracking from one list carries the same three values.
		 */
		private Tracking buildCurrentTracking() {
			Tracking tracking = new Tracking();

			tracking.setStorageId(cursor.getLong(cursor.getColumnIndex(KEY_ID)));
			tracking.setUuid(cursor.getString(cursor.getColumnIndex(KEY_UUID)));
			tracking.setAction(cursor.getString(cursor.getColumnIndex(KEY_ACTION)));

			Tracking.TrackingObject trackingObject = new Tracking.TrackingObject(
					cursor.getString(cursor.getColumnIndex(KEY_OBJECT_TYPE)),
					cursor.getLong(cursor.getColumnIndex(KEY_OBJECT_ID)));
			if (!cursor.isNull(cursor.getColumnIndex(KEY_OBJECT_PAGE))) {
				trackingObject.setPage(cursor.getInt(cursor.getColumnIndex(KEY_OBJECT_PAGE)));
			}
			tracking.setTrackingObject(trackingObject);

			if (!cursor.isNull(cursor.getColumnIndex(KEY_DURATION))) {
				tracking.setDuration(cursor.getFloat(cursor.getColumnIndex(KEY_DURATION)));
			}
			// Latitude and longitude are set only as a pair; a row with just one of them gets
			// neither.
			if (!cursor.isNull(cursor.getColumnIndex(KEY_LATITUDE)) && !cursor.isNull(cursor.getColumnIndex(KEY_LONGITUDE))) {
				tracking.setLatitude(cursor.getFloat(cursor.getColumnIndex(KEY_LATITUDE)));
				tracking.setLongitude(cursor.getFloat(cursor.getColumnIndex(KEY_LONGITUDE)));
			}
			if (!cursor.isNull(cursor.getColumnIndex(KEY_VARIANT))) {
				tracking.setVariant(cursor.getInt(cursor.getColumnIndex(KEY_VARIANT)));
			}
			if (!cursor.isNull(cursor.getColumnIndex(KEY_REFERRER))) {
				tracking.setReferrer(cursor.getString(cursor.getColumnIndex(KEY_REFERRER)));
			}
			if (!cursor.isNull(cursor.getColumnIndex(KEY_SOURCE))) {
				tracking.setSource(cursor.getString(cursor.getColumnIndex(KEY_SOURCE)));
			}
			if (!cursor.isNull(cursor.getColumnIndex(KEY_TARGET))) {
				tracking.setTarget(cursor.getString(cursor.getColumnIndex(KEY_TARGET)));
			}

			tracking.setVisitorId(visitorId);
			tracking.setClient(client);
			tracking.setScreen(screen);

			return tracking;
		}

		@Override
		public Iterator<Tracking> iterator() {
			return this;
		}
	}
}
