/*
 * Supplies the fixed log string that is emitted after the settings screen has been opened.
 */
package ch.belbelio.android.notifications.ui

import io.reactivex.rxjava3.functions.Function

internal object BelbelioOpenNotificationSettingsLogMapper : Function<Unit, String> {
    override fun apply(t: Unit): String = "Open Notification settings called"
}
