/*
 * Exposes the favorite_offer table of the app's SQLite database through the ContentProvider
 * interface under the favorite-offers path. Each operation matches the URI against the static
 * UriMatcher, and only the list code selects the table. Any other URI makes query, insert, delete
 * and update throw IllegalArgumentException and makes getType return null. The database helper is
 * fetched lazily from the app's injector on first use. Writes call notifyChange so that cursors
 * returned by query, which are registered on the same URI, are told to reload.
 */
package com.brivitro.android.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.brivitro.android.App;
import com.brivitro.android.storage.DatabaseHelper;

public final class MarktjagdProvider extends ContentProvider {

    /**
     * NO_MATCH makes match return -1 for any URI not registered below, and that value falls into
     * the default branches.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    DatabaseHelper mSQLiteOpenHelper;

    private static final int sFavoriteOfferList = 1;
    private static final int sFavoriteOfferItem = 2;

    static {
        sUriMatcher.addURI("ch.belbelio.android.provider.MarktjagdProvider", "favorite-offers", sFavoriteOfferList);
        // The # wildcard matches one numeric segment, so favorite-offers/42 yields
        // sFavoriteOfferItem.
        sUriMatcher.addURI("ch.belbelio.android.provider.MarktjagdProvider", "favorite-offers/#", sFavoriteOfferItem);
    }

    public MarktjagdProvider() {
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        final SQLiteDatabase sqLiteDatabase = getDatabaseHelper().getReadableDatabase();
        final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        final int uriType = sUriMatcher.match(uri);
        switch (uriType) {
            case sFavoriteOfferList:
                queryBuilder.setTables("favorite_offer");
                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        if (TextUtils.isEmpty(sortOrder)) {
            // BaseColumns._ID is "_id", so when the caller gives no order, rows come back as "_id
            // DESC", highest id first.
            sortOrder = BaseColumns._ID + " DESC";
        }

        Cursor c = queryBuilder.query(sqLiteDatabase, projection, selection, selectionArgs, null, null, sortOrder);

        // Registering the list URI lets ContentResolver.notifyChange on it, or on an item URI
        // below it, reach this cursor's observers.
        c.setNotificationUri(getContext().getContentResolver(), uri);

        return c;
    }


    @Override
    public String getType(Uri uri) {
        final int uriType = sUriMatcher.match(uri);

        switch (uriType) {
            case sFavoriteOfferList:
                return "vnd.android.cursor.dir/vnd.de.marktjagd.android.app_data.favorite_offer";
            default:
                return null;
        }
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final SQLiteDatabase supermarktDatabase = getDatabaseHelper().getWritableDatabase();
        final int uriType = sUriMatcher.match(uri);

        switch (uriType) {
            case sFavoriteOfferList:
                // SQLiteDatabase.insert returns the new row id, or -1 on failure, and getUriForId
                // turns -1 into an SQLException.
                return getUriForId(supermarktDatabase.insert("favorite_offer", null, values), uri);

            default:
                throw new IllegalArgumentException("Unsupported URI for insertion: " + uri);
        }
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase supermarktDatabase = getDatabaseHelper().getWritableDatabase();
        final int uriType = sUriMatcher.match(uri);

        int affected;

        switch (uriType) {
            case sFavoriteOfferList:
                affected = supermarktDatabase.delete("favorite_offer", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // Observers are notified only when rows were touched, so a delete or update that matches
        // nothing triggers no reload.
        if (affected > 0)
            getContext().getContentResolver().notifyChange(uri, null);

        return affected;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SQLiteDatabase supermarktDatabase = getDatabaseHelper().getWritableDatabase();
        final int uriType = sUriMatcher.match(uri);

        int affected;

        switch (uriType) {
            case sFavoriteOfferList:
                affected = supermarktDatabase.update("favorite_offer", values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        if (affected > 0)
            getContext().getContentResolver().notifyChange(uri, null);

        return affected;
    }


    private DatabaseHelper getDatabaseHelper() {
        // onCreate does no setup, so the helper is injected on the first database call. Later
        // calls reuse the field.
        if (mSQLiteOpenHelper == null) {
            App.getInstance().contentProviderInjector().inject(this);
        }
        return mSQLiteOpenHelper;
    }

    private Uri getUriForId(long id, Uri uri) {
        // For example, an id of 42 on the favorite-offers URI gives favorite-offers/42, and
        // observers of that item URI are notified before it is returned.
        if (id > 0) {
            Uri itemUri = ContentUris.withAppendedId(uri, id);
            getContext().getContentResolver().notifyChange(itemUri, null);
            return itemUri;
        } else
            throw new SQLException("Problem while inserting into uri: " + uri);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

}
