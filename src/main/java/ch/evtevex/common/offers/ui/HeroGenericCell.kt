/*
 * Wraps a generic hero slide as a list cell with the GENERIC view type of HeroBannerTypes. Two
 * cells are one item when their deeplinks are equal, and their contents match when the slides are
 * equal. No change payload is produced, and every cell reports id -1.
 */
package ch.evtevex.common.offers.ui

import android.os.Bundle

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.Slide

data class HeroGenericCell(val genericHero: Slide.HeroGeneric) : BringRecyclerViewCell {

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		if (other is HeroGenericCell)
			if (genericHero.deeplink == other.genericHero.deeplink) return true

		return false
	}

	override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
		if (cell is HeroGenericCell)
			if (genericHero == cell.genericHero) return true

		return false
	}

	override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null
	
	override fun getItemId(): Long =
	    -1L
	// ordinal of the generic entry in HeroBannerTypes
	override val viewType: Int
	    get() = HeroBannerTypes.GENERIC.ordinal
}
