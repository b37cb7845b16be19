/*
 * Opens the private "app-data" shared preferences and wraps them in a PreferenceHelper that other
 * code reads and writes through. The installation UUID is read from that store on every access and
 * generated only when no value is stored yet.
 */
package ch.evtevex.common.lib.preferences

import android.content.Context

import ch.evtevex.common.persistence.preferences.PreferenceHelper

import com.f2prateek.rx.preferences2.RxSharedPreferences

import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppSettings @Inject internal constructor(context: Context) {

    @JvmField
    val preferenceHelper: PreferenceHelper

    /**
     * The installation's UUID; the first read creates and stores it.
     */
    val installationUuid: String
        get() = preferenceHelper.preferences.getString(KEY_INSTALLATION_UUID, null)
            ?: UUID.randomUUID().toString().also {
                // apply() writes to disk asynchronously, but later reads in the same process see
                // the new value at once, so this getter keeps returning the same UUID.
                preferenceHelper.preferences.edit().putString(KEY_INSTALLATION_UUID, it).apply()
            }

    init {
        val sharedPreferences = context.getSharedPreferences("app-data", Context.MODE_PRIVATE)
        val rxPrefs = RxSharedPreferences.create(sharedPreferences)
        preferenceHelper = PreferenceHelper(sharedPreferences)

        rxPrefs.getString(DEV_FORCE_LANGUAGE_SIM)
        rxPrefs.getString(DEV_FORCE_COUNTRY_SIM)
        rxPrefs.getString(DEV_FORCE_LOCATION)
    }

    companion object {
        private const val KEY_INSTALLATION_UUID = "installation_uuid"
        private const val DEV_FORCE_LANGUAGE_SIM = "dev-force-language-sim"
        private const val DEV_FORCE_COUNTRY_SIM = "dev-force-country-sim"
        private const val DEV_FORCE_LOCATION = "dev-force-location"
    }
}
