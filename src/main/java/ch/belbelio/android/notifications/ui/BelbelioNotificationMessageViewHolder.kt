/*
 * Renders a notification message cell into its view binding, setting the icon from the cell's
 * drawable resource and the title and message texts resolved against the view's context.
 */
package ch.belbelio.android.notifications.ui

import android.os.Bundle
import ch.belbelio.android.notifications.databinding.ViewNotificationMessageBinding
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BelbelioNotificationMessageViewHolder(
    val binding: ViewNotificationMessageBinding,
) : BringBaseViewHolder(binding) {
    override fun render(cell: BringRecyclerViewCell, payload: Bundle?) {
        // Fails with ClassCastException on any other cell type.
        cell as BelbelioNotificationMessageCell

        binding.apply {
            val context = binding.tvNotificationMessage.context
            ivNotificationMessageIcon.setImageResource(cell.image)
            tvNotificationMessageTitle.text = cell.title.getString(context)
            tvNotificationMessage.text = cell.message.getString(context)
        }
    }

}
