/*
 * Binds a title cell's string and drawable resource ids to the row's text and icon views.
 */
package ch.belbelio.android.location.ui

import android.os.Bundle
import ch.belbelio.android.location.databinding.ViewBelbelioLocationTitleCellBinding
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

internal data class BelbelioLocationTitleViewHolder(private val binding: ViewBelbelioLocationTitleCellBinding) :
	BringBaseViewHolder(binding) {
	override fun render(rowItem: BringRecyclerViewCell, changePayload: Bundle?) {
		(rowItem as BelbelioLocationTitleCell).also {
			binding.tvTitle.setText(it.title)
			binding.ivIcon.setImageResource(it.image)
		}
	}
}
