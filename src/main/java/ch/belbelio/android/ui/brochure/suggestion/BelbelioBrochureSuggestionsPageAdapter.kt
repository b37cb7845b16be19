/*
 * Supplies a one-page ViewPager whose page is a staggered grid of brochure suggestions.
 * instantiateItem inflates the page, registers its RecyclerView and a per-position scroll callback
 * with the shared visibility tracker, then attaches the list adapter and layout manager. Adapters,
 * layout managers, callbacks and RecyclerViews are cached in maps keyed by page position, so a
 * rebuilt page reuses the same instances. adapterFor may create the list adapter before the page
 * exists, and instantiateItem then attaches that same instance. Scrolling sends true to
 * pauseAutoOpenBrochureAnimation once the offset passes SCROLL_THRESHOLD, and false otherwise.
 */
package ch.belbelio.android.ui.brochure.suggestion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import ch.belbelio.android.R
import ch.belbelio.android.base.decorator.GridItemDecorator
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.ui.common.BelbelioBrochureViewHolder
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

internal class BelbelioBrochureSuggestionsPageAdapter(private val context: Context,
                                                      private val picasso: Picasso,
                                                      private val columnCount: Int,
                                                      private val brochureClickEvent: PublishRelay<Brochure>,
                                                      private val pauseAutoOpenBrochureAnimation: PublishRelay<Boolean>,
                                                      val restartAutoOpenBrochureAnimation: PublishRelay<Boolean>,
                                                      private val brochureFavouriteEvent: PublishRelay<OffersEvent.BrochureFavourite>,
                                                      private val onReloadClicked: PublishRelay<Boolean>,
                                                      private val onNavigateToOffersPageClicked: PublishRelay<Boolean>,
                                                      private val trackingManager: BelbelioTrackingManager,
                                                      private val visibilityTracker: RecyclerViewViewVisibilityTracker) : PagerAdapter() {

    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Shared by adapterFor and instantiateItem, so data rendered into an adapter before its page
     * is built shows up once the page is attached.
     */
    val adapterMap: HashMap<Int, BelbelioBrochureSuggestionsAdapter> = HashMap()
    /**
     * The same manager instance is reattached each time a page at this position is rebuilt.
     */
    private val layoutManagerMap: HashMap<Int, StaggeredGridLayoutManager> = HashMap()
    /**
     * One callback per position; each callback finds its own position by searching this map for
     * itself by identity.
     */
    private val scrollChangedListenerMap: HashMap<Int, RecyclerViewViewVisibilityTracker.RecyclerViewScrolledCallback> = HashMap()
    /**
     * Latest RecyclerView per position, read by the scroll callback to compute the offset.
     */
    val recyclerViewMap: HashMap<Int, RecyclerView> = HashMap()

    /**
     * Only the view is removed; the cached maps keep their entries for the next instantiation.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

    /**
     * With a count of 1, the pager only asks for position 0.
     */
    override fun getCount(): Int = 1

    /**
     * POSITION_NONE makes the pager destroy and re-create the page on every notifyDataSetChanged,
     * which is why the caches exist.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pageView = layoutInflater.inflate(R.layout.view_brochure_suggestion_page, container, false).also {
            container.addView(it)
        }

        val recyclerView = pageView.findViewById<RecyclerView>(R.id.rvSuggestions).apply {
            setHasFixedSize(true)
            // A LayoutManager can belong to only one RecyclerView, and setLayoutManager throws if
            // it is still attached, so it is detached from the previous view before being reused
            // below.
            recyclerViewMap[position]?.layoutManager = null
            recyclerViewMap[position] = this
            // The inflated RecyclerView is new, so the tracker is added as its scroll listener on
            // each instantiation.
            addOnScrollListener(visibilityTracker)
        }

        // The tracker holds a single scrollListener, which is overwritten with this position's
        // cached callback, or a new one if none is cached.
        visibilityTracker.scrollListener = scrollChangedListenerMap[position] ?: object : RecyclerViewViewVisibilityTracker.RecyclerViewScrolledCallback {
            override fun onScrolled(dx: Int, dy: Int) {

                // look up the page this callback was registered for
                val realPosition = scrollChangedListenerMap.filterValues { it === this }.keys.first()
                // A null offset, when no view is registered, counts as not past the threshold. For
                // example, at density 2 the threshold is 200 px: an offset of 250 sends true and
                // 150 sends false.
                val scrollHeight = recyclerViewMap[realPosition]?.computeVerticalScrollOffset()
                pauseAutoOpenBrochureAnimation.accept(scrollHeight != null && scrollHeight > SCROLL_THRESHOLD)
            }

            override fun onScrollStateChanged(newState: Int) {}
        }.also {
            scrollChangedListenerMap[position] = it
        }

        val proAdapter = adapterFor(position)

        recyclerView.adapter = proAdapter

        // Created only on the first instantiation for a position.
        val layoutManager = layoutManagerMap[position]
                ?: StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL).also {
                    layoutManagerMap[position] = it
                }

        recyclerView.layoutManager = layoutManager
        // Each newly inflated view gets exactly one decoration, spacing items 8 dp apart with 16
        // dp start and end margins.
        recyclerView.addItemDecoration(GridItemDecorator(columnCount = columnCount,
                spaceBetweenItems = 8.dip2px(),
                startEndMargin = 16.dip2px(),
                itemViewHolders = setOf(BelbelioBrochureViewHolder::class.java),
                viewHoldersWithoutMargin = emptySet()))
        return pageView
    }

    /**
     * The list adapter of a page, made on first use: the fragment renders into it before the pager
     * has built the page (the pager is laid out only once its child of the flipper is shown).
     */
    fun adapterFor(position: Int): BelbelioBrochureSuggestionsAdapter = adapterMap[position] ?: BelbelioBrochureSuggestionsAdapter(context = context,
                picasso = picasso,
                brochureClickEvent = brochureClickEvent,
                onReloadClicked = onReloadClicked,
                brochureFavouriteEvent = brochureFavouriteEvent,
                onNavigateToOffersPageClicked = onNavigateToOffersPageClicked,
                pauseAnimation = pauseAutoOpenBrochureAnimation,
                restartAnimation = restartAutoOpenBrochureAnimation,
                trackingManager = trackingManager,
                visibilityTracker = visibilityTracker).also {

            // Caching it means later calls and instantiateItem return this same instance.
            adapterMap[position] = it
        }

    /**
     * The page object returned by instantiateItem is the view itself, so identity is compared.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === (obj as? View)

    companion object {
        // Converted to pixels once, when the companion is first loaded.
        val SCROLL_THRESHOLD = 100.dip2px()
    }
}
