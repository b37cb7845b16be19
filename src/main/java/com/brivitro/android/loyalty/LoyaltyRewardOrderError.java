/*
 * Holds per-field messages for a rejected reward order, using the same JSON keys as the order's
 * fields.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LoyaltyRewardOrderError {
    @JsonField
    public String email;

    @JsonField(name = "first_name")
    public String firstName;

    @JsonField(name = "last_name")
    public String lastName;

    @JsonField
    public String address;

    @JsonField(name = "address_additional")
    public String addressAdditional;

    @JsonField(name = "zip_code")
    public String zipCode;

    @JsonField
    public String city;

    /**
     * An all-null instance, for example one parsed from the body {}, reports false; an empty
     * string still counts as an error.
     */
    public boolean hasError() {
        return email != null || firstName != null || lastName != null ||
                address != null || addressAdditional != null || zipCode != null || city != null;
    }
}
