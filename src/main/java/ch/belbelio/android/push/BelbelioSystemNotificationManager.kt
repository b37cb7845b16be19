/*
 * Posts a push message as a system notification that opens a deeplink activity, and reports
 * whether notifications can be shown. On API 26 and up, reading isNotificationEnabled also
 * registers the "general" channel that showNotification builds against, and the system does not
 * show notifications posted to a channel that was never created. Images for the large icon and big
 * picture are fetched synchronously while the notification is being built. Nothing is posted
 * unless the notification permission has been granted.
 */
package ch.belbelio.android.push

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import ch.belbelio.android.R
import ch.belbelio.android.deeplink.BelbelioDeeplinkActivity
import ch.belbelio.android.messaging.model.BelbelioPushBody
import ch.belbelio.android.messaging.model.BelbelioPushHandler
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.squareup.picasso.Picasso

import javax.inject.Inject

import timber.log.Timber

/** Creates a system notification to be shown in the notification bar. */
class BelbelioSystemNotificationManager @Inject constructor(
    private val appContext: Context,
    private val picasso: Picasso,
    private val crashReporting: BringCrashReporting,
) : BelbelioPushHandler {

    /**
     * Check if notification is enabled, else we can, by API >= 26, create channel instantly
     * @return a boolean indicating if notification is allowed or not
     */
    override val isNotificationEnabled: Boolean get() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManagerCompat = NotificationManagerCompat.from(appContext)
            // The channel uses "general" for both its ID and its visible name, with high
            // importance.
            with(NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH))
            {
                try {
                    this.enableLights(true)
                    this.enableVibration(true)
                } catch (e: Exception) {
                    Timber.e(e.message)
                }
                // Vibration is enabled again outside the try, so it is set even if enabling lights
                // threw.
                enableVibration(true)
                // This runs on every read. For an existing channel, the system keeps the
                // importance the user chose, so the check below reflects the user's setting.
                notificationManagerCompat.createNotificationChannel(this)
            }
        }
        val notificationSettings = NotificationManagerCompat.from(appContext).areNotificationsEnabled()
        val isChannelEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat.from(appContext).getNotificationChannel(
                DEFAULT_CHANNEL_ID
            )?.let { it.importance != NotificationManagerCompat.IMPORTANCE_NONE } ?: false
        } else {
            // Before API 26 there are no channels, so only the app-level setting decides.
            true
        }
        Timber.i("Notification settings is enabled: $notificationSettings Channel notification enabled: $isChannelEnabled")
        // Both the app-level setting and the channel must be on for this to return true.
        return notificationSettings && isChannelEnabled
    }

    @SuppressLint("MissingPermission")
    override fun showNotification(pushBody: BelbelioPushBody) {
        val notificationManagerCompat = NotificationManagerCompat.from(appContext)
        // If the permission is missing, the method returns without posting anything and without
        // logging.
        if (ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val notificationBuilder = NotificationCompat.Builder(appContext, DEFAULT_CHANNEL_ID)
            val intent = Intent(appContext, BelbelioDeeplinkActivity::class.java).apply {
                Timber.i("Trying to open deeplink ${pushBody.deeplink}")
                action = Intent.ACTION_VIEW
                data = Uri.parse(pushBody.deeplink)
                // These extras let the deeplink activity tell a notification launch apart from
                // other launches, and give it the campaign and notification identifiers.
                putExtra("IsLaunchedFromNotification", true)
                putExtra("NotificationCampaign", pushBody.campaign)
                putExtra("NotificationBrn", pushBody.notificationBrn)
                // Starts BelbelioDeeplinkActivity as the root of a fresh task, clearing any existing one
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            // Request code 0 is used with no update flag. A later intent that matches in action,
            // data and target component gets the existing PendingIntent, with that intent's
            // original extras, while different deeplinks yield distinct PendingIntents.
            val pendingIntent = PendingIntent.getActivity(
                appContext,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            notificationBuilder.run {
                setContentTitle(pushBody.title)
                setSmallIcon(R.drawable.ic_belbelio_logo_small)
                // The platform's large-icon dimensions are used, truncated to whole pixels. A
                // blank or missing URL gives no large icon, and a failed download gives a blank
                // bitmap.
                val image = if (pushBody.imageUrl.isNotNullOrBlank()) {
                    getImageFromUrl(
                        picasso,
                        pushBody.imageUrl as String,
                        appContext.resources.getDimension(android.R.dimen.notification_large_icon_width).toInt(),
                        appContext.resources.getDimension(android.R.dimen.notification_large_icon_height).toInt(),
                        crashReporting,
                    )
                } else {
                    null
                }
                setLargeIcon(image)
                // With no big image URL the style is set to null, which keeps the default
                // single-line layout.
                setStyle(
                    if (pushBody.bigImageUrl.isNotNullOrBlank()) {
                        NotificationCompat.BigPictureStyle().bigPicture(
                            getImageFromUrl(
                                picasso,
                                pushBody.bigImageUrl!!,
                                appContext.resources.getDimension(R.dimen.notification_big_picture_max_width).toInt(),
                                appContext.resources.getDimension(R.dimen.notification_big_picture_max_height).toInt(),
                                crashReporting,
                            ),
                        )
                    } else {
                        null
                    },
                )
                setContentText(pushBody.message)
                priority = NotificationCompat.PRIORITY_MAX
                setContentIntent(pendingIntent)
                // "msg" is the value of NotificationCompat.CATEGORY_MESSAGE.
                setCategory("msg")
                setAutoCancel(true)
            }

            // for API < 26, raise the priority and flash the LED in green
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // -0xff0100 as a 32-bit ARGB int is 0xFF00FF00, which is opaque green.
                val green = -0xff0100
                // The LED stays on for 1000 ms, then off for 1000 ms.
                val lightOn = 1000
                val lightOff = 1000
                // This overrides the PRIORITY_MAX set above, so pre-26 devices end up with HIGH.
                // On 26 and up, the channel importance governs instead.
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                notificationBuilder.setLights(green, lightOn, lightOff)
            }

            // Push bodies with equal hash codes share an ID, so a later one replaces the earlier
            // notification instead of adding a new one.
            val notificationId = pushBody.hashCode()
            Timber.i("Push Data:$pushBody")

            notificationManagerCompat.notify(notificationId, notificationBuilder.build())
        }
    }

    companion object {
        /**
         * Shared with DefaultNotificationChannel, so both refer to the same channel.
         */
        const val DEFAULT_CHANNEL_ID = "general"
    }
}
