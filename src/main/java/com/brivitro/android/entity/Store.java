/*
 * Holds one store's data, as parsed from XML by Simple Framework and from JSON by LoganSquare, and
 * passes it between Android components as a Parcelable. The annotations map each field to its XML
 * attribute or element name, which is often snake_case, and to its JSON key, which is the
 * camelCase field name. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them. Nested Address, Hour and Hour.Time follow the same pattern. Equality and hashing
 * depend only on id. The getters expose the fields, and two of them read through nested objects
 * that must be set.
 */
package com.brivitro.android.entity;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitro.android.R;
import com.brivitro.android.location.FormattedAddress;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.ParcelHelper;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Fields are package-visible so the JSON mapper in this package can assign them directly during
 * parsing.
 */
@Root
@com.bluelinelabs.logansquare.annotation.JsonObject
public class Store implements Parcelable, Trackable {
	/**
	 * id is the store's identity. equals, hashCode and the tracking object all use it alone.
	 */
	@Attribute
	@com.bluelinelabs.logansquare.annotation.JsonField
	long id;
	/**
	 * distance is a boxed Float so that null can mean "unknown". getDistance and both serializers
	 * test for that null.
	 */
	@Attribute(required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	Float distance;
	/**
	 * In XML this is an attribute named has_products, while its JSON key stays hasProducts.
	 */
	@Attribute(name = "has_products")
	@com.bluelinelabs.logansquare.annotation.JsonField
	boolean hasProducts;
	@Attribute(name = "has_brochures")
	@com.bluelinelabs.logansquare.annotation.JsonField
	boolean hasBrochures;
	@Element
	@com.bluelinelabs.logansquare.annotation.JsonField
	Company company;
	@Element
	@com.bluelinelabs.logansquare.annotation.JsonField
	IndustryLink industry;
	@Element(required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	String number;
	@Element
	@com.bluelinelabs.logansquare.annotation.JsonField
	String title;
	@Element(required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	String subtitle;
	@Element(required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	String description;
	@Element
	@com.bluelinelabs.logansquare.annotation.JsonField
	Address address;
	@Element
	@com.bluelinelabs.logansquare.annotation.JsonField
	double latitude;
	@Element
	@com.bluelinelabs.logansquare.annotation.JsonField
	double longitude;
	@Element(required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	String homepage;
	@Element(required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	String email;
	@Element(required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	String phone;
	@Element(required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	String fax;
	@Element(required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	String payment;
	@Element(required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	String parking;
	@Element(name = "barrier_free", required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	boolean barrierFree;
	@Element(name = "bonus_card", required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	String bonusCard;
	@Element(required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	String section;
	@Element(required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	String service;
	@Element(required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	boolean toilet;
	/**
	 * empty = false together with required = false lets the hours list be absent from the XML.
	 */
	@ElementList(empty = false, required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	List<Hour> hours;
	@Element(name = "hour_text", required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	String hourText;
	@Element(required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	Image logo;
	@ElementList(required = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	List<Image> images;
	/**
	 * Each string is read from a tracking_bug entry inside a tracking_bugs element.
	 * getTrackingBugs exposes the list through the Trackable interface.
	 */
	@ElementList(name = "tracking_bugs", entry = "tracking_bug", required = false, empty = false)
	@com.bluelinelabs.logansquare.annotation.JsonField
	List<String> trackingBugs;

	public Store() {
		// for logan square and simple framework
	}

	/**
	 * The remaining fields are left at null or false. With distance null, getDistance returns an
	 * empty string, and hours, images and trackingBugs stay null.
	 */
	public Store(long id, boolean hasProducts, boolean hasBrochures, Company company,
	             IndustryLink industry, String title, Address address, double latitude,
	             double longitude, Image logo) {
		this(id, null, hasProducts, hasBrochures, company, industry, null, title, null, null,
				 address, latitude, longitude, null, null, null, null, null, null, false, null,
				 null, null, false, null, null, logo, null, null);
	}

	/**
	 * Lists and nested objects are stored as the references passed in, so later changes to those
	 * lists show through this Store.
	 */
	public Store(long id, Float distance, boolean hasProducts, boolean hasBrochures,
	             Company company, IndustryLink industry, String number, String title,
	             String subtitle, String description, Address address, double latitude,
	             double longitude, String homepage, String email, String phone, String fax,
	             String payment, String parking, boolean barrierFree, String bonusCard, String section,
	             String service, boolean toilet, List<Hour> hours, String hourText,
	             Image logo, List<Image> images, List<String> trackingBugs) {
		this.id = id;
		this.distance = distance;
		this.hasProducts = hasProducts;
		this.hasBrochures = hasBrochures;
		this.company = company;
		this.industry = industry;
		this.number = number;
		this.title = title;
		this.subtitle = subtitle;
		this.description = description;
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
		this.homepage = homepage;
		this.email = email;
		this.phone = phone;
		this.fax = fax;
		this.payment = payment;
		this.parking = parking;
		this.barrierFree = barrierFree;
		this.bonusCard = bonusCard;
		this.section = section;
		this.service = service;
		this.toilet = toilet;
		this.hours = hours;
		this.hourText = hourText;
		this.logo = logo;
		this.images = images;
		this.trackingBugs = trackingBugs;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Moving or adding a field in
	 * only one of the two shifts every later value and corrupts the result.
	 */
	private Store(Parcel in) {
		this.id = in.readLong();
		this.distance = ParcelHelper.readFloat(in);
		// Booleans travel as int 1 or 0, and any value other than 1 reads as false.
		this.hasProducts = in.readInt() == 1;
		this.hasBrochures = in.readInt() == 1;
		this.company = in.readParcelable(Company.class.getClassLoader());
		this.industry = in.readParcelable(IndustryLink.class.getClassLoader());
		this.number = in.readString();
		this.title = in.readString();
		this.subtitle = in.readString();
		this.description = in.readString();
		this.address = in.readParcelable(Address.class.getClassLoader());
		this.latitude = in.readDouble();
		this.longitude = in.readDouble();
		this.homepage = in.readString();
		this.email = in.readString();
		this.phone = in.readString();
		this.fax = in.readString();
		this.payment = in.readString();
		this.parking = in.readString();
		this.barrierFree = in.readInt() == 1;
		this.bonusCard = in.readString();
		this.section = in.readString();
		this.service = in.readString();
		this.toilet = in.readInt() == 1;
		// hours and images are written with Parcel.writeTypedList but read through
		// ParcelHelper.readTypedList. Their byte layouts must match for the fields that follow to
		// line up.
		this.hours = ParcelHelper.readTypedList(in, Hour.CREATOR);
		this.hourText = in.readString();
		this.logo = in.readParcelable(Image.class.getClassLoader());
		this.images = ParcelHelper.readTypedList(in, Image.CREATOR);
		this.trackingBugs = ParcelHelper.readStringList(in);
	}

	/**
	 * The write order here defines the Parcel layout that the private constructor depends on.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		ParcelHelper.writeFloat(dest, distance);
		dest.writeInt(hasProducts ? 1 : 0);
		dest.writeInt(hasBrochures ? 1 : 0);
		dest.writeParcelable(company, flags);
		dest.writeParcelable(industry, flags);
		dest.writeString(number);
		dest.writeString(title);
		dest.writeString(subtitle);
		dest.writeString(description);
		dest.writeParcelable(address, flags);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(homepage);
		dest.writeString(email);
		dest.writeString(phone);
		dest.writeString(fax);
		dest.writeString(payment);
		dest.writeString(parking);
		dest.writeInt(barrierFree ? 1 : 0);
		dest.writeString(bonusCard);
		dest.writeString(section);
		dest.writeString(service);
		dest.writeInt(toilet ? 1 : 0);
		dest.writeTypedList(hours);
		dest.writeString(hourText);
		dest.writeParcelable(logo, flags);
		dest.writeTypedList(images);
		ParcelHelper.writeStringList(dest, trackingBugs);
	}

	@Override
	public Tracking.TrackingObject getTrackingObject() {
		// The kind "store" plus the id identify this object to tracking.
		return new Tracking.TrackingObject("store", getId());
	}

	public long getId() {
		return id;
	}

	/**
	 * The raw Float is passed to the localized distance_format string resource. A null distance
	 * yields "" rather than throwing, so callers can show the result without a check.
	 */
	public String getDistance(Resources resources) {
		if (null != distance) {
			return resources.getString(R.string.distance_format, distance);
		}
		return "";
	}

	public boolean hasProducts() {
		return hasProducts;
	}

	public boolean hasBrochures() {
		return hasBrochures;
	}

	public Company getCompany() {
		return company;
	}

	/**
	 * A link to the store's company (id and href), like Offer.getCompanyLink.
	 */
	public CompanyLink getCompanyLink() {
		// company must be non-null here because its id and href are read directly.
		return new CompanyLink(company.id, company.href);
	}

	public IndustryLink getIndustryLink() {
		return industry;
	}

	public String getNumber() {
		return number;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getDescription() {
		return description;
	}

	public Address getAddress() {
		return address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getHomepage() {
		return homepage;
	}

	public String getEmail() {
		return email;
	}

	public String getPhone() {
		return phone;
	}

	public String getPayment() {
		return payment;
	}

	public String getParking() {
		return parking;
	}

	public boolean getBarrierFree() {
		return barrierFree;
	}

	public String getBonusCard() {
		return bonusCard;
	}

	public String getSection() {
		return section;
	}

	public String getService() {
		return service;
	}

	public boolean getToilet() {
		return toilet;
	}

	public Image getLogo() {
		return logo;
	}

	public List<Image> getImages() {
		return images;
	}

	@Override
	public List<String> getTrackingBugs() {
		return trackingBugs;
	}

	public FormattedAddress getFormattedAddress() {
		// address must be non-null here. getStreetNumber turns a missing street number into "",
		// and the sixth argument is always null.
		return new FormattedAddress(getLatitude(), getLongitude(), address.getStreet(), address.getStreetNumber(),
				address.getCity(), null, address.getZipCode(), UserLocation.SOURCE_ENTITY);
	}

	@Override
	public String toString() {
		// Returns the title, which can be null for a store built without one.
		return getTitle();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Store store = (Store)o;

		// Only id is compared, so two Stores with the same id but different content are equal.
		// hashCode must keep using id alone to stay consistent with this.
		return id == store.id;

	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits by XOR of its high and low halves. For example, id
		// 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, which casts to 3.
		return (int) (id ^ (id >>> 32));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android uses this to rebuild a Store from a Parcel and to allocate typed arrays of Stores.
	 */
	public static final Creator<Store> CREATOR = new Creator<Store>() {
		public Store createFromParcel(Parcel in) {
			return new Store(in);
		}

		public Store[] newArray(int size) {
			return new Store[size];
		}
	};

	/**
	 * zipCode is the one field whose JSON key, zipcode, differs from the Java name. All four
	 * values go through the Parcel as plain strings in declaration order.
	 */
	@com.bluelinelabs.logansquare.annotation.JsonObject
	public static class Address implements Parcelable {
		@Element
		@com.bluelinelabs.logansquare.annotation.JsonField
		String city;
		@Element
		@com.bluelinelabs.logansquare.annotation.JsonField
		String street;
		@Element(name = "street_number", required = false)
		@com.bluelinelabs.logansquare.annotation.JsonField
		String streetNumber;
		@Element(name = "zipcode")
		@com.bluelinelabs.logansquare.annotation.JsonField(name = "zipcode")
		String zipCode;

		public Address() {
			// for logan square and simple framework
		}

		/**
		 * Must read in the same order as writeToParcel: city, street, streetNumber, zipCode.
		 */
		private Address(Parcel in) {
			this.city = in.readString();
			this.street = in.readString();
			this.streetNumber = in.readString();
			this.zipCode = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(city);
			dest.writeString(street);
			dest.writeString(streetNumber);
			dest.writeString(zipCode);
		}

		public String getCity() {
			return city;
		}

		public String getStreet() {
			return street;
		}

		public String getStreetNumber() {
			// A missing street number becomes "", so callers such as getFormattedAddress never
			// receive null for it. The other getters may return null.
			return streetNumber == null ? "" : streetNumber;
		}

		public String getZipCode() {
			return zipCode;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<Address> CREATOR = new Creator<Address>() {
			public Address createFromParcel(Parcel in) {
				return new Address(in);
			}

			public Address[] newArray(int size) {
				return new Address[size];
			}
		};
	}

	@com.bluelinelabs.logansquare.annotation.JsonObject
	public static class Hour implements Parcelable {
		@Element
		@com.bluelinelabs.logansquare.annotation.JsonField
		int weekday;
		@ElementList
		@com.bluelinelabs.logansquare.annotation.JsonField
		List<Time> times;

		// for logan square and simple framework
		public Hour() {}

		/**
		 * times is always a fresh, non-null ArrayList after unparcelling, even when the source had
		 * no entries.
		 */
		private Hour(Parcel in) {
			this.weekday = in.readInt();
			List<Time> t = new ArrayList<>();
			in.readTypedList(t, Time.CREATOR);
			this.times = t;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(weekday);
			dest.writeTypedList(times);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public int getWeekday() {
			return weekday;
		}

		public List<Time> getTimes() {
			return times;
		}

		public static final Creator<Hour> CREATOR = new Creator<Hour>() {
			public Hour createFromParcel(Parcel in) {
				return new Hour(in);
			}

			public Hour[] newArray(int size) {
				return new Hour[size];
			}
		};

		@com.bluelinelabs.logansquare.annotation.JsonObject
		public static class Time implements Parcelable {
			@Element(required = false)
			@com.bluelinelabs.logansquare.annotation.JsonField
			String from;
			@Element(required = false)
			@com.bluelinelabs.logansquare.annotation.JsonField
			String to;

			// for logan square and simple framework
			public Time() {
			}

			private Time(Parcel in) {
				this.from = in.readString();
				this.to = in.readString();
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(from);
				dest.writeString(to);
			}

			@Override
			public int describeContents() {
				return 0;
			}

			public String getFrom() {
				return from;
			}

			public String getTo() {
				return to;
			}

			public static final Creator<Time> CREATOR = new Creator<Time>() {
				public Time createFromParcel(Parcel in) {
					return new Time(in);
				}

				public Time[] newArray(int size) {
					return new Time[size];
				}
			};
		}
	}

	/**
	 * Callback that receives the raw hours list and hourText, either of which may be null, and
	 * presents them in whatever form it chooses.
	 */
	public interface HoursFormat {
		void render(List<Store.Hour> hours, String hourText);
	}

	public void renderHoursFormat(HoursFormat hoursFormat) {
		// Passes the stored list itself rather than a copy, so the callback can see and change
		// this Store's hours.
		hoursFormat.render(hours, hourText);
	}
}
