/*
 * Keeps up to MAX_ENTRIES recent UserLocations, newest first, in memory and in a file in the app's
 * files directory. The constructor loads the file before seeding changes, so a first subscriber
 * sees the stored history. add, also reached through accept as an Rx Consumer, drops older entries
 * with the same text, puts the new one first, trims, rewrites the file, then emits on changes and
 * updates. add, isEmpty and getLast share the instance lock.
 */
package com.brivitro.android.location;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

/**
 * The user's recent locations, most recent first, kept in a file (UserLocation.write/read). A
 * location already in the history moves to the front; deep-link locations are used but not kept.
 */
public class LocationHistory implements Consumer<UserLocation> {

    static final int MAX_ENTRIES = 10;
    private static final String FILE_NAME = "location_history";

    private final File file;
    private final List<UserLocation> entries = new ArrayList<>();
    private final BehaviorSubject<List<UserLocation>> changes;
    private final PublishSubject<UserLocation> updates = PublishSubject.create();

    public LocationHistory(Context context) {
        this.file = new File(context.getFilesDir(), FILE_NAME);
        load();
        changes = BehaviorSubject.createDefault(snapshot());
    }

    public synchronized void add(UserLocation location) {
        // Walking backwards keeps the indices still to visit valid as entries are removed.
        // Locations match by their toString text, so equal text with different coordinates still
        // counts as a duplicate.
        for (int i = entries.size() - 1; i >= 0; i--) {
            UserLocation entry = entries.get(i);
            if (entry.toString().equals(location.toString())) {
                entries.remove(i);
            }
        }
        entries.add(0, location);
        // For example, a full history of 10 plus the new entry makes 11, so the oldest one is
        // removed.
        while (entries.size() > MAX_ENTRIES) {
            entries.remove(entries.size() - 1);
        }
        // Runs while holding the lock, so two adds cannot interleave their writes.
        save();
        // Subscribers get a copied, unmodifiable list, so later adds cannot change a list they
        // already received.
        changes.onNext(snapshot());
        updates.onNext(location);
    }

    /**
     * Same as {@link #add(UserLocation)}.
     */
    @Override
    public void accept(UserLocation location) {
        add(location);
    }

    public synchronized boolean isEmpty() {
        return entries.isEmpty();
    }

    /**
     * The most recent location, null if there is none.
     */
    @Nullable
    public synchronized UserLocation getLast() {
        return entries.isEmpty() ? null : entries.get(0);
    }

    /**
     * The most recent location; fails while the history is empty.
     */
    public Single<UserLocation> latest() {
        // getLast runs at subscription time, so the result reflects the history when subscribed
        // rather than when latest() was called.
        return Single.fromCallable(() -> {
            UserLocation last = getLast();
            if (last == null) {
                throw new IllegalStateException("The location history is empty");
            }
            return last;
        });
    }

    /**
     * The whole history now and after every change.
     */
    public Observable<List<UserLocation>> changes() {
        return changes.hide();
    }

    /**
     * Each location added from now on.
     */
    public Observable<UserLocation> updates() {
        return updates.hide();
    }

    private List<UserLocation> snapshot() {
        return Collections.unmodifiableList(new ArrayList<>(entries));
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file's length, and a read that ends early keeps only
            // the bytes actually read.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, read);
            // The layout is an entry count followed by that many entries in UserLocation.read
            // format. A truncated file throws BufferUnderflowException, and the whole history is
            // dropped instead of kept in part.
            int count = buffer.getInt();
            for (int i = 0; i < count; i++) {
                entries.add(UserLocation.read(buffer));
            }
        } catch (IOException | BufferUnderflowException e) {
            Timber.w(e, "Could not read the location history");
            entries.clear();
        }
    }

    private void save() {
        List<UserLocation> persistent = new ArrayList<>();
        for (UserLocation entry : entries) {
            if (entry.isPersistent()) {
                persistent.add(entry);
            }
        }
        // The first 4 bytes hold the count. Each entry adds 28 bytes plus its text's byte length,
        // so a 10-byte text needs 38. If UserLocation.write changes its layout, this sum must
        // change with it or the buffer overflows.
        int size = 4;
        for (UserLocation entry : persistent) {
            // version, latitude, longitude, text length, text, source
            size += 4 + 8 + 8 + 4 + entry.toString().getBytes().length + 4;
        }
        ByteBuffer buffer = ByteBuffer.allocate(size);
        // Only persistent entries are counted and written, so the others stay in memory but are
        // gone after a restart.
        buffer.putInt(persistent.size());
        for (UserLocation entry : persistent) {
            entry.write(buffer);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // FileOutputStream truncates the old file first. If writing fails, it is only logged,
            // and the in-memory history is still updated.
            out.write(buffer.array(), 0, buffer.position());
        } catch (IOException e) {
            Timber.w(e, "Could not write the location history");
        }
    }
}
