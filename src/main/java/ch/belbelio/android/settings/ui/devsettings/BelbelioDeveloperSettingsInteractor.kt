/*
 * Turns developer-screen intent streams into reducer objects or setting names, and writes the
 * matching preference values as a side effect. The three counter streams take or compute a launch
 * count and drop negative values. They store the value under APP_LAUNCH_COUNT in doOnNext and only
 * then map it to a BelbelioUpdateAppCountReducer, so each emitted reducer holds a value that has
 * already been written. Content loading reads the user identifier and launch count at emission
 * time. Reset requests run a per-setting preference edit, then show a toast and pass on the
 * setting name.
 */
package ch.belbelio.android.settings.ui.devsettings

import android.content.Context
import android.widget.Toast
import ch.belbelio.android.lib.preferences.BelbelioAppSettings
import ch.belbelio.android.lib.preferences.BelbelioNotificationSettings
import ch.belbelio.android.lib.preferences.BelbelioOffersSettings
import ch.belbelio.android.lib.preferences.BelbelioTrackingSettings
import ch.belbelio.android.lib.preferences.BelbelioUserSettings
import ch.belbelio.android.lib.preferences.SponsoredProductSettings
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.common.offers.repository.OffersPreferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.Hours

/**
 * Holds the preference stores that each stream writes to; offersNotificationSyncInterval is read
 * only when resetting the favourites notification state.
 */
