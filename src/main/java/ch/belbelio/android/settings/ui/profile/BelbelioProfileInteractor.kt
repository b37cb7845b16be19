/*
 * Turns the profile screen's intent streams into state changes or log strings. loadProfileContents
 * and enableDeveloperCorner map each emission to a reducer. openSettings and openRecommendation
 * act through navigator.activity as side effects and emit a description. Navigation runs on the
 * thread that delivers the intent, so callers must deliver on the main thread.
 */
package ch.belbelio.android.settings.ui.profile

import android.content.Intent
import ch.belbelio.android.R
import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.belbelio.android.lib.preferences.BelbelioAppSettings
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.belbelio.android.settings.ui.common.BelbelioProfileNavigator
import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

/**
 * Loads the profile cells, unlocks the developer corner and opens the profile's sub-screens.
 */
class BelbelioProfileInteractor(
    private val appSettings: BelbelioAppSettings,
    private val navigator: BelbelioProfileNavigator,
) {

    /**
     * Each emission rebuilds the list; the developer corner shows when its preference is set.
     */
    fun loadProfileContents(intent: Observable<Boolean>): Observable<PartialStateChange> =
        intent.map {
            // The flag is read on every emission, so a change made by enableDeveloperCorner shows
            // on the next load.
            BelbelioProfileContentReducer(
                appSettings.preferences.preferences.getBoolean(BelbelioPreferenceKey.IS_DEVELOPER_MODE_ENABLED.key, false)
            )
        }

    fun enableDeveloperCorner(intent: Observable<Boolean>): Observable<PartialStateChange> =
        intent.map {
            // The intent's Boolean is never read, so every emission enables the corner, and the
            // preference is written before the reducer reaches the view.
            appSettings.preferences.writeBooleanPreference(BelbelioPreferenceKey.IS_DEVELOPER_MODE_ENABLED, true)
            BelbelioEnableDeveloperSettingsReducer(true)
        }

    /**
     * Navigates to the destination of the tapped setting in the main navigation graph.
     */
    fun openSettings(intent: Observable<BelbelioProfileOptions>): Observable<String> =
        intent
            .doOnNext { option ->
                val destination = when (option) {
                    // Each app setting maps to a destination id in the main graph; AppLinks
                    // options have no destination here and only produce the log string.
                    BelbelioProfileOptions.AppSettings.Location -> R.id.belbelioLocationFragment
                    BelbelioProfileOptions.AppSettings.Theme -> R.id.belbelioThemeFragment
                    BelbelioProfileOptions.AppSettings.AboutApp -> R.id.belbelioAboutAppFragment
                    BelbelioProfileOptions.AppSettings.DeveloperSettings -> R.id.belbelioDevSettingsFragment
                    BelbelioProfileOptions.AppSettings.FeatureToggleSettings -> R.id.belbelioFeatureToggleFragment
                    is BelbelioProfileOptions.AppLinks -> null
                }
                if (destination != null) {
                    navigator.activity.navController.navigate(destination)
                }
            }
            .map { "Open settings $it" }

    /**
     * Shares the recommendation link through the system chooser.
     */
    fun openRecommendation(intent: Observable<String>): Observable<String> =
        intent
            .doOnNext { link ->
                val activity = navigator.activity
                // A plain-text send intent; the chooser has no title and lets the user pick the
                // target app each time.
                val shareIntent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, link)
                try {
                    activity.startActivity(Intent.createChooser(shareIntent, null))
                } catch (e: Exception) {
                    // Any failure to start the chooser is logged with the link and shown as the
                    // standard error dialog, and the stream still emits its string.
                    Timber.e("Exception ${e.message} Recommendation: $link")
                    activity.showAutoCancellableDialog(BelbelioDialogType.StandardError)
                }
            }
            .map { "Open recommendation $it" }
}
