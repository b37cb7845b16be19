/*
 * A reference to an industry by id and href. It is read from an XML element named industry whose
 * two attributes carry those values, maps to JSON under the same names, and can be passed in a
 * Parcel.
 */
package com.brivitro.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "industry") @JsonObject
public final class IndustryLink implements Parcelable, ResourceLink<Industry> {
    @Attribute @JsonField long id;

    @Attribute @JsonField String href;

    public IndustryLink() {
    }

    public IndustryLink(long id, String href) {
        this.id = id;
        this.href = href;
    }

    public long getId() {
        return id;
    }

    private IndustryLink(Parcel in) {
        id = in.readLong();
        href = in.readString();
    }

    /**
     * The order must match the private Parcel constructor: id, then href.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(href);
    }

    public static final Parcelable.Creator<IndustryLink> CREATOR = new Parcelable.Creator<IndustryLink>() {
        public IndustryLink createFromParcel(Parcel in) {
            return new IndustryLink(in);
        }

        public IndustryLink[] newArray(int size) {
            return new IndustryLink[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
