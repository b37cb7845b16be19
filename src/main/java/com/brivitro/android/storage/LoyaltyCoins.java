/*
 * Persists loyalty coins in a SQLite table through static helpers that each take a DatabaseHelper.
 * insert writes coins, fetch reads one brochure's unexpired coins back grouped by page, and
 * markShown, click and updateRefreshAt change only the named columns of rows matched by coin id.
 * Expiry and refresh times are stored as epoch milliseconds, so cleanup and fetch both compare
 * expires_at against the current clock: cleanup deletes past coins, while fetch skips them. purge
 * empties the table whatever the expiry.
 */
package com.brivitro.android.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.brivitro.android.loyalty.LoyaltyCoin;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoyaltyCoins implements BaseColumns {

    public static final String TABLE = "loyalty_coins";
    public static final String COLUMN_COIN_ID = BaseColumns._ID;
    public static final String COLUMN_PAGE = "page";
    public static final String COLUMN_BROCHURE_ID = "brochure_id";
    public static final String COLUMN_EXPIRES_AT = "expires_at";
    public static final String COLUMN_X_POSITION = "x_position";
    public static final String COLUMN_Y_POSITION = "y_position";
    public static final String COLUMN_SHOWN = "shown";
    public static final String COLUMN_CLICKED = "clicked";
    public static final String COLUMN_REFRESH_AT = "refresh_at";

    /**
     * Projection used by fetch; it includes the shown and clicked flags even though insert never
     * writes them.
     */
    private static final String[] COLUMNS = {COLUMN_COIN_ID, COLUMN_PAGE, COLUMN_BROCHURE_ID,
            COLUMN_EXPIRES_AT, COLUMN_X_POSITION, COLUMN_Y_POSITION, COLUMN_SHOWN, COLUMN_CLICKED,
            COLUMN_REFRESH_AT};

    /**
     * Stores both Date fields as epoch milliseconds via getTime, so expiresAt and refreshAt must
     * be non-null; shown and clicked are not put, so a new row gets whatever the table gives those
     * columns.
     */
    public static void insert(DatabaseHelper helper, LoyaltyCoin coin) {
        ContentValues cv = new ContentValues(7);
        cv.put(COLUMN_COIN_ID, coin.coinId);
        cv.put(COLUMN_PAGE, coin.page);
        cv.put(COLUMN_BROCHURE_ID, coin.brochureId);
        cv.put(COLUMN_EXPIRES_AT, coin.expiresAt.getTime());
        cv.put(COLUMN_X_POSITION, coin.xPosition);
        cv.put(COLUMN_Y_POSITION, coin.yPosition);
        cv.put(COLUMN_REFRESH_AT, coin.refreshAt.getTime());

        helper.getWritableDatabase().insert(LoyaltyCoins.TABLE, null, cv);
    }

    /**
     * Removes expired coins from the db.
     */
    public static void cleanup(DatabaseHelper helper) {
        // Deletes only rows whose expires_at is strictly before now; a coin expiring exactly now
        // stays here, but fetch already excludes it because it requires expires_at to be later
        // than now.
        final SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(LoyaltyCoins.TABLE,
                COLUMN_EXPIRES_AT + "< ?",
                new String[]{String.valueOf((new Date()).getTime())});
    }

    /**
     * Clears the coins table completely.
     */
    public static void purge(DatabaseHelper helper) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(LoyaltyCoins.TABLE, null, null);
    }

    /**
     * Returns the brochure's unexpired coins keyed by page, or an empty array when none match. The
     * brochureId argument is copied into every coin instead of being read from the row.
     */
    public static LongSparseArray<List<LoyaltyCoin>> fetch(DatabaseHelper helper, long brochureId) {
        final SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.query(LoyaltyCoins.TABLE,
                LoyaltyCoins.COLUMNS,
                LoyaltyCoins.COLUMN_BROCHURE_ID + " = ? AND " + LoyaltyCoins.COLUMN_EXPIRES_AT + " > ?",
                new String[]{
                        String.valueOf(brochureId),
                        String.valueOf((new Date()).getTime())}, null, null, null);

        // A freshly opened cursor reports isAfterLast only when it has no rows, so an empty result
        // returns early without entering the loop.
        if (c.isAfterLast()) {
            c.close();
            return new LongSparseArray<>();
        }

        final LongSparseArray<List<LoyaltyCoin>> pageCoin = new LongSparseArray<>();
        try {
            while (c.moveToNext()) {
                long coinId = c.getLong(c.getColumnIndex(LoyaltyCoins.COLUMN_COIN_ID));
                int page = c.getInt(c.getColumnIndex(LoyaltyCoins.COLUMN_PAGE));
                Date expiresAt = new Date(c.getLong(c.getColumnIndex(LoyaltyCoins.COLUMN_EXPIRES_AT)));
                int xPosition = c.getInt(c.getColumnIndex(LoyaltyCoins.COLUMN_X_POSITION));
                int yPosition = c.getInt(c.getColumnIndex(LoyaltyCoins.COLUMN_Y_POSITION));
                // Flags are stored as integers, and only the value 1 reads as true.
                boolean shown = c.getInt(c.getColumnIndex(LoyaltyCoins.COLUMN_SHOWN)) == 1;
                boolean clicked = c.getInt(c.getColumnIndex(LoyaltyCoins.COLUMN_CLICKED)) == 1;
                Date refreshAt = new Date(c.getLong(c.getColumnIndex(LoyaltyCoins.COLUMN_REFRESH_AT)));

                LoyaltyCoin coin = new LoyaltyCoin(coinId, page, brochureId, expiresAt, xPosition, yPosition, shown, clicked, true, refreshAt);

                // Buckets coins by page: two coins on page 3 and one on page 5 give keys 3 and 5
                // with lists of size 2 and 1. The int page widens to the long key.
                List<LoyaltyCoin> coins = pageCoin.get(page);
                if (coins == null) {
                    coins = new ArrayList<>();
                    pageCoin.put(page, coins);
                }

                coins.add(coin);
            }
        } finally {
            c.close();
        }

        return pageCoin;
    }

    /**
     * Flags all given coins as shown in one UPDATE, changing only the database rows and not the
     * LoyaltyCoin objects. The long ids are joined straight into the IN list, so ids 4 and 9 give
     * _id IN (4,9).
     */
    public static void markShown(DatabaseHelper helper, List<LoyaltyCoin> coins) {
        final SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(LoyaltyCoins.COLUMN_SHOWN, true);

        final List<Long> coinIds = new ArrayList<>(coins.size());
        for (LoyaltyCoin coin : coins) {
            coinIds.add(coin.coinId);
        }

        final String idsParam = TextUtils.join(",", coinIds);

        db.update(LoyaltyCoins.TABLE, cv, LoyaltyCoins.COLUMN_COIN_ID + " IN (" + idsParam + ")", null);
    }

    public static void click(DatabaseHelper helper, LoyaltyCoin coin) {
        final ContentValues cv = new ContentValues();
        cv.put(LoyaltyCoins.COLUMN_CLICKED, true);

        update(helper, coin, cv);
    }

    /**
     * Checks whether the DB contains a coin with the same id as the given one.
     */
    public static boolean exists(DatabaseHelper helper, LoyaltyCoin coin) {
        final SQLiteDatabase db = helper.getReadableDatabase();
        final Cursor cursor = db.query(LoyaltyCoins.TABLE,
                new String[]{LoyaltyCoins.COLUMN_COIN_ID},
                LoyaltyCoins.COLUMN_COIN_ID + " = ?",
                new String[]{String.valueOf(coin.coinId)}, null, null, null);

        try {
            // Because coin id is stored as _ID, any row counted here means the id is taken; the
            // cursor is closed even if counting throws.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Updates the refresh time of the coin entry in the DB.
     *
     * @param coin Coin with the new refresh time.
     */
    public static void updateRefreshAt(DatabaseHelper helper, LoyaltyCoin coin) {
        final ContentValues cv = new ContentValues();
        cv.put(LoyaltyCoins.COLUMN_REFRESH_AT, coin.refreshAt.getTime());

        update(helper, coin, cv);
    }

    /**
     * Shared by click and updateRefreshAt. It writes only the columns in cv to the row whose _ID
     * equals the coin id, and changes nothing when no such row exists.
     */
    private static void update(DatabaseHelper helper, LoyaltyCoin coin, ContentValues cv) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        String idWhere = LoyaltyCoins.COLUMN_COIN_ID + " = ?";
        db.update(LoyaltyCoins.TABLE, cv, idWhere, new String[]{String.valueOf(coin.coinId)});
    }
}
