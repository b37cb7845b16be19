/*
 * Shows the flavours of one sponsored product as list cells, sends an impression ad event when a
 * cell is attached while the adapter has main focus, and sends a click event when a cell is
 * tapped. Every view holder gets the same Picasso instance, tracking manager, product position and
 * relay from the adapter. Each holder keeps the last cell it rendered, and both tracking paths
 * read the campaign, flavour specification and tracking configuration from that cell. A tap pushes
 * a pair of the product position and the flavour into the shared relay.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.offers.databinding.ViewBelbelioSponsoredProductFlavorCellBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.tracking.replacement.BelbelioTrackingReplacement
import ch.belbelio.android.ui.sponsoredProduct.common.BelbelioSponsoredProductCells.SponsoredProductFlavorCell
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.mapNotNull
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.ProductFlavourConfig.ProductFlavour
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import kotlin.Pair
import timber.log.Timber

class BelbelioSponsoredProductDetailsFlavorsListAdapter(
    val picasso: Picasso,
    val position: Int,
    val openFlavourEvent: PublishRelay<Pair<Int, ProductFlavour>>,
    val trackingManager: BelbelioTrackingManager
) : BringBaseRecyclerViewAdapter() {

    /**
     * False by default, so no impressions are sent until the owner sets it; rows that attached
     * while it was false are not tracked when it later turns true, because tracking only happens
     * on attach.
     */
    var hasMainFocus: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // The adapter-level position goes to every holder, so all taps in this list report the
        // same position, whichever row was tapped.
        return BelbelioSponsoredProductFlavorCellViewHolder(
            binding = ViewBelbelioSponsoredProductFlavorCellBinding.inflate(inflater, parent, false),
            picasso = picasso,
            trackingManager = trackingManager,
            position = position,
            openFlavourEvent = openFlavourEvent
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (!hasMainFocus) return
        // Holders of any other type are ignored; if this holder has not rendered yet, its cell is
        // null and the campaign, specification and tracking configuration reach the tracker as
        // null.
        if (holder is BelbelioSponsoredProductFlavorCellViewHolder) {
            val campaign = holder.cell?.campaign
            val specification = holder.cell?.sponsoredProductFlavour?.specification
            val trackingResponse = holder.cell?.sponsoredProductFlavour?.tracking

            trackingManager.adTracker.apply {
                Timber.i("Sponsored Product Impression Flavor details --- $campaign")
                trackSponsoredProductEvent(
                    event = "ImpressionSPFItemDetails",
                    replacements = BelbelioTrackingReplacement(
                        campaign = campaign,
                        flavour = specification
                    ).toTrackingReplacements(),
                    configurationFromResponse = trackingResponse
                )
            }
        }
    }

    class BelbelioSponsoredProductFlavorCellViewHolder(
        val binding: ViewBelbelioSponsoredProductFlavorCellBinding,
        val picasso: Picasso,
        val trackingManager: BelbelioTrackingManager,
        private val position: Int,
        openFlavourEvent: PublishRelay<Pair<Int, ProductFlavour>>
    ) : BringBaseViewHolder(binding) {

        /**
         * Stays null until the first render; the click chain's mapNotNull drops taps made before
         * then.
         */
        var cell: SponsoredProductFlavorCell? = null

        init {
            // Track the click and forward the clicked flavour together with the list position
            binding.rlContent.clicks()
                .mapNotNull { cell?.sponsoredProductFlavour }
                .mapNotNull { Pair(position, it) }
                .doOnNext {
                    // Runs before the pair reaches openFlavourEvent, so the click is tracked
                    // before any subscriber opens the flavour.
                    val campaign = cell?.campaign
                    val specification = cell?.sponsoredProductFlavour?.specification
                    val trackingResponse = cell?.sponsoredProductFlavour?.tracking

                    trackingManager.adTracker.apply {
                        Timber.i("Sponsored Product Impression Flavor details --- $campaign")
                        trackSponsoredProductEvent(
                            event = "ClickSPFItemDetails",
                            replacements = BelbelioTrackingReplacement(
                                campaign = campaign,
                                flavour = specification
                            ).toTrackingReplacements(),
                            configurationFromResponse = trackingResponse
                        )
                    }
                }
                .subscribe(openFlavourEvent)
        }

        /**
         * A cell that is not a SponsoredProductFlavorCell fails the cast with a
         * ClassCastException; the cell is stored first so that later clicks and attach events read
         * the current data.
         */
        override fun render(cell: BringRecyclerViewCell, bundle: Bundle?) {
            cell as SponsoredProductFlavorCell
            this.cell = cell

            binding.tvName.text = cell.sponsoredProductFlavour.specification
            // When packshotImg is null or blank, no load is started and ivMain is left as it is.
            if (cell.sponsoredProductFlavour.packshotImg.isNotNullOrBlank()) {
                picasso.load(cell.sponsoredProductFlavour.packshotImg)
                    .into(binding.ivMain)
            }
        }
    }

}
