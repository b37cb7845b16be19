/*
 * Answers feature questions from boolean resources, reading the resource again on each call, so
 * results follow the app's resource configuration rather than remote settings. One method also
 * checks the current locale's language from Settings. RuntimeToggles combines several of these
 * answers with remotely stored flags.
 */
package com.brivitro.android.feature;

import android.content.res.Resources;

import com.brivitro.android.R;
import com.brivitro.android.misc.Settings;

public class Toggles {

    private final Resources resources;
    /**
     * Used only for the locale check in hasMarktjagdSearchAutocomplete.
     */
    private final Settings settings;

    public Toggles(Resources resources, Settings settings) {
        this.resources = resources;
        this.settings = settings;
    }

    public boolean hasScanner() {
        return resources.getBoolean(R.bool.has_scanner);
    }

    public boolean hasMarktjagdSearch() {
        // RuntimeToggles.hasSearchbar needs this to be true before its remote flag counts.
        return resources.getBoolean(R.bool.has_marktjagd_search);
    }

    public boolean hasSourcesMenuItem() {
        return resources.getBoolean(R.bool.has_sources_menu_item);
    }

    public boolean hasOnboarding() {
        return resources.getBoolean(R.bool.has_onboarding);
    }

    public boolean hasLoyaltyProgram() {
        // If true, RuntimeToggles.hasLoyalty is true regardless of any remote value.
        return resources.getBoolean(R.bool.has_loyalty_program);
    }

    public boolean mayHaveLoyaltyProgram() {
        // Lets the remote LOYALTY_ENABLED flag turn loyalty on when has_loyalty_program is false.
        return resources.getBoolean(R.bool.may_have_loyalty_program);
    }

    public boolean hasMarktjagdSearchAutocomplete() {
        // The literal comparison is always equal, so its negation is false. The result is
        // therefore the resource flag ANDed with the current locale's language being "de". For
        // example, with the resource true and locale "en", it returns false.
        return resources.getBoolean(R.bool.has_marktjagd_search_autocomplete)
                && (!"belbelio".equals("belbelio")
                || settings.getCurrentLocale().getLanguage().equals("de"));
    }

    public boolean hasLanguageSwitcher() {
        return resources.getBoolean(R.bool.has_language_switcher);
    }

    public boolean hasRedNotificationDot() {
        return resources.getBoolean(R.bool.has_red_notification_dot);
    }

    public boolean hasStorefilterStartscreen() {
        return resources.getBoolean(R.bool.has_storefilter_startscreen);
    }

    public boolean hasHockeyApp() {
        return resources.getBoolean(R.bool.hockeyapp_crash_reporting);
    }

    public boolean hasStartscreenHeroBanner() {
        return resources.getBoolean(R.bool.has_startscreen_hero_banner);
    }

    public boolean hasDfpBanners() {
        // RuntimeToggles.hasDfpBanners also needs this to be true.
        return resources.getBoolean(R.bool.has_dfp_banners);
    }

    public boolean hasBrochurestream() {
        return resources.getBoolean(R.bool.has_brochurestream);
    }

    public boolean hasCompanyClickTrack() {
        return resources.getBoolean(R.bool.has_company_click_track);
    }

    public boolean hasNearbyStartscreen() {
        return resources.getBoolean(R.bool.has_nearby_startscreen);
    }

    public boolean hasSharing() {
        return resources.getBoolean(R.bool.has_sharing);
    }

    public boolean sendAdvertisingId() {
        return resources.getBoolean(R.bool.send_advertising_id);
    }

    public boolean hasGdprNotice() {
        return resources.getBoolean(R.bool.has_gdpr_notice);
    }

    public boolean hasOEWATracking() {
        return resources.getBoolean(R.bool.has_oewa_tracking);
    }
}
