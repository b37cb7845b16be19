/*
 * Builds the view holders for the store details list, decoding each viewType integer back into a
 * BelbelioStoreDetailsViewTypes constant. The relays passed to the constructor are handed to the
 * holders that emit those events: timing toggle, store favourite, brochure click and brochure
 * favourite. Screen code can therefore subscribe to the relays rather than to individual views.
 * Only brochure cells get an impression tracker, registered under the brochure view type ordinal
 * with the store details tracking context.
 */
package ch.belbelio.android.ui.brochure.storedetails

import android.view.ViewGroup
import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import ch.belbelio.android.R
import ch.belbelio.android.base.viewholder.StaggeredGridSimpleStateViewHolder
import ch.belbelio.android.base.viewholder.StaggeredGridSpacerViewHolder
import ch.belbelio.android.base.viewholder.StaggeredGridTextViewHolder
import ch.belbelio.android.model.BelbelioImpressionTrackingContext
import ch.belbelio.android.offers.databinding.ViewBelbelioBrochureBinding
import ch.belbelio.android.offers.databinding.ViewBelbelioMapBinding
import ch.belbelio.android.offers.databinding.ViewBelbelioStoreDetailsBinding
import ch.belbelio.android.offers.databinding.ViewBelbelioStoreOpenStatusBinding
import ch.belbelio.android.offers.databinding.ViewBelbelioStoreTimingRowBinding
import ch.belbelio.android.tracking.BelbelioBrochuresImpressionTracker
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.ui.common.BelbelioBrochureViewHolder
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BelbelioStoreDetailsAdapter(
    context: Context,
    private val picasso: Picasso,
    private val showTimingButtonClick: PublishRelay<Boolean>,
    private val storeFavouriteClickEvent: PublishRelay<OffersEvent.StoreFavourite>,
    private val brochureClickEvent: PublishRelay<Brochure>,
    private val brochureFavouriteEvent: PublishRelay<OffersEvent.BrochureFavourite>,
    private val trackingManager: BelbelioTrackingManager,
    recyclerViewVisibilityTracker: RecyclerViewViewVisibilityTracker,
    skipImpressionTrackingForBrochureWithIdentifier: PublishRelay<String>,
) : BringBaseRecyclerViewAdapter() {

    /**
     * Built from the constructor Context and used for the layout-resource branches. The binding
     * branches inflate with the parent's context instead.
     */
    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Keyed by ordinal so the keys match the viewType integers decoded in onCreateViewHolder. The
     * same trackingManager also goes to each brochure holder, and the skip-identifier relay goes
     * only to this tracker.
     */
    override val impressionTrackerMaps: Map<Int, BelbelioBrochuresImpressionTracker> = mapOf(
        BelbelioStoreDetailsViewTypes.STORE_BROCHURE.ordinal to BelbelioBrochuresImpressionTracker(
            trackingManager,
            recyclerViewVisibilityTracker,
            BelbelioImpressionTrackingContext.BrochureStoreDetails,
            skipImpressionTrackingForBrochureWithIdentifier,
        )
    )

    /**
     * viewType is an ordinal of BelbelioStoreDetailsViewTypes; a value outside the enum throws
     * here.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This cast throws ClassCastException if the adapter creates holders for a parent that is
        // not a RecyclerView.
        val parent = viewGroup as RecyclerView
        // The when expression must cover every enum constant, so any new view type needs a branch
        // here before this compiles.
        return when (BelbelioStoreDetailsViewTypes.values()[viewType]) {
            BelbelioStoreDetailsViewTypes.STORE_DETAILS ->
                BelbelioStoreDetailsViewHolder(
                    ViewBelbelioStoreDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    picasso,
                    storeFavouriteClickEvent,
                )
            // Clicks on the open status row are emitted through showTimingButtonClick, which the
            // screen observes.
            BelbelioStoreDetailsViewTypes.STORE_OPEN_STATUS -> BelbelioStoreOpenViewHolder(
                ViewBelbelioStoreOpenStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                showTimingButtonClick
            )
            // The spacer is created without a binding and has a fixed height of 40.dip2px().
            BelbelioStoreDetailsViewTypes.STORE_BROCHURE_TOP_SPACING -> StaggeredGridSpacerViewHolder(parent, 40.dip2px())

            BelbelioStoreDetailsViewTypes.STORE_MAP -> BelbelioMapViewHolder(
                ViewBelbelioMapBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            BelbelioStoreDetailsViewTypes.STORE_TIMINGS -> BelbelioStoreTimingsViewHolder(
                ViewBelbelioStoreTimingRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
            // A static disclaimer view; both optional arguments are passed as null.
            BelbelioStoreDetailsViewTypes.STORE_TIMINGS_DISCLAIMER -> StaggeredGridSimpleStateViewHolder(
                layoutInflater.inflate(R.layout.view_belbelio_store_timing_disclaimer, parent, false),
                null,
                null
            )

            // The holder gets the id of the text view it writes into inside the inflated title
            // layout.
            BelbelioStoreDetailsViewTypes.STORE_BROCHURE_TITLE -> StaggeredGridTextViewHolder(
                layoutInflater.inflate(R.layout.view_belbelio_brochure_title, parent, false),
                R.id.tvOfferCategoryTitle,
            )

            // This binding is inflated with only the parent, unlike the other binding branches,
            // which pass attachToParent false.
            BelbelioStoreDetailsViewTypes.STORE_BROCHURE -> BelbelioBrochureViewHolder(
                ViewBelbelioBrochureBinding.inflate(LayoutInflater.from(parent.context), parent),
                picasso,
                brochureClickEvent,
                brochureFavouriteEvent,
                trackingManager
            )
        }
    }
}
