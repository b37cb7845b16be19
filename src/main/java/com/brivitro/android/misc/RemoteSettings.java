/*
 * Loads settings from the backend once and stores them in the local settings, the runtime toggles
 * and the Mixpanel global properties. fetch blocks its caller for up to five seconds while a
 * cached Completable fetches the data on an io thread, times out after two seconds and parses the
 * JSON. Errors from either the request or the parsing are logged and swallowed, yet they still set
 * fetched, so a later fetch returns at once instead of trying again.
 */
package com.brivitro.android.misc;

import android.annotation.SuppressLint;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import timber.log.Timber;

@CimBackendScope
public class RemoteSettings {
    private final CimService cimService;

    private final Settings settings;
    private final RuntimeToggles runtimeToggles;
    private final Mixpanel mixpanel;

    /**
     * Set once a fetch has finished, whether it worked or not, so fetch becomes a no-op from then
     * on.
     */
    private boolean fetched = false;

    /**
     * Holds the pending request so that a second fetch call while the first is still running waits
     * on the same work.
     */
    private Completable fetchRequest;

    public RemoteSettings(CimService cimService, Settings settings, RuntimeToggles runtimeToggles, Mixpanel mixpanel) {
        this.cimService = cimService;
        this.settings = settings;
        this.runtimeToggles = runtimeToggles;
        this.mixpanel = mixpanel;
    }

    @SuppressLint("CheckResult")
    public void fetch() {
        if (fetched) {
            return;
        }

        Completable request = fetchRequest;
        if (request == null) {
            request = cimService.getSettings()
                    .subscribeOn(Schedulers.io())
                    .map(ResponseBody::string)
                    .timeout(2, TimeUnit.SECONDS)
                    .doOnError(e -> {
                        fetchRequest = null;
                        fetched = true;
                        Utils.logThrowable(e, "Failed to fetch remote settings");
                        mixpanel.resetGlobalProperties(runtimeToggles);
                    })
                    .flatMapCompletable(json -> Completable
                            .fromAction(() -> {
                                fetched = true;
                                parseRemoteSettings(json);
                                mixpanel.resetGlobalProperties(runtimeToggles);
                            })
                            .doOnError(e -> {
                                fetched = true;
                                fetchRequest = null;
                                mixpanel.resetGlobalProperties(runtimeToggles);
                                Utils.logThrowable(e, String.format("Failed to parse remote settings: %s", json));
                            })
                            .onErrorComplete()
                    )
                    .onErrorComplete()
                    .cache();
            fetchRequest = request;
        }

        //noinspection ResultOfMethodCallIgnored
        request.blockingAwait(5, TimeUnit.SECONDS);
    }

    /**
     * Any parse or conversion error propagates to the fromAction in fetch, where it is logged and
     * swallowed.
     */
    private void parseRemoteSettings(String json) throws IOException {
        Timber.v("JSON: %s", json);

        com.brivitro.android.entity.cim.Settings remoteSettings = LoganSquare.parse(json,
                com.brivitro.android.entity.cim.Settings.class);
        runtimeToggles.setFromRemoteSettings(remoteSettings);
        setupNotificationsToggles(remoteSettings);

        // The amend lists are saved as JSON array strings under fixed keys, so readers of these
        // keys must parse them as JSON arrays.
        JSONArray jsonArray = new JSONArray(remoteSettings.WHITELIST_AMEND);
        settings.setString("WHITELIST_AMEND", jsonArray.toString());

        jsonArray = new JSONArray(remoteSettings.BLACKLIST_AMEND);
        settings.setString("BLACKLIST_AMEND", jsonArray.toString());

        // Needs LOYALTY to be present in the parsed settings, because its COIN_DELAY field is read
        // directly.
        settings.setInt("LOYALTY_COIN_DELAY", remoteSettings.LOYALTY.COIN_DELAY);
        settings.setString("NOTIFICATIONS_URL", remoteSettings.NOTIFICATIONS_URL);
    }

    private void setupNotificationsToggles(com.brivitro.android.entity.cim.Settings remoteSettings) {
        // The keys are fixed strings, so any other code reading these flags must use exactly the
        // same keys.
        settings.setBoolean("de.marktjagd.android.Settings.MESSAGING_FAVORITE_STORES_ENABLED", remoteSettings.SUBSCRIBED_TO_STORE_NOTIFICATIONS);
        settings.setBoolean("de.marktjagd.android.Settings.MESSAGING_GENERAL_ENABLED", remoteSettings.SUBSCRIBED_TO_MANUAL_NOTIFICATIONS);
    }

}
