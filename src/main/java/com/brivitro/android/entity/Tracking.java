/*
 * A tracking event: an action such as show, impression, click, lead or inquiry on a TrackingObject
 * identified by type, id and optional page, with visitor, location, screen, client, referrer,
 * source, target and duration details. LoganSquare serialises it to JSON through its mapper.
 * storageId is transient and has no JsonField, so it never reaches JSON. Equality and hashing
 * depend only on uuid.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Tracking {
    public final static String ACTION_SHOW = "show";
    public final static String ACTION_IMPRESSION = "impression";
    public final static String ACTION_CLICK = "click";
    public final static String ACTION_LEAD = "lead";
    public final static String ACTION_INQUIRY = "inquiry";

    /**
     * Defaults to "tracking" and is package-private so the mapper can set it directly. It is sent
     * with every event unless set to null.
     */
    @JsonField
    String resource = "tracking";

    /**
     * A Long so it stays null until setStorageId is called.
     */
    private transient Long storageId;

    @JsonField
    private String uuid;

    @JsonField(name = "object")
    private TrackingObject trackingObject;

    /**
     * The subject of an event, identified by type and id, with an optional page number.
     */
    @JsonObject
    public static class TrackingObject {
        public TrackingObject() {
        }

        /**
         * page stays null, so toString and JSON carry only the type and id.
         */
        public TrackingObject(String type, long id) {
            this.type = type;
            this.id = id;
        }

        @JsonField
        String type;

        @JsonField
        long id;

        @JsonField
        Integer page;

        public String getType() {
            return type;
        }

        public long getId() {
            return id;
        }

        public Integer getPage() {
            return page;
        }

        /**
         * Stores the page's number, and a null page clears it.
         */
        public void setPage(Brochure.PageList.Page page) {
            this.page = page != null ? page.getNumber() : null;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        /**
         * For example, "product(42)", or "product(42,3)" when page is 3.
         */
        @Override
        public String toString() {
            return type + "(" + id + (page != null ? "," + page : "") + ')';
        }
    }

    @JsonField
    private String action;

    @JsonField(name = "visitorId")
    private String visitorId;

    @JsonField
    private Float latitude;

    @JsonField
    private Float longitude;

    @JsonField
    private Screen screen;

    @JsonField
    private String client;

    @JsonField
    private Integer variant;

    @JsonField
    private CharSequence referrer;

    @JsonField
    private CharSequence source;

    @JsonField
    private String target;

    /**
     * Show duration in seconds.
     */
    @JsonField
    private Float duration;

    public Long getStorageId() {
        return storageId;
    }

    /**
     * Takes a primitive, so this setter cannot reset the id to null.
     */
    public void setStorageId(long storageId) {
        this.storageId = storageId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public TrackingObject getTrackingObject() {
        return trackingObject;
    }

    public void setTrackingObject(TrackingObject object) {
        this.trackingObject = object;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public Screen getScreen() {
        return screen;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public Integer getVariant() {
        return variant;
    }

    public void setVariant(Integer variant) {
        this.variant = variant;
    }

    public CharSequence getReferrer() {
        return referrer;
    }

    public void setReferrer(CharSequence referrer) {
        this.referrer = referrer;
    }

    public CharSequence getSource() {
        return source;
    }

    public void setSource(CharSequence source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Float getDuration() {
        return duration;
    }

    public void setDuration(Float duration) {
        this.duration = duration;
    }

    /**
     * Events are equal only when they are the same class and share a uuid. Two events without a
     * uuid compare equal, whatever their other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            Tracking tracking = (Tracking) o;

            if (uuid != null) {
                return uuid.equals(tracking.uuid);
            } else {
                return tracking.uuid == null;
            }

        }
    }

    /**
     * Based on uuid alone, to stay consistent with equals. A null uuid hashes to 0.
     */
    @Override
    public int hashCode() {
        return uuid != null ? uuid.hashCode() : 0;
    }

    /**
     * For example, "click product(42) 2.5s". This requires trackingObject to be set.
     */
    @Override
    public String toString() {
        return action + ' ' + getTrackingObject().toString() + ((duration != null) ? " " + duration + "s" : "");
    }

    /**
     * Screen scale and pixel size; the primitive fields read as 0 when not set.
     */
    @JsonObject
    public static class Screen {
        @JsonField
        float scale;

        @JsonField
        int width;

        @JsonField
        int height;

        public Screen() {
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
