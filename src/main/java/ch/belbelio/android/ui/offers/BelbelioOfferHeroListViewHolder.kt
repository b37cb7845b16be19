/*
 * Shows a horizontal carousel of hero banners as one row of the offers grid. The constructor
 * builds the carousel's adapter from the click relays, Picasso and the hero impression tracker.
 * The init block wires that adapter, a horizontal layout manager, spacing and scroll tracking into
 * rvHeroList once per holder. Each bind then goes through render, which hides or shows the
 * carousel and passes the cell's items on. Only binding is kept as a property; the other arguments
 * are used while the holder is being built.
 */
package ch.belbelio.android.ui.offers

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import ch.belbelio.android.base.decorator.HorizontalSpaceItemDecorator
import ch.belbelio.android.base.viewholder.StaggeredGridBaseViewHolder
import ch.belbelio.android.tracking.BelbelioHeroImpressionTracker
import ch.evtevex.bring.base.extensions.enableEnhancedNestedScrolling
import ch.evtevex.bring.base.recyclerview.BringNestedRecyclerViewViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.offers.databinding.ViewOffersfrontHeroListBinding
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BelbelioOfferHeroListViewHolder(
    val binding: ViewOffersfrontHeroListBinding,
    openHeroGenericIntent: PublishRelay<OffersEvent.OpenDeeplinkFromHeroBanner>,
    openHeroBrochureIntent: PublishRelay<OffersEvent.OpenBrochureFromHeroBanner>,
    lifecycleRegistry: LifecycleRegistry,
    picasso: Picasso,
    belbelioHeroImpressionTracker: BelbelioHeroImpressionTracker
) : StaggeredGridBaseViewHolder(binding), BringNestedRecyclerViewViewHolder {

    /**
     * The brochure relay is passed before the generic relay here, which is the opposite of the
     * constructor's order, so keep the two in step with the adapter's parameters.
     */
    val adapter: BelbelioHeroListAdapter = BelbelioHeroListAdapter(
        picasso,
        openHeroBrochureIntent,
        openHeroGenericIntent,
        belbelioHeroImpressionTracker
    )

    /**
     * The list is horizontal and not reversed; it is exposed through the override so that nested
     * recycler handling can reach it.
     */
    override val layoutManager: LinearLayoutManager = LinearLayoutManager(binding.rvHeroList.context, LinearLayoutManager.HORIZONTAL, false)

    init {
        binding.rvHeroList.apply {
            // Three 16 dp values are converted to pixels, and they apply only to items whose
            // holder is one of the two listed classes.
            addItemDecoration(HorizontalSpaceItemDecorator(
                16.dip2px(),
                16.dip2px(),
                16.dip2px(),
                // add types of view holders that will have the paddings
                setOf(BelbelioHeroGenericViewHolder::class.java,
                BelbelioHeroBrochureViewHolder::class.java ) ))
            enableEnhancedNestedScrolling(lifecycleRegistry)
            // Carousel scrolling is fed into the hero tracker's visibility tracker, so banners
            // that scroll in sideways are counted as impressions.
            addOnScrollListener(belbelioHeroImpressionTracker.visibilityTracker)
            isNestedScrollingEnabled = false
            // The qualified this is needed because, inside apply, a bare layoutManager would
            // resolve to the RecyclerView's own property.
            layoutManager = this@BelbelioOfferHeroListViewHolder.layoutManager
            adapter = this@BelbelioOfferHeroListViewHolder.adapter
        }
    }

    /**
     * The cast throws ClassCastException for any other cell type. An empty item list sets the
     * carousel to GONE, so the row takes no space, but the list is still passed to the adapter.
     */
    override fun render(baseCell: BringRecyclerViewCell, bundle: Bundle?) {
        val cell = baseCell as BringBasicHorizontalListCell
        binding.rvHeroList.visibility = if (cell.items.isEmpty()) View.GONE else View.VISIBLE
        adapter.render(cell.items, false)
    }

}
