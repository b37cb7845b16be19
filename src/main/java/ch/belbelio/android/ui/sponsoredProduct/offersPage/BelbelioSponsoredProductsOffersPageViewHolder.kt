/*
 * Shows a headline, an inner vertical list of sponsored products and a show-all button as one
 * full-width item of an outer staggered grid. Product clicks from the inner adapter pass through a
 * private relay and leave this holder as OpenSponsoredProductDetails. The button emits
 * OpenSponsoredProductOverview. render must run before product clicks are forwarded, since it is
 * what sets cell.
 */
package ch.belbelio.android.ui.sponsoredProduct.offersPage

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.belbelio.android.offers.databinding.ViewBelbelioSponsoredProductsOverviewBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.ui.sponsoredProduct.common.BelbelioSponsoredProductCells.SponsoredProductCell
import ch.belbelio.android.ui.sponsoredProduct.common.BelbelioSponsoredProductCells.SponsoredProductsOffersPageCell
import ch.belbelio.android.ui.sponsoredProduct.events.BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductDetails
import ch.belbelio.android.ui.sponsoredProduct.events.BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductOverview
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

internal class BelbelioSponsoredProductsOffersPageViewHolder(
    val binding: ViewBelbelioSponsoredProductsOverviewBinding,
    trackingManager: BelbelioTrackingManager,
    onSponsoredProductClicked: PublishRelay<OpenSponsoredProductDetails>,
    onSponsoredProductOverviewClicked: PublishRelay<OpenSponsoredProductOverview>
) : BringBaseViewHolder(binding) {

    private val adapter: BelbelioSponsoredProductsOffersPageListAdapter
    var cell: SponsoredProductsOffersPageCell? = null

    init {
        val sponsoredProductClicked = PublishRelay.create<SponsoredProduct>()

        // Forwards a product click only after render has set cell, and wraps the product in a
        // details event.
        addDisposable(sponsoredProductClicked.subscribe { product ->
            if (cell != null) onSponsoredProductClicked.accept(OpenSponsoredProductDetails(product))
        })

        addDisposable(binding.btnShowAll.clicks()
            .subscribe { onSponsoredProductOverviewClicked.accept(OpenSponsoredProductOverview) })

        // The inner list is laid out vertically and is not reversed.
        val layoutManager = LinearLayoutManager(viewHolderView.context, StaggeredGridLayoutManager.VERTICAL, false)
        binding.rvVerticalRecyclerView.layoutManager = layoutManager
        (viewHolderView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        // The adapter gets the private relay, so item clicks reach the filter above and not the
        // caller's relay directly.
        adapter = BelbelioSponsoredProductsOffersPageListAdapter(trackingManager, sponsoredProductClicked)
        binding.rvVerticalRecyclerView.adapter = adapter
    }

    override fun render(cell: BringRecyclerViewCell, bundle: Bundle?) {
        // Each product becomes one SponsoredProductCell, in the same order.
        val cells = (cell as SponsoredProductsOffersPageCell).run {
            sponsoredProduct.map { SponsoredProductCell(it) }
        }
        binding.tvHeadline.text = cell.title

        // This uses the count field, not the list size: a count of 3 hides the button and its
        // background, while 4 or more shows both.
        if (cell.sponsoredProductCountOnMainView < 4) {
            binding.btnShowAllBackground.visibility = View.GONE
            binding.btnShowAll.visibility = View.GONE
        } else {
            binding.btnShowAllBackground.visibility = View.VISIBLE
            binding.btnShowAll.visibility = View.VISIBLE
        }
        // From here on, product clicks are forwarded by the relay filter set up in init.
        this.cell = cell
        adapter.render(cells)
    }
}
