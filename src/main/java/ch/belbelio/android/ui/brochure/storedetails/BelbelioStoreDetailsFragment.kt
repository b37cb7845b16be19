/*
 * Shows one store's details in a staggered grid and wires RxJava relays between the adapter, the
 * presenter-facing view events and the parent fragment. onViewCreated creates the visibility
 * tracker and the adapter, and hands the adapter the click and toggle relays. onStart subscribes
 * to those relays: reload buttons emit the current loading parameter, brochure favourite toggles
 * gain the current store identifier, and brochure clicks are routed to the parent. render shows
 * exactly one of four views and caches the rendered store for favourites and tracking.
 * onViewCreated must run before onStart, because the tracker and adapter are lateinit.
 */
package ch.belbelio.android.ui.brochure.storedetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.base.decorator.GridItemDecorator
import ch.belbelio.android.offers.databinding.FragmentStoreDetailsBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.tracking.replacement.BelbelioTrackingReplacement
import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureEventsListener
import ch.belbelio.android.ui.common.BelbelioBrochureViewHolder
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.Store
import ch.evtevex.common.offers.model.StoreSource.CustomStore
import ch.evtevex.common.offers.model.StoreSource.FavouriteStore
import ch.evtevex.common.offers.model.StoreSource.Offers
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/*
 * Fragment that should display all details of a store.
 */
internal class BelbelioStoreDetailsFragment : BelbelioMviBaseFragment<BelbelioStoreDetailsViewEvents, BelbelioStoreDetailsPresenter>(), BelbelioStoreDetailsViewEvents {

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var trackingManager: BelbelioTrackingManager

    @Inject
    lateinit var offersManager: OffersManager

    /**
     * Injected span count, used for both the layout manager and the item decorator.
     * StaggeredGridLayoutManager rejects counts below one, so it must be injected before
     * onViewCreated.
     */
    @JvmField
    @Inject
    var columnCount = 0

    override val screenTrackingName = "BelbelioStoreDetailsFragment"

    private lateinit var binding: FragmentStoreDetailsBinding

    /**
     * Identifies the brochure already open. A clicked brochure with this identifier opens the
     * viewer instead of being reloaded, so this must be set before any brochure click.
     */
    lateinit var brochureId: String

    private lateinit var storeLoadingParameter: BelbelioStoreLoadingParameter

    private lateinit var adapter: BelbelioStoreDetailsAdapter

    /**
     * Is used to provide the information if the store details should be loaded or refreshed.
     */
    override val loadStore = PublishRelay.create<BelbelioStoreLoadingParameter>()

    /**
     * Is used to provide which brochure has been clicked.
     *
     *
     * If the selected brochure is the current one, then the viewer is just
     * opened, otherwise the clicked brochure is reloaded.
     */
    private val onBrochureClicked = PublishRelay.create<Brochure>()

    /**
     * Is used to provide which brochure should be marked as favourite.
     *
     *
     * Gets passed to the adapter.
     */
    private val toggleBrochureFavourite = PublishRelay.create<OffersEvent.BrochureFavourite>()

    /**
     * Forwards the brochure favourite toggles together with the identifier of the current store.
     */
    override val toggleBrochureFavouriteMappedEvent = PublishRelay.create<OffersEvent.BrochureFavouriteEventDueToServerIssue>()

    /**
     * Is used to provide the information if the store timing details should be shown or collapsed.
     *
     *
     * Gets passed to the adapter.
     */
    override val toggleStoreTimingInfo = PublishRelay.create<Boolean>()

    /**
     * Is used to provide the information if the store should be marked as favourite.
     *
     *
     * Gets passed to the adapter.
     */
    override val toggleStoreFavourite = PublishRelay.create<OffersEvent.StoreFavourite>()

    /**
     * Emitted after the adapter finishes a render that skipped diffing, so the presenter can clear
     * that flag.
     */
    override val resetSkipDiff = PublishRelay.create<Unit>()

    /**
     * Handed to the adapter together with the visibility tracker.
     */
    private val skipImpressionTrackingForBrochureWithIdentifier = PublishRelay.create<String>()

    private lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker

    /**
     * The parent fragment has to implement BelbelioBrochureEventsListener; otherwise the cast
     * throws on first use, not when the fragment is attached.
     */
    private val callback by lazy { parentFragment as BelbelioBrochureEventsListener }

