/*
 * Builds a developer settings screen. The activity hosts one preference fragment. That fragment
 * shows identifiers, library versions and the backend endpoint, and lets them be copied or edited.
 * It also offers actions that reset loyalty data, flush tracking queues and open ad debug menus.
 * The two editable fields store their values through the injected Settings object rather than
 * through the preferences themselves. A shared-preference listener keeps the endpoint summary
 * current and tells BackupManager that data changed. The fragment's fields must be injected before
 * its preference tree is built, because the initial summaries and click handlers read them.
 */
package com.brivitro.android.activity;

import android.app.AlertDialog;
import android.app.backup.BackupManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.preference.EditTextPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.mirinix.cimTracker.VersionInfo;
import com.mirinix.geocampaignframework.Geo;
import com.mirinix.geocampaignframework.GeoDebugActivity;
import com.google.android.gms.ads.MobileAds;
import com.brivitro.android.R;
import com.brivitro.android.cim_notifications.FcmManager;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.preference.ChangeBackendEndpointPreference;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.storage.LoyaltyCoins;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class DebugActivity extends SimpleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a fresh start. After recreation the framework has already
        // restored it into R.id.content, and adding it again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new SettingsFragment()).commit();
        }

        //Load in AdMob Library
        // Ads initialization runs through Utils.withoutStrictMode; the ad debug menu entries
        // opened from this screen go through MobileAds.
        Utils.withoutStrictMode(() -> MobileAds.initialize(this));
    }

    /**
     * Preference fragment behind the debug screen. It is also its own callback target, so nested
     * preference screens open inside it, and it listens to shared-preference changes to keep the
     * endpoint summary current.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener, PreferenceFragmentCompat.OnPreferenceStartScreenCallback {
        @Inject
        Settings settings;

        @Inject
        Toaster toaster;

        @Inject
        AppSettings appSettings;

        @Inject
        CimTrackerEventClient cimTrackerEventClient;

        @Inject
        Mixpanel mixpanel;

        @Inject
        @CimBackendScope
        CimService cimService;

        @Inject
        DatabaseHelper databaseHelper;

        @Inject
        Toggles toggles;

        @Inject
        RuntimeToggles runtimeToggles;

        @Inject
        TrackingManager trackingManager;

        /**
         * Created in onCreatePreferences before the listener is registered, because every
         * preference change calls dataChanged on it.
         */
        private BackupManager backupManager;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Injection comes before super.onCreate because the base class builds the preferences
            // from there, and onCreatePreferences reads the injected fields at once.
            AndroidSupportInjection.inject(this);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, final String rootKey) {
            // Must exist before the registration on the next line, since onSharedPreferenceChanged
            // dereferences it for every key.
            backupManager = new BackupManager(getContext());
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            // rootKey picks which screen of pref_debug is shown; null shows the root.
            setPreferencesFromResource(R.xml.pref_debug, rootKey);

            // Opens the separate debug screen of the geo framework. Returning false leaves the
            // click to the preference's default handling as well.
            findPreference("go_to_gcf_debug_button").setOnPreferenceClickListener(preference -> {
                startActivity(new Intent(getActivity(), GeoDebugActivity.class));
                return false;
            });

            // The summary shows "true" or "false" for the opt-in state, read once when the screen
            // is built.
            findPreference("geo_sdk_status").setSummary(String.valueOf(Geo.instance().hasOptedIn()));

            @SuppressWarnings("ConstantConditions") final EditTextPreference geoServerDefinitionsBasePref = (EditTextPreference) findPreference("geoserver_definitions_base");
            final String geoserverDefinitionsBase = settings.getString("GEOSERVER_DEFINITIONS_BASE");
            geoServerDefinitionsBasePref.setSummary(geoserverDefinitionsBase);
            geoServerDefinitionsBasePref.setText(geoserverDefinitionsBase);
            // Returning false stops the preference from persisting the typed text itself. The
            // value goes to Settings under GEOSERVER_DEFINITIONS_BASE instead, and the summary and
            // text are set by hand so the field still shows what was entered.
            geoServerDefinitionsBasePref.setOnPreferenceChangeListener((preference, newValue) -> {
                settings.setString("GEOSERVER_DEFINITIONS_BASE", (String) newValue);
                geoServerDefinitionsBasePref.setSummary((String) newValue);
                geoServerDefinitionsBasePref.setText((String) newValue);
                return false;
            });

            @SuppressWarnings("ConstantConditions") final EditTextPreference fh_uidPref = (EditTextPreference) findPreference("edit_uuid_field");
            final String userUuid = settings.getUserUuid();
            fh_uidPref.setSummary(userUuid);
            fh_uidPref.setText(userUuid);
            // Same pattern as above: the new UUID is stored through Settings, not by the
            // preference. The user is then offered a restart; Cancel keeps the stored value
            // without restarting.
            fh_uidPref.setOnPreferenceChangeListener((preference, newValue) -> {
                settings.setUserUuid((String) newValue);
                new AlertDialog.Builder(getActivity())
                        .setMessage("Restart app?")
                        .setPositiveButton("OK", (dialog, which) -> Utils.restartApp(getContext(), settings))
                        .setNegativeButton("Cancel", null)
                        .show();
                return false;
            });

            // Visitor id, user id and FCM token share one pattern. Each value is read once when
            // the screen is built, shown as the summary and copied to the clipboard on tap. A
            // change made elsewhere afterwards is not reflected until the screen is rebuilt.
            final Preference visitorIdPref = findPreference("visitor_id");
            final String visitorId = settings.getVisitorId();
            visitorIdPref.setSummary(visitorId);
            visitorIdPref.setOnPreferenceClickListener(preference -> {
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("visitorId", visitorId);
                clipboardManager.setPrimaryClip(clipData);
                toaster.showShort("VisitorId has been copied to the clipboard!");
                return true;
            });

            final Preference userIdPref = findPreference("user_id");
            // The numeric id is turned into text for the summary and the clipboard, e.g. 0 becomes
            // "0".
            final String userId = String.valueOf(settings.getUserId());
            userIdPref.setSummary(userId);
            userIdPref.setOnPreferenceClickListener(preference -> {
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("User ID", userId);
                clipboardManager.setPrimaryClip(clipData);
                toaster.showShort("User ID has been copied to the clipboard!");
                return true;
            });

            final Preference fcmTokenPref = findPreference("fcm_token");
            // The FCM token is stored under the key GCM_REGISTRATION_ID.
            final String fcmToken = settings.getString("GCM_REGISTRATION_ID");
            fcmTokenPref.setSummary(fcmToken);
            fcmTokenPref.setOnPreferenceClickListener(preference -> {
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("fcm token", fcmToken);
                clipboardManager.setPrimaryClip(clipData);
                toaster.showShort("FCM token has been copied to the clipboard!");
                return true;
            });

            findPreference("app_version").setSummary("9.8.0 (9756)");
            findPreference("tracking_version").setSummary(VersionInfo.getLibraryVersion());
            findPreference("notifications_version").setSummary(FcmManager.getLibraryVersion());
            findPreference("gcf_version").setSummary(Geo.version());

            // Sets only the initial value; onSharedPreferenceChanged updates this summary when
            // server_base changes.
            findPreference("endpoint_url").setSummary(settings.getString("server_base"));

            findPreference("barcoo_debug").setOnPreferenceClickListener(preference -> {
                // Builds the debug page URL from the current server_base, replacing its path with
                // /debug and appending device and user details. The base is read at click time, so
                // an endpoint changed on this screen is used at once.
                final Uri.Builder builder = Uri.parse(settings.getString("server_base")).buildUpon()
                        .path("/debug")
                        .appendQueryParameter("uuid", settings.getUserUuid())
                        .appendQueryParameter("platform", "android")
                        .appendQueryParameter("version", appSettings.getAppVersionNumber())
                        .appendQueryParameter("locale", Utils.languageTag(settings.getCurrentLocale()))
                        .appendQueryParameter("app_key", "belbelio")
                        .appendQueryParameter("build_type", "release")
                        .appendQueryParameter("os", String.valueOf(Build.VERSION.SDK_INT));

                final long numericUserId = settings.getUserId();
                // mjid is added only for positive ids. For example, 4711 adds mjid=4711, while 0
                // or a negative id adds nothing.
                if (0 < numericUserId) {
                    builder.appendQueryParameter("mjid", Long.toString(numericUserId));
                }

                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(builder.build());
                startActivity(intent);

                return true;
            });

            // Local coin data is purged and the server cycle is reset in two independent
            // background jobs. Both swallow errors via onErrorComplete, and the toast appears
            // right away, before either finishes and whatever their outcome.
            findPreference("loyalty_coins_reset").setOnPreferenceClickListener(preference -> {
                Completable.fromAction(() -> LoyaltyCoins.purge(databaseHelper))
                        .subscribeOn(Schedulers.io())
                        .onErrorComplete()
                        .subscribe();

                cimService.resetLoyaltyCycle()
                        .subscribeOn(Schedulers.io())
                        .onErrorComplete()
                        .subscribe();

                toaster.showLong("Loyalty coins cycle reset!");

                return true;
            });

            findPreference("loyalty_reset").setOnPreferenceClickListener(preference -> {
                // Asks first because this wipes more than the coin reset: local coins, the
                // onboarding and teaser values in Settings, and the server-side program.
                new AlertDialog.Builder(getContext())
                        .setTitle("Reset loyalty program data")
                        .setMessage("Do you really want to remove all your loyalty program data?")
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                            Completable.fromAction(() -> LoyaltyCoins.purge(databaseHelper))
                                    .subscribeOn(Schedulers.io())
                                    .onErrorComplete()
                                    .subscribe();

                            // These Settings writes run on the main thread as soon as Yes is
                            // tapped. Onboarding flags become false, the snackbar count and teaser
                            // day values become 0, and the teaser, coins and series flags become
                            // true.
                            settings.setBoolean("LOYALTY_ONBOARDING_COMPLETED", false);
                            settings.setInt("LOYALTY_COIN_TEASER_SNACKBAR_SHOW_COUNT", 0);
                            settings.setBoolean("LOYALTY_COINS_FIRST_SHOWN", false);
                            settings.setBoolean("LOYALTY_POINTS_ONBOARDING_COMPLETED", false);

                            settings.setBoolean("POPUP_LOYALTY_TEASER_ENABLED", true);
                            settings.setLong("POPUP_DAY_LOYALTY_TEASER", 0);

                            settings.setBoolean("POPUP_LOYALTY21_TEASER_ENABLED", true);
                            settings.setLong("POPUP_DAY_LOYALTY21_TEASER", 0);

                            settings.setBoolean("LOYALTY_COINS_ENABLED", true);
                            settings.setBoolean("LOYALTY_SERIES_ENABLED", true);

                            cimService.resetLoyaltyProgram()
                                    .subscribeOn(Schedulers.io())
                                    .onErrorComplete()
                                    .subscribe();

                            toaster.showLong("All Loyalty Program data reset!");
                        })
                        .setNegativeButton(android.R.string.no, null)
                        .show();

                return true;
            });

            // Removal must come after the click listeners above are attached. Once a preference is
            // removed, findPreference returns null for it and the earlier
            // setOnPreferenceClickListener calls would fail.
            if (!runtimeToggles.hasLoyalty()) {
                getPreferenceScreen().removePreference(findPreference("loyalty_coins_reset"));
                getPreferenceScreen().removePreference(findPreference("loyalty_reset"));
            }

            findPreference("flush_tracks_now").setOnPreferenceClickListener(preference -> {
                // Both tracker flushes run in one background job, in this order. If the first
                // throws, the second is skipped; the error is shown and logged, then swallowed so
                // the subscription completes.
                Completable.fromAction(() -> {
                    cimTrackerEventClient.submitEventsImmediately();
                    trackingManager.flushPendingTracks();
                })
                        .subscribeOn(Schedulers.io())
                        .doOnError(throwable -> {
                            toaster.informUserOfRequestError(throwable);
                            Utils.logThrowable(throwable, "Failed to force flush tracks!");
                        })
                        .onErrorComplete()
                        .subscribe();

                // Runs on the calling thread straight away, independent of the background job
                // above.
                mixpanel.flush();

                return true;
            });

            PreferenceScreen dfpNode = (PreferenceScreen) findPreference("dfp_debug");

            // Every child of the dfp_debug screen gets the same handler. Its title is passed as
            // the ad unit id, so each entry's title must be the id whose debug menu it opens.
            for (int i = 0; i < dfpNode.getPreferenceCount(); i++) {
                dfpNode.getPreference(i).setOnPreferenceClickListener(preference -> {
                    MobileAds.openDebugMenu(getContext(), preference.getTitle().toString());
                    return true;
                });
            }
        }

        @Override
        public void onDisplayPreferenceDialog(Preference preference) {
            // Preferences of this custom type get their own dialog fragment; all others go to the
            // default handling.
            if (preference instanceof ChangeBackendEndpointPreference) {
                DialogFragment f = ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment.newInstance(preference);
                // Links the dialog back to this fragment, where it can look up the preference it
                // edits.
                f.setTargetFragment(this, 0);
                // Uses the same tag as the base class's own preference dialogs.
                f.show(getFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG");
            } else {
                super.onDisplayPreferenceDialog(preference);
            }
        }

        @Override
        public void onResume() {
            // Re-registers after onPause removed the listener. Changes made while the screen was
            // paused are not heard, but later ones are.
            super.onResume();
            // Set up listener for preference change
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            // Stops listening while the screen is not in the foreground.
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        @Override
        public void onDestroy() {
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key.equals("server_base")) {
                // Re-runs injection so every injected field is taken anew from its provider once
                // the backend base changes.
                AndroidSupportInjection.inject(this);

                Preference endpointPreference = findPreference("endpoint_url");
                // Falls back to appSettings.getBaseUrl() when server_base has been removed from
                // the preferences.
                endpointPreference.setSummary(sharedPreferences.getString("server_base", appSettings.getBaseUrl()));
            }
            // Runs for every key, so any change on this screen marks the app's data for the next
            // backup.
            backupManager.dataChanged();
        }

        @Override
        public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
            // Nested screens such as dfp_debug replace the shown screen inside this fragment;
            // returning true tells the library the request was handled.
            caller.setPreferenceScreen(pref);
            return true;
        }

        @Override
        public Fragment getCallbackFragment() {
            // Makes this fragment the one the library asks for callbacks such as
            // onPreferenceStartScreen.
            return this;
        }
    }
}
