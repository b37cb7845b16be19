/*
 * Shows the offers front as a staggered grid with a search header, pull-to-refresh,
 * scroll-to-bottom tracking and an app-settings shortcut. User input and adapter callbacks are
 * pushed into PublishRelays, which this view exposes as intents for its presenter; the presenter
 * answers through render, which hands cells to the adapter and then updates the header and title
 * bar. The view is built in onCreateView, and the tracker and adapter are built in onViewCreated.
 * The relay streams are wired in onStart, and onResume asks for a front update. The searchField
 * getter and every binding use need onCreateView to have finished.
 */
package ch.belbelio.android.ui.offers

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.base.databinding.BelbelioHomeViewAppBarBinding
import ch.belbelio.android.base.decorator.GridItemDecorator
import ch.belbelio.android.featuretoggles.BelbelioFeatureToggleFactory
import ch.belbelio.android.featuretoggles.model.BelbelioShowSponsoredProductToggle
import ch.belbelio.android.offers.databinding.FragmentBelbelioOffersBinding
import ch.belbelio.android.offers.databinding.ViewBelbelioOffersHeaderBinding
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.tracking.replacement.BelbelioTrackingReplacement
import ch.belbelio.android.tracking.tracker.BelbelioAppTrackingTracker
import ch.belbelio.android.ui.common.BelbelioBrochureViewHolder
import ch.belbelio.android.ui.sponsoredProduct.events.BelbelioSponsoredProductOverviewEvent
import ch.belbelio.android.ui.sponsoredProduct.offersPage.BelbelioSponsoredProductsOffersPageViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.utils.getPackageInfoCompat
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.Interval

import timber.log.Timber

/**
 * Also acts as the scroll callback of its own visibility tracker, which forwards scroll events to
 * onScrolled and onScrollStateChanged.
 */
