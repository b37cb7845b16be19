/*
 * Carries feature flags and notification settings that Settings$$JsonObjectMapper fills from JSON;
 * each initialiser is the value kept when the JSON does not contain that key.
 */
package com.brivitro.android.entity.cim;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

@JsonObject
public class Settings {
    /**
     * Collections.emptyList() cannot be changed, so code must assign a new list here rather than
     * add to this default; parsing assigns an ArrayList.
     */
    @JsonField public List<String> WHITELIST_AMEND = Collections.emptyList();
    @JsonField public List<String> BLACKLIST_AMEND = Collections.emptyList();
    /**
     * Starts non-null, but parsing can leave it null when the JSON value is not an object.
     */
    @JsonField public Loyalty LOYALTY = new Loyalty();
    @JsonField public boolean SUBSCRIBED_TO_STORE_NOTIFICATIONS = true;
    @JsonField public boolean SUBSCRIBED_TO_MANUAL_NOTIFICATIONS = true;
    @JsonField public String NOTIFICATIONS_URL = null;
    @JsonField public boolean HAS_DFP_BANNERSLOTS = false;
    @JsonField public boolean HAS_BROCHUREVIEW_ITERATION = false;
    @JsonField public boolean HAS_BROCHURE_HISTORY = false;
    /**
     * Used as-is unless the JSON supplies a value; a JSON null sets it to null.
     */
    @JsonField public String CLICKOUT_COLOR = "control_group";
    @JsonField public boolean HAS_AFFILIATE_PRODUCTS = false;
    @JsonField public boolean HAS_COMPANY_BOOST = false;
    @JsonField public boolean HAS_AFFILIATESLIDER = false;
    @JsonField public String PUSH_WORDINGS = null;
    @JsonField public List<Long> HIDDEN_COMPANIES = Collections.emptyList();
    @JsonField public boolean HAS_ANDROID_TABBAR = false;
    @JsonField public boolean HAS_SEARCH_BAR = false;
    @JsonField public boolean HAS_NEW_TILES = false;
    @JsonField public boolean HAS_BROCHURES_TITLE_TILE = false;


    /**
     * Read and written by its own mapper, which keeps these defaults for any key the JSON leaves
     * out.
     */
    @JsonObject
    public static class Loyalty {
        @JsonField public boolean ENABLED = false;
        @JsonField public int COIN_DELAY = 500;
        @JsonField public boolean HAS_WEEKLY_APP_LAUNCH = false;
        @JsonField public boolean HAS_30 = false;
    }
}
