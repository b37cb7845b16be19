/*
 * A list cell holding one store's identifiers, logo, address and favourite state, plus the diff
 * rules a recycler adapter uses to decide whether two cells are the same row, whether their
 * contents changed, and what payload to bind.
 */
package ch.belbelio.android.ui.brochure.storedetails

import android.os.Bundle

import androidx.core.os.bundleOf

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.StoreAddress

data class BelbelioStoreDetailsCell(
	val storeIdentifier: String,
	val companyIdentifier: String,
	val providerId: String,
	val providerLogoUrl: String?,
	val address: StoreAddress?,
	val favouriteIconStatus: FavouriteIconStatus,
) : BringRecyclerViewCell {
	/**
	 * Fixed at zero for every instance.
	 */
	override val viewType: Int
		get() = 0

	/**
	 * Same row when every identifying field matches; the favourite status is left out, so toggling
	 * it counts as a content change of the same row.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is BelbelioStoreDetailsCell &&
			storeIdentifier == other.storeIdentifier &&
			companyIdentifier == other.companyIdentifier &&
			providerId == other.providerId &&
			providerLogoUrl == other.providerLogoUrl &&
			address == other.address
	}

	override fun getItemId(): Long = -1

	/**
	 * Only the favourite status decides contents equality.
	 */
	override fun contentsTheSame(cell: BringRecyclerViewCell) = cell is BelbelioStoreDetailsCell
		&& favouriteIconStatus == cell.favouriteIconStatus

	/**
	 * When the status differs, the new status is put in the bundle under "FavouriteStatus" for a
	 * partial bind; otherwise the result is null.
	 */
	override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
		return if (other is BelbelioStoreDetailsCell && favouriteIconStatus != other.favouriteIconStatus) {
			bundleOf("FavouriteStatus" to other.favouriteIconStatus)
		} else null
	}
}
