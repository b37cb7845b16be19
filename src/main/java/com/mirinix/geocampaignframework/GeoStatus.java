package com.mirinix.geocampaignframework;

/**
 * How many conditions are stored and when the definitions were last fetched (epoch ms, 0 = never).
 */
public class GeoStatus {
    public final long conditionsCount;
    public final long lastGeoFetchTimestamp;

    public GeoStatus(long conditionsCount, long lastGeoFetchTimestamp) {
        this.conditionsCount = conditionsCount;
        this.lastGeoFetchTimestamp = lastGeoFetchTimestamp;
    }
}
