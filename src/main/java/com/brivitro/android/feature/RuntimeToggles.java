/*
 * Stores feature flags delivered by the remote settings in SharedPreferences and answers feature
 * queries by reading them back, often ANDed or ORed with the resource-based flags from Toggles.
 * setFromRemoteSettings writes each key, and the getters read them with fallbacks: false for
 * booleans, the control group for the clickout color, null for push wordings and an empty list for
 * hidden companies. A flag therefore reads as off until remote settings have been stored. Static
 * tables hold the affiliate categories per company id, a display title per category and a fixed
 * list of boosted company ids. The getters hand these tables out only when the matching flag is
 * on.
 */
package com.brivitro.android.feature;

import android.content.SharedPreferences;
import android.util.LongSparseArray;

import com.brivitro.android.misc.Settings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles feature toggles for hiding and showing features at runtime (without re-compilation). Configured via CIM
 * settings.
 */
public class RuntimeToggles {
    /**
     * Preference keys under which the remote values are persisted. AB_LOYALTY_ENABLED is stored
     * under "LOYALTY_ENABLED" without the prefix. Changing any of these strings leaves values
     * already saved under the old key unread, so those flags fall back to their defaults.
     */
    private static final String
            AB_BROCHUREVIEW_ITERATION = "AB_BROCHUREVIEW_ITERATION",
            AB_CLICKOUT_COLOR = "AB_CLICKOUT_COLOR",
            AB_BROCHURE_HISTORY = "AB_BROCHURE_HISTORY",
            AB_AFFILIATE_PRODUCTS = "AB_AFFILIATE_PRODUCTS",
            AB_PUSH_WORDINGS = "AB_PUSH_WORDINGS",
            AB_HIDDEN_COMPANIES = "AB_HIDDEN_COMPANIES",
            AB_LOYALTY_ENABLED = "LOYALTY_ENABLED",
            AB_ANDROID_TABBAR = "AB_ANDROID_TABBAR",
            AB_SEARCHBAR = "AB_SEARCHBAR",
            AB_HAS_WEEKLY_APPLAUNCH_BONUS = "AB_HAS_WEEKLY_APPLAUNCH_BONUS",
            AB_HAS_COMPANY_BOOST = "AB_HAS_COMPANY_BOOST",
            AB_HAS_DFP_BANNERSLOTS = "AB_HAS_DFP_BANNERSLOTS",
            AB_HAS_LOYALTY_ACHIEVEMENTS = "AB_HAS_LOYALTY_ACHIEVEMENTS",
            AB_HAS_AFFILIATESLIDER = "AB_HAS_AFFILIATESLIDER",
            AB_HAS_NEW_TILES = "AB_HAS_NEW_TILES",
            AB_HAS_BROCHURES_TITLE_TILE = "AB_HAS_BROCHURES_TITLE_TILE";

    /**
     * The colors getClickoutColor can return. CLICKOUT_COLOR_CI is also the fallback when no color
     * has been stored.
     */
    public static final String
            CLICKOUT_COLOR_CI = "control_group",
            CLICKOUT_COLOR_RED = "red",
            CLICKOUT_COLOR_BLUE = "blue",
            CLICKOUT_COLOR_GREY = "grey";

    /**
     * Affiliate category names keyed by company id. hasAffiliateProducts(long) only tests whether
     * a key is present. getAffiliateProductCategories returns the stored array itself, so a caller
     * that writes into it changes this table.
     */
    private static final LongSparseArray<String[]> AFFILIATE_PRODUCT_CATEGORIES = new LongSparseArray<>();

    /**
     * Maps each category name from AFFILIATE_PRODUCT_CATEGORIES to the title that is shown. Every
     * name listed there has an entry here, and a new category needs one too, or
     * getAbAffiliateProductCategoryTitle throws. Some titles shorten the name, for example "GPK"
     * becomes "Geschirr", and two categories share the title "Haushalt".
     */
    private static final HashMap<String, String> AFFILIATE_CATEGORY_TITLE_MAP = new HashMap<>();

