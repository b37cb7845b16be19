/*
 * A plain data holder for one campaign condition, with a no-argument constructor and one that sets
 * every field. Every field is a boxed type, so any of them can be null when the definitions leave
 * it out, and the getters return exactly what was stored.
 */
package com.mirinix.geocampaignframework;

import java.util.Date;

/**
 * A geo campaign condition from the definitions: a geofence (latitude, longitude, distance as
 * radius in metres) or a beacon (uuid), with the store it belongs to and when it was entered.
 */
public class GeoCondition {

    private Long id;
    private String idExtern;
    private Integer distance;
    private String uuid;
    private Double latitude;
    private Double longitude;
    /**
     * Date is mutable and the getter returns the stored reference, so changing the returned Date
     * also changes this condition.
     */
    private Date geoEnterTs;
    private Long storeId;

    public GeoCondition() {
    }

    /**
     * Arguments come in field order; id and storeId are both Long, and latitude and longitude are
     * both Double, so a swapped pair still compiles.
     */
    public GeoCondition(Long id, String idExtern, Integer distance, String uuid, Double latitude, Double longitude,
                        Date geoEnterTs, Long storeId) {
        this.id = id;
        this.idExtern = idExtern;
        this.distance = distance;
        this.uuid = uuid;
        this.latitude = latitude;
        this.longitude = longitude;
        this.geoEnterTs = geoEnterTs;
        this.storeId = storeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdExtern() {
        return idExtern;
    }

    public void setIdExtern(String idExtern) {
        this.idExtern = idExtern;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Date getGeoEnterTs() {
        return geoEnterTs;
    }

    public void setGeoEnterTs(Date geoEnterTs) {
        this.geoEnterTs = geoEnterTs;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
