/*
 * Models one notification message row for a RecyclerView list, holding its texts, icon and view
 * type. Item identity depends only on the cell's class, while content equality checks all four
 * fields.
 */
package ch.belbelio.android.notifications.ui

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BelbelioNotificationMessageCell(
    val title: StringPreferredText,
    val message: StringPreferredText,
    @DrawableRes val image: Int,
    val viewId: BelbelioNotificationViewType
) : BringRecyclerViewCell {
    /**
     * NO_ID means this row offers no stable id.
     */
    override fun getItemId(): Long = RecyclerView.NO_ID

    /**
     * Reordering BelbelioNotificationViewType changes this view type.
     */
    override val viewType: Int = viewId.ordinal

    override fun areItemsTheSame(otherItem: BringRecyclerViewCell): Boolean = otherItem is BelbelioNotificationMessageCell

    /**
     * viewId is compared as well, so a change of view type alone is a content change.
     */
    override fun contentsTheSame(otherCell: BringRecyclerViewCell): Boolean = if (otherCell is BelbelioNotificationMessageCell) {
        title == otherCell.title && message == otherCell.message && image == otherCell.image && viewId == otherCell.viewId
    } else false


    /**
     * A null payload means a content change is rendered without partial-update data.
     */
    override fun getChangePayload(otherCell: BringRecyclerViewCell): Bundle? = null
}
