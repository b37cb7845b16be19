/*
 * Hosts a horizontally scrolling row of company badges inside a parent list cell. Each holder
 * creates its own nested adapter that forwards the shared click relay and Picasso instance. It
 * sets up spacing and scrolling once, at construction. On every bind it hands the company cell's
 * items to that adapter.
 */
package ch.belbelio.android.ui.favourites

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import ch.belbelio.android.base.decorator.HorizontalSpaceItemDecorator
import ch.belbelio.android.base.viewholder.StaggeredGridBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.offers.databinding.ViewOffersfrontCompanySelectorBinding
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * Holds a horizontal company selection list.
 */
internal class BelbelioFavouritesCompanySelectorViewHolder(
    binding: ViewOffersfrontCompanySelectorBinding,
    favouriteCompanyClicked: PublishRelay<OffersEvent.CompanyFavourite>,
    picasso: Picasso,
) : StaggeredGridBaseViewHolder(binding) {

    private val adapter = BelbelioFavouritesCompanyAdapter(
        favouriteCompanyClicked = favouriteCompanyClicked,
        picasso = picasso,
    )

    init {
        binding.rvCompanyFavourites.run {
            // The qualified this is needed because inside run a bare adapter would refer to the
            // RecyclerView's own adapter property.
            setAdapter(this@BelbelioFavouritesCompanySelectorViewHolder.adapter)
            // Adds 16dp before the first and after the last badge of the row.
            addItemDecoration(
                HorizontalSpaceItemDecorator(
                    spaceStart = 0,
                    firstItemStartSpace = 16.dip2px(),
                    lastItemEndSpace = 16.dip2px(),
                    includedViewHolders = emptySet(),
                ),
            )
            // Keeps the inner row out of nested scrolling with the outer list; the safe cast
            // applies the recycling setting only when the layout manager is a LinearLayoutManager.
            isNestedScrollingEnabled = false
            (layoutManager as? LinearLayoutManager)?.recycleChildrenOnDetach = true
        }
    }

    override fun render(content: BringRecyclerViewCell, pendingChanges: Bundle?) {
        // Only a BelbelioCompanyListCell may be bound here. Any other cell throws
        // ClassCastException.
        val list = content as BelbelioCompanyListCell
        adapter.render(list.items)
    }
}