    /**
     * An ArrayList, so insertion order and repeated ids are kept. getStartscreenBoostedCompanies
     * returns this same instance.
     */
    private static final Collection<Long> STARTSCREEN_BOOSTED_COMPANIES = new ArrayList<>();

    static {
        // LongSparseArray.append also accepts a key smaller than the existing ones, such as 106
        // after 347, and then inserts it in sorted position. The order of these calls therefore
        // does not affect lookups.
        AFFILIATE_PRODUCT_CATEGORIES.append(25, new String[]{
                "Baby Textil",
                "Damen Taschen",
                "GPK",
                "Active Equipment",
                "Kaffeekompetenz",
                "Gartenausstattung",
                "Ordnung, Haushalt",
                "Grillgeräte & Zubehör",
                "Gesundheit & Wellbeing",
                "Dekorationstextilien",
                "Herren Accessoires",
                "Herren Schuhe",
                "Unterhaltungselektronik",
                "Büro & Schreibwaren",
                "Tierbedarf",
                "Gartenmöbel",
                "Spielwaren, Baby & Ki/KK. Equipment",
                "Uhren",
        });
        AFFILIATE_PRODUCT_CATEGORIES.append(347, new String[]{
                "Baby 0-2 Jahre",
                "Taschen & Portem.",
                "Bad",
                "Kids Sale",
                "Schlafzimmer, Home Sale, Tapeten",
                "Küche & Essen",
                "Für Mamas",
                "Men Sale",
                "Swim & Beach",
                "Women Sale",
                "Bikini-Oberteile",
        });
        AFFILIATE_PRODUCT_CATEGORIES.append(106, new String[]{
                "Baumarkt",
                "Aktionen",
                "Multimedia & Technik",
                "Möbel und Einrichtung",
                "Weine",
                "Sport, Freizeit und Hobby",
                "Haushalt und Küche",
        });
        AFFILIATE_PRODUCT_CATEGORIES.append(29034, new String[]{
                "Apple",
                "Bose",
                "Belkin",
                "Logitech",
                "Microsoft",
                "Nokia",
                "Philips",
                "Samsung",
                "Sonos",
                "WD",
        });

        AFFILIATE_CATEGORY_TITLE_MAP.put("Active Equipment", "Fitness");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Aktionen", "Aktionen");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Apple", "Apple");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Baby 0-2 Jahre", "Baby 0-2 Jahre");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Baby Textil", "Baby Textil");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Bad", "Bad");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Baumarkt", "Baumarkt");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Belkin", "Belkin");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Bikini-Oberteile", "Bikini-Oberteile");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Bose", "Bose");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Büro & Schreibwaren", "Büro & Schreibwaren");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Damen Taschen", "Damen Taschen");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Dekorationstextilien", "Dekoration");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Für Mamas", "Für Mamas");
        AFFILIATE_CATEGORY_TITLE_MAP.put("GPK", "Geschirr");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Gartenausstattung", "Gartenausstattung");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Gartenmöbel", "Gartenmöbel");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Gesundheit & Wellbeing", "Gesundheit");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Grillgeräte & Zubehör", "Grillen");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Haushalt und Küche", "Haushalt & Küche");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Herren Accessoires", "Herren Accessoires");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Herren Schuhe", "Herren Schuhe");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Kaffeekompetenz", "Kaffeekompetenz");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Kids Sale", "Kids Sale");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Küche & Essen", "Küche & Essen");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Logitech", "Logitech");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Men Sale", "Herren Sale");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Microsoft", "Microsoft");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Multimedia & Technik", "Multimedia & Technik");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Möbel und Einrichtung", "Möbel und Einrichtung");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Nokia", "Nokia");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Ordnung, Haushalt", "Haushalt");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Philips", "Philips");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Samsung", "Samsung");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Schlafzimmer, Home Sale, Tapeten", "Haushalt");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Sonos", "Sonos");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Spielwaren, Baby & Ki/KK. Equipment", "Spielzeug");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Sport, Freizeit und Hobby", "Sport, Freizeit und Hobby");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Swim & Beach", "Swim & Beach");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Taschen & Portem.", "Taschen");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Tierbedarf", "Tierbedarf");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Uhren", "Uhren");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Unterhaltungselektronik", "Unterhaltungselektronik");
        AFFILIATE_CATEGORY_TITLE_MAP.put("WD", "Western Digital");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Weine", "Weine");
        AFFILIATE_CATEGORY_TITLE_MAP.put("Women Sale", "Damen Sale");

        STARTSCREEN_BOOSTED_COMPANIES.add(2L);
        STARTSCREEN_BOOSTED_COMPANIES.add(14L);
        STARTSCREEN_BOOSTED_COMPANIES.add(15L);
        STARTSCREEN_BOOSTED_COMPANIES.add(23L);
        STARTSCREEN_BOOSTED_COMPANIES.add(26L);
        STARTSCREEN_BOOSTED_COMPANIES.add(28L);
        STARTSCREEN_BOOSTED_COMPANIES.add(29L);
        STARTSCREEN_BOOSTED_COMPANIES.add(30L);
        STARTSCREEN_BOOSTED_COMPANIES.add(73L);
        STARTSCREEN_BOOSTED_COMPANIES.add(73L);
        STARTSCREEN_BOOSTED_COMPANIES.add(103L);
        STARTSCREEN_BOOSTED_COMPANIES.add(106L);
        STARTSCREEN_BOOSTED_COMPANIES.add(122L);
        STARTSCREEN_BOOSTED_COMPANIES.add(67394L);
        STARTSCREEN_BOOSTED_COMPANIES.add(67775L);
        STARTSCREEN_BOOSTED_COMPANIES.add(67789L);
        STARTSCREEN_BOOSTED_COMPANIES.add(69469L);
        STARTSCREEN_BOOSTED_COMPANIES.add(69470L);
        STARTSCREEN_BOOSTED_COMPANIES.add(71399L);
        STARTSCREEN_BOOSTED_COMPANIES.add(71400L);
        STARTSCREEN_BOOSTED_COMPANIES.add(71401L);
        STARTSCREEN_BOOSTED_COMPANIES.add(71668L);
        STARTSCREEN_BOOSTED_COMPANIES.add(71669L);
        STARTSCREEN_BOOSTED_COMPANIES.add(71981L);
        STARTSCREEN_BOOSTED_COMPANIES.add(72089L);
        STARTSCREEN_BOOSTED_COMPANIES.add(72090L);
        STARTSCREEN_BOOSTED_COMPANIES.add(72178L);
        STARTSCREEN_BOOSTED_COMPANIES.add(72180L);
    }

    /**
     * Taken from Settings once in the constructor. All keys of this class are read from and
     * written to this one store.
     */
    private final SharedPreferences preferences;

    /**
     * Resource-based flags that some getters combine with the stored remote values.
     */
    private final Toggles toggles;

    public RuntimeToggles(Settings settings, Toggles toggles) {
        preferences = settings.getSharedPreferences();
        this.toggles = toggles;
    }

    /**
     * Copies each remote value into preferences under its key. Every setter opens and applies its
     * own edit, so the values are not written as one atomic group. The calls read settings.LOYALTY
     * several times, so that object must be non-null.
     */
    public void setFromRemoteSettings(com.brivitro.android.entity.cim.Settings settings) {
        setBoolean(AB_HAS_WEEKLY_APPLAUNCH_BONUS, settings.LOYALTY.HAS_WEEKLY_APP_LAUNCH);
        setBoolean(AB_LOYALTY_ENABLED, settings.LOYALTY.ENABLED);
        setBoolean(AB_HAS_DFP_BANNERSLOTS, settings.HAS_DFP_BANNERSLOTS);
        setBoolean(AB_HAS_LOYALTY_ACHIEVEMENTS, settings.LOYALTY.HAS_30);
        setBoolean(AB_BROCHUREVIEW_ITERATION, settings.HAS_BROCHUREVIEW_ITERATION);
        setString(AB_CLICKOUT_COLOR, settings.CLICKOUT_COLOR);
        setBoolean(AB_BROCHURE_HISTORY, settings.HAS_BROCHURE_HISTORY);
        setBoolean(AB_AFFILIATE_PRODUCTS, settings.HAS_AFFILIATE_PRODUCTS);
        setBoolean(AB_HAS_COMPANY_BOOST, settings.HAS_COMPANY_BOOST);
        setBoolean(AB_HAS_AFFILIATESLIDER, settings.HAS_AFFILIATESLIDER);
        setString(AB_PUSH_WORDINGS, settings.PUSH_WORDINGS);
        setList(AB_HIDDEN_COMPANIES, settings.HIDDEN_COMPANIES);
        setBoolean(AB_ANDROID_TABBAR, settings.HAS_ANDROID_TABBAR);
        setBoolean(AB_SEARCHBAR, settings.HAS_SEARCH_BAR);
        setBoolean(AB_HAS_NEW_TILES, settings.HAS_NEW_TILES);
        setBoolean(AB_HAS_BROCHURES_TITLE_TILE, settings.HAS_BROCHURES_TITLE_TILE);
    }

    public boolean hasLoyalty() {
        // True whenever the has_loyalty_program resource is set. Otherwise both
        // may_have_loyalty_program and the remote LOYALTY_ENABLED flag must be true. For example,
        // resources false/true with remote true gives true, and resources false/false gives false
        // whatever remote says.
        return toggles.hasLoyaltyProgram() || (toggles.mayHaveLoyaltyProgram() && get(AB_LOYALTY_ENABLED, false));
    }

    public boolean hasWeeklyApplaunchBonus() {
        // Loyalty achievements take precedence: if they are on, this returns false even when the
        // weekly bonus key is true.
        return !hasLoyaltyAchievements() && get(AB_HAS_WEEKLY_APPLAUNCH_BONUS, false);
    }

    public boolean hasDfpBanners() {
        // Both the has_dfp_banners resource and the remote banner-slot flag must be true.
        return toggles.hasDfpBanners() && get(AB_HAS_DFP_BANNERSLOTS, false);
    }

    public boolean hasCompanyBoost() {
        return get(AB_HAS_COMPANY_BOOST, false);
    }

    public boolean hasLoyaltyAchievements() {
        return get(AB_HAS_LOYALTY_ACHIEVEMENTS, false);
    }

    public boolean hasBrochureviewIteration() {
        return get(AB_BROCHUREVIEW_ITERATION, false);
    }

    /**
     * @return {@value CLICKOUT_COLOR_CI}, {@value CLICKOUT_COLOR_RED}, {@value CLICKOUT_COLOR_BLUE}, or
     * {@value CLICKOUT_COLOR_GREY}
     */
    public @ClickoutColor
    String getClickoutColor() {
        // Returns the stored string as is, or CLICKOUT_COLOR_CI when nothing is stored.
        return get(AB_CLICKOUT_COLOR, CLICKOUT_COLOR_CI);
    }

    public boolean hasBrochureHistory() {
        return get(AB_BROCHURE_HISTORY, false);
    }

    /**
     * @return true if affiliate products are enabled
     */
    public boolean hasAffiliateProducts() {
        return get(AB_AFFILIATE_PRODUCTS, false);
    }

    /**
     * @return true if affiliate products are enabled and the given company has affiliate product categories
     */
    public boolean hasAffiliateProducts(long companyId) {
        // indexOfKey returns a negative value for an absent id. With the flag on, company 25 gives
        // true and company 26 gives false.
        return hasAffiliateProducts() && AFFILIATE_PRODUCT_CATEGORIES.indexOfKey(companyId) >= 0;
    }

    public Collection<Long> getStartscreenBoostedCompanies() {
        // Returns null rather than an empty collection when the boost flag is off, so callers must
        // check for null.
        return hasCompanyBoost() ? STARTSCREEN_BOOSTED_COMPANIES : null;
    }

    public boolean hasAffiliateSlider() {
        return get(AB_HAS_AFFILIATESLIDER, false);
    }

    /**
     * Callers should check hasAffiliateProducts(companyId) first. Without it, this method throws
     * IllegalStateException when the flag is off and IllegalArgumentException when the company has
     * no entry.
     */
    public String[] getAffiliateProductCategories(long companyId) {
        if (!hasAffiliateProducts()) {
            throw new IllegalStateException("Do not request affiliate product categories for a user that shouldn't see them");
        }
        String[] categories = AFFILIATE_PRODUCT_CATEGORIES.get(companyId);
        if (categories == null) {
            throw new IllegalArgumentException("No affiliate product categories for company with id " + companyId);
        }
        return categories;
    }

    public String getAbAffiliateProductCategoryTitle(String category) {
        // Not gated by any flag. An unknown category name throws instead of returning null.
        String title = AFFILIATE_CATEGORY_TITLE_MAP.get(category);
        if (title == null) {
            throw new IllegalArgumentException("Unknown affiliate product category " + category);
        }
        return title;
    }

    public String getActiveFeaturesHeader() {
        return null;
    }

    public String getPushWordings() {
        // Picks the String overload of get, because null cannot match the boolean parameter.
        // Returns null until push wordings have been stored.
        return get(AB_PUSH_WORDINGS, null);
    }

    public List<Long> getHiddenCompanies() {
        // Falls back to an immutable empty list, so callers must not add to the result when
        // nothing is stored.
        return getLongList(AB_HIDDEN_COMPANIES, Collections.<Long>emptyList());
    }

    public boolean hasTabbar() {
        return get(AB_ANDROID_TABBAR, false);
    }

    public boolean hasSearchbar() {
        // Requires the has_marktjagd_search resource as well as the remote search bar flag.
        return toggles.hasMarktjagdSearch() && get(AB_SEARCHBAR, false);
    }

    public boolean hasNewTiles() {
        return get(AB_HAS_NEW_TILES, false);
    }

    public boolean hasBrochureTitleTile() {
        // The title tile is shown only together with new tiles. If new tiles are off, this is
        // false whatever its own key holds.
        return hasNewTiles() && get(AB_HAS_BROCHURES_TITLE_TILE, false);
    }

    private boolean get(String key, boolean defaultValue) {
        // The overload is chosen by the type of the fallback. SharedPreferences.getBoolean throws
        // ClassCastException if the key holds a value of another type.
        return preferences.getBoolean(key, defaultValue);
    }

    private String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Reads a JSON array string written by setList. For example, "[12,34]" yields a new list [12,
     * 34]. A missing key, malformed JSON or an element that cannot be read as a long returns
     * defaultValue. Each successful call builds a fresh list.
     */
    private List<Long> getLongList(String key, List<Long> defaultValue) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return defaultValue;
        }

        try {
            JSONArray array = new JSONArray(json);
            List<Long> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                result.add(array.getLong(i));
            }
            return result;
        } catch (JSONException | ClassCastException e) {
            return defaultValue;
        }
    }

    private void setBoolean(String key, boolean value) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().putBoolean(key, value).apply();
    }

    private void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private <T> void setList(String key, List<T> list) {
        // Serializes the list as a JSON array string. getLongList is the only reader shown, and it
        // accepts only numeric elements.
        preferences.edit().putString(key, new JSONArray(list).toString()).apply();
    }

    /**
     * With SOURCE retention this marker has no effect at runtime. It declares no members and only
     * labels the string returned by getClickoutColor.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickoutColor {
    }
}
