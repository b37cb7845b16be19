/*
 * Shows the user's favourite brochures and companies in a staggered grid and passes user actions
 * to the presenter through relays. onCreateView inflates the binding, onViewCreated builds the
 * visibility tracker, the adapter and the grid, and onStart subscribes swipe-to-refresh,
 * visibility tracking and company-click tracking. The relays are shared: the adapter emits clicks
 * and reload requests into them, and onCreate emits the first load request. render copies each
 * view state's loading flag and cells into the swipe layout and the adapter, while scrolling to
 * the bottom logs a behaviour event at most once a day via a stored timestamp.
 */
package ch.belbelio.android.ui.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.base.decorator.GridItemDecorator
import ch.belbelio.android.offers.databinding.FragmentBelbelioFavouritesBinding
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.tracking.tracker.BelbelioAppTrackingTracker
import ch.belbelio.android.tracking.triggers.BelbelioFavouritesTrigger
import ch.belbelio.android.ui.common.BelbelioBrochureViewHolder
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.Interval

import timber.log.Timber

class BelbelioFavouritesFragment :
    BelbelioMviBaseFragment<BelbelioFavouritesViewEvents, BelbelioFavouritesPresenter>(),
    BelbelioFavouritesViewEvents, RecyclerViewViewVisibilityTracker.RecyclerViewScrolledCallback {

    /**
     * Set in onCreateView; visibilityTracker and adapter are set in onViewCreated, so reading any
     * of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBelbelioFavouritesBinding
    lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker
    lateinit var adapter: BelbelioFavouritesAdapter

    @Inject
    lateinit var picasso: Picasso

    /**
     * A primitive can't be lateinit, so it is an injectable public field with default 0; the
     * injected value becomes the grid's span count.
     */
    @Inject
    @JvmField
    var columnCount: Int = 0

    @Inject
    lateinit var trackingManager: BelbelioTrackingManager

    /**
     * The presenter reads these relays; in the shown code every emission on them is true, so only
     * the choice of relay carries meaning.
     */
    override val loadFavouritesFront: PublishRelay<Boolean> = PublishRelay.create()
    override val reloadFavouritesFront: PublishRelay<Boolean> = PublishRelay.create()

    override val brochureClickEvent: PublishRelay<Brochure> = PublishRelay.create()
    override val companyClickEvent: PublishRelay<OffersEvent.CompanyFavourite> =
        PublishRelay.create()
    override val brochureFavouriteEvent: PublishRelay<OffersEvent.BrochureFavourite> =
        PublishRelay.create()

    // Blank: this screen is not tracked by name.
    override val screenTrackingName: String = ""

    override fun onScrolled(dx: Int, dy: Int) {
        Timber.i("Scrolled X:$dx Y:$dy")
    }

    override fun onScrollStateChanged(newState: Int) {
        Timber.i("Scrolled state changed $newState")
        // Decorations are rechecked and the bottom is tested only once scrolling has stopped, not
        // on every intermediate state.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            binding.rvFavourites.apply {
                // invalidateItemDecorations requests a new layout, so it is skipped when the list
                // has no decorations.
                if (itemDecorationCount != 0) {
                    invalidateItemDecorations()
                }
            }

            // Returns false when the list can't scroll further down, which also holds when all
            // items fit on screen.
            if (!binding.rvFavourites.canScrollVertically(1)) {
                // Reaching the bottom of the list is tracked at most once per day.
                val behaviourTracker = trackingManager.behaviourTracker
                val preferences = behaviourTracker.belbelioTrackingSettings.preferences
                val key = BelbelioPreferenceKey.FAVOURITE_SCREEN_SCROLL_TRACKED_TIME
                val lastTrackedMillis = preferences.readLongPreference(key)
                // A stored value of -1 counts as never tracked.
                val lastTrackedTime = if (lastTrackedMillis != -1L) DateTime(lastTrackedMillis) else null
                val secondsInADay = BelbelioAppTrackingTracker.SECONDS_IN_A_DAY
                // Never tracked yields secondsInADay, which passes the check at once; a stored
                // time later than now (e.g. the clock was set back) yields -1, which fails it, so
                // nothing is logged until the clock passes the stored time.
                val secondsSinceLastTracked = if (lastTrackedTime != null) {
                    val now = DateTime.now()
                    if (!lastTrackedTime.isAfter(now)) {
                        Interval(lastTrackedTime, now).toDuration().standardSeconds
                    } else {
                        -1L
                    }
                } else {
                    secondsInADay
                }

                // The timestamp is written only after logging, so the one-day window restarts from
                // the last event logged.
                if (secondsSinceLastTracked >= secondsInADay) {
                    behaviourTracker.trackEvent("FavoritesScrolledToBottom")
                    preferences.writeLongPreference(key, DateTime.now().millis)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        addDisposable(
            visibilityTracker.startTracking()
                .subscribe({}, {}, {}),
        )
        // Each pull-to-refresh gesture becomes true on reloadFavouritesFront, the same relay the
        // adapter is given, so the presenter treats both sources alike.
        addDisposable(
            binding.swlFavourites
                .refreshes()
                .map { true }
                .subscribe(reloadFavouritesFront),
        )

        // doOnNext only logs and tracks; subscribe() is needed for the side effect to run.
        // isAddFavouriteEvent chooses FAVOURITE_PICKER_ADD for true, FAVOURITE_PICKER_REMOVE
        // otherwise.
        addDisposable(
            companyClickEvent.doOnNext {
                Timber.i("Favourites: Company click --- ${it.companyName} AddToFavourite: ${it.isAddFavouriteEvent}")
                trackingManager.adTracker.trackCompany(
                    (if (it.isAddFavouriteEvent) BelbelioFavouritesTrigger.FAVOURITE_PICKER_ADD else BelbelioFavouritesTrigger.FAVOURITE_PICKER_REMOVE).triggerName,
                    it,
                )
            }
                .subscribe(),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base result is discarded; this layout is inflated with attachToRoot false because
        // the fragment's container attaches the returned view.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(
            R.layout.fragment_belbelio_favourites,
            container,
            false,
        )
        binding = FragmentBelbelioFavouritesBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fragment is the scroll listener, so the tracker forwards scroll callbacks to
        // onScrolled and onScrollStateChanged.
        visibilityTracker = RecyclerViewViewVisibilityTracker(requireActivity().window.decorView, scrollListener = this)
        adapter = BelbelioFavouritesAdapter(
            this,
            picasso,
            companyClickEvent,
            brochureClickEvent,
            reloadFavouritesFront,
            brochureFavouriteEvent,
            trackingManager,
            visibilityTracker,
        ).apply {
            // Saved scroll position is restored only once the adapter has items, so it survives
            // the asynchronous load.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        binding.run {
            rvFavourites.run {
                addOnScrollListener(visibilityTracker)
                setHasFixedSize(true)
                // Inside run the receiver is the RecyclerView, so the qualified this is needed to
                // reach the fragment's adapter field.
                adapter = this@BelbelioFavouritesFragment.adapter
                layoutManager = StaggeredGridLayoutManager(
                    columnCount.toInt(),
                    StaggeredGridLayoutManager.VERTICAL,
                )
                // Spacing values are converted from dp to pixels so they scale with screen
                // density.
                addItemDecoration(
                    GridItemDecorator(
                        columnCount.toInt(),
                        8.dip2px(),
                        16.dip2px(),
                        setOf(BelbelioBrochureViewHolder::class.java),
                        setOf(BelbelioFavouritesCompanySelectorViewHolder::class.java),
                    ),
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Being in onCreate, the first load is requested once per fragment instance rather than
        // each time the view is recreated.
        requireLifecycleAtLeastStarted { loadFavouritesFront.accept(true) }
    }

    override fun render(viewState: BelbelioFavouritesViewState) {
        viewState.run {
            binding.swlFavourites.isRefreshing = showLoading
            adapter.render(cells)
        }
    }

    override fun onStop() {
        super.onStop()
        // Drops views tracked during this start, since onStart begins tracking afresh.
        visibilityTracker.contextToTrackedViews.clear()
    }

    override fun setupToolbar() {
        setToolbar(binding.toolbar)
    }
}
