/*
 * Holds a company as read from XML (attributes, elements and an annotated constructor for Simple
 * XML) and from JSON through LoganSquare. The class is passed between Android components as a
 * Parcelable, reports itself for tracking by id, and sorts by title without regard to case. getMap
 * indexes a list by id for lookups. The parcel format covers the fields in a fixed order but not
 * href or trackingBugs.
 */
package com.brivitro.android.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.LongSparseArray;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brivitro.android.misc.ParcelHelper;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
@JsonObject
public class Company implements Parcelable, Trackable, Comparable<Company> {
	@Attribute(name = "id")
	@JsonField
	public long id;

	@Attribute(name = "href")
	@JsonField
	public String href;

	@Attribute(name = "has_offers", required = false)
	@JsonField
	public boolean has_offers;

	@Attribute(name = "hits", required = false)
	@JsonField
	public Long hits;

	@Attribute(name = "favored", required = false)
	@JsonField
	public boolean favored;

	@Element(name = "industry", required = false)
	@JsonField
	public IndustryLink industry;

	@Element(name = "title", required = false)
	@JsonField
	public String title;

	@Element(name = "description", required = false)
	@JsonField
	public String description;

	@Element(name = "logo", required = false)
	@JsonField
	public Image logo;

	/**
	 * Used by the JSON mapper; hits starts at 0L, not null, so a JSON object without hits keeps 0.
	 */
	public Company() {
		id = 0;
		has_offers = false;
		hits = 0L;
		favored = false;
		industry = null;
		title = null;
		description = null;
		logo = null;
	}

	/**
	 * Delegates with every optional argument null; booleans become false and hits stays null.
	 */
	public Company(long id, String title) {
		this(id, null, null, null, null, null, title, null, null);
	}

	public Company(long id, String title, IndustryLink industry) {
		this(id, null, null, null, null, industry, title, null, null);
	}

	/**
	 * The parameter annotations let Simple XML build the object through this constructor; Boolean
	 * wrappers let a missing attribute arrive as null.
	 */
	public Company(
			@Attribute(name = "id") long id,
			@Attribute(name = "href") String href,
			@Attribute(name = "has_offers", required = false) Boolean has_offers,
			@Attribute(name = "hits", required = false) Long hits,
			@Attribute(name = "favored", required = false) Boolean favored,
			@Element(name = "industry", required = false) IndustryLink industry,
			@Element(name = "title", required = false) String title,
			@Element(name = "description", required = false) String description,
			@Element(name = "logo", required = false) Image logo
	) {
		this.id = id;
		this.href = href;
		// A null flag maps to false; for example has_offers null gives false, Boolean.TRUE gives
		// true.
		this.has_offers = has_offers != null && has_offers;
		this.hits = hits;
		this.favored = favored != null && favored;
		this.industry = industry;
		this.title = title;
		this.description = description;
		this.logo = logo;
	}

	/**
	 * Must read exactly the order writeToParcel writes; href and trackingBugs are not in the
	 * parcel, so they come back null.
	 */
	private Company(Parcel in) {
		id = in.readLong();
		has_offers = in.readInt() == 1;
		// Paired with ParcelHelper.writeLong in writeToParcel, which handles the nullable hits.
		hits = ParcelHelper.readLong(in);
		favored = in.readInt() == 1;
		industry = in.readParcelable(IndustryLink.class.getClassLoader());
		title = in.readString();
		description = in.readString();
		logo = in.readParcelable(Image.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Required by Android to rebuild instances from a Parcel; delegates to the private Parcel
	 * constructor.
	 */
	public static final Creator<Company> CREATOR = new Creator<Company>() {
		@Override
		public Company createFromParcel(Parcel in) {
			return new Company(in);
		}

		@Override
		public Company[] newArray(int size) {
			return new Company[size];
		}
	};

	/**
	 * Booleans are written as ints 1 or 0 and read back by comparing to 1.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeInt(has_offers ? 1 : 0);
		ParcelHelper.writeLong(dest, hits);
		dest.writeInt(favored ? 1 : 0);
		dest.writeParcelable(industry, flags);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeParcelable(logo, flags);
	}

	/**
	 * A null list yields an empty map instead of null, so callers can always look up ids.
	 */
	public static LongSparseArray<Company> getMap(List<Company> companies) {
		if (companies == null)
			return new LongSparseArray<>();

		// Pre-sized to the list length to avoid regrowing while filling.
		LongSparseArray<Company> companyMap = new LongSparseArray<>(companies.size());

		for (Company c : companies) {
			// append is fastest for ascending ids and falls back to put otherwise; with duplicate
			// ids the later company replaces the earlier one.
			companyMap.append(c.id, c);
		}

		return companyMap;
	}

	@Override
	public String toString() {
		// Returns the title, which may be null.
		return title;
	}

	@Override
	public int compareTo(Company another) {
		// Compares lowercased titles in the default locale, so "apple" sorts before "Banana".
		return this.toString().toLowerCase().compareTo(another.toString().toLowerCase());
	}

	@Override
	public Tracking.TrackingObject getTrackingObject() {
		// Reports this entity to tracking under the type "company" with its id.
		return new Tracking.TrackingObject("company", id);
	}

	/**
	 * Optional list of tracking_bug entries inside a tracking_bugs element; also mapped as
	 * trackingBugs in JSON.
	 */
	@ElementList(entry = "tracking_bug", required = false, empty = false, name = "tracking_bugs")
	@JsonField
	List<String> trackingBugs;

	@Override
	public List<String> getTrackingBugs() {
		return trackingBugs;
	}
}
