/*
 * Describes one company in the favourites list for diffing. Identity is identifier, logoUrl and
 * providerId together, while content equality looks only at favouriteStatus. getChangePayload
 * carries just the changed status under "favourite", and readFavouriteStatus reads it back.
 */
package ch.belbelio.android.ui.favourites

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.utils.extensions.toLongIdOrDefault
import ch.evtevex.common.offers.ui.CompanyCell

data class BelbelioCompanyCell(
    val identifier: String,
    override val title: String,
    val providerId: String?,
    val favouriteStatus: BelbelioCompanyFavouriteStatus,
    val storeIdentifier: String?,
    val logoUrl: String?,
    override val viewType: Int
) : CompanyCell {
    override fun getItemId(): Long = identifier.toLongIdOrDefault()

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return (other as? BelbelioCompanyCell)?.let {
            identifier == it.identifier && logoUrl == it.logoUrl && providerId == it.providerId
        } ?: false
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return (other as? BelbelioCompanyCell)?.let {
            favouriteStatus == it.favouriteStatus
        } ?: false
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
        if (other !is BelbelioCompanyCell) return Bundle(0)
        return Bundle().apply {
            // Example: this cell NON_FAVOURITE and other FAVOURITE gives a bundle holding
            // FAVOURITE, which is other's value; equal statuses give an empty bundle.
            if (favouriteStatus != other.favouriteStatus) {
                putSerializable("favourite", other.favouriteStatus)
            }
        }
    }

    /**
     * Only title is printed, so cells with the same title print alike.
     */
    override fun toString() = "OffersCompanyCell_$title"
}
