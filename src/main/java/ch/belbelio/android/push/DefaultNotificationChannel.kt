/*
 * Builds a high-importance channel object with the same ID and name that
 * BelbelioSystemNotificationManager uses, without registering it or setting lights or vibration.
 */
package ch.belbelio.android.push

import android.app.NotificationChannel
import androidx.core.app.NotificationManagerCompat

internal class DefaultNotificationChannel {
    companion object {
        fun create(): NotificationChannel =
            NotificationChannel(
                BelbelioSystemNotificationManager.DEFAULT_CHANNEL_ID,
                BelbelioSystemNotificationManager.DEFAULT_CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_HIGH,
            )
    }
}
