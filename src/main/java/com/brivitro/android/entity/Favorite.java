/*
 * A saved favorite exchanged as XML through Simple XML, with an optional id, store, brochure page
 * and user, and required coordinates. Latitude and longitude are held as strings. The setters
 * format them to four decimal places and the getters parse them back, so setLatitude(52.520008)
 * stores "52.5200" and getLatitude then returns 52.52.
 */
package com.brivitro.android.entity;

import java.util.Locale;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public final class Favorite {
	/**
	 * Four decimal places; String.format rounds half up, so 13.40495 becomes "13.4050".
	 */
	private static final String FORMAT_GEO = "%.4f";
	@Attribute(name = "id", required = false)
	private String mId;
	@Element(name = "store_id", required = false)
	private Long mStoreId;
	@Element(name = "brochure_page", required = false)
	private Integer mBrochurePage;
	/**
	 * Required in XML, stored as text exactly as received.
	 */
	@Element(name = "latitude")
	private String mLatitude;
	@Element(name = "longitude")
	private String mLongitude;

	@Element(name = "user", required = false)
	private UserLink mUser;

	public String getId() {
		return mId;
	}

	public Long getStoreId() {
		return mStoreId;
	}

	public void setStoreId(Long storeId) {
		this.mStoreId = storeId;
	}

	public Integer getBrochurePage() {
		return mBrochurePage;
	}

	public void setBrochurePage(Integer brochurePage) {
		this.mBrochurePage = brochurePage;
	}

	public double getLatitude() {
		// Throws NullPointerException when no latitude was set, and NumberFormatException for text
		// that is not a number.
		return Double.parseDouble(mLatitude);
	}

	public void setLatitude(double latitude) {
		// Locale.ENGLISH forces a '.' separator, so Double.parseDouble can read the value back
		// whatever the device locale is.
		this.mLatitude = String.format(Locale.ENGLISH, FORMAT_GEO, latitude);
	}

	public double getLongitude() {
		return Double.parseDouble(mLongitude);
	}

	public void setLongitude(double longitude) {
		this.mLongitude = String.format(Locale.ENGLISH, FORMAT_GEO, longitude);
	}

	public UserLink getUser() {
		return mUser;
	}

	public void setUser(UserLink user) {
		this.mUser = user;
	}
}
