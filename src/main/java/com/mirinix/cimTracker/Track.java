/*
 * Holds the fields of one tracking event: a new instance gets a random UUID and the current time
 * as its creation date, and setLocation keeps the Location together with the latitude and
 * longitude taken from it. Java and Gson serialization skip transient fields, so the Location
 * object and the database id never appear in the serialized form.
 */
package com.mirinix.cimTracker;

import android.location.Location;

import java.util.Date;
import java.util.UUID;

/**
 * One CIM tracking event. Sent as JSON (Gson, snake_case names); the location goes out as
 * latitude/longitude, the database id stays local.
 */
public class Track {

    private String trackUuid;
    private String eventName;
    private String action;
    private String additional1;
    private String additional2;
    private String term;
    private String sessionId;
    private String revision;
    private Double latitude;
    private Double longitude;
    /**
     * Must stay non-null, because TracksDatabase.addTrack reads getTime() from it; when a track is
     * read back, the stored time replaces it.
     */
    private Date createdAt = new Date();
    /**
     * Null until a send is first tried; it is stored as NULL while absent.
     */
    private Date firstSendAttempt;

    private transient Location location;
    /**
     * The SQLite row id; it is 0 until the track has been inserted or read back.
     */
    private transient int databaseIdentifier;

    public Track() {
        this.trackUuid = UUID.randomUUID().toString();
    }

    public String getTrackUuid() {
        return trackUuid;
    }

    public void setTrackUuid(String trackUuid) {
        // A null uuid is replaced by a new random one, so a row read back with a NULL track_uuid
        // still ends up with a non-null uuid.
        this.trackUuid = trackUuid != null ? trackUuid : UUID.randomUUID().toString();
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAdditional1() {
        return additional1;
    }

    public void setAdditional1(String additional1) {
        this.additional1 = additional1;
    }

    public String getAdditional2() {
        return additional2;
    }

    public void setAdditional2(String additional2) {
        this.additional2 = additional2;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
        // The coordinates follow the location, and passing null clears both.
        this.latitude = location != null ? location.getLatitude() : null;
        this.longitude = location != null ? location.getLongitude() : null;
    }

    Double getLatitude() {
        return latitude;
    }

    Double getLongitude() {
        return longitude;
    }

    /**
     * Package-private, so TracksDatabase can restore coordinates without a Location; getLocation
     * therefore stays null for tracks read back from storage.
     */
    void setCoordinates(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Package-private, so the stored creation time can replace the construction time when a track
     * is read back.
     */
    void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getFirstSendAttempt() {
        return firstSendAttempt;
    }

    public void setFirstSendAttempt(Date firstSendAttempt) {
        this.firstSendAttempt = firstSendAttempt;
    }

    public int getDatabaseIdentifier() {
        return databaseIdentifier;
    }

    public void setDatabaseIdentifier(int databaseIdentifier) {
        this.databaseIdentifier = databaseIdentifier;
    }

    @Override
    public String toString() {
        // Revision, coordinates and dates are left out.
        return "Track{" + eventName + ", action=" + action + ", additional1=" + additional1 + ", term=" + term
                + ", additional2=" + additional2 + ", session=" + sessionId + ", uuid=" + trackUuid + "}";
    }
}
