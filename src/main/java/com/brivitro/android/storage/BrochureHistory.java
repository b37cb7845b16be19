/*
 * Records which brochures were opened, in a brochure_history table keyed by brochure ID, with a
 * visit time and an expiry time. remember() looks the row up with isVisited() and then updates or
 * inserts it. cleanup() deletes rows whose expiry has passed, and fetch() streams the stored IDs,
 * newest visit first, on the RxJava io scheduler. Every method takes the DatabaseHelper that
 * creates the table.
 */
package com.brivitro.android.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.brivitro.android.entity.Brochure;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class BrochureHistory implements BaseColumns {
	public static final String TABLE = "brochure_history";
	public static final String COLUMN_EXPIRES_AT = "expires_at";
	public static final String COLUMN_VISITED_AT = "visited_at";

	/**
	 * The 90L keeps the product in long arithmetic, since 7,776,000,000 ms does not fit in an int.
	 */
	private static final long EXPIRE_SLACK = 90L * 24 * 60 * 60 * 1000; // 90 days

	public static void remember(DatabaseHelper dbHelper, Brochure brochure) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Expiry is the brochure's end date plus 90 days, or now plus 90 days when it has none;
		// e.g. validTo at 1,000 ms gives 7,776,001,000.
		long expiresAt = brochure.getValidTo() == null ? new Date().getTime() + EXPIRE_SLACK
				: brochure.getValidTo().getTime() + EXPIRE_SLACK;

		ContentValues values = new ContentValues();
		values.put(COLUMN_EXPIRES_AT, expiresAt);
		values.put(COLUMN_VISITED_AT, new Date().getTime());

		// The update path leaves _ID out of values, so the key is only written on insert.
		if (isVisited(dbHelper, brochure)) {
			db.update(TABLE, values, _ID + " = ?", new String[] {String.valueOf(brochure.getId())});
			return;
		}

		values.put(_ID, brochure.getId());
		db.insert(TABLE, null, values);
	}

	public static boolean isVisited(DatabaseHelper dbHelper, Brochure brochure) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String[] projection = {_ID};
			String selection = _ID + " = ?";
			String[] selectionArgs = {String.valueOf(brochure.getId())};

			cursor = db.query(TABLE, projection, selection, selectionArgs, null, null, null);

			// Only existence matters, so the query projects just _ID and counts the rows.
			return cursor.getCount() > 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static void cleanup(DatabaseHelper dbHelper) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Compares against current epoch millis, the same unit that remember() stores.
		String filter = COLUMN_EXPIRES_AT + " NOT NULL AND " + COLUMN_EXPIRES_AT + " < ?";
		String[] selectionArgs = {String.valueOf(new Date().getTime())};

		db.delete(TABLE, filter, selectionArgs);
	}

	public static Flowable<Long> fetch(DatabaseHelper dbHelper) {
		return Flowable
				.<Long> create(emitter -> {
					Cursor cursor = null;
					try {
						SQLiteDatabase db = dbHelper.getReadableDatabase();

						String[] columns = new String[] {_ID};
						String whereClause = null;
						String[] selectionArgs = null;
						String groupBy = null;
						String having = null;
						// SQLite sorts NULL lowest, so rows whose visited_at stayed NULL after an
						// upgrade come last under DESC; equal visit times are ordered by ID.
						String sortOrder = BrochureHistory.COLUMN_VISITED_AT + " DESC, " + BrochureHistory._ID + " ASC";

						cursor = db.query(BrochureHistory.TABLE, columns, whereClause, selectionArgs, groupBy, having, sortOrder);

						while (cursor.moveToNext()) {
							long brochureId = cursor.getLong(0);
							emitter.onNext(brochureId);
						}

						emitter.onComplete();
					} catch (Throwable t) {
						emitter.onError(t);
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}
				}, BackpressureStrategy.BUFFER)
				.subscribeOn(Schedulers.io());
	}
}