class BelbelioOffersFragment :
    BelbelioMviBaseFragment<BelbelioOffersView, BelbelioOffersPresenter>(),
    BelbelioOffersView,
    RecyclerViewViewVisibilityTracker.RecyclerViewScrolledCallback {

    /**
     * Injected span count, used by both the layout manager and the grid decorator in
     * onViewCreated, so both always agree on the column count.
     */
    @set:Inject
    var columnCount: Int = 0

    @set:Inject
    lateinit var featureToggleFactory: BelbelioFeatureToggleFactory

    @set:Inject
    lateinit var picasso: Picasso

    @set:Inject
    lateinit var trackingManager: BelbelioTrackingManager

    /**
     * Emitted once from onCreate. Later loads come from reloadOffersFrontIntent and
     * updateOffersFront.
     */
    override val loadOffersFrontIntent = PublishRelay.create<Boolean>()
    /**
     * Fed by the pull-to-refresh stream in onStart and also handed to the adapter, so cells can
     * trigger the same reload.
     */
    override val reloadOffersFrontIntent = PublishRelay.create<Boolean>()

    override val brochureClickEvent = PublishRelay.create<Brochure>()
    override val heroBannerGenericClickEvent = PublishRelay.create<OffersEvent.OpenDeeplinkFromHeroBanner>()
    override val heroBannerBrochureClickEvent = PublishRelay.create<OffersEvent.OpenBrochureFromHeroBanner>()
    /**
     * Carries each value of the sponsored-product feature toggle, forwarded in onStart.
     */
    override val showSponsoredProductIntent = PublishRelay.create<Boolean>()
    /**
     * Emitted on resume, except for the first resume after a configuration change.
     */
    override val updateOffersFront = PublishRelay.create<Boolean>()
    override val brochureFavouriteEvent = PublishRelay.create<OffersEvent.BrochureFavourite>()
    override val offersLocationClickEvent = PublishRelay.create<Unit>()
    override val searchTextChangedEvent = PublishRelay.create<String>()
    override val clearSearchEvent = PublishRelay.create<Unit>()
    /**
     * Set to true on every keystroke and back to false once typing has paused for SEARCH_DELAY_MS.
     * The adapter receives it, so impression tracking can be held back while results change.
     */
    private val skipBrochureImpressionTracking = PublishRelay.create<Boolean>()
    /**
     * Emitted by the adapter. The onStart subscription then opens the system app-details screen.
     */
    private val openLocationSettingsEvent = PublishRelay.create<Unit>()
    /**
     * Emitted only when a search has settled, right after impression tracking is re-enabled.
     */
    override val resetSkipDiff = PublishRelay.create<Unit>()

    override val sponsoredProductsClickEvent =
        PublishRelay.create<BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductDetails>()
    override val sponsoredProductsOverviewClickEvent =
        PublishRelay.create<BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductOverview>()

    /**
     * Emitted by the adapter. The list then scrolls smoothly to position 0.
     */
    private val navigateToTopEvent = PublishRelay.create<Boolean>()

    private lateinit var binding: FragmentBelbelioOffersBinding

    // Blank: this screen is not tracked by name.
    override val screenTrackingName: String = ""

    private lateinit var layoutManager: StaggeredGridLayoutManager

    private lateinit var adapter: BelbelioOffersAdapter

    private lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker

    /**
     * Set by onConfigurationChanged and consumed by the next onResume, which then clears it.
     */
    private var orientationChanged = false

    /**
     * Any configuration change delivered here sets the flag, whatever its kind.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientationChanged = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireLifecycleAtLeastStarted {
            // The initial load request. It runs once per fragment instance, because onCreate is
            // not called again when only the view is recreated.
            loadOffersFrontIntent.accept(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToRoot false. The binding below is then assembled by hand from the
        // looked-up children.
        val root = inflater.inflate(R.layout.fragment_belbelio_offers, container, false)
        // Resolves the required views and reports the first one that is missing
        var missingId = R.id.appbar
        // missingId is advanced before each lookup, so a failed lookup reports that view. Example:
        // the app bar and header are found but rvOffers is not, so the exception names rvOffers.
        // The app bar is only checked for presence; it is not stored.
        if (ViewBindings.findChildViewById<AppBarLayout>(root, R.id.appbar) != null) {
            missingId = R.id.offersHeader
            val headerView = ViewBindings.findChildViewById<View>(root, R.id.offersHeader)
            if (headerView != null) {
                val offersHeader = bindOffersHeader(headerView)
                missingId = R.id.rvOffers
                val rvOffers = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rvOffers)
                if (rvOffers != null) {
                    missingId = R.id.swlOffers
                    val swlOffers = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, R.id.swlOffers)
                    if (swlOffers != null) {
                        missingId = R.id.titlebar
                        val titlebarView = ViewBindings.findChildViewById<View>(root, R.id.titlebar)
                        if (titlebarView != null) {
                            // The root is cast to ConstraintLayout, so a layout with a different
                            // root type fails with a ClassCastException instead.
                            binding = FragmentBelbelioOffersBinding(
                                root as ConstraintLayout,
                                offersHeader,
                                rvOffers,
                                swlOffers,
                                BelbelioHomeViewAppBarBinding.bind(titlebarView),
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Follows the same missingId pattern for the header. clContainer and guideline must exist, but
     * only the other four views go into the binding.
     */
    private fun bindOffersHeader(headerView: View): ViewBelbelioOffersHeaderBinding {
        var missingId = R.id.clContainer
        if (ViewBindings.findChildViewById<ConstraintLayout>(headerView, R.id.clContainer) != null) {
            missingId = R.id.etOffersSearch
            val etOffersSearch = ViewBindings.findChildViewById<EditText>(headerView, R.id.etOffersSearch)
            if (etOffersSearch != null) {
                missingId = R.id.guideline
                if (ViewBindings.findChildViewById<Guideline>(headerView, R.id.guideline) != null) {
                    missingId = R.id.ivClearSearch
                    val ivClearSearch = ViewBindings.findChildViewById<ImageButton>(headerView, R.id.ivClearSearch)
                    if (ivClearSearch != null) {
                        missingId = R.id.ivSearchIndicator
                        val ivSearchIndicator =
                            ViewBindings.findChildViewById<ImageButton>(headerView, R.id.ivSearchIndicator)
                        if (ivSearchIndicator != null) {
                            missingId = R.id.tvOffersLocation
                            val tvOffersLocation =
                                ViewBindings.findChildViewById<AppCompatTextView>(headerView, R.id.tvOffersLocation)
                            if (tvOffersLocation != null) {
                                return ViewBelbelioOffersHeaderBinding(
                                    headerView as ConstraintLayout,
                                    etOffersSearch,
                                    ivClearSearch,
                                    ivSearchIndicator,
                                    tvOffersLocation,
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        // Values and errors from the visibility tracker are ignored. The subscription only keeps
        // tracking alive until it is disposed.
        addDisposable(
            visibilityTracker
                .startTracking()
                .subscribe({ Unit }, { Unit }, {}),
        )

        // Reload the offers when the list is pulled to refresh
        addDisposable(
            binding.swlOffers.refreshes().map {
                // map is used only for this side effect. Every pull-to-refresh gesture becomes one
                // reload intent.
                reloadOffersFrontIntent.accept(true)
            }.subscribe(),
        )

        addDisposable(
            openLocationSettingsEvent
                .doOnNext {
                    // The settings Uri uses the package name reported by the package info of this
                    // app's own package.
                    startActivity(
                        Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts(
                                "package",
                                requireContext()
                                    .packageManager
                                    .getPackageInfoCompat(
                                        requireContext()
                                            .packageName,
                                        0,
                                    )
                                    .packageName,
                                null,
                            )
                        },
                    )
                }
                .subscribe(),
        )

        addDisposable(
            navigateToTopEvent
                .subscribeOn(AndroidSchedulers.mainThread())
                .map {
                    // Jumps back to the first cell whenever the adapter emits navigateToTopEvent.
                    binding.rvOffers.smoothScrollToPosition(0)
                }
                .subscribe(),
        )

        addDisposable(
            binding.offersHeader.tvOffersLocation.clicks().subscribe(offersLocationClickEvent),
        )

        addDisposable(
            binding.offersHeader.ivClearSearch.clicks().map {
                // Two-step clear: the first tap empties the text and keeps focus, and the watcher
                // then emits the empty string. A tap on an already empty field drops focus and
                // restores the icons.
                if (searchField.text.isNotEmpty()) {
                    searchField.text.clear()
                    clearSearchEvent.accept(Unit)
                } else {
                    searchField.clearFocus()
                    updateSearchView()
                }
            }.subscribe(),
        )

        addDisposable(
            binding.offersHeader.ivSearchIndicator.clicks().map {
                // Gaining focus runs focusChangedListener, which clears the hint and shows the
                // keyboard.
                searchField.requestFocus()
                updateSearchView()
            }.subscribe(),
        )

        // Gates impression tracking around typing. Typing "milk" quickly sends four true values,
        // then one false plus a resetSkipDiff 700 ms after the last key. The timed debounce runs
        // on RxJava's computation scheduler, so those later relay emissions happen off the main
        // thread.
        addDisposable(
            searchTextChangedEvent
                .doOnNext {
                    skipBrochureImpressionTracking.accept(true)
                }
                .debounce(SEARCH_DELAY_MS, TimeUnit.MILLISECONDS)
                .doOnNext {
                    skipBrochureImpressionTracking.accept(false)
                    resetSkipDiff.accept(Unit)
                }
                .subscribe(),
        )

        // A separate debounced subscription. Only the settled term is tracked, and blank terms,
        // such as after clearing, are never reported.
        addDisposable(
            searchTextChangedEvent
                .debounce(SEARCH_DELAY_MS, TimeUnit.MILLISECONDS)
                .filter { it.isNotNullOrBlank() }
                .doOnNext {
                    trackingManager.adTracker.trackEvent(
                        "SearchBrochureHomeTab",
                        BelbelioTrackingReplacement(searchTerm = it).toTrackingReplacements(),
                        null,
                    )
                }
                .subscribe(),
        )

        val sharedSponsoredProductToggle: Observable<BelbelioShowSponsoredProductToggle> =
            featureToggleFactory.showSponsoredProductToggle.share()
        addDisposable(
            sharedSponsoredProductToggle
                .doOnNext { toggle ->
                    showSponsoredProductIntent.accept(toggle.showSponsoredProduct)
                }
                .subscribe(),
        )
    }

    /**
     * Requests an update of the offers front, except when resuming after an orientation change
     */
    override fun onResume() {
        super.onResume()
        // Only one resume is skipped, because the flag is reset here. On a normal first resume the
        // update is still sent, in addition to the load from onCreate.
        if (!orientationChanged) {
            updateOffersFront.accept(true)
        } else {
            orientationChanged = false
        }
    }

    override fun render(viewState: BelbelioOffersViewState) {
        binding.swlOffers.isRefreshing = viewState.showLoadingIndicator
        // The header and title bar updates are passed as the block adapter.render takes with the
        // cells and the skipDiff flag.
        adapter.render(viewState.cells, viewState.skipDiff) {
            binding.offersHeader.root.visibility =
                if (viewState.cells.any { isErrorCell(it) }) View.GONE else View.VISIBLE
            // A null location text leaves the previously shown text in place.
            viewState.offersLocationText?.let {
                binding.offersHeader.tvOffersLocation.text = it.getString(requireContext())
            }

            updateSearchView()
            // The title bar is made visible on every render.
            binding.titlebar.root.visibility = View.VISIBLE
        }
    }

    /**
     * Loading cells count here as well, so the header stays hidden during a full-screen load too.
     */
    private fun isErrorCell(cell: BringRecyclerViewCell): Boolean =
        cell is BelbelioOffersGenericErrorCell ||
            cell is BelbelioOffersOfflineCell ||
            cell is BelbelioOffersLoadingCell

    override fun setupToolbar() {
        setToolbar(binding.titlebar.toolbar)
    }

    override fun onStop() {
        super.onStop()
        // Drops the views recorded while started. The tracker subscribes again in onStart.
        visibilityTracker.contextToTrackedViews.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activityWindow = requireActivity().window
        // Visibility is measured against the activity window's decor view. Scroll changes come
        // back through this fragment's callback methods.
        visibilityTracker = RecyclerViewViewVisibilityTracker(activityWindow.decorView, scrollListener = this)

        // The adapter gets the relays themselves, so cell clicks emit the view's intents directly,
        // without going through the fragment.
        adapter = BelbelioOffersAdapter(
            this,
            picasso,
            brochureClickEvent,
            heroBannerGenericClickEvent,
            heroBannerBrochureClickEvent,
            brochureFavouriteEvent,
            sponsoredProductsClickEvent,
            sponsoredProductsOverviewClickEvent,
            navigateToTopEvent,
            trackingManager,
            reloadOffersFrontIntent,
            openLocationSettingsEvent,
            visibilityTracker,
            skipBrochureImpressionTracking,
        )
        // Scroll-position restoration waits until the adapter holds items, instead of applying it
        // to an empty list.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        binding.rvOffers.apply {
            setHasFixedSize(true)
            // The tracker is also the RecyclerView's scroll listener; that is how
            // onScrollStateChanged gets called.
            addOnScrollListener(visibilityTracker)
            setAdapter(this@BelbelioOffersFragment.adapter)
        }
        layoutManager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.reverseLayout = false
        binding.rvOffers.layoutManager = layoutManager

        // Edges get 16 dp and gaps between items get 8 dp. Brochure holders are left to their own
        // spacing, and the hero list and sponsored products span the full width.
        val edgeSpacingPx = 16.dip2px()
        val innerSpacingPx = 8.dip2px()
        val excludedTypes = setOf(BelbelioBrochureViewHolder::class.java)
        val fullWidthTypes =
            setOf<Class<out RecyclerView.ViewHolder>>(
                BelbelioOfferHeroListViewHolder::class.java,
                BelbelioSponsoredProductsOffersPageViewHolder::class.java,
            )
        val gridDecorator = GridItemDecorator(columnCount, innerSpacingPx, edgeSpacingPx, excludedTypes, fullWidthTypes)
        binding.rvOffers.addItemDecoration(gridDecorator)

        // The watcher feeds searchTextChangedEvent, and the focus listener handles the hint and
        // keyboard. updateSearchView then sets the initial icon state.
        searchField.addTextChangedListener(textWatcher)

        searchField.onFocusChangeListener = focusChangedListener

        updateSearchView()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        // Logging only; horizontal and vertical scroll deltas have no other effect.
        Timber.i("Scrolled X:$dx Y:$dy")
    }

    override fun onScrollStateChanged(newState: Int) {
        Timber.i("Scrolled state changed $newState")
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Posted to the main looper, so span reassignment and decoration refresh run after
                // the current scroll callback returns. Any failure is only logged.
                Handler(Looper.getMainLooper()).post {
                    try {
                        layoutManager.invalidateSpanAssignments()
                        binding.rvOffers.invalidateItemDecorations()
                    } catch (e: Exception) {
                        Timber.e("Could not invalidate item decors!!")
                    }
                }
                // canScrollVertically(1) is false only when the list cannot scroll further down,
                // meaning the bottom has been reached.
                if (!binding.rvOffers.canScrollVertically(1)) {
                    val behaviourTracker = trackingManager.behaviourTracker
                    val trackingSettings = behaviourTracker.belbelioTrackingSettings
                    val key = BelbelioPreferenceKey.HOME_SCREEN_SCROLL_TRACKED_TIME
                    val storedMillis = trackingSettings.preferences.readLongPreference(key)
                    // A stored value of -1 is treated as "never tracked".
                    val trackedTime = if (storedMillis != -1L) DateTime(storedMillis) else null
                    // Seconds since the last tracking, -1 if the stored time lies in the future
                    val secondsSinceTracked =
                        if (trackedTime != null) {
                            val now = DateTime.now()
                            if (!trackedTime.isAfter(now)) {
                                // Whole seconds between the last tracking and now.
                                Interval(trackedTime, now).toDuration().standardSeconds
                            } else {
                                -1L
                            }
                        } else {
                            // With no stored time the value equals the threshold, so the first
                            // scroll to the bottom is always tracked.
                            BelbelioAppTrackingTracker.SECONDS_IN_A_DAY
                        }
                    // The event fires at most once per SECONDS_IN_A_DAY window. With no stored
                    // time it fires and stores now, and a bottom scroll shortly afterwards gives
                    // only a few seconds and is skipped. A stored time in the future gives -1, so
                    // nothing fires until that time has passed by a full window.
                    if (secondsSinceTracked >= BelbelioAppTrackingTracker.SECONDS_IN_A_DAY) {
                        behaviourTracker.trackEvent("HomeScrolledToBottom")
                        trackingSettings.preferences.writeLongPreference(key, DateTime.now().millis)
                    }
                }
            }
            else -> return
        }
    }

    /**
     * The clear button shows while the field has focus or text; otherwise the search icon shows.
     * INVISIBLE keeps both buttons' layout space, so the field does not shift.
     */
    fun updateSearchView() {
        if (searchField.isFocused || searchField.text.isNotEmpty()) {
            binding.offersHeader.ivClearSearch.visibility = View.VISIBLE
            binding.offersHeader.ivSearchIndicator.visibility = View.INVISIBLE
        } else {
            binding.offersHeader.ivClearSearch.visibility = View.INVISIBLE
            binding.offersHeader.ivSearchIndicator.visibility = View.VISIBLE
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            // Every change emits the full current text synchronously. The relay is subscribed as a
            // Consumer, so it only receives the value, and the completion of fromCallable never
            // ends the relay.
            sequence?.let { Observable.fromCallable { sequence.toString() }.map { it.toString() }.subscribe(searchTextChangedEvent) }
        }

        override fun afterTextChanged(p0: Editable?) = Unit
        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
    }

    /**
     * Ignores views other than the search field. The window token is read before the keyboard is
     * hidden.
     */
    private val focusChangedListener = View.OnFocusChangeListener { v, hasFocus ->
        if (v == searchField) {
            val currentContext = searchField.context
            val activeWindowToken = searchField.windowToken
            val inputMethodManager =
                currentContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

            updateSearchView()
            if (hasFocus) {
                // The hint is emptied while focused and restored from resources when focus leaves.
                searchField.hint = ""
                inputMethodManager?.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT)
            } else {
                searchField.hint = currentContext.getString(R.string.BELBELIO_MAINVIEW_SEARCH_PLACEHOLDER)
                inputMethodManager?.hideSoftInputFromWindow(activeWindowToken, 0)
            }
        }
    }

    /**
     * Reads the binding on every access, so it is usable only once onCreateView has set the
     * binding.
     */
    val searchField: EditText
        get() = binding.offersHeader.etOffersSearch

    companion object {
        /**
         * A shared quiet period for both search pipelines: impression gating and search tracking.
         */
        private const val SEARCH_DELAY_MS = 700L
    }
}
