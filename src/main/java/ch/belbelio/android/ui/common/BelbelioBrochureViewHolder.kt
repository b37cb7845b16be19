/*
 * Binds a brochure cell to a grid tile that shows the cover image, title, validity range, unread
 * dot, favourite toggle and a date-based label, and turns taps into events. The init block wires
 * two click streams once per holder. Tile taps emit the current cell's Brochure, and taps on the
 * favourite area emit a BrochureFavourite event with the favourite flag flipped. Each stream first
 * sends tracking calls, chosen by the cell's view type, and then forwards to the relay passed in.
 * Both streams read the `cell` stored by render, so taps only matter after a render. render either
 * refreshes just the favourite and unread state for a non-empty diff bundle or rebinds everything,
 * and updateProgressIndicator swaps the favourite icon for a spinner while its status loads.
 */
package ch.belbelio.android.ui.common

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import ch.belbelio.android.R
import ch.belbelio.android.offers.databinding.ViewBelbelioBrochureBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.tracking.triggers.BelbelioBrochureViewerTrigger
import ch.belbelio.android.tracking.triggers.BelbelioOffersTrigger
import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreDetailsViewTypes
import ch.belbelio.android.ui.brochure.suggestion.BelbelioBrochureSuggestionsViewTypes
import ch.belbelio.android.ui.favourites.BelbelioFavouriteViewType
import ch.belbelio.android.ui.offers.BelbelioOffersViewType
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.ui.BrochureCell
import ch.evtevex.common.offers.ui.events.OffersEvent
import ch.evtevex.common.offers.ui.viewholder.BrochureViewHolder

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import timber.log.Timber

/**
 * The two relays receive the click events built in init, and trackingManager supplies the trackers
 * used before each event is forwarded.
 */
