package ch.belbelio.android.push

import android.app.NotificationChannel

internal class BelbelioSystemNotificationManagerExternalSyntheticApiModelOutline3 {
    companion object {
        /**
         * Must be applied before the channel is registered. Later changes to a registered channel
         * are ignored by the system.
         */
        fun method(channel: NotificationChannel) {
            channel.enableVibration(true)
        }
    }
}
