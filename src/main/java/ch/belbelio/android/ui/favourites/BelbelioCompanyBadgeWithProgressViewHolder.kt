/*
 * Adds a progress bar to the company badge that follows the base class's ordinal split: it stays
 * gone while the badge is selectable and appears while the badge is disabled.
 */
package ch.belbelio.android.ui.favourites

import android.view.View
import android.widget.ProgressBar
import androidx.core.view.isGone
import ch.belbelio.android.R
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BelbelioCompanyBadgeWithProgressViewHolder(
    view: View,
    favouriteCompanyClicked: PublishRelay<OffersEvent.CompanyFavourite>,
    picasso: Picasso
) : BelbelioCompanyBadgeViewHolder(view, favouriteCompanyClicked, picasso) {

    val progressIndicator: ProgressBar = view.findViewById(R.id.progressIndicator)

    override fun updateFavouriteStatusView(favouriteStatus: BelbelioCompanyFavouriteStatus) {
        // The base call runs first so enablement and the status icon are set before the indicator
        // changes; overriding without it would leave them unchanged.
        super.updateFavouriteStatusView(favouriteStatus)
        // The progress indicator is shown for every status except those with ordinal 0 and 1
        when (favouriteStatus.ordinal) {
            0, 1 -> {
                progressIndicator.isGone = true
            }
            else -> {
                progressIndicator.isGone = false
                progressIndicator.invalidate()
            }
        }
    }
}
