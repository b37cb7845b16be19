/*
 * Turns vibration on for the given notification channel by changing the object that is passed in.
 */
package ch.belbelio.android.push

import android.app.NotificationChannel

internal class NotificationChannelVibration {
    companion object {
        fun enable(channel: NotificationChannel) {
            channel.enableVibration(true)
        }
    }
}
