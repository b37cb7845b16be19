/*
 * Backs the sponsored product overview list with a RecyclerView adapter that creates either a tip
 * holder or a product cell holder for each view type. The tracking manager and the click relay are
 * handed from the adapter to every product cell holder. A product cell logs an impression event
 * when it is attached to the window. On a click it logs a click event and then pushes its product
 * into the relay. Both events read the cell stored by the last render call, so render must run
 * before they carry product data.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import android.view.ViewGroup
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.R
import ch.belbelio.android.offers.databinding.ViewBelbelioSponsoredProductOverviewCellBinding
import ch.belbelio.android.offers.databinding.ViewSponsoredProductTipBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.tracking.replacement.BelbelioTrackingReplacement
import ch.belbelio.android.ui.sponsoredProduct.common.BelbelioSponsoredProductCells
import ch.belbelio.android.ui.sponsoredProduct.common.BelbelioSponsoredProductViewType
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.utils.extensions.createBitmapFromBase64
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import timber.log.Timber

class BelbelioSponsoredProductOverviewListAdapter(
    private val trackingManager: BelbelioTrackingManager,
    private val onSponsoredProductClicked: PublishRelay<SponsoredProduct>
) : BringBaseRecyclerViewAdapter() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The cast throws ClassCastException if the adapter is given a parent that is not a
        // RecyclerView.
        val parent = viewGroup as RecyclerView
        // The viewType is used as an ordinal index into BelbelioSponsoredProductViewType, so it
        // must lie in 0 until values().size. Only TIP gets the tip holder, and every other type
        // falls to the product cell holder.
        return when (BelbelioSponsoredProductViewType.values()[viewType]) {
            BelbelioSponsoredProductViewType.TIP -> {
                val binding =
                    ViewSponsoredProductTipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BelbelioSponsoredProductTipViewHolder(binding)
            }
            else -> {
                val binding =
                    ViewBelbelioSponsoredProductOverviewCellBinding.inflate(LayoutInflater.from(parent.context), parent)
                BelbelioSponsoredProductCellViewHolder(binding, trackingManager, onSponsoredProductClicked)
            }
        }
    }

    /**
     * Tracks an impression when a sponsored product cell gets attached to the window.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Tip holders are skipped, so only product cells produce impression events.
        if (holder is BelbelioSponsoredProductCellViewHolder) {
            // If the holder has not rendered yet, or its cell has no sponsoredProduct, campaign
            // and tracking are null and the event is still sent with them.
            val campaign: String? = holder.cell?.sponsoredProduct?.campaign
            val tracking: TrackingConfigurationResponse? = holder.cell?.sponsoredProduct?.tracking
            val adTracker = trackingManager.adTracker
            Timber.i("Sponsored Product Overview cell Impression --- $campaign")
            adTracker.trackSponsoredProductEvent(
                "ImpressionSPOverview",
                BelbelioTrackingReplacement(campaign = campaign).toTrackingReplacements(),
                tracking
            )
        }
    }

    class BelbelioSponsoredProductCellViewHolder(
        private val binding: ViewBelbelioSponsoredProductOverviewCellBinding,
        private val trackingManager: BelbelioTrackingManager,
        onSponsoredProductClicked: PublishRelay<SponsoredProduct>,
    ) : BringBaseViewHolder(binding) {

        /**
         * Written by render and read later by both the click stream and onViewAttachedToWindow. A
         * recycled holder therefore reports the product it rendered most recently.
         */
        var cell: BelbelioSponsoredProductCells.SponsoredProductCell? = null

        init {
            // The click stream is subscribed once per holder and reads the cell only at click
            // time, through mapCellIfNotNull with the cell and its sponsoredProduct.
            addDisposable(
                binding.rlContent.clicks()
                    .mapCellIfNotNull({ cell }, { it.sponsoredProduct })
                    .doOnNext {
                        // Because this runs in doOnNext, the click event is tracked before the
                        // product reaches onSponsoredProductClicked.
                        val campaign: String? = it.campaign
                        val tracking: TrackingConfigurationResponse? = it.tracking
                        val adTracker = trackingManager.adTracker
                        Timber.i("Sponsored Product Overview cell Click --- $campaign")
                        adTracker.trackSponsoredProductEvent(
                            "ClickSPOverview",
                            BelbelioTrackingReplacement(campaign = campaign).toTrackingReplacements(),
                            tracking
                        )
                    }
                    .subscribe(onSponsoredProductClicked)
            )
        }

        override fun render(cell: BringRecyclerViewCell, bundle: Bundle?) {
            (cell as BelbelioSponsoredProductCells.SponsoredProductCell).run {
                // The cell is stored before any view is bound, so impressions and clicks refer to
                // this cell even when sponsoredProduct is null.
                this@BelbelioSponsoredProductCellViewHolder.cell = this
                // When sponsoredProduct is null, no view is touched and a recycled holder keeps
                // its previous text and images.
                sponsoredProduct?.run {
                    binding.tvName.text = nameConfig.name
                    binding.ivIcon.setImageBitmap(createBitmapFromBase64(icon))
                    binding.ivTopRightIcon.setImageBitmap(createBitmapFromBase64(adIndicator))
                    // An empty specification hides the row with GONE, so it takes no space. For
                    // example, "" gives GONE, while "500 g" shows that text as VISIBLE.
                    specification.isNotEmpty().also {
                        if (it) {
                            binding.tvSpecification.text = specification
                            binding.tvSpecification.visibility = View.VISIBLE
                        } else {
                            binding.tvSpecification.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    class BelbelioSponsoredProductTipViewHolder(
        private val binding: ViewSponsoredProductTipBinding
    ) : BringBaseViewHolder(binding) {
        /**
         * The cast throws ClassCastException if a tip holder is given any cell other than
         * SponsoredProductTipCell. The cell's content is unused, and the title is always the fixed
         * tip string.
         */
        override fun render(cell: BringRecyclerViewCell, bundle: Bundle?) {
            (cell as BelbelioSponsoredProductCells.SponsoredProductTipCell).run {
                binding.tvTitle.text = getString(R.string.BELBELIO_SPONSORED_PRODUCTS_OVERVIEW_TIP)
            }
        }
    }
}
