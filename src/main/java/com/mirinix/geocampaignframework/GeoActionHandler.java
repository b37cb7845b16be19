package com.mirinix.geocampaignframework;

/**
 * The app's side of the framework: what to do when a condition is entered or left and when the
 * backend answers an entry with a campaign action.
 */
public interface GeoActionHandler {
    void handleGeoCampaignEvent(GeoAction action, GeoCondition condition);

    void handleGeoConditionEnter(GeoCondition condition);

    void handleGeoConditionExit(GeoCondition condition);
}
