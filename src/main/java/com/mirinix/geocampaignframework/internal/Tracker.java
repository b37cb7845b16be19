package com.mirinix.geocampaignframework.internal;

/**
 * Receives the framework's status and error events (event name, action, additional1, term,
 * additional2), e.g. to forward them to the app's tracking.
 */
public interface Tracker {
    void trackEvent(String eventName, String action, String additional1, String term, String additional2);
}
