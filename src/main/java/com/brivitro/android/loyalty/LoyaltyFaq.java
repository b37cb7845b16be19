/*
 * One FAQ entry, a heading and its body text, mapped to the JSON keys header and content.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LoyaltyFaq {

    @JsonField
    String header;

    @JsonField
    String content;
}
