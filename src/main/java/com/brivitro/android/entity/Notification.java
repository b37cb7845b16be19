/*
 * A notification parsed from JSON plus four local flags (read, seen, hidden and persisted) that
 * callers set and that stay out of JSON. Identity rests on term and date: equals and hashCode use
 * those two fields, and getId mixes a hash of term with the date in milliseconds. compareTo orders
 * notifications newest first and puts undated ones last.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.DateTypeConverter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@JsonObject
public final class Notification implements Comparable<Notification> {

    @JsonField String additional1;
    @JsonField String additional2;
    /**
     * Dates arrive as text in the pattern set by DateConverter below.
     */
    @JsonField(typeConverter = DateConverter.class) Date date;
    @JsonField String description;
    @JsonField(name = "image_url") String imageUrl;
    @JsonField String term;
    @JsonField String text;
    @JsonField(name = "tracking_key") String trackingKey;
    @JsonField String url;

    /**
     * These are not JSON fields, so they start false on every new or parsed instance and change
     * only through their setters.
     */
    private boolean read = false;
    private boolean seen = false;
    private boolean hidden = false;
    private boolean persisted = false;

    public long getId() {
        // Needs both term and date to be set. For example, term "a" hashes to 5381*33+97 = 177670,
        // so the id is 5507770 plus the date in milliseconds.
        return 31L * hash(term) + date.getTime();
    }

    public Date getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getTrackingKey() {
        return trackingKey;
    }

    public String getAdditional1() {
        return additional1;
    }

    public String getAdditional2() {
        return additional2;
    }

    public String getTerm() {
        return term;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isUnread() {
        return !isRead();
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isSeen() {
        return seen;
    }

    public boolean isUnseen() {
        return !isSeen();
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isVisible() {
        return !isHidden();
    }

    @SuppressWarnings("WeakerAccess")
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isPersisted() {
        return persisted;
    }

    public void setPersisted(boolean persisted) {
        this.persisted = persisted;
    }

    @Override
    public int compareTo(Notification another) {
        if (this == another) {
            return 0;
        }

        final Date anotherDate = another.getDate();

        // A missing date on the other item puts this one first, and a missing date on this one
        // puts it last.
        if (anotherDate == null) {
            return -1;
        }
        if (this.date == null) {
            return 1;
        }

        // A later date sorts earlier, so sorted lists come out newest first.
        if (anotherDate.before(this.date)) {
            return -1;
        } else if (anotherDate.after(this.date)) {
            return 1;
        } else {
            return 0;
        }
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Notification that = (Notification) o;

        // Needs date and term to be set on this instance, or it throws NullPointerException.
        return date.equals(that.date) && term.equals(that.term);
    }

    @Override
    public int hashCode() {
        int result = date.hashCode();
        result = 31 * result + term.hashCode();
        return result;
    }

    private long hash(String string) {
        // Each step multiplies by 33 through a shift and an add, then adds the byte; long
        // arithmetic wraps on overflow. Bytes come from the platform default charset, so non-ASCII
        // terms can hash differently across devices.
        long h = 5381;

        for (byte c : string.getBytes()) {
            h = ((h << 5) + h) + c;
        }
        return h;
    }

    public static class DateConverter extends DateTypeConverter {
        @Override
        public DateFormat getDateFormat() {
            // A new SimpleDateFormat is built on each call. The pattern has no time zone, so times
            // are read and written in the device's default zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMAN);
        }
    }
}
