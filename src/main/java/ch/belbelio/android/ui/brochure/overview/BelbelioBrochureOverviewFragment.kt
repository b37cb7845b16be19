/*
 * Shows a brochure's pages as a two-column grid and passes user actions on to the parent fragment.
 * The adapter pushes page taps into onPageSelectedEvent and reload taps into
 * reloadButtonClickedEvent. onStart turns these, together with swipe-to-refresh, into calls on the
 * parent's BelbelioBrochureEventsListener. The overridden relays belong to
 * BelbelioBrochureOverviewEvents, which the presenter type is bound to. render draws each view
 * state it receives and keeps the latest one, so that page-jump tracking can read its brochure.
 */
package ch.belbelio.android.ui.brochure.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.offers.databinding.FragmentBrochureOverviewBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureEventsListener
import ch.evtevex.common.offers.model.Brochure
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BelbelioBrochureOverviewFragment :
    BelbelioMviBaseFragment<BelbelioBrochureOverviewEvents, BelbelioBrochureOverviewPresenter>(),
    BelbelioBrochureOverviewEvents {

    /**
     * Loads images through the adapter, which receives this instance in onViewCreated.
     */
    @Inject lateinit var picasso: Picasso

    @Inject lateinit var trackingManager: BelbelioTrackingManager

    override val screenTrackingName: String = "BelbelioBrochureOverviewFragment"

    override val loadBrochureEvent = PublishRelay.create<Brochure>()

    /**
     * The adapter feeds this relay with 1-based page numbers, and the subscription in onStart
     * consumes them.
     */
    val onPageSelectedEvent = PublishRelay.create<Int>()
    override val highlightSelectedPage = PublishRelay.create<Int>()

    override val displayNetworkError = PublishRelay.create<Boolean>()
    override val displayGenericError = PublishRelay.create<Boolean>()
    override val displayLoading = PublishRelay.create<Boolean>()

    /**
     * The adapter emits on this relay when its reload button is tapped; onStart merges it with
     * swipe-to-refresh.
     */
    val reloadButtonClickedEvent = PublishRelay.create<Boolean>()

    private lateinit var binding: FragmentBrochureOverviewBinding

    private lateinit var overviewAdapter: BelbelioBrochureOverviewAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Holds null until the first render call, and the last rendered state after that.
     */
    private var renderedViewState: BelbelioBrochureOverviewViewState? = null

    /**
     * Resolved on first use, so the parent fragment must implement BelbelioBrochureEventsListener
     * or that first use throws ClassCastException.
     */
    private val callback: BelbelioBrochureEventsListener by lazy { parentFragment as BelbelioBrochureEventsListener }

    /**
     * Left empty, so the base class adds no toolbar setup for this screen.
     */
    override fun setupToolbar() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentBrochureOverviewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        addDisposable(
            onPageSelectedEvent
                .map {
                    // selected page numbers are 1-based, the viewer works with indices
                    val newPage = it - 1
                    // The highlight is pushed before the parent opens the page. For example,
                    // tapping page 3 highlights index 2 and then opens index 2.
                    highlightSelectedPage.accept(newPage)
                    callback.openBrochurePage(newPage)
                }
                .doOnNext {
                    // A jump made before the first render finds renderedViewState null, so no
                    // tracking event is sent.
                    renderedViewState?.brochure?.let {
                        trackingManager.behaviourTracker.trackBrochureId(
                            "PageoverviewJumpToPage",
                            it.identifier
                        )
                    }
                }
                .subscribe()
        )

        // Swipe-to-refresh and the reload button both lead to the same parent call. The spinner is
        // cleared only by the next render.
        addDisposable(
            Observable.merge(binding.swlBrochure.refreshes(), reloadButtonClickedEvent)
                .map { callback.reloadCurrentBrochure() }
                .subscribe()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter receives both relays so that its cells can emit page taps and reload taps.
        overviewAdapter = BelbelioBrochureOverviewAdapter(requireContext(), picasso, reloadButtonClickedEvent, onPageSelectedEvent)
        gridLayoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // cells of view type 1 fill a single column, every other cell spans both
                override fun getSpanSize(position: Int) =
                    when (overviewAdapter.getItemViewType(position)) {
                        1 -> 1
                        else -> 2
                    }
            }
        }

        binding.rvOverview.adapter = overviewAdapter
        binding.rvOverview.layoutManager = gridLayoutManager

    }

    override fun render(viewState: BelbelioBrochureOverviewViewState) {
        // Stops any swipe-refresh spinner that a refresh gesture started.
        binding.swlBrochure.setRefreshing(false)

        // The scroll is passed to the adapter as a callback rather than run here, and it uses
        // selectedPageNumber directly as an adapter position.
        overviewAdapter.render(viewState.cells) {
            binding.rvOverview.scrollToPosition(viewState.selectedPageNumber)
        }
        // Stored after rendering, so the tracking in onStart reads the brochure of the state shown
        // last.
        renderedViewState = viewState
    }
}
