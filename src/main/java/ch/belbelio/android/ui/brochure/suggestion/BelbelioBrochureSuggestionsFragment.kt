/*
 * Shows brochure suggestions as pages in a view pager and passes user actions out through relays
 * that are exposed via BelbelioBrochureSuggestionsEvents. onViewCreated builds the visibility
 * tracker and the page adapter, giving the adapter the relays for clicks, favourites, reload taps
 * and animation pause or restart. It then fires loadBrochureSuggestions through
 * requireLifecycleAtLeastStarted. onStart subscribes the tracker, forwards reload taps and turns
 * each selected brochure into a mark-as-read plus a call to the parent. render sends the view
 * state's cells to the current page only.
 */
package ch.belbelio.android.ui.brochure.suggestion

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.offers.databinding.FragmentBrochureSuggestionsBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureEventsListener
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import javax.inject.Inject

class BelbelioBrochureSuggestionsFragment :
    BelbelioMviBaseFragment<BelbelioBrochureSuggestionsEvents, BelbelioBrochureSuggestionsPresenter>(),
    BelbelioBrochureSuggestionsEvents,
    BelbelioBrochureSuggestionsFirstPageSwipeListener {

    /**
     * Injected through the setter and read only once, when the adapter is built in onViewCreated,
     * so a value set later never reaches the pages.
     */
    @set:Inject
    var columnCount: Int = 0

    @Inject
    lateinit var offersManager: OffersManager

    @Inject
    lateinit var trackingManager: BelbelioTrackingManager

    @Inject
    lateinit var picasso: Picasso

    /**
     * Set in onCreateView, so any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBrochureSuggestionsBinding

    private lateinit var viewPagerAdapter: BelbelioBrochureSuggestionsPageAdapter

    /**
     * Created in onViewCreated, which the fragment lifecycle runs before onStart; onStart depends
     * on that order.
     */
    private lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker

    override val screenTrackingName: String = "BelbelioBrochureSuggestionsFragment"

    /**
     * Resolved on first use, and the parent fragment must implement
     * BelbelioBrochureEventsListener, or the cast throws ClassCastException.
     */
    private val callback: BelbelioBrochureEventsListener by lazy { parentFragment as BelbelioBrochureEventsListener }

    /* BelbelioBrochureSuggestionsEvents */

    override val loadBrochureSuggestions: PublishRelay<Unit> = PublishRelay.create()
    override val reloadBrochureSuggestions: PublishRelay<Unit> = PublishRelay.create()
    /**
     * This is not part of the events interface: the adapter emits clicks into it as
     * brochureClickEvent, and onStart consumes them.
     */
    val onBrochureSelect: PublishRelay<Brochure> = PublishRelay.create()
    override val openOffersPage: PublishRelay<Boolean> = PublishRelay.create()
    override val brochureFavouriteEvent: PublishRelay<OffersEvent.BrochureFavourite> = PublishRelay.create()
    /**
     * This relay and the two below it are given to the adapter, and this class also emits to them
     * directly.
     */
    val pauseAutoOpenBrochureAnimation: PublishRelay<Boolean> = PublishRelay.create()
    val restartAutoOpenBrochureAnimation: PublishRelay<Boolean> = PublishRelay.create()
    val reloadButtonClickedEvent: PublishRelay<Boolean> = PublishRelay.create()

    /* Fragment lifecycle */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by the base class is ignored; the inflated layout bound here is the
        // one returned.
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_brochure_suggestions, container, false)
        binding = FragmentBrochureSuggestionsBinding.bind(rootView)
        return binding.root
    }

    /**
     * Pauses the animation on every pause, whatever page is showing or how far it is scrolled.
     */
    override fun onPause() {
        super.onPause()
        // Pause brochure animation in any case.
        pauseAutoOpenBrochureAnimation.accept(true)
    }

    override fun onStart() {
        super.onStart()

        // Both handlers are empty, so emissions and errors from the tracker are dropped; only the
        // subscription itself matters.
        addDisposable(visibilityTracker.startTracking()
            .subscribe(
                {},
                {}
            ))

        // map turns each Boolean into Unit, so the reload relay can be passed directly as the
        // subscriber.
        addDisposable(reloadButtonClickedEvent.map { }.subscribe(reloadBrochureSuggestions))

        // Runs doOnNext first, so the brochure is marked read before the parent reloads it; map's
        // result is never used.
        addDisposable(
            onBrochureSelect
                .doOnNext { brochure -> offersManager.markBrochureAsRead(brochure.identifier) }
                .map { brochure ->
                    callback.reloadBrochure(brochure)
                }
                .subscribe()
        )
    }

    override fun onStop() {
        super.onStop()
        // Drops the views tracked so far, so the next onStart begins with an empty set.
        visibilityTracker.contextToTrackedViews.clear()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tracker is rooted at the activity's decor view, not at this fragment's layout.
        visibilityTracker = RecyclerViewViewVisibilityTracker(rootView = requireActivity().window.decorView)

        viewPagerAdapter = BelbelioBrochureSuggestionsPageAdapter(
            context = requireContext(),
            picasso = picasso,
            columnCount = columnCount,
            brochureClickEvent = onBrochureSelect,
            pauseAutoOpenBrochureAnimation = pauseAutoOpenBrochureAnimation,
            restartAutoOpenBrochureAnimation = restartAutoOpenBrochureAnimation,
            brochureFavouriteEvent = brochureFavouriteEvent,
            onReloadClicked = reloadButtonClickedEvent,
            onNavigateToOffersPageClicked = openOffersPage,
            trackingManager = trackingManager,
            visibilityTracker = visibilityTracker,
        )

        // The pager reports a right swipe on its first page to swipedRightOnFirstPage below.
        binding.viewPager.setSwipePageListener(this)
        binding.viewPager.adapter = viewPagerAdapter

        requireLifecycleAtLeastStarted {
            loadBrochureSuggestions.accept(Unit)
        }
    }

    override fun setupToolbar() {}

    /* Restarts the auto open animation only while the current page is scrolled
     * less than the scroll threshold; otherwise keeps it stopped. */
    fun startAutoOpenBrochureAnimationIfRequired() {
        // Returns with no change if the current page's RecyclerView is not in the map yet. For
        // example, offset 0 is below SCROLL_THRESHOLD, so true is sent; an offset at or above the
        // threshold sends false.
        val viewPagerCurrentItem = binding.viewPager.currentItem
        val recyclerView = viewPagerAdapter.recyclerViewMap[viewPagerCurrentItem] ?: return

        val isFirstItemVisible = recyclerView.computeVerticalScrollOffset() <
                BelbelioBrochureSuggestionsPageAdapter.SCROLL_THRESHOLD
        viewPagerAdapter.restartAutoOpenBrochureAnimation.accept(isFirstItemVisible)
    }

    /* BelbelioBrochureSuggestionsFirstPageSwipeListener */

    override fun swipedRightOnFirstPage() {
        // We pause animation as we show the brochure.
        pauseAutoOpenBrochureAnimation.accept(true)
        // callback is resolved lazily here, so a parent that does not implement the listener fails
        // on the first swipe.
        callback.openBrochureViewer()
    }

    /* BelbelioMviBaseView */

    override fun render(viewState: BelbelioBrochureSuggestionsViewState) {
        // Pages other than the current one are not rendered by this call.
        val viewPagerCurrentItem = binding.viewPager.currentItem
        // Only the current page's adapter is rendered; it is made here if the pager has not built
        // the page yet, which then shows these cells.
        val currentRecyclerAdapter = viewPagerAdapter.adapterFor(viewPagerCurrentItem)
        currentRecyclerAdapter.render(viewState.cells)
    }
}
