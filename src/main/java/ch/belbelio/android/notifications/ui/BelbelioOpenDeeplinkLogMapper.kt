/*
 * Produces the log line emitted for each click, using the click's string form after the consumer
 * has opened the deeplink.
 */
package ch.belbelio.android.notifications.ui

import ch.belbelio.android.notifications.model.BelbelioNotificationClick
import io.reactivex.rxjava3.functions.Function

internal object BelbelioOpenDeeplinkLogMapper : Function<BelbelioNotificationClick, String> {
    override fun apply(click: BelbelioNotificationClick): String = "Open deeplink called $click"
}
