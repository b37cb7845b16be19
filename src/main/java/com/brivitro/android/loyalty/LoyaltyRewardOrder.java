/*
 * Holds a reward order: the reward id, the contact's name and email, and an optional postal
 * address. The JSON mapper reads and writes these under the snake_case names given in the
 * annotations.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LoyaltyRewardOrder {
    /**
     * Package-private so the mapper in the same package can create an empty instance before
     * filling its fields.
     */
    LoyaltyRewardOrder() {
    }

    /**
     * The address fields stay null, so serialization leaves them out entirely.
     */
    public LoyaltyRewardOrder(int rewardId, String email, String firstName, String lastName) {
        this.rewardId = rewardId;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public LoyaltyRewardOrder(int rewardId, String email, String firstName, String lastName, String address, String addressAdditional, String zipCode, String city) {
        this.rewardId = rewardId;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.address = address;
        this.addressAdditional = addressAdditional;
        this.zipCode = zipCode;
        this.city = city;
    }

    @JsonField(name = "reward_id")
    public int rewardId;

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
}
