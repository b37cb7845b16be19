/*
 * Holds an address's parts and derives display lines by joining the parts that are present, each
 * trimmed. The constructor passes both lines joined by ", " to UserLocation as its text, the same
 * value getAddressLinesConcat(", ") returns. The country is kept but appears in no line.
 */
package com.brivitro.android.location;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A postal address with its coordinates: "street number" and "zip city" lines. As a UserLocation
 * its text is the two lines joined by ", ".
 */
public class FormattedAddress extends UserLocation {

    private final String street;
    private final String streetNumber;
    private final String city;
    private final String country;
    private final String zipCode;

    public FormattedAddress(double latitude, double longitude, String street, String streetNumber, String city,
                            String country, String zipCode, @Source int source) {
        // For example, street "Elm Road", number "12", zip null and city "Northville" give "Elm
        // Road 12, Northville". A line whose two parts are both absent becomes "" and is then
        // dropped by the outer concat.
        super(latitude, longitude, concat(", ", line(street, streetNumber), line(zipCode, city)), source);
        this.street = street;
        this.streetNumber = streetNumber;
        this.city = city;
        this.country = country;
        this.zipCode = zipCode;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * "street number"
     */
    public String getAddressLine1() {
        return line(street, streetNumber);
    }

    /**
     * "zip city"
     */
    public String getAddressLine2() {
        return line(zipCode, city);
    }

    /**
     * The non-empty address lines joined by the separator.
     */
    public String getAddressLinesConcat(String separator) {
        return concat(separator, getAddressLine1(), getAddressLine2());
    }

    private static String line(String first, String second) {
        return concat(" ", first, second);
    }

    /**
     * Null and empty parts are dropped. A part made only of spaces is not empty, so it is kept and
     * trimmed to "". With no parts present the result is "".
     */
    private static String concat(String separator, String... parts) {
        List<String> present = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                present.add(part.trim());
            }
        }
        return TextUtils.join(separator, present);
    }
}