class BelbelioDeveloperSettingsInteractor @Inject internal constructor(
        val offersPreferences: OffersPreferences,
        val offersSettings: BelbelioOffersSettings,
        val trackingSettings: BelbelioTrackingSettings,
        val userSettings: BelbelioUserSettings,
        val appSettings: BelbelioAppSettings,
        val notificationSettings: BelbelioNotificationSettings,
        val sponsoredProductSettings: SponsoredProductSettings,
        val context: Context,
        val offersNotificationSyncInterval: Int,
) {
    /**
     * Takes counts from outside, such as a typed value. The filter drops -1, so it is never
     * written, while 5 is written and then emitted as a reducer holding 5.
     */
    fun updateAppRunCounter(appRunCounter: Observable<Int>): Observable<BelbelioUpdateAppCountReducer> {
        return appRunCounter
                .filter(NonNegativeUpdate())
                .doOnNext(UpdateCountWriter())
                .map(UpdateCountReducer())
    }

    /**
     * Each Unit event reads the stored count afresh, so two taps starting from 3 give 4 and then
     * 5, as long as each write lands before the next read. No upper bound is checked.
     */
    fun incrementAppRunCounter(intent: Observable<Unit>): Observable<BelbelioUpdateAppCountReducer> {
        return intent
                .flatMap(IncrementCountSource())
                .doOnNext(IncrementCountWriter())
                .map(IncrementCountReducer())
    }

    /**
     * The filter runs after the source, so at a stored count of 0 the computed -1 is dropped.
     * Nothing is written and no reducer is emitted, and the count stays at 0.
     */
    fun decrementAppRunCounter(intent: Observable<Unit>): Observable<BelbelioUpdateAppCountReducer> {
        return intent
                .flatMap(DecrementCountSource())
                .filter(NonNegativeCount())
                .doOnNext(DecrementCountWriter())
                .map(DecrementCountReducer())
    }

    /**
     * The Boolean carried by the intent is not used; any emission triggers a fresh read of both
     * values.
     */
    fun loadDeveloperSettings(intent: Observable<Boolean>): Observable<BelbelioDeveloperSettingsContentReducer> {
        return intent
                .map(ContentMapper())
    }

    /**
     * Emits the reset setting's name, or an empty string for a setting that has no reset branch.
     */
    fun resetDeveloperSettings(intent: Observable<DevSetting>): Observable<String> {
        return intent
                .map(ResetDeveloperSettings())
                .map(ToastOnReset())
    }

    /**
     * Applies the same rule as NonNegativeCount, and zero passes.
     */
    private class NonNegativeUpdate : Predicate<Int> {
        override fun test(value: Int): Boolean {
            return value >= 0
        }
    }

    private inner class UpdateCountWriter : Consumer<Int> {
        override fun accept(value: Int) {
            appSettings.preferences.writeIntPreference(BelbelioPreferenceKey.APP_LAUNCH_COUNT, value)
        }
    }

    private class UpdateCountReducer : Function<Int, BelbelioUpdateAppCountReducer> {
        override fun apply(value: Int): BelbelioUpdateAppCountReducer {
            return BelbelioUpdateAppCountReducer(value)
        }
    }

    /**
     * fromCallable defers the read until flatMap subscribes, so the count is read once per event
     * and not once when the chain is built.
     */
    private inner class IncrementCountSource : Function<Unit, Observable<Int>> {
        override fun apply(it: Unit): Observable<Int> {
            return Observable.fromCallable { appSettings.appLaunchCount + 1 }
        }
    }

    private inner class IncrementCountWriter : Consumer<Int> {
        override fun accept(value: Int) {
            appSettings.preferences.writeIntPreference(BelbelioPreferenceKey.APP_LAUNCH_COUNT, value)
        }
    }

    private class IncrementCountReducer : Function<Int, BelbelioUpdateAppCountReducer> {
        override fun apply(value: Int): BelbelioUpdateAppCountReducer {
            return BelbelioUpdateAppCountReducer(value)
        }
    }

    /**
     * Subtracts before any check, which is why decrementAppRunCounter filters the result
     * afterwards.
     */
    private inner class DecrementCountSource : Function<Unit, Observable<Int>> {
        override fun apply(it: Unit): Observable<Int> {
            return Observable.fromCallable { appSettings.appLaunchCount - 1 }
        }
    }

    private class NonNegativeCount : Predicate<Int> {
        override fun test(value: Int): Boolean {
            return value >= 0
        }
    }

    private inner class DecrementCountWriter : Consumer<Int> {
        override fun accept(value: Int) {
            appSettings.preferences.writeIntPreference(BelbelioPreferenceKey.APP_LAUNCH_COUNT, value)
        }
    }

    private class DecrementCountReducer : Function<Int, BelbelioUpdateAppCountReducer> {
        override fun apply(value: Int): BelbelioUpdateAppCountReducer {
            return BelbelioUpdateAppCountReducer(value)
        }
    }

    /**
     * Reads both values at the moment each event arrives, so the content reflects any counter
     * writes made before it.
     */
    private inner class ContentMapper : Function<Boolean, BelbelioDeveloperSettingsContentReducer> {
        override fun apply(value: Boolean): BelbelioDeveloperSettingsContentReducer {
            return BelbelioDeveloperSettingsContentReducer(
                    userSettings.getUserIdentifier(),
                    appSettings.appLaunchCount)
        }
    }

    /**
     * Each branch edits its own preference store directly. Edits made with apply() are written
     * asynchronously.
     */
    private inner class ResetDeveloperSettings : Function<DevSetting, String> {
        override fun apply(setting: DevSetting): String {
            // Declared as var because the else branch blanks the name for settings that have no
            // reset action.
            var settingsName = setting.settingsName
            when (setting) {
                DevSetting.RESET_BROCHURE_READ_STATUS -> offersPreferences.sharedPreferences.edit().putString("read-brochures", null).apply()
                DevSetting.RESET_FAVOURITES_NOTIFICATION -> {
                    val lastNotificationSyncTime = offersSettings.getLastNotificationSyncTime()
                    // Without a stored sync time, only the seen-brochures list is cleared.
                    if (lastNotificationSyncTime != null) {
                        val resetDate = DateTime((lastNotificationSyncTime.millisOfSecond - offersNotificationSyncInterval).toLong())
                        offersSettings.setLastNotificationSyncTime(resetDate)
                    }
                    offersSettings.saveCurrentSeenBrochures(emptyList())
                }
                DevSetting.RESET_READ_NOTIFICATIONS -> {
                    notificationSettings.preferences.writeStringSetPreference(BelbelioPreferenceKey.READ_NOTIFICATION_BRN, emptySet())
                    // Pushing the empty set through the relay lets current relay subscribers see
                    // the cleared state without reading the preference again.
                    notificationSettings.readNotificationRelay.accept(emptySet())
                }
                DevSetting.RESET_EDUCATIONAL_BANNER -> {
                    notificationSettings.preferences.writeBooleanPreference(BelbelioPreferenceKey.HAS_USER_INTERACTED_WITH_NOTIFICATION, false)
                    // Both values go back to their starting state: the interaction flag is set to
                    // false and the display count to 0.
                    notificationSettings.preferences.writeIntPreference(BelbelioPreferenceKey.NOTIFICATION_EDUCATIONAL_BANNER_DISPLAY_COUNT, 0)
                }
                DevSetting.RESET_ADDITIONAL_PUSH_PERMISSION_BANNER -> notificationSettings.preferences.writeBooleanPreference(BelbelioPreferenceKey.ADDITIONAL_PUSH_PERMISSION_BANNER_DISMISSED, false)
                DevSetting.RESET_LOCATION_ACTIVATOR_BANNER -> {
                    // Both location activator counters are zeroed together, so neither keeps a
                    // value from before the reset.
                    offersSettings.preferences.writeIntPreference(BelbelioPreferenceKey.LOCATION_ACTIVATOR_CHECKED_FOR_APP_LAUNCH_COUNT, 0)
                    offersSettings.preferences.writeIntPreference(BelbelioPreferenceKey.LOCATION_ACTIVATOR_DISPLAYED_COUNT, 0)
                }
                // Written through the raw SharedPreferences editor with a literal key and not a
                // BelbelioPreferenceKey, so this key text must match whatever reads the tip
                // counter.
                DevSetting.RESET_SPONSORED_PRODUCT_TIP_BANNER -> sponsoredProductSettings.preferences.preferences.edit().putInt("SHOW_TIP_COUNTER", 0).apply()
                DevSetting.RESET_SCROLL_TO_BOTTOM_OFFERS -> {
                    val key = BelbelioPreferenceKey.HOME_SCREEN_SCROLL_TRACKED_TIME
                    val trackedTime = trackingSettings.preferences.readLongPreference(key)
                    // -1 marks a time that was never stored
                    val lastTrackedTime = if (trackedTime != -1L) DateTime(trackedTime) else null
                    // Nothing is written when no time was stored, so the key stays unset.
                    if (lastTrackedTime != null) {
                        val resetDate = DateTime((lastTrackedTime.millisOfSecond - Hours.hours(24).toStandardSeconds().seconds).toLong())
                        trackingSettings.preferences.writeLongPreference(key, resetDate.millis)
                    }
                }
                // Follows the same steps as the offers case, but against the favourites key.
                DevSetting.RESET_SCROLL_TO_BOTTOM_FAVOURITES -> {
                    val key = BelbelioPreferenceKey.FAVOURITE_SCREEN_SCROLL_TRACKED_TIME
                    val trackedTime = trackingSettings.preferences.readLongPreference(key)
                    // -1 marks a time that was never stored
                    val lastTrackedTime = if (trackedTime != -1L) DateTime(trackedTime) else null
                    if (lastTrackedTime != null) {
                        val resetDate = DateTime((lastTrackedTime.millisOfSecond - Hours.hours(24).toStandardSeconds().seconds).toLong())
                        trackingSettings.preferences.writeLongPreference(key, resetDate.millis)
                    }
                }
                DevSetting.RESET_DEVELOPER_MODE -> {
                    // Developer mode is switched off in app settings only; the other stores are
                    // not touched.
                    appSettings.preferences.writeBooleanPreference(BelbelioPreferenceKey.IS_DEVELOPER_MODE_ENABLED, false)
                }
                else -> settingsName = ""
            }
            // Returns the name captured before the when, unless the else branch cleared it.
            return settingsName
        }
    }

    private inner class ToastOnReset : Function<String, String> {
        override fun apply(s: String): String {
            // Shown for every reset, including ones mapped to an empty name. Toast needs a thread
            // with a Looper, so this stage must run on one, such as the main thread.
            Toast.makeText(context, "Action complete", Toast.LENGTH_SHORT).show()
            return s
        }
    }
}
