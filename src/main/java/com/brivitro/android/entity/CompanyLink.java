/*
 * Holds a reference to a company by id and href, with an optional title. It can be read from JSON,
 * or from XML, where all three are attributes of a company element, and it can travel in a Parcel.
 */
package com.brivitro.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brivitro.android.misc.Preconditions;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "company")
@JsonObject
public class CompanyLink implements Parcelable, ResourceLink<Company> {
    @JsonField @Attribute long id;
    @JsonField @Attribute String href;
    /**
     * Optional in XML, and left null by the id-and-href constructor.
     */
    @JsonField @Attribute(required = false) String title;

    @SuppressWarnings("unused")
    public CompanyLink() { }

    /**
     * Reads id, href and then title, the order in which writeToParcel writes them.
     */
    private CompanyLink(Parcel parcel) {
        id = parcel.readLong();
        href = parcel.readString();
        title = parcel.readString();
    }

    /**
     * href goes through Preconditions.checkNotNull, and title is not set.
     */
    public CompanyLink(long id, String href) {
        this.id = id;
        this.href = Preconditions.checkNotNull(href);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        // href and title may be null here, since writeString accepts null and readString returns
        // it as null.
        parcel.writeString(href);
        parcel.writeString(title);
    }

    public static final Parcelable.Creator<CompanyLink> CREATOR = new Parcelable.Creator<CompanyLink>() {
        public CompanyLink createFromParcel(Parcel in) {
            return new CompanyLink(in);
        }

        public CompanyLink[] newArray(int size) {
            return new CompanyLink[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
