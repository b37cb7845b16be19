/*
 * Bridges the geo campaign framework's Tracker interface to the CIM tracker, so every event the
 * framework reports is forwarded as a CIM system event.
 */
package com.brivitro.android.cim_geo;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.mirinix.geocampaignframework.internal.Tracker;

/**
 * Sends the geo framework's status and error events as CIM system events.
 */
public class GeoTracking implements Tracker {

    private final CimTrackerEventClient cimTrackerEventClient;

    public GeoTracking(CimTrackerEventClient cimTrackerEventClient) {
        this.cimTrackerEventClient = cimTrackerEventClient;
    }

    @Override
    public void trackEvent(String eventName, String action, String additional1, String term, String additional2) {
        // The five arguments pass through in the same order, with no filtering or null handling.
        cimTrackerEventClient.trackSystemEvent(eventName, action, additional1, term, additional2);
    }
}
