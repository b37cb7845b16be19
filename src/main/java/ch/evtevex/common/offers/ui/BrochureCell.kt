/*
 * Wraps a Brochure plus favourite, read and loading flags as a list cell, with the given enum's
 * ordinal as its view type. Identity follows the brochure identifier, while content equality and
 * change payloads look only at the three flags.
 */
package ch.evtevex.common.offers.ui

import android.os.Bundle

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.Brochure

import org.joda.time.DateTime

data class BrochureCell(
	val brochure: Brochure,
	val favourite: Boolean,
	val read: Boolean,
	val showLoadingFavouriteStatus: Boolean,
	val type: Enum<*>,
) : BringRecyclerViewCell {
	/**
	 * Epoch-millisecond bounds become Joda DateTime values, and a missing bound stays null.
	 */
	val validTo = brochure.validTo?.let { DateTime(it.toLong()) }
	val validFrom = brochure.validFrom?.let { DateTime(it.toLong()) }
	override val viewType: Int = type.ordinal
	override fun areItemsTheSame(other: BringRecyclerViewCell) = other is BrochureCell && brochure.identifier == other.brochure.identifier

	override fun contentsTheSame(cell: BringRecyclerViewCell) = cell is BrochureCell
		&& showLoadingFavouriteStatus == cell.showLoadingFavouriteStatus
		&& favourite == cell.favourite
		&& read == cell.read

	/**
	 * Holds this cell's value for each flag that differs, e.g. favourite true against false gives
	 * a Bundle with favourite=true.
	 */
	override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
		if (other !is BrochureCell) return Bundle(0)
	
		return Bundle().apply {
			if (other.favourite != favourite) putBoolean("favourite", favourite)
			if (other.read != read) putBoolean("read", read)
			if (other.showLoadingFavouriteStatus != showLoadingFavouriteStatus) putBoolean("loading", showLoadingFavouriteStatus)
		}
	}
	
	override fun getItemId(): Long =
	    brochure.identifier.toLongOrNull() ?: -1
}
