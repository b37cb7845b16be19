/*
 * Builds every row of the offers front page by turning a view type ordinal into a view holder, and
 * hands each holder the same injected relays so that clicks from any row reach shared event
 * streams. One hero impression tracker is created per adapter and shared by every hero list holder
 * and by the nested tracker map. The two brochure trackers are also built once and keyed by
 * ordinal, so BROCHURE and BROCHURE_FILTERED rows share a holder type but report impressions
 * differently. The adapter needs an attached fragment when it is constructed, because it reads the
 * fragment's context and later its lifecycle.
 */
package ch.belbelio.android.ui.offers

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ch.belbelio.android.R
import ch.belbelio.android.base.viewholder.StaggeredGridSimpleStateViewHolder
import ch.belbelio.android.base.viewholder.StaggeredGridSpacerViewHolder
import ch.belbelio.android.base.viewholder.StaggeredGridTextViewHolder
import ch.belbelio.android.model.BelbelioImpressionTrackingContext
import ch.belbelio.android.offers.databinding.ViewBelbelioBrochureBinding
import ch.belbelio.android.offers.databinding.ViewBelbelioLocationActivatorBinding
import ch.belbelio.android.offers.databinding.ViewBelbelioSponsoredProductsOverviewBinding
import ch.belbelio.android.tracking.BelbelioBrochuresImpressionTracker
import ch.belbelio.android.tracking.BelbelioFilteredBrochuresImpressionTracker
import ch.belbelio.android.tracking.BelbelioHeroImpressionTracker
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.ui.common.BelbelioBrochureViewHolder
import ch.belbelio.android.ui.sponsoredProduct.events.BelbelioSponsoredProductOverviewEvent
import ch.belbelio.android.ui.sponsoredProduct.offersPage.BelbelioSponsoredProductsOffersPageViewHolder
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.tracking.BaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.offers.databinding.ViewOffersfrontHeroListBinding
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * This suppresses the notifyDataSetChanged lint warning for the whole class.
 */