class BelbelioBrochureViewHolder(
    binding: ViewBelbelioBrochureBinding,
    val picasso: Picasso,
    brochureClickEvent: PublishRelay<Brochure>,
    favouriteClickedEvent: PublishRelay<OffersEvent.BrochureFavourite>,
    val trackingManager: BelbelioTrackingManager,
) : BrochureViewHolder(binding.rootView) {

    /**
     * Views are pulled from the binding once, so render and the click handlers reuse the same
     * references as the holder is recycled.
     */
    val ivBrochureImage: ImageView = binding.ivBrochureImage
    val progress: ProgressBar = binding.progress
    val tvBrochureTitle: TextView = binding.tvBrochureTitle
    val tvBrochureValidity: TextView = binding.tvBrochureValidity
    val ivBrochureFavourite: ImageView = binding.ivBrochureFavourite
    val ivUnreadStatus: ImageView = binding.ivUnreadStatus
    val progressIndicator: ProgressBar = binding.progressIndicator
    /**
     * This is the favourite tap target; updateProgressIndicator disables it while the favourite
     * status is loading.
     */
    val clickArea: FrameLayout = binding.favouriteClickArea
    val tvBrochureLabel: TextView = binding.tvBrochureLabel

    private val fmt = DateTimeFormat.forPattern("d MMM YYYY")

    init {
        // The mapper reads `cell` at tap time, so a recycled holder emits whichever brochure it
        // last rendered; doOnNext runs the tracking before the brochure reaches
        // brochureClickEvent.
        addDisposable(BringBaseViewHolder.mapCellIfNotNull(binding.rootView.clicks(), { cell }) {
            this@BelbelioBrochureViewHolder.cell!!.brochure
        }.doOnNext {
            cell?.let {
                // The suggestions check comes first in the `when`, so it wins even if a type also
                // matched a later branch.
                val isSuggestionsViewerTab = it.type is BelbelioBrochureSuggestionsViewTypes
                val brochure = it.brochure
                with(trackingManager) {
                    when {
                        isSuggestionsViewerTab -> trackBrochureClickOnSuggestionsPage(brochure)
                        it.type is BelbelioFavouriteViewType -> {
                            Timber.i("Favourites: Brochure click --- ${brochure.title} Company:${brochure.companyName}")
                            adTracker.trackBrochure("ClickBrochureFavoriteTab", brochure)
                            firebaseTracker.trackBrochureClick(brochure)
                            // The third-party tracking server is only called for brochures whose
                            // performThirdPartyTracking returns true.
                            if (brochure.performThirdPartyTracking()) {
                                offersManager.trackBrochureClickToThirdPartyTrackingServer(brochure)
                            }
                        }
                        it.type is BelbelioOffersViewType -> {
                            // Only BROCHURE and BROCHURE_FILTERED are tracked here; any other
                            // offers type still emits the click but sends no tracking.
                            when (it.type) {
                                BelbelioOffersViewType.BROCHURE -> trackBrochureClickOnOffersPage(brochure)
                                BelbelioOffersViewType.BROCHURE_FILTERED -> {
                                    Timber.i("Offers: Brochure click --- ${brochure.title} Company:${brochure.companyName}")
                                    adTracker.trackBrochure("ClickBrochureSearch", brochure)
                                    firebaseTracker.trackBrochureClick(brochure)
                                    if (brochure.performThirdPartyTracking()) {
                                        offersManager.trackBrochureClickToThirdPartyTrackingServer(brochure)
                                    }
                                }
                                else -> {
                                    //do nothing
                                }

                            }
                        }
                        // Store-details clicks use the same tracking sequence as favourites, with
                        // a different ad event name.
                        it.type is BelbelioStoreDetailsViewTypes -> {
                            adTracker.trackBrochure("ClickBrochureStore", brochure)
                            firebaseTracker.trackBrochureClick(brochure)
                            if (brochure.performThirdPartyTracking()) {
                                offersManager.trackBrochureClickToThirdPartyTrackingServer(brochure)
                            }
                        }
                    }
                }
            }
        }.subscribe(brochureClickEvent))


        // The filter drops taps that arrive before any cell is rendered. The event carries the
        // inverse of the current state: a cell with favourite = true yields isAddToFavourite =
        // false, which is a removal request.
        addDisposable(BringBaseViewHolder.mapCellIfNotNull(clickArea.clicks().filter { cell != null }, { cell }) {
            OffersEvent.BrochureFavourite(
                it.brochure,
                it.favourite.not(),
            )
        }
            .doOnNext { event ->
                cell?.let {
                    val isSuggestionsViewerTab = it.type is BelbelioBrochureSuggestionsViewTypes
                    val isAddToFavourite = event.isAddToFavourite
                    val brochure = it.brochure
                    with(trackingManager) {
                        when {
                            isSuggestionsViewerTab -> {
                                Timber.i("Suggestions: Favourite click --- ${brochure.title} Company:${brochure.companyName} AddToFavourite: $isAddToFavourite")
                                adTracker.trackBrochure(
                                    (if (isAddToFavourite) BelbelioBrochureViewerTrigger.NEXT_BROCHURE_FAVOURITE_ADD
                                    else BelbelioBrochureViewerTrigger.NEXT_BROCHURE_FAVOURITE_REMOVE).triggerName,
                                    brochure
                                )
                            }
                            it.type is BelbelioFavouriteViewType -> {
                                Timber.i("Favourites: Favourite click --- ${brochure.title} Company:${brochure.companyName} AddToFavourite: $isAddToFavourite")
                                // On the favourites tab, adding is only logged, and only removals
                                // reach the ad tracker.
                                if (isAddToFavourite.not()) {
                                    adTracker.trackBrochure("RemoveFavoriteFavoriteTab", brochure)
                                }
                            }
                            it.type is BelbelioOffersViewType -> {
                                // The trigger name depends on both the offers sub-type and the
                                // direction, so BROCHURE uses the home-tab pair and
                                // BROCHURE_FILTERED uses the search pair.
                                if (it.type == BelbelioOffersViewType.BROCHURE) {
                                    Timber.i("Offers: Favourite click --- ${brochure.title} Company:${brochure.companyName} AddToFavourite: $isAddToFavourite")
                                    adTracker.trackBrochure(
                                        (if (isAddToFavourite) BelbelioOffersTrigger.HOME_TAB_FAVOURITE_ADD
                                        else BelbelioOffersTrigger.HOME_TAB_FAVOURITE_REMOVE).triggerName,
                                        brochure
                                    )
                                } else if (it.type == BelbelioOffersViewType.BROCHURE_FILTERED) {
                                    Timber.i("Offers: Favourite click --- ${brochure.title} Company:${brochure.companyName} AddToFavourite: $isAddToFavourite")
                                    adTracker.trackBrochure(
                                        (if (isAddToFavourite) BelbelioOffersTrigger.SEARCH_BROCHURE_FAVOURITE_ADD
                                        else BelbelioOffersTrigger.SEARCH_BROCHURE_FAVOURITE_REMOVE).triggerName,
                                        brochure
                                    )
                                }
                            }
                        }
                    }
                }
            }
            .subscribe(favouriteClickedEvent)
        )
    }

    /**
     * Stores the cell for the click streams, then binds either a partial or a full update. In both
     * cases it also recomputes the date label and the loading indicator.
     */
    override fun render(cell: BringRecyclerViewCell, diffPayloads: Bundle?) {
        this.cell = cell as BrochureCell

        // A non-null but empty payload bundle counts as a full rebind.
        val isPartialUpdate = diffPayloads != null && !diffPayloads.isEmpty

        val unreadStatus = ivUnreadStatus

        val brochure: Brochure
        val read: Boolean
        val favourite: Boolean

        brochure = this.cell!!.brochure
        read = cell.read
        favourite = cell.favourite

        // A partial update touches only the favourite activation and the unread dot; the title,
        // dates and image keep their previous values.
        if (isPartialUpdate) {
            ivBrochureFavourite?.isActivated = favourite
            unreadStatus?.visibility = if (read) GONE else VISIBLE
        } else {
            tvBrochureTitle.text = brochure.title
            ivBrochureFavourite?.isActivated = favourite

            // INVISIBLE rather than GONE keeps the line's space when there is no end date, so
            // tiles stay aligned.
            tvBrochureValidity?.visibility = if (brochure.validTo == null) INVISIBLE else VISIBLE
            val dfInput = DateTimeFormat.forPattern("dd.MM.")
            val dfOutput = DateTimeFormat.forPattern("dd.MM.YYYY")

            // The start date is formatted without a year and the end date with one, giving "dd.MM.
            // - dd.MM.YYYY". A null validFrom leaves the text starting with " - ".
            tvBrochureValidity.text = StringBuilder().append(this.cell!!.validFrom?.toString(dfInput) ?: "")
                .append(" - ")
                .append(this.cell!!.validTo?.toString(dfOutput)).toString()
            unreadStatus?.visibility = if (read) GONE else VISIBLE

            val view = brochure.titleBrochurePage
            view?.let {
                val brochureImage = it.brochureImage
                val strUrl = brochureImage.url
                // A blank URL clears the bitmap and hides the spinner instead of starting a load.
                val mailformedUrl = strUrl.isBlank()
                val progressBar = progress
                val imageView = ivBrochureImage

                if (mailformedUrl) {
                    imageView.visibility = VISIBLE
                    imageView.setImageBitmap(null)
                    progressBar.visibility = INVISIBLE
                } else {
                    // The spinner only replaces the image when no drawable is present, so a
                    // recycled tile keeps its old picture until Picasso delivers the new one.
                    if (imageView.drawable == null) {
                        imageView.visibility = INVISIBLE
                        progressBar.visibility = VISIBLE
                        progressBar.isIndeterminate = true
                    }

                    // The height comes from the brochure image before loading, so the staggered
                    // grid can size the tile before the bitmap arrives.
                    imageView.layoutParams.height = brochureImage.height

                    // onSuccess reveals the image and hides the spinner; onError only logs,
                    // leaving the visibility as it was.
                    picasso.load(strUrl).into(imageView, object : Callback {
                        override fun onSuccess() {
                            ivBrochureImage.visibility = VISIBLE
                            progress.visibility = INVISIBLE
                        }

                        override fun onError(e: Exception) {
                            Timber.e(e, "failed to load image from $strUrl")
                        }
                    })
                }
            }
        }

        // The cast requires the holder to sit in a StaggeredGridLayoutManager; isFullSpan = false
        // keeps the tile within a single column.
        val layoutParams = viewHolderView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        layoutParams.isFullSpan = false

        // The brochure's numeric dates go through DateTime(long), which reads epoch milliseconds
        // in the default time zone, and are then cut to a calendar day for comparison.
        val validFrom = brochure.validFrom?.toLong()?.let { DateTime(it) }?.toLocalDate()
        val validTo = brochure.validTo?.toLong()?.let { DateTime(it) }?.toLocalDate()
        val currentDate = DateTime.now().toLocalDate()
        // equals today when the brochure expires tomorrow
        val expiresTomorrow = validTo?.minusDays(1)
        val brochureDateValidFrom = brochure.validFrom?.toLong()?.let { DateTime(it) }?.toDate()
        val currentDateTimeDate = DateTime.now().toDate()

        // Branches are checked in order: a start today gives FLAG_3, an end today or tomorrow
        // gives FLAG_2, and a future start gives FLAG_1; otherwise the label is hidden. For
        // example, a brochure starting today and ending tomorrow shows FLAG_3, because the first
        // branch wins.
        val (flagVisibility, flagTitle) = when {
            validFrom == currentDate -> View.VISIBLE to getString(R.string.BELBELIO_BROSCHUREOVERVIEW_FLAG_3)
            validTo == currentDate || expiresTomorrow == currentDate -> View.VISIBLE to getString(R.string.BELBELIO_BROSCHUREOVERVIEW_FLAG_2)
            // This compares full timestamps rather than days, but a start later today is already
            // caught by the first branch.
            brochureDateValidFrom != null && brochureDateValidFrom.after(currentDateTimeDate) -> View.VISIBLE to getString(
                R.string.BELBELIO_BROSCHUREOVERVIEW_FLAG_1)
            else -> View.GONE to ""
        }

        tvBrochureLabel.visibility = flagVisibility
        tvBrochureLabel.text = flagTitle

        // Both paths refresh the indicator, so the loading state is kept current on partial
        // updates too.
        if (isPartialUpdate) {
            updateProgressIndicator(this.cell!!)
        } else {
            updateProgressIndicator(this.cell!!)
        }

    }

    /**
     * While showLoadingFavouriteStatus is true, the spinner replaces the favourite icon and the
     * click area is disabled, so no further toggle events fire until the status arrives.
     */
    fun updateProgressIndicator(cell: BrochureCell) {
        val showLoadingProgressIndicator = cell.showLoadingFavouriteStatus

        if (showLoadingProgressIndicator) {
            progressIndicator.visibility = VISIBLE
            ivBrochureFavourite.visibility = GONE
            clickArea.isEnabled = false
        } else {
            progressIndicator.visibility = GONE
            ivBrochureFavourite.visibility = VISIBLE
            clickArea.isEnabled = true
        }
    }
}
