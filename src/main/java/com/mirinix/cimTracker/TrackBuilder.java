/*
 * Collects optional event fields and applies them to a new Track in build(). Subclasses override
 * newTrack to choose the Track subtype, and build then fills in that instance.
 */
package com.mirinix.cimTracker;

/**
 * Builds a {@link Track}; subclasses build their own Track type through {@link #newTrack()}.
 */
public class TrackBuilder {

    private String trackUuid;
    private String eventName;
    private String action;
    private String additional1;
    private String additional2;
    private String term;
    private String sessionId;

    public TrackBuilder setTrackUuid(String trackUuid) {
        this.trackUuid = trackUuid;
        return this;
    }

    public TrackBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public TrackBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public TrackBuilder setAdditional1(String additional1) {
        this.additional1 = additional1;
        return this;
    }

    public TrackBuilder setAdditional2(String additional2) {
        this.additional2 = additional2;
        return this;
    }

    public TrackBuilder setTerm(String term) {
        this.term = term;
        return this;
    }

    public TrackBuilder setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    protected Track newTrack() {
        return new Track();
    }

    public Track build() {
        Track track = newTrack();
        // A null uuid, event name, action or term is skipped, so the track keeps its own value,
        // such as its random UUID or an event name its constructor set.
        if (trackUuid != null) {
            track.setTrackUuid(trackUuid);
        }
        if (eventName != null) {
            track.setEventName(eventName);
        }
        if (action != null) {
            track.setAction(action);
        }
        // additional1, additional2 and the session id are always written, so any that were not set
        // become null on the track.
        track.setAdditional1(additional1);
        track.setAdditional2(additional2);
        if (term != null) {
            track.setTerm(term);
        }
        track.setSessionId(sessionId);
        return track;
    }
}
