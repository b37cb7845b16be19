/*
 * An industry entry read from XML, with the id and an optional hit count as attributes and the
 * title as an element. It can be passed in a Parcel and sorted by title regardless of case.
 * toString returns the title, and compareTo compares the two lowercased titles.
 */
package com.brivitro.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitro.android.misc.ParcelHelper;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public final class Industry implements Parcelable, Comparable<Industry> {
    @SuppressWarnings("WeakerAccess")
    @Attribute private long id;

    @SuppressWarnings("WeakerAccess")
    @Attribute(required = false) private Long hits;

    @SuppressWarnings("WeakerAccess")
    @Element private String title;

    public static final Parcelable.Creator<Industry> CREATOR = new Parcelable.Creator<Industry>() {
        public Industry createFromParcel(Parcel in) {
            return new Industry(in);
        }

        public Industry[] newArray(int size) {
            return new Industry[size];
        }
    };

    @SuppressWarnings({"unused", "WeakerAccess"})
    public Industry() {
    }

    @SuppressWarnings("unused")
    public long getId() {
        return id;
    }

    public Long getHits() {
        return hits;
    }

    @SuppressWarnings("unused")
    public String getTitle() {
        return title;
    }

    public String toString() {
        return getTitle();
    }

    public int compareTo(Industry another) {
        // Lowercasing uses the default locale, so the order can differ between device locales.
        return this.toString().toLowerCase().compareTo(another.toString().toLowerCase());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Parcel stuff

    private Industry(Parcel in) {
        this.id = in.readLong();
        this.hits = ParcelHelper.readLong(in);
        this.title = in.readString();
    }

    /**
     * The field order must match the Parcel constructor: id, hits, title. hits goes through
     * ParcelHelper because it is a Long that can be null.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        ParcelHelper.writeLong(out, hits);
        out.writeString(title);
    }
}
