/*
 * Shows sponsored products as a list of cells and sends ad tracking events for them. The adapter
 * creates holders that share its tracking manager and click relay. Each holder binds one
 * SponsoredProductCell in render and keeps it in cell. A click on the content area reads that
 * cell, sends a click event, then pushes the product into the relay. Attaching a holder's view to
 * the window sends an impression event built from the same cell.
 */
package ch.belbelio.android.ui.sponsoredProduct.offersPage

import android.view.ViewGroup
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.offers.databinding.ViewBelbelioSponsoredProductOverviewCellBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.tracking.replacement.BelbelioTrackingReplacement
import ch.belbelio.android.ui.sponsoredProduct.common.BelbelioSponsoredProductCells
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.utils.extensions.createBitmapFromBase64
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import timber.log.Timber

internal class BelbelioSponsoredProductsOffersPageListAdapter(
    private val trackingManager: BelbelioTrackingManager,
    private val onSponsoredProductClicked: PublishRelay<SponsoredProduct>
) : BringBaseRecyclerViewAdapter() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent must be a RecyclerView; any other ViewGroup makes this cast throw.
        val parent = viewGroup as RecyclerView
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewBelbelioSponsoredProductOverviewCellBinding.inflate(inflater, parent)

        return BelbelioSponsoredProductCellViewHolder(
            binding,
            trackingManager,
            onSponsoredProductClicked
        )
    }

    /**
     * Runs every time a holder's view is attached, so a cell that is scrolled out and back in
     * reports another impression.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder !is BelbelioSponsoredProductCellViewHolder) return
        // cell is only set by render; while it is still null, campaign and tracking are null and
        // are passed on as null.
        val campaign = holder.cell?.sponsoredProduct?.campaign
        val response = holder.cell?.sponsoredProduct?.tracking
        trackingManager.adTracker.run {
            Timber.i("Sponsored Product cell Impression --- $campaign")
            trackSponsoredProductEvent("ImpressionSPHomeTab", BelbelioTrackingReplacement(campaign = campaign).toTrackingReplacements(), response)
        }
    }

    internal class BelbelioSponsoredProductCellViewHolder(
        private val binding: ViewBelbelioSponsoredProductOverviewCellBinding,
        private val trackingManager: BelbelioTrackingManager,
        onSponsoredProductClicked: PublishRelay<SponsoredProduct>
    ) : BringBaseViewHolder(binding) {

        /**
         * The cell last given to render. The click and impression handlers read it, so a reused
         * holder reports the product it currently shows.
         */
        var cell: BelbelioSponsoredProductCells.SponsoredProductCell? = null

        init {
            // The lambda reads cell when the click happens, not at construction, because the
            // holder is created before any cell is rendered.
            addDisposable(mapCellIfNotNull(binding.rlContent.clicks(), { cell }) { it.sponsoredProduct }
                .doOnNext {
                    val campaign = it.campaign
                    val response = it.tracking
                    trackingManager.adTracker.run {
                        Timber.i("Sponsored Product cell Click --- $campaign")
                        trackSponsoredProductEvent("ClickSPHomeTab", BelbelioTrackingReplacement(campaign = campaign).toTrackingReplacements(), response)
                    }
                }
                .subscribe(onSponsoredProductClicked))
        }

        override fun render(cell: BringRecyclerViewCell, bundle: Bundle?) {
            val sponsoredProductCell = (cell as BelbelioSponsoredProductCells.SponsoredProductCell)
            this.cell = sponsoredProductCell
            // cell is stored before this check, so a cell without a product still replaces the old
            // one, but no view is changed.
            val sponsoredProduct = sponsoredProductCell.sponsoredProduct ?: return

            binding.tvName.text = sponsoredProduct.nameConfig.name
            binding.ivIcon.setImageBitmap(createBitmapFromBase64(sponsoredProduct.icon))

            binding.ivTopRightIcon.setImageBitmap(createBitmapFromBase64(sponsoredProduct.adIndicator))

            val specification = sponsoredProduct.specification

            // Holders are reused, so visibility is set in both branches; an empty specification
            // hides the text view instead of showing a blank line.
            if (specification.isEmpty()) {
                binding.tvSpecification.visibility = View.GONE
            } else {
                binding.tvSpecification.visibility = View.VISIBLE
                binding.tvSpecification.text = specification
            }
        }
    }
}
