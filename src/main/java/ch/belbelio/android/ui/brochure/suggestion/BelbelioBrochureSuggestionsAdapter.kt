/*
 * Builds the view holders for a brochure suggestion list. It picks a brochure, header, empty,
 * loading or one of two error layouts from the view type ordinal. The publish relays given to the
 * constructor are passed on to the holders, so taps on a brochure, favourite, reload or start-page
 * button reach subscribers outside the adapter. One impression tracker, built from the tracking
 * manager and the visibility tracker, is registered for both brochure view types.
 */
package ch.belbelio.android.ui.brochure.suggestion

import android.view.ViewGroup
import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import ch.belbelio.android.R
import ch.belbelio.android.base.viewholder.StaggeredGridSimpleStateViewHolder
import ch.belbelio.android.model.BelbelioImpressionTrackingContext
import ch.belbelio.android.offers.databinding.ViewBelbelioBaseBrochureOverviewBinding
import ch.belbelio.android.offers.databinding.ViewBelbelioBrochureBinding
import ch.belbelio.android.tracking.BelbelioBrochuresImpressionTracker
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.ui.common.BelbelioBrochureViewHolder
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * The context is used only to create the layout inflater, and visibilityTracker is read only while
 * the impression tracker is built.
 */
class BelbelioBrochureSuggestionsAdapter(
    context: Context,
    private val picasso: Picasso,
    private val brochureClickEvent: PublishRelay<Brochure>,
    private val onReloadClicked: PublishRelay<Boolean>,
    private val brochureFavouriteEvent: PublishRelay<OffersEvent.BrochureFavourite>,
    private val onNavigateToOffersPageClicked: PublishRelay<Boolean>,
    private val pauseAnimation: PublishRelay<Boolean>,
    private val restartAnimation: PublishRelay<Boolean>,
    private val trackingManager: BelbelioTrackingManager,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
) : BringBaseRecyclerViewAdapter() {

    /**
     * Inflates the empty, loading and error layouts, while the brochure and header holders take an
     * inflater from the parent's context.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    // Both brochure view types share a single impression tracker.
    override val impressionTrackerMaps: Map<Int, BelbelioBrochuresImpressionTracker> =
        BelbelioBrochuresImpressionTracker(
            trackingManager,
            visibilityTracker,
            BelbelioImpressionTrackingContext.BrochureSuggestions,
        ).let { tracker ->
            mapOf(
                BelbelioBrochureSuggestionsViewTypes.BROCHURE.ordinal to tracker,
                BelbelioBrochureSuggestionsViewTypes.BROCHURE_HEADER.ordinal to tracker,
            )
        }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The cast throws ClassCastException if viewGroup is not a RecyclerView.
        val parent = viewGroup as RecyclerView
        // viewType must be an ordinal of BelbelioBrochureSuggestionsViewTypes; any other value
        // throws ArrayIndexOutOfBoundsException.
        return when (BelbelioBrochureSuggestionsViewTypes.values()[viewType]) {
            BelbelioBrochureSuggestionsViewTypes.BROCHURE -> {
                val binding = ViewBelbelioBrochureBinding.inflate(LayoutInflater.from(parent.context), parent)
                // The brochure holder gets the click and favourite relays and the tracking
                // manager, but no animation relays.
                BelbelioBrochureViewHolder(binding, picasso, brochureClickEvent, brochureFavouriteEvent, trackingManager)
            }
            BelbelioBrochureSuggestionsViewTypes.BROCHURE_HEADER -> {
                // The header holder gets the pause and restart animation relays but no favourite
                // relay, and its binding is inflated with attachToParent false.
                BelbelioBrochureSuggestionHeaderViewHolder(
                    ViewBelbelioBaseBrochureOverviewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    picasso,
                    brochureClickEvent,
                    pauseAnimation,
                    restartAnimation,
                    trackingManager,
                )
            }

            // The view with id btStartPage is wired to onNavigateToOffersPageClicked.
            BelbelioBrochureSuggestionsViewTypes.EMPTY -> StaggeredGridSimpleStateViewHolder(
                layoutInflater.inflate(R.layout.view_belbelio_empty_brochure_suggestion, parent, false),
                R.id.btStartPage,
                onNavigateToOffersPageClicked,
            )

            // Unlike the other state holders, this one gets null for both the button id and the
            // relay.
            BelbelioBrochureSuggestionsViewTypes.LOADING -> StaggeredGridSimpleStateViewHolder(
                layoutInflater.inflate(R.layout.view_belbelio_loading, parent, false),
                null,
                null,
            )

            BelbelioBrochureSuggestionsViewTypes.GENERIC_ERROR -> StaggeredGridSimpleStateViewHolder(
                layoutInflater.inflate(R.layout.view_belbelio_generic_error, parent, false),
                R.id.btReload,
                onReloadClicked,
            )

            // Both error layouts wire btReload to the same onReloadClicked relay, so a retry from
            // either error looks the same to its subscribers.
            BelbelioBrochureSuggestionsViewTypes.INTERNET_ERROR -> StaggeredGridSimpleStateViewHolder(
                layoutInflater.inflate(R.layout.view_belbelio_internet_error, parent, false),
                R.id.btReload,
                onReloadClicked,
            )
        }
    }
}