    /**
     * Holds the store from the latest StoreDetails state and is null in every other state.
     * Favourite mapping and close tracking read it.
     */
    private var storeDetails: Store? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is stored before the root is returned, so the later lifecycle methods can
        // use it.
        return FragmentStoreDetailsBinding.inflate(inflater, container, false).apply { binding = this }.root
    }

    override fun onStart() {
        super.onStart()

        // The empty error handler keeps a tracking failure from ending in an unhandled Rx error.
        addDisposable(visibilityTracker.startTracking().subscribe({ }, { }))

        // Either reload button re-emits storeLoadingParameter as read at click time, so that field
        // must be initialised before a click.
        addDisposable(
            Observable.merge(
                binding.genericError.btReload.clicks(),
                binding.internetError.btReload.clicks()
            )
                .map { storeLoadingParameter }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadStore)
        )

        addDisposable(
            toggleBrochureFavourite
                .map { OffersEvent.BrochureFavouriteEventDueToServerIssue(it.brochure, storeDetails?.storeIdentifier, it.isAddToFavourite) }
                .subscribe(toggleBrochureFavouriteMappedEvent)
        )

        addDisposable(
            onBrochureClicked.doOnNext {
                // Marking the brochure as read and reporting the store visit duration happen
                // before the branch below, for both outcomes.
                offersManager.markBrochureAsRead(it.identifier)
                trackStoreClosed()
            }.map {
                // With brochureId "A", clicking "A" opens the viewer, while clicking "B" asks the
                // parent to reload with brochure "B".
                if (it.identifier == brochureId) {
                    callback.openBrochureViewer()
                } else {
                    callback.reloadBrochure(it)
                }
            }.subscribe()
        )
    }

    override fun onStop() {
        super.onStop()
        // Clears the tracked views, so views recorded before the stop do not carry over into the
        // next start.
        visibilityTracker.contextToTrackedViews.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tracker measures visibility against the window's decor view. It is created here
        // because both the adapter and the scroll listener need it.
        visibilityTracker = RecyclerViewViewVisibilityTracker(requireActivity().window.decorView)

        // The grid's own size is treated as fixed, so changes to the item list do not trigger a
        // layout pass of the RecyclerView itself.
        binding.rvStoreDetails.setHasFixedSize(true)

        adapter = BelbelioStoreDetailsAdapter(
            requireContext(),
            picasso,
            toggleStoreTimingInfo,
            toggleStoreFavourite,
            onBrochureClicked,
            toggleBrochureFavourite,
            trackingManager,
            visibilityTracker,
            skipImpressionTrackingForBrochureWithIdentifier
        )

        binding.rvStoreDetails.adapter = adapter
        // For example, a columnCount of 2 lays the cells out in two vertically scrolling staggered
        // columns.
        binding.rvStoreDetails.layoutManager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)

        // Brochure cells get 16dp start and end margins and 8dp gaps, while map and store detail
        // cells are laid out without these margins.
        binding.rvStoreDetails.addItemDecoration(
            GridItemDecorator(
                columnCount = columnCount,
                startEndMargin = 16.dip2px(),
                spaceBetweenItems = 8.dip2px(),
                itemViewHolders = setOf(BelbelioBrochureViewHolder::class.java),
                viewHoldersWithoutMargin = setOf(
                    BelbelioMapViewHolder::class.java,
                    BelbelioStoreDetailsViewHolder::class.java
                )
            )
        )

        // Scroll events let the tracker re-check which cells are visible.
        binding.rvStoreDetails.addOnScrollListener(visibilityTracker)
    }

    override fun render(viewState: BelbelioStoreDetailsViewState) {
        with(binding) {
            // The four checks are exclusive, so at most one of the loading, error and list views
            // is visible.
            loadingView.rootView.isVisible = viewState is BelbelioStoreDetailsViewState.Loading
            internetError.rootView.isVisible = viewState is BelbelioStoreDetailsViewState.NetworkError
            genericError.rootView.isVisible = viewState is BelbelioStoreDetailsViewState.GenericError
            rvStoreDetails.isVisible = viewState is BelbelioStoreDetailsViewState.StoreDetails

            if (viewState is BelbelioStoreDetailsViewState.StoreDetails) {
                storeDetails = viewState.storeDetails
                adapter.apply {
                    // The completion callback emits resetSkipDiff only when this state asked the
                    // adapter to skip diffing.
                    render(viewState.cells, viewState.skipDiff) {
                        if (viewState.skipDiff) {
                            resetSkipDiff.accept(Unit)
                        }
                    }
                }

            } else {
                // Clearing the cached store means later favourite toggles carry a null store
                // identifier and trackStoreClosed reports nothing.
                storeDetails = null
            }
        }
    }

    override fun setupToolbar() {
        // not needed
    }

    /**
     * Does nothing when no store is cached; only stores whose source is Offers report their visit
     * duration.
     */
    fun trackStoreClosed() {
        storeDetails?.let { store ->
            with(trackingManager) {
                when (store.source) {
                    Offers -> offersManager.trackStoreDurationToThirdPartyTrackingServer(store)
                    else -> {
                        // not tracked
                    }
                }
            }
        }
    }

    /**
     * A null store is ignored. Otherwise it records a "StoreVisit" through the ad tracker and the
     * behaviour tracker, both with the store and company identifiers. Only stores whose source is
     * Offers are also reported to the third-party server.
     */
    fun trackStoreOpened(store: Store?) {
        store?.let {
            trackingManager.apply {
                adTracker.apply {
                    trackStore("StoreVisit", store.companyIdentifier, store.storeIdentifier)
                    behaviourTracker.apply {
                        trackEvent(
                            "StoreVisit",
                            BelbelioTrackingReplacement(store.storeIdentifier, store.companyIdentifier).toTrackingReplacements()
                        )
                        when (store.source) {
                            Offers -> offersManager.trackStoreOpenToThirdPartyTrackingServer(store)
                            else -> {
                                // not tracked
                            }
                        }
                    }
                }
            }
        }
    }
}
