/*
 * Opens the app's SQLite database "app_data" at schema version 12 and keeps its tables in step
 * with that version. onCreate() builds a fresh database by running the same statements the upgrade
 * path runs, in the same order, so both paths end with the same schema. onUpgrade() switches on
 * the old version and falls through every later case, so each step runs once and all later steps
 * follow it. The BrochureHistory and FavoriteOffer constants supply the names for their tables, so
 * those classes and these statements must agree.
 */
package com.brivitro.android.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "app_data";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade() with the stored version, so each raise
	 * needs a matching case there.
	 */
	private static final int DATABASE_VERSION = 12;

	private static final String CREATE_FAVORITE_STORE = "CREATE TABLE favorite_store ("
			+ "_id INTEGER PRIMARY KEY,"
			+ "notification_enabled INTEGER,"
			+ "new_offers_count INTEGER,"
			+ "modified_at TEXT"
			+ ");";

	/**
	 * _ID is an AUTOINCREMENT row key separate from the offer id column; brochure_page defaults to
	 * -1, the value FavoriteOffer.BROCHURE_PAGE_UNSET uses.
	 */
	private static final String CREATE_FAVORITE_OFFER = "CREATE TABLE " + FavoriteOffer.TABLE + " ("
			+ FavoriteOffer._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ FavoriteOffer.COLUMN_ID + " INTEGER,"
			+ FavoriteOffer.COLUMN_TITLE + " TEXT,"
			+ FavoriteOffer.COLUMN_STORE_TITLE + " TEXT,"
			+ FavoriteOffer.COLUMN_IMAGE_URL + " TEXT,"
			+ FavoriteOffer.COLUMN_IMAGE_ID + " INTEGER,"
			+ FavoriteOffer.COLUMN_IMAGE_WIDTH + " INTEGER,"
			+ FavoriteOffer.COLUMN_IMAGE_HEIGHT + " INTEGER,"
			+ FavoriteOffer.COLUMN_IMAGE_TYPE + " TEXT,"
			+ FavoriteOffer.COLUMN_BROCHURE_PAGE + " INTEGER DEFAULT -1"
			+ ");";

	private static final String CREATE_FAVORITE_OFFER_INDEX_ID = "CREATE INDEX " + FavoriteOffer.INDEX_ID + " ON " + FavoriteOffer.TABLE + " (" + FavoriteOffer.COLUMN_ID + ");";

	/**
	 * Unique over (id, brochure_page): one offer can be saved once per page, plus once with -1 for
	 * no page.
	 */
	private static final String CREATE_FAVORITE_OFFER_INDEX_ID_BROCHURE_PAGE = "CREATE UNIQUE INDEX " + FavoriteOffer.INDEX_ID_BROCHURE_PAGE + " ON " + FavoriteOffer.TABLE + " (" + FavoriteOffer.COLUMN_ID + "," + FavoriteOffer.COLUMN_BROCHURE_PAGE + ");";

	private static final String CREATE_LOYALTY_COINS = "CREATE TABLE loyalty_coins ("
			+ "_id INTEGER PRIMARY KEY,"
			+ "page INTEGER NOT NULL,"
			+ "brochure_id INTEGER NOT NULL,"
			+ "expires_at DATE NOT NULL,"
			+ "x_position INTEGER NOT NULL,"
			+ "y_position INTEGER NOT NULL,"
			+ "shown BOOLEAN NOT NULL DEFAULT 0,"
			+ "clicked BOOLEAN NOT NULL DEFAULT 0"
			+ ")";

	private static final String CREATE_LOYALTY_COINS_BROCHURE_INDEX = "CREATE INDEX loyalty_coins_brochure_id ON loyalty_coins (brochure_id)";

	private static final String ALTER_FAVORITE_STORE_ADD_CHECKED_AT = "ALTER TABLE favorite_store ADD COLUMN checked_at TEXT;";

	private static final String ALTER_FAVORITE_STORE_ADD_API_ID = "ALTER TABLE favorite_store ADD COLUMN api_id TEXT ;";

	/**
	 * Must run after api_id is added. A SQLite unique index still allows several NULL values, so
	 * rows without api_id don't clash.
	 */
	private static final String CREATE_FAVORITE_STORE_API_ID_INDEX = "CREATE UNIQUE INDEX index_api_id ON favorite_store (api_id) ;";


	private static final String CREATE_SCAN_HISTORY =
			"CREATE TABLE scanned_items_history ("
					+ "_id INTEGER PRIMARY KEY,"
					+ "pi TEXT,"
					+ "pins TEXT,"
					+ "type INTEGER NOT NULL,"
					+ "title TEXT,"
					+ "image_url TEXT,"
					+ "image_width INTEGER,"
					+ "image_height INTEGER,"
					+ "last_scan_date DATE NOT NULL,"
					+ "price_range TEXT,"
					+ "country TEXT,"
					+ "rating REAL"
					+ ");";

	private static final String ALTER_TABLE_LOYALTY_COINS_ADD_REFRESH_AT = "ALTER TABLE loyalty_coins ADD COLUMN refresh_at DATE";

	/**
	 * Both time columns are NOT NULL in fresh tables; remember() sets both on every write.
	 */
	private static final String CREATE_BROCHURE_HISTORY = "CREATE TABLE " + BrochureHistory.TABLE + "("
			+ BrochureHistory._ID + " INTEGER PRIMARY KEY,"
			+ BrochureHistory.COLUMN_EXPIRES_AT + " DATE NOT NULL,"
			+ BrochureHistory.COLUMN_VISITED_AT + " DATE NOT NULL)";

	private static final String CREATE_NOTIFICATION_STATUS =
			"CREATE TABLE notification_status (" +
				"_id INTEGER PRIMARY KEY, " +
				"read INTEGER NOT NULL DEFAULT 0, " +
				"hidden INTEGER NOT NULL DEFAULT 0" +
			");";

	private static final String ALTER_TABLE_NOTIFICATION_STATUS_ADD_SEEN = "ALTER TABLE notification_status ADD COLUMN seen INTEGER NOT NULL DEFAULT 0";

	private static final String ALTER_TABLE_BROCHURE_HISTORY_ADD_VISITED_AT = "ALTER TABLE " + BrochureHistory.TABLE + " ADD COLUMN " + BrochureHistory.COLUMN_VISITED_AT + " DATE";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// favorite_store is created with its first columns and then altered, the same path
		// upgraded databases took.
		db.execSQL(CREATE_FAVORITE_STORE);
		db.execSQL(CREATE_FAVORITE_OFFER);
		db.execSQL(CREATE_FAVORITE_OFFER_INDEX_ID);
		db.execSQL(CREATE_FAVORITE_OFFER_INDEX_ID_BROCHURE_PAGE);
		db.execSQL(CREATE_LOYALTY_COINS);
		db.execSQL(CREATE_LOYALTY_COINS_BROCHURE_INDEX);
		db.execSQL(ALTER_FAVORITE_STORE_ADD_CHECKED_AT);
		db.execSQL(ALTER_FAVORITE_STORE_ADD_API_ID);
		// The unique index needs the api_id column from the statement above.
		db.execSQL(CREATE_FAVORITE_STORE_API_ID_INDEX);
		db.execSQL(CREATE_SCAN_HISTORY);
		db.execSQL(ALTER_TABLE_LOYALTY_COINS_ADD_REFRESH_AT);
		db.execSQL(CREATE_BROCHURE_HISTORY);
		db.execSQL(CREATE_NOTIFICATION_STATUS);
		db.execSQL(ALTER_TABLE_NOTIFICATION_STATUS_ADD_SEEN);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No case breaks. For example, oldVersion 7 runs cases 7 through 11 and adds refresh_at,
		// brochure_history, notification_status and its seen column. The guard in case 11 then
		// skips the ALTER, because the table case 8 just made already has visited_at.
		switch (oldVersion) {
			case 1:
			case 2:
				db.execSQL(CREATE_FAVORITE_OFFER);
				db.execSQL(CREATE_FAVORITE_OFFER_INDEX_ID);
				db.execSQL(CREATE_FAVORITE_OFFER_INDEX_ID_BROCHURE_PAGE);
			case 3:
				db.execSQL(ALTER_FAVORITE_STORE_ADD_CHECKED_AT);
			case 4:
				db.execSQL(ALTER_FAVORITE_STORE_ADD_API_ID);
				db.execSQL(CREATE_FAVORITE_STORE_API_ID_INDEX);
			case 5:
				db.execSQL(CREATE_LOYALTY_COINS);
				db.execSQL(CREATE_LOYALTY_COINS_BROCHURE_INDEX);
			case 6:
				db.execSQL(CREATE_SCAN_HISTORY);
			case 7:
				db.execSQL(ALTER_TABLE_LOYALTY_COINS_ADD_REFRESH_AT);
			case 8:
				db.execSQL(CREATE_BROCHURE_HISTORY);
			case 9:
				db.execSQL(CREATE_NOTIFICATION_STATUS);
			case 10:
				db.execSQL(ALTER_TABLE_NOTIFICATION_STATUS_ADD_SEEN);
			case 11:
				// The column added here has no NOT NULL, so upgraded rows keep visited_at NULL
				// until remember() updates them. Tables created by case 8 above already have it.
				if (oldVersion >= 9) {
					db.execSQL(ALTER_TABLE_BROCHURE_HISTORY_ADD_VISITED_AT);
				}
			// Version 12 and above need no steps.
			default:
				break;
		}
	}
}
