package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A search term the suggestions endpoint proposes for what the user typed.
 */
@JsonObject
public class Suggestion {
    @JsonField
    public String title;
}
