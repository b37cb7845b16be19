/*
 * Turns a list of notifications into list cells, newest first. It skips notifications that have
 * nothing to show, marks the ones whose id is in the read set, and then appends one footer chosen
 * from the screen flags. The methods are default members of a reducer interface, so any reducer
 * built on BelbelioNotificationReducer can reuse them when building its new state.
 */
package ch.belbelio.android.notifications.ui

import ch.belbelio.android.R
import ch.belbelio.android.notifications.model.BelbelioNotification
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import org.joda.time.DateTime
import timber.log.Timber

interface BelbelioNotificationReducer : BringMviReducer<BelbelioNotificationViewState> {

    fun generateCells(
        shouldShowPushPermissionEntryPoint: Boolean,
        shouldShowIntro: Boolean,
        currentNotification: List<BelbelioNotification>,
        lastReadNotificationList: Set<String>,
    ): List<BringRecyclerViewCell> {

        // Ordering uses the natural order of sendDateTime. sendDateTime is also passed to
        // DateTime.parse below, and the order is chronological only if every value has the same
        // timestamp format.
        val contentCells = currentNotification
            .sortedByDescending { it.sendDateTime }
            .map { notification ->
                val contents = notification.run {
                    when {
                        // A notification is dropped only when title, message and image are all
                        // null. If any one of them is present, the missing title or message
                        // becomes an empty string.
                        title == null && message == null && imageUrl == null -> null
                        else -> BelbelioNotificationCell(
                            title = title.orEmpty(),
                            message = message.orEmpty(),
                            imageUrl = imageUrl,
                            deeplink = deeplink,
                            id = notificationBrn,
                            campaign = campaign,
                            notificationType = type,
                            notificationSentTime = DateTime.parse(sendDateTime),
                            read = lastReadNotificationList.contains(notificationBrn),
                        )
                    }
                }

                // One error is logged for each skipped notification.
                if (contents == null) {
                    Timber.e("Skipping display of Notification due to missing info! Cannot display due to missing info")
                }
                contents
            }.filterNotNull()

        // The footer is chosen in priority order. A list with no content cells always gets the
        // empty banner, even when shouldShowIntro is true. Otherwise the intro banner wins over
        // the push-permission cell, and if neither flag is set there is no footer.
        val footerCells = when {
            contentCells.isEmpty() -> getEmptyViewBannerCell(shouldShowPushPermissionEntryPoint)
            shouldShowIntro -> listOf(
                BelbelioNotificationMessageCell(
                    StringPreferredText(resId = R.string.BELBELIO_MESSAGES_INTRO_TITLE),
                    StringPreferredText(resId = R.string.BELBELIO_MESSAGES_INTRO_COPY),
                    R.drawable.belbelio_notification_swipe,
                    BelbelioNotificationViewType.VIEW_TYPE_EDUCATIONAL_BANNER,
                )
            )
            shouldShowPushPermissionEntryPoint -> listOf(BelbelioAdditionalPushPermissionCell)
            else -> emptyList()
        }

        // Content cells always come before the footer cells.
        return contentCells + footerCells
    }

    fun getEmptyViewBannerCell(shouldShowPushPermissionEntryPoint: Boolean): List<BringRecyclerViewCell> {
        return when {
            // When the push-permission entry point should show, it replaces the empty-state
            // message instead of being added to it.
            shouldShowPushPermissionEntryPoint -> listOf(BelbelioAdditionalPushPermissionCell)
            else -> listOf(
                BelbelioNotificationMessageCell(
                    StringPreferredText(resId = R.string.BELBELIO_MESSAGES_EMPTYSTATE_TITLE),
                    StringPreferredText(resId = R.string.BELBELIO_MESSAGES_EMPTYSTATE_COPY),
                    R.drawable.belbelio_empty_notification_icon,
                    BelbelioNotificationViewType.VIEW_TYPE_EMPTY
                )
            )
        }

    }
}
