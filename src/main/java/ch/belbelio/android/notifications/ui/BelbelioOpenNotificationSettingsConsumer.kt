/*
 * Opens the system app-details settings screen for this app from the navigator's activity.
 */
package ch.belbelio.android.notifications.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.evtevex.bring.utils.getPackageInfoCompat
import io.reactivex.rxjava3.functions.Consumer

internal class BelbelioOpenNotificationSettingsConsumer(
    private val interactor: BelbelioNotificationInteractor,
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val activity: Context = interactor.navigator.activity
        val packageManager = activity.packageManager
        val packageName = activity.packageName
        // The package-scheme uri tells the settings screen which app to show. The package name
        // comes from a package info lookup, with flags 0, for the activity's own package.
        intent.data = Uri.fromParts(
            "package",
            packageManager.getPackageInfoCompat(packageName, 0).packageName,
            null,
        )
        activity.startActivity(intent)
    }
}
