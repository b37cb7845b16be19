package com.brivitro.android.entity;

import java.util.List;

/**
 * Something whose clicks and impressions are tracked.
 */
public interface Trackable {
    Tracking.TrackingObject getTrackingObject();

    List<String> getTrackingBugs();
}
