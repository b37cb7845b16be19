/*
 * Turns the stored theme preference into an AppTheme and maps an AppTheme to AppCompat's default
 * night mode; callers read appTheme, then pass it to applyTheme.
 */
package ch.belbelio.android.base.personalisation

import androidx.appcompat.app.AppCompatDelegate
import ch.belbelio.android.lib.preferences.BelbelioUserSettings
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.bring.base.model.AppTheme
import javax.inject.Inject

class BelbelioPersonalisationManager @Inject constructor(val userSettings: BelbelioUserSettings) {

	/**
	 * A missing or unknown stored name makes valueOf throw; runCatching turns that into null,
	 * which falls back to SYSTEM.
	 */
	val appTheme: AppTheme
		get() = userSettings.preferences.readStringPreference(BelbelioPreferenceKey.USER_APP_THEME)
			.orEmpty().runCatching { AppTheme.valueOf(this) }.getOrNull()
			?: AppTheme.SYSTEM

	companion object {
		fun applyTheme(theme: AppTheme) {
			val mode = when (theme) {
				AppTheme.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
				AppTheme.DAY -> AppCompatDelegate.MODE_NIGHT_NO
				AppTheme.NIGHT -> AppCompatDelegate.MODE_NIGHT_YES
			}
			AppCompatDelegate.setDefaultNightMode(mode)
		}
	}
}
