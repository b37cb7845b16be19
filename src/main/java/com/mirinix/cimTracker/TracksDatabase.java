/*
 * Keeps the tracks waiting to be sent in one SQLite table, one row per track, keyed by an
 * autoincremented _id. addTrack stores a track and writes the new row id back into it;
 * readAllTracks rebuilds the tracks in _id order; setTrackSendAttemptTimestamp and deleteTracks
 * then address rows by that id. Dates are stored as epoch milliseconds and coordinates as nullable
 * reals.
 */
package com.mirinix.cimTracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The tracks waiting to be sent (SQLite). Every value goes in through bound parameters.
 */
public class TracksDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "cim_tracks.db";
    /**
     * Raising this number makes onUpgrade drop the table, which loses every stored track.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "tracks";

    /**
     * This order must match the cursor indexes in readAllTracks: index 0 is _id and index 12 is
     * first_send_attempt.
     */
    private static final String[] COLUMNS = {"_id", "track_uuid", "event_name", "action", "additional1",
            "additional2", "term", "session_id", "revision", "latitude", "longitude", "created_at",
            "first_send_attempt"};

    public TracksDatabase(Context context) {
        // Uses the application context when there is one, so the helper does not keep a
        // shorter-lived context alive.
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // created_at is NOT NULL, while first_send_attempt stays NULL until a send is tried.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, track_uuid TEXT,"
                + " event_name TEXT, action TEXT, additional1 TEXT, additional2 TEXT, term TEXT, session_id TEXT,"
                + " revision TEXT, latitude REAL, longitude REAL, created_at INTEGER NOT NULL,"
                + " first_send_attempt INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing is migrated: the table is dropped and created again, so any pending tracks are
        // lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void addTrack(Track track) {
        ContentValues values = new ContentValues();
        values.put("track_uuid", track.getTrackUuid());
        values.put("event_name", track.getEventName());
        values.put("action", track.getAction());
        values.put("additional1", track.getAdditional1());
        values.put("additional2", track.getAdditional2());
        values.put("term", track.getTerm());
        values.put("session_id", track.getSessionId());
        values.put("revision", track.getRevision());
        values.put("latitude", track.getLatitude());
        values.put("longitude", track.getLongitude());
        // Throws a NullPointerException if createdAt was set to null.
        values.put("created_at", track.getCreatedAt().getTime());
        // Left out when absent, so the column stays NULL.
        if (track.getFirstSendAttempt() != null) {
            values.put("first_send_attempt", track.getFirstSendAttempt().getTime());
        }
        // insert returns -1 on failure, and the track then gets -1 as its id; the int cast holds
        // only while row ids stay within int range.
        long id = getWritableDatabase().insert(TABLE, null, values);
        track.setDatabaseIdentifier((int) id);
    }

    public long countTracks() {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null)) {
            // An empty cursor gives 0.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    /**
     * Whether any stored track was created more than the given number of seconds ago.
     */
    public boolean hasTracksOlderThan(int seconds) {
        // The cut-off in epoch milliseconds: for example, 60 seconds with a current time of
        // 1,000,000 ms gives 940,000, which matches rows created before that time. The long
        // literal stops seconds * 1000 from overflowing int.
        long limit = System.currentTimeMillis() - seconds * 1000L;
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + TABLE + " WHERE created_at < ?", new String[]{String.valueOf(limit)})) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    public TrackList readAllTracks() {
        List<Track> tracks = new ArrayList<>();
        // Ordered by _id, so the tracks come out in insertion order.
        try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                Track track = new Track();
                track.setDatabaseIdentifier(cursor.getInt(0));
                track.setTrackUuid(cursor.getString(1));
                track.setEventName(cursor.getString(2));
                track.setAction(cursor.getString(3));
                track.setAdditional1(cursor.getString(4));
                track.setAdditional2(cursor.getString(5));
                track.setTerm(cursor.getString(6));
                track.setSessionId(cursor.getString(7));
                track.setRevision(cursor.getString(8));
                // The isNull checks keep missing coordinates null instead of letting them read as
                // 0.0.
                track.setCoordinates(cursor.isNull(9) ? null : cursor.getDouble(9),
                        cursor.isNull(10) ? null : cursor.getDouble(10));
                track.setCreatedAt(new Date(cursor.getLong(11)));
                track.setFirstSendAttempt(cursor.isNull(12) ? null : new Date(cursor.getLong(12)));
                tracks.add(track);
            }
        }
        return new TrackList(tracks);
    }

    /**
     * Matches by the track's database id, so the track must come from addTrack or readAllTracks;
     * an id of 0 matches no row, because AUTOINCREMENT ids start at 1.
     */
    public void setTrackSendAttemptTimestamp(Track track, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("first_send_attempt", timestamp);
        getWritableDatabase().update(TABLE, values, "_id = ?",
                new String[]{String.valueOf(track.getDatabaseIdentifier())});
    }

    public void deleteTracks(Collection<Integer> ids) {
        SQLiteDatabase db = getWritableDatabase();
        // A single transaction, so either every listed id is deleted or, if an exception occurs,
        // none are; an empty collection deletes nothing.
        db.beginTransaction();
        try {
            for (Integer id : ids) {
                db.delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The tracks read in one go, oldest first.
     */
    public static class TrackList implements Iterable<Track> {
        /**
         * The list from readAllTracks is kept as given, and iteration follows its _id order.
         */
        private final List<Track> tracks;

        TrackList(List<Track> tracks) {
            this.tracks = tracks;
        }

        public boolean isEmpty() {
            return tracks.isEmpty();
        }

        public int size() {
            return tracks.size();
        }

        @Override
        public Iterator<Track> iterator() {
            return tracks.iterator();
        }
    }
}
