/*
 * Describes a location-list title row whose image and title are resource ids, with equality rules
 * for list diffing.
 */
package ch.belbelio.android.location.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

internal class BelbelioLocationTitleCell(val image: Int, val title: Int) : BringRecyclerViewCell {
	override val viewType: Int = BelbelioLocationViewType.LOCATION_TITLE.ordinal

	/**
	 * Any two title cells count as the same item, so a new image or title shows up as a content
	 * change.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is BelbelioLocationTitleCell
	}

	override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
		return (
			cell == this ||
				(
					cell is BelbelioLocationTitleCell &&
						image == cell.image &&
						title == cell.title
					)
			)
	}

	/**
	 * Returns no change payload, so a content change carries no partial-update data.
	 */
	override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
		return null
	}

	override fun getItemId(): Long = RecyclerView.NO_ID
}
