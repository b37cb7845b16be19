/*
 * Immutable model of one notification row in a recycler list. Identity comes from id and deeplink.
 * A narrower set of displayed fields decides whether the row's content has changed.
 */
package ch.belbelio.android.notifications.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import org.joda.time.DateTime

data class BelbelioNotificationCell(
    val title: String,
    val message: String,
    val imageUrl: String?,
    val deeplink: String,
    val notificationSentTime: DateTime,
    val campaign: String?,
    val notificationType: String?,
    val id: String,
    val read: Boolean,
) : BringRecyclerViewCell {

    override val viewType = BelbelioNotificationViewType.VIEW_TYPE_NOTIFICATION.ordinal

    /**
     * Only another BelbelioNotificationCell can match, and only when both its id and its deeplink
     * are equal.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is BelbelioNotificationCell
        && id == other.id
        && deeplink == other.deeplink

    /**
     * Campaign, notificationType, id and deeplink are not compared, so a change in only those
     * fields counts as unchanged content.
     */
    override fun contentsTheSame(cell: BringRecyclerViewCell) = cell is BelbelioNotificationCell
        && title == cell.title
        && message == cell.message
        && imageUrl == cell.imageUrl
        && notificationSentTime == cell.notificationSentTime
        && read == cell.read

    override fun getItemId(): Long = RecyclerView.NO_ID

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null
}
