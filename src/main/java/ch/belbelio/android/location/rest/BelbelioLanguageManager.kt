/*
 * Gives the language code of the device's first preferred locale, using the newer LocaleList API
 * where the platform has it.
 */
package ch.belbelio.android.location.rest

import android.os.Build
import android.os.LocaleList
import ch.evtevex.common.location.LanguageManager
import java.util.Locale

class BelbelioLanguageManager : LanguageManager {
    /**
     * Both languages are the same value, read fresh on each call.
     */
    override fun getLanguage() = getPreferredLanguage()

    override fun getPreferredLanguage(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Needs API 24 (N) or later. If the list's first entry is null, the default Locale is
            // the fallback.
            LocaleList.getDefault().get(0)?.language ?: Locale.getDefault().language
        } else {
            Locale.getDefault().language
        }
    }
}
