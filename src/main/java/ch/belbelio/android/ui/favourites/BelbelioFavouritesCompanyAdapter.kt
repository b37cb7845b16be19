/*
 * Inflates the favourite-company badge layout for each row of a nested list and binds it to a
 * holder that shares the click relay and the Picasso instance.
 */
package ch.belbelio.android.ui.favourites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

internal class BelbelioFavouritesCompanyAdapter(
    private val favouriteCompanyClicked: PublishRelay<OffersEvent.CompanyFavourite>,
    private val picasso: Picasso,
) : BringBaseRecyclerViewAdapter() {

    /**
     * Ignores viewType, so every cell gets the same badge holder; inflating with attachToRoot
     * false leaves attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.view_favourites_company, parent, false)
        return BelbelioCompanyBadgeWithProgressViewHolder(view, favouriteCompanyClicked, picasso)
    }
}