@SuppressLint("NotifyDataSetChanged")
class BelbelioOffersAdapter(
    private val fragment: Fragment,
    private val picasso: Picasso,
    private val brochureClickEvent: PublishRelay<Brochure>,
    private val heroBannerGenericClickEvent: PublishRelay<OffersEvent.OpenDeeplinkFromHeroBanner>,
    private val heroBannerBrochureClickEvent: PublishRelay<OffersEvent.OpenBrochureFromHeroBanner>,
    private val brochureFavouriteEvent: PublishRelay<OffersEvent.BrochureFavourite>,
    private val sponsoredProductClickEvent: PublishRelay<BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductDetails>,
    private val sponsoredProductClickOverviewEvent: PublishRelay<BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductOverview>,
    private val navigateToTopEvent: PublishRelay<Boolean>,
    private val trackingManager: BelbelioTrackingManager,
    private val reloadOffersFrontEvent: PublishRelay<Boolean>,
    private val openLocationSettingsEvent: PublishRelay<Unit>,
    tracker: RecyclerViewViewVisibilityTracker,
    skipBrochureImpressionTracking: PublishRelay<Boolean>
) : BringBaseRecyclerViewAdapter() {

    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so create the
     * adapter only while it is attached.
     */
    private val layoutInflater = LayoutInflater.from(fragment.requireContext())
    /**
     * This is a single instance, reused by each HERO_LIST holder and by
     * nestedImpressionTrackerParentMaps.
     */
    private val heroImpressionTracker = BelbelioHeroImpressionTracker(trackingManager, tracker)

    /**
     * attachToRoot is false, so the parent only supplies layout params, and the RecyclerView
     * attaches the view itself.
     */
    private fun inflate(parent: ViewGroup, @LayoutRes viewId: Int): View {
        return layoutInflater.inflate(viewId, parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a BelbelioOffersViewType ordinal. A value outside entries throws before the
        // when runs, so the ordinals used in the tracker maps below must stay in step with this
        // enum.
        return when (BelbelioOffersViewType.entries[viewType]) {
            // LOADING, OFFLINE and EMPTY are state views with no button wiring.
            BelbelioOffersViewType.LOADING -> StaggeredGridSimpleStateViewHolder(
                inflate(parent, R.layout.belbelio_loading_state)
            )

            BelbelioOffersViewType.OFFLINE -> StaggeredGridSimpleStateViewHolder(
                inflate(parent, R.layout.view_belbelio_offline)
            )

            // GENERIC_ERROR wires the btReload button to reloadOffersFrontEvent.
            BelbelioOffersViewType.GENERIC_ERROR -> StaggeredGridSimpleStateViewHolder(
                inflate(parent, R.layout.view_belbelio_generic_error),
                R.id.btReload,
                reloadOffersFrontEvent
            )

            BelbelioOffersViewType.EMPTY -> StaggeredGridSimpleStateViewHolder(
                inflate(parent, R.layout.view_belbelio_offers_empty)
            )

            // The holder writes its text into the tvOfferCategoryTitle view.
            BelbelioOffersViewType.TITLE -> StaggeredGridTextViewHolder(
                inflate(parent, R.layout.view_belbelio_brochure_title),
                R.id.tvOfferCategoryTitle
            )

            // The layout's root must be a LinearLayout, otherwise the cast below throws
            // ClassCastException.
            BelbelioOffersViewType.NAVIGATE_TO_TOP -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_belbelio_navigate_to_top, parent, false)
                // the layout must contain the navigate button
                if (ViewBindings.findChildViewById<ImageButton>(view, R.id.ibNavigate) == null) {
                    // The message gives the full resource name of the missing id in
                    // package:type/entry form.
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.ibNavigate)
                    )
                }
                // Tapping ibNavigate emits on navigateToTopEvent.
                StaggeredGridSimpleStateViewHolder(
                    view as LinearLayout,
                    R.id.ibNavigate,
                    navigateToTopEvent
                )
            }

            // Both brochure types share one holder and differ only in which impression tracker the
            // maps assign. The parent cast assumes the holder is always created inside a
            // RecyclerView.
            BelbelioOffersViewType.BROCHURE_FILTERED, BelbelioOffersViewType.BROCHURE -> BelbelioBrochureViewHolder(
                ViewBelbelioBrochureBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView),
                picasso,
                brochureClickEvent,
                brochureFavouriteEvent,
                trackingManager
            )

            // This is a fixed 40 dp gap; the parent must be a RecyclerView.
            BelbelioOffersViewType.SPACING -> StaggeredGridSpacerViewHolder(
                parent as RecyclerView,
                40.dip2px()
            )

            // The fragment's lifecycle is cast to LifecycleRegistry for nested scrolling and
            // throws if it is another Lifecycle type. Every hero list gets the shared
            // heroImpressionTracker.
            BelbelioOffersViewType.HERO_LIST -> BelbelioOfferHeroListViewHolder(
                ViewOffersfrontHeroListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                heroBannerGenericClickEvent,
                heroBannerBrochureClickEvent,
                fragment.lifecycle as LifecycleRegistry,
                picasso,
                heroImpressionTracker
            )

            // Sponsored product taps and taps that open the overview go to separate relays.
            BelbelioOffersViewType.PRODUCTS_OVERVIEW -> BelbelioSponsoredProductsOffersPageViewHolder(
                ViewBelbelioSponsoredProductsOverviewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                trackingManager,
                sponsoredProductClickEvent,
                sponsoredProductClickOverviewEvent
            )

            // The holder emits on openLocationSettingsEvent so that the screen can open the
            // location settings.
            BelbelioOffersViewType.LOCATION_ACTIVATOR -> {
                val binding = ViewBelbelioLocationActivatorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LocationActivatorViewHolder(
                    binding,
                    openLocationSettingsEvent
                )
            }

            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Keyed by view type ordinal. BROCHURE rows use the plain tracker with the BrochureOffers
     * context. BROCHURE_FILTERED rows use the filtered tracker, which also takes the skip relay.
     */
    override val impressionTrackerMaps: Map<Int, BaseImpressionTracker> = run {
        // Both trackers share the trackingManager and the visibility tracker, and run builds them
        // once while the adapter is constructed.
        val brochureImpressionTracker = BelbelioBrochuresImpressionTracker(
            trackingManager,
            tracker,
            BelbelioImpressionTrackingContext.BrochureOffers
        )
        val filteredBrochureImpressionTracker = BelbelioFilteredBrochuresImpressionTracker(
            trackingManager,
            tracker,
            skipBrochureImpressionTracking
        )

        // The map holds two entries, so any other view type, such as TITLE or HERO_LIST, finds no
        // tracker here.
        mapOf(
            BelbelioOffersViewType.BROCHURE.ordinal to brochureImpressionTracker,
            BelbelioOffersViewType.BROCHURE_FILTERED.ordinal to filteredBrochureImpressionTracker
        )
    }

    /**
     * This maps the hero list row's ordinal to the same tracker object given to each hero list
     * holder, so carousel scrolling and parent list tracking report to one instance.
     */
    override val nestedImpressionTrackerParentMaps: Map<Int, BelbelioHeroImpressionTracker> = mapOf(
        BelbelioOffersViewType.HERO_LIST.ordinal to heroImpressionTracker
    )
}
