/*
 * Wraps a brochure hero slide as a list cell with the BROCHURE view type of HeroBannerTypes. Two
 * cells count as the same item when their brochure identifiers match, which also holds when both
 * brochures are null. Their contents match when the slides are equal.
 */
package ch.evtevex.common.offers.ui

import android.os.Bundle

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.Slide

data class HeroBrochureCell(val brochureHero: Slide.HeroBrochure) : BringRecyclerViewCell {
	// ordinal of the brochure entry in HeroBannerTypes
	override val viewType: Int = HeroBannerTypes.BROCHURE.ordinal

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		if (other is HeroBrochureCell)
			if (brochureHero.brochure?.identifier == other.brochureHero.brochure?.identifier) return true

		return false
	}

	override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
		if (cell is HeroBrochureCell)
			if (brochureHero == cell.brochureHero) return true

		return false
	}

	override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null
	
	override fun getItemId(): Long =
	    -1L
}
