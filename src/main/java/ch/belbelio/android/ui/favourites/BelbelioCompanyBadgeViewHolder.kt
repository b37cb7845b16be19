/*
 * Binds a company badge whose clicks become favourite-toggle requests. The init block subscribes
 * to clicks on the item view and casts the bound cell to BelbelioCompanyCell. It builds a
 * CompanyFavourite event from that cell, pushes it into the caller's favouriteCompanyClicked
 * relay, and registers the subscription through addDisposable. updateFavouriteStatusView is called
 * separately to show a status: for ordinals 0 and 1 it enables the item and shows the status icon,
 * and otherwise it disables the item and hides the icon. The event reads favouriteStatus from the
 * cell bound at click time, not from what updateFavouriteStatusView last displayed.
 */
package ch.belbelio.android.ui.favourites

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import ch.belbelio.android.R
import ch.evtevex.common.offers.ui.adapter.CompanyBadgeViewHolder
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

open class BelbelioCompanyBadgeViewHolder(
    view: View,
    favouriteCompanyClicked: PublishRelay<OffersEvent.CompanyFavourite>,
    picasso: Picasso
) : CompanyBadgeViewHolder(view, picasso) {

    val ivCompanyFavourite: ImageView = view.findViewById(R.id.ivCompanyFavourite)
    val ivFavouriteStatus: ImageView = view.findViewById(R.id.ivFavouriteStatus)
    val tvCompanyFavourite: TextView = view.findViewById(R.id.tvCompanyFavourite)

    /**
     * The check uses enum ordinals, so reordering BelbelioCompanyFavouriteStatus changes which
     * statuses are selectable.
     */
    open fun updateFavouriteStatusView(favouriteStatus: BelbelioCompanyFavouriteStatus) {
        // Only the statuses with ordinal 0 and 1 keep the badge selectable
        when (favouriteStatus.ordinal) {
            0, 1 -> {
                itemView.isEnabled = true
                ivFavouriteStatus.isVisible = true
                // The icon is activated for FAVOURITE and deactivated for any other status that
                // reaches this branch.
                ivFavouriteStatus.isActivated = favouriteStatus == BelbelioCompanyFavouriteStatus.FAVOURITE
            }
            else -> {
                itemView.isEnabled = false
                ivFavouriteStatus.isVisible = false
            }
        }
    }

    init {
        addDisposable(
            view.clicks()
                .mapCellIfNotNull({ cellItem }) {
                    // Assumes the bound cell is a BelbelioCompanyCell; any other cell type throws
                    // ClassCastException on click.
                    val companyListElement = it as BelbelioCompanyCell
                    OffersEvent.CompanyFavourite(
                        companyIdentifier = companyListElement.identifier,
                        companyName = companyListElement.title,
                        storeIdentifier = companyListElement.storeIdentifier,
                        providerId = companyListElement.providerId,
                        isAddFavouriteEvent = companyListElement.favouriteStatus == BelbelioCompanyFavouriteStatus.NON_FAVOURITE
                    )
                }
                .subscribe(favouriteCompanyClicked)
        )
    }
}
