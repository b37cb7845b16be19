/*
 * Creates the view holders for the favourites screen. onCreateViewHolder decodes the integer view
 * type back into BelbelioFavouriteViewType and chooses a layout or view binding and a holder for
 * it. The relays and the tracking manager given to the constructor are shared by every holder
 * created, so all rows of one kind report into the same streams. Only favourite brochure rows get
 * impression tracking, through impressionTrackerMaps.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.tracking.BaseImpressionTracker
import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.R
import ch.belbelio.android.base.viewholder.StaggeredGridSimpleStateViewHolder
import ch.belbelio.android.base.viewholder.StaggeredGridTextViewHolder
import ch.belbelio.android.model.BelbelioImpressionTrackingContext
import ch.belbelio.android.offers.databinding.ViewBelbelioBrochureBinding
import ch.belbelio.android.tracking.BelbelioBrochuresImpressionTracker
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.ui.common.BelbelioBrochureViewHolder
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.offers.databinding.ViewOffersfrontCompanySelectorBinding
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * Builds a view holder for each BelbelioFavouriteViewType and forwards clicks into the relays it
 * is given.
 */
class BelbelioFavouritesAdapter(
    fragment: Fragment,
    private val picasso: Picasso,
    private val favouriteCompanyClicked: PublishRelay<OffersEvent.CompanyFavourite>,
    private val brochureClicked: PublishRelay<Brochure>,
    private val reloadFavouriteEvent: PublishRelay<Boolean>,
    private val brochureFavouriteEvent: PublishRelay<OffersEvent.BrochureFavourite>,
    private val belbelioTrackingManager: BelbelioTrackingManager,
    tracker: RecyclerViewViewVisibilityTracker
) : BringBaseRecyclerViewAdapter() {

    /**
     * Created once from the fragment's context at construction and reused by inflate for every
     * plain layout.
     */
    private val layoutInflater = LayoutInflater.from(fragment.context)

    /**
     * Inflates with attachToRoot false so the parent supplies layout params while RecyclerView,
     * not the inflater, adds the view; attaching here would give the child a parent before
     * RecyclerView adds it.
     */
    private fun inflate(view: ViewGroup, @LayoutRes layout: Int): View {
        return layoutInflater.inflate(
            layout,
            view,
            false
        )
    }

    /**
     * The when is an expression over the enum, so adding a BelbelioFavouriteViewType constant
     * fails to compile until a branch is added here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be a BelbelioFavouriteViewType ordinal; any other value throws
        // ArrayIndexOutOfBoundsException.
        return when (BelbelioFavouriteViewType.values()[viewType]) {
            BelbelioFavouriteViewType.TITLE -> {
                StaggeredGridTextViewHolder(
                    view = inflate(parent, R.layout.view_belbelio_title),
                    textViewId = R.id.tvTitle
                )
            }
            BelbelioFavouriteViewType.COMPANY -> {
                BelbelioFavouritesCompanySelectorViewHolder(
                    binding = ViewOffersfrontCompanySelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    favouriteCompanyClicked = favouriteCompanyClicked,
                    picasso = picasso
                )
            }
            BelbelioFavouriteViewType.FAVOURITE_BROCHURE -> {
                // parent is cast to RecyclerView, so this type may only be created under a
                // RecyclerView parent; any other ViewGroup throws ClassCastException.
                BelbelioBrochureViewHolder(
                    binding = ViewBelbelioBrochureBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView),
                    picasso = picasso,
                    brochureClickEvent = brochureClicked,
                    favouriteClickedEvent = brochureFavouriteEvent,
                    trackingManager = belbelioTrackingManager

                )
            }
            BelbelioFavouriteViewType.GENERIC_ERROR -> {
                // The only state row given an action: btReload is passed as the action view
                // together with the reloadFavouriteEvent relay.
                StaggeredGridSimpleStateViewHolder(
                    view = inflate(parent, R.layout.view_belbelio_generic_error),
                    actionResId = R.id.btReload,
                    clicks = reloadFavouriteEvent
                )
            }
            BelbelioFavouriteViewType.LOADING_STATE -> {
                // Loading, empty and offline rows pass null for both the action id and the relay,
                // so no action view or relay is given to them.
                StaggeredGridSimpleStateViewHolder(inflate(parent, R.layout.belbelio_loading_state), null, null)
            }
            BelbelioFavouriteViewType.EMPTY ->
                StaggeredGridSimpleStateViewHolder(inflate(parent, R.layout.view_favourites_empty), null, null)
            BelbelioFavouriteViewType.OFFLINE -> {
                StaggeredGridSimpleStateViewHolder(inflate(parent, R.layout.view_belbelio_offline), null, null)
            }
        }
    }

    /**
     * Keyed by ordinal, the same integer onCreateViewHolder decodes; only FAVOURITE_BROCHURE has
     * an entry, so other types get no tracker, and that single tracker uses the visibility tracker
     * passed in.
     */
    override val impressionTrackerMaps: Map<Int, BaseImpressionTracker> = mapOf(
        BelbelioFavouriteViewType.FAVOURITE_BROCHURE.ordinal to BelbelioBrochuresImpressionTracker(
            visibilityTracker = tracker,
            trackingManager = belbelioTrackingManager,
            trackingContext = BelbelioImpressionTrackingContext.BrochureFavorites
        )
    )
}
