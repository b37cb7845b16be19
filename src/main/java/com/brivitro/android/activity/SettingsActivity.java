/*
 * Shows the app's preference screen in a fragment hosted by a SimpleActivity. The fragment is
 * injected before its superclass setup, loads the preference XML, then wires or removes sections:
 * loyalty toggles that report tracking events, a language picker that restarts the app, and an
 * analytics opt-in. These depend on RuntimeToggles and Toggles. It also hides a debug-screen
 * shortcut behind toolbar taps. It registers itself as a shared-preference listener in
 * onCreatePreferences and unregisters in onDestroy, so that every stored change is reported to the
 * BackupManager.
 */
package com.brivitro.android.activity;

import android.app.backup.BackupManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.widget.Toolbar;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.R;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.preference.FavoriteStoresNotificationsCheckBoxPreference;
import com.brivitro.android.preference.LanguageSelectPreference;
import com.brivitro.android.presenter.FavoriteStoresMessagingPresenter;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.widget.LeftPaddingRemovingPreferenceFragment;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

public class SettingsActivity extends SimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(new SettingsFragment());
    }

    /**
     * Listens to its own SharedPreferences so that any preference change can be forwarded to the
     * backup service.
     */
    public static class SettingsFragment extends LeftPaddingRemovingPreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Inject Toggles toggles;
        @Inject CimTrackerEventClient cimTrackerEventClient;
        @Inject FavoriteStoresMessagingPresenter favoriteStoresMessagingPresenter;
        @Inject Mixpanel mixpanel;
        @Inject Settings settings;
        @Inject RuntimeToggles runtimeToggles;
        @Inject OEWATracker oewaTracker;

        private Toolbar toolbar;
        /**
         * Counts toolbar taps for the life of this fragment instance; a new fragment starts again
         * from zero.
         */
        private int toolbarClickCount = 0;
        private BackupManager backupManager;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Injection must come before super.onCreate, because PreferenceFragmentCompat calls
            // onCreatePreferences from there and the init methods read the injected fields.
            AndroidSupportInjection.inject(this);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The XML has to be loaded first; every findPreference call in the init methods below
            // depends on it.
            addPreferencesFromResource(R.xml.preferences);
            backupManager = new BackupManager(getContext());

            // The toolbar belongs to the host activity's layout and may be absent, which
            // initDebugScreenHook checks.
            toolbar = getActivity().findViewById(R.id.toolbar);
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

            initDebugScreenHook();
            initFavoriteStoresMessagingPreference();
            initLoyaltyPreferenceSection();
            initLanguageSelect();
            initAnalyticsSettings();
        }

        @Override
        public void onResume() {
            super.onResume();

            // Reports a view to the tracker on every resume, including returns from other screens.
            oewaTracker.trackView();
        }

        @Override
        public void onDestroy() {
            // Matches the registration in onCreatePreferences so the preferences no longer hold a
            // reference to this destroyed fragment.
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

            super.onDestroy();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Called for any key, so each change to any stored preference asks the backup service
            // to schedule a backup.
            backupManager.dataChanged();
        }

        // Every tenth tap on the toolbar opens the debug screen
        private void initDebugScreenHook() {
            if (toolbar == null) {
                return;
            }

            toolbar.setOnClickListener(v -> {
                toolbarClickCount++;
                // With the counter at 10 or 20 the debug screen opens; taps 1 to 9 and 11 to 19 do
                // nothing.
                if (toolbarClickCount % 10 == 0) {
                    startActivity(new Intent(getContext(), DebugActivity.class));
                }
            });
        }

        private void initFavoriteStoresMessagingPreference() {
            // The key must match the one in the preferences XML; the presenter then drives this
            // checkbox as its view.
            FavoriteStoresNotificationsCheckBoxPreference pref = (FavoriteStoresNotificationsCheckBoxPreference) findPreference("de.marktjagd.android.Settings.MESSAGING_FAVORITE_STORES_ENABLED");
            favoriteStoresMessagingPresenter.attachView(pref);
        }

        private void initLoyaltyPreferenceSection() {
            // When loyalty is on, both loyalty checkboxes report their new state to the two
            // trackers; otherwise the whole loyalty category is removed from the screen.
            if (runtimeToggles.hasLoyalty()) {
                findPreference("LOYALTY_COINS_ENABLED").setOnPreferenceChangeListener((v, newValue) -> {
                    // newValue is cast to boolean, so true is sent as "CHECK" to one tracker and
                    // "checked" to the other; returning true lets the preference store the new
                    // value.
                    cimTrackerEventClient.trackUserEvent("LOYALTY_SETTINGS", (boolean) newValue ? "CHECK" : "UNCHECK", null);
                    mixpanel.trackUserEvent("settings.loyaltycoins.toggle", "state", (boolean) newValue ? "checked" : "unchecked");
                    return true;
                });

                findPreference("LOYALTY_SERIES_ENABLED").setOnPreferenceChangeListener((v, newValue) -> {
                    cimTrackerEventClient.trackUserEvent("CHALLENGE_SERIES", (boolean) newValue ? "CHECK" : "UNCHECK", null);
                    mixpanel.trackUserEvent("settings.loyaltyweeklychallenges.toggle", "state", (boolean) newValue ? "checked" : "unchecked");
                    return true;
                });
            } else {
                // The loyalty category is looked up in the screen named by its own key and removed
                // from that screen.
                PreferenceScreen screen = (PreferenceScreen) findPreference(getString(R.string.pref_category_screen_key));
                screen.removePreference(findPreference(getString(R.string.pref_category_loyalty_key)));
            }
        }

        private void initLanguageSelect() {
            PreferenceCategory category = (PreferenceCategory) findPreference(getString(R.string.pref_category_languages_key));
            if (toggles.hasLanguageSwitcher()) {
                // The language picker is expected to be the first entry of the languages category.
                LanguageSelectPreference selectPref = (LanguageSelectPreference) category.getPreference(0);
                selectPref.setLanguageSelectedListener(language -> {
                    settings.setPreferredLanguage(language);
                    // Restarts the app right after storing the chosen language.
                    Utils.restartApp(getContext(), settings);
                });
            } else {
                getPreferenceScreen().removePreference(category);
            }
        }

        private void initAnalyticsSettings() {
            PreferenceCategory category = (PreferenceCategory) findPreference(getString(R.string.pref_category_analytics_key));
            // Without OEWA tracking the analytics category is removed; with it, toggling the
            // checkbox opts the tracker in or out.
            if (toggles.hasOEWATracking()) {
                CheckBoxPreference optInPref = (CheckBoxPreference) category.findPreference("INFONLINE_ENABLED");
                optInPref.setOnPreferenceChangeListener((preference, newValue) -> {
                    // A checked box (true) calls optIn, an unchecked one calls optOut; returning
                    // true keeps the stored value in step.
                    if ((boolean) newValue) {
                        oewaTracker.optIn();
                    } else {
                        oewaTracker.optOut();
                    }

                    return true;
                });
            } else {
                getPreferenceScreen().removePreference(category);
            }
        }
    }
}
