package com.brivitro.android.tracking;

import com.brivitro.android.misc.Settings;

import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Keeps the user's session: resumed when an activity resumes, paused when it pauses. A session
 * that was paused for longer than {@link #SESSION_TIMEOUT_MILLIS} (the pause time is kept in
 * Settings) is replaced by a new one with a new id.
 */
public class SessionManager {

    static final long SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L;

    private final Settings settings;
    private final BehaviorSubject<String> allIds = BehaviorSubject.create();
    private final PublishSubject<String> newIds = PublishSubject.create();

    private String id;
    private boolean opened;

    public SessionManager(Settings settings) {
        this.settings = settings;
    }

    public synchronized void resumeSession() {
        if (opened) {
            return;
        }
        long pausedAt = settings.getLong(Settings.PAUSE_TIMESTAMP);
        if (id == null || pausedAt == 0 || System.currentTimeMillis() - pausedAt > SESSION_TIMEOUT_MILLIS) {
            id = UUID.randomUUID().toString();
            opened = true;
            allIds.onNext(id);
            newIds.onNext(id);
        } else {
            opened = true;
        }
    }

    public synchronized void pauseSession() {
        opened = false;
        settings.setLong(Settings.PAUSE_TIMESTAMP, System.currentTimeMillis());
    }

    public synchronized boolean isSessionOpened() {
        return opened;
    }

    /**
     * The current session's id, null before the first session was opened.
     */
    public synchronized String getId() {
        return id;
    }

    /**
     * The current id (if any) and every later one.
     */
    public Observable<String> getAllIds() {
        return allIds.hide();
    }

    /**
     * Only ids of sessions opened after subscribing.
     */
    public Observable<String> getNewIds() {
        return newIds.hide();
    }
}
