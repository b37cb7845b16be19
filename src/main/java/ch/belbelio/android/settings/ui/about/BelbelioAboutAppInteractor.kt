/*
 * Turns the screen's two intent streams into work. Each load signal becomes a new content reducer,
 * built from the injected version values and a developer-mode preference. Each tapped option that
 * is an app link is opened in the navigator's activity. A failed open is logged and shown as a
 * standard error dialog, and the stream keeps going.
 */
package ch.belbelio.android.settings.ui.about

import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.belbelio.android.lib.preferences.BelbelioAppSettings
import ch.belbelio.android.settings.ui.common.BelbelioProfileNavigator
import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import ch.evtevex.bring.base.helpers.OpenUrlHelper
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import timber.log.Timber

class BelbelioAboutAppInteractor @Inject constructor(
    val versionName: String,
    val versionCode: Long,
    val navigator: BelbelioProfileNavigator,
    val appSettings: BelbelioAppSettings
) {

    fun loadAboutAppContents(intent: Observable<Boolean>): Observable<BelbelioAboutAppContentReducer> =
        intent.map {
            // Example: versionName "1.2" and versionCode 34 give "1.2-34" plus a trailing newline,
            // which becomes the version row's value.
            val buildInfo = "$versionName-$versionCode\n"
            // The flag is read again on every emission, so a change to it shows on the next
            // resume. A missing key reads as false.
            val isDeveloperModeEnabled =
                appSettings.preferences.preferences.getBoolean("belbelio-developer-mode-enabled", false)
            BelbelioAboutAppContentReducer(
                appVersion = buildInfo,
                isDeveloperModeEnabled = isDeveloperModeEnabled
            )
        }

    fun openLinks(intent: Observable<BelbelioProfileOptions>): Observable<String> =
        intent
            .doOnNext {
                // Options that are not AppLinks pass through with no side effect and still map to
                // a log string.
                if (it is BelbelioProfileOptions.AppLinks) {
                    val activity = navigator.activity
                    val deeplink = it.appLinkUrl
                    try {
                        OpenUrlHelper.openUrl(activity, deeplink)
                    } catch (e: Exception) {
                        Timber.e("Exception ${e.message} Deeplink: $deeplink")
                        activity.showAutoCancellableDialog(BelbelioDialogType.StandardError)
                    }
                }
            }
            .map { "Open settings $it" }
}
