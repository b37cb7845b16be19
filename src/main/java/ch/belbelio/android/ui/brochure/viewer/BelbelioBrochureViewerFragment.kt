/*
 * Shows one brochure as a swipeable pager of pages, with buttons to open a menu, skip to the next
 * brochure, open an overview and open store details, and reports how long each page stayed open.
 * The presenter pushes view states into render, which stores the latest one in renderedViewState;
 * every click handler and tracking helper reads that stored state, so nothing acts before the
 * first render. User actions leave the fragment in two ways: through the PublishRelays that the
 * presenter observes, and through callback, which calls the parent fragment. The call order
 * matters: onCreate registers the share launcher, onCreateView builds the binding, onViewCreated
 * creates the adapter that render needs, and onStart subscribes the button clicks. Page timing
 * works as pairs: a drag records the page being left, then onPageSelected emits a close event for
 * that page and an open event for the new page.
 */
package ch.belbelio.android.ui.brochure.viewer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.belbelio.android.base.dialog.listdialog.BelbelioDialogList
import ch.belbelio.android.base.dialog.listdialog.BelbelioDialogListItem
import ch.belbelio.android.base.dialog.listdialog.BelbelioListDialogBuilder
import ch.belbelio.android.model.BelbelioBrochureShareEvent
import ch.belbelio.android.offers.databinding.FragmentBrochureViewerBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.tracking.replacement.BelbelioTrackingReplacement
import ch.belbelio.android.ui.brochure.viewer.customview.BelbelioBrochureClickListener
import ch.belbelio.android.ui.brochure.viewer.customview.BelbelioBrochurePage
import ch.belbelio.android.ui.brochure.viewer.customview.BelbelioBrochurePagerAdapter
import ch.belbelio.android.ui.brochure.viewer.customview.BelbelioBrochureViewerLastPageSwipeListener
import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureEventsListener
import ch.evtevex.bring.base.helpers.OpenUrlHelper
import ch.evtevex.common.offers.manager.OffersManager
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import javax.inject.Inject
import timber.log.Timber

/**
 * Acts as the view-events source for its presenter and also as the click listener and
 * last-page-swipe listener that the adapter and pager call back into.
 */
class BelbelioBrochureViewerFragment : BelbelioMviBaseFragment<BelbelioBrochureViewEvents, BelbelioBrochureViewerPresenter>(), BelbelioBrochureViewEvents, BelbelioBrochureClickListener, BelbelioBrochureViewerLastPageSwipeListener {
    override val screenTrackingName = "BelbelioBrochureViewerFragment"

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBrochureViewerBinding

    /**
     * The cast is resolved on first use. It fails with ClassCastException if the parent fragment
     * does not implement BelbelioBrochureEventsListener.
     */
    private val callback: BelbelioBrochureEventsListener by lazy {
        parentFragment as BelbelioBrochureEventsListener
    }

    /**
     * Before the first render there is no state, so link-outs count as shown.
     */
    override val initialLinkOutStatus: Boolean
        get() = renderedViewState?.isLinkOutHidden ?: false

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var offersManager: OffersManager

    @Inject
    lateinit var belbelioTrackingManager: BelbelioTrackingManager

    /**
     * Registered in onCreate because activity-result registration must happen before the fragment
     * starts. The launcher travels inside each share event so that the share result returns to
     * this fragment.
     */
    lateinit var shareBrochureLauncher: ActivityResultLauncher<Intent>
    private lateinit var viewPagerAdapter: BelbelioBrochurePagerAdapter

    /**
     * Receives the result of each menu-button click. It is never read here.
     */
    private val openMoreMenuEvent = PublishRelay.create<Unit>()
    override val loadBrochureEvent = PublishRelay.create<LoadBrochure>()
    override val displayLoading = PublishRelay.create<Boolean>()
    override val displayGenericError = PublishRelay.create<Boolean>()
    override val displayNetworkError = PublishRelay.create<Boolean>()
    override val toggleLinkOutEvent = PublishRelay.create<Unit>()
    /**
     * Shared with the adapter. render emits the current isLinkOutHidden flag on every state, even
     * when no brochure is loaded.
     */
    protected val toggleLinkOutOnCanvasEvent = PublishRelay.create<Boolean>()
    override val resetAutoScroll = PublishRelay.create<Unit>()
    override val onBrochurePageClosed = PublishRelay.create<BrochurePageClose>()
    override val onBrochurePageOpen = PublishRelay.create<BrochurePageOpen>()
    override val brochureShareEvent = PublishRelay.create<BelbelioBrochureShareEvent>()

    /**
     * Stays null until the first render. Handlers guard every read with a safe call or a filter.
     */
    private var renderedViewState: BelbelioBrochureViewState? = null
    /**
     * Replaced each time the menu opens, so onPause dismisses only the most recent dialog.
     */
    private var moreOptionsDialog: BelbelioDialogList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only RESULT_OK is tracked. The brochure id comes from the state current when the result
        // arrives, not the state when the share started.
        shareBrochureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                renderedViewState?.brochure?.let { brochure ->
                    belbelioTrackingManager.behaviourTracker.trackBrochureId("BrochureSharing", brochure.identifier)
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The view returned by super is ignored. This method inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_brochure_viewer, container, false)
        // Each required child is looked up, and a missing one throws a NullPointerException naming
        // the resource. buttonContainer is only checked for presence and is not stored in the
        // binding.
        val brochureViewPager = ViewBindings.findChildViewById<BelbelioBrochurePage>(view, R.id.brochureViewPager)
                ?: throw missingViewException(view, R.id.brochureViewPager)
        val btNext = ViewBindings.findChildViewById<Button>(view, R.id.btNext)
                ?: throw missingViewException(view, R.id.btNext)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.buttonContainer)
                ?: throw missingViewException(view, R.id.buttonContainer)
        val ibMore = ViewBindings.findChildViewById<ImageButton>(view, R.id.ibMore)
                ?: throw missingViewException(view, R.id.ibMore)
        val ibOverview = ViewBindings.findChildViewById<ImageButton>(view, R.id.ibOverview)
                ?: throw missingViewException(view, R.id.ibOverview)
        val ibStore = ViewBindings.findChildViewById<ImageButton>(view, R.id.ibStore)
                ?: throw missingViewException(view, R.id.ibStore)
        val progressIndicator = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressIndicator)
                ?: throw missingViewException(view, R.id.progressIndicator)
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = FragmentBrochureViewerBinding(
                view as ConstraintLayout,
                brochureViewPager,
                btNext,
                ibMore,
                ibOverview,
                ibStore,
                progressIndicator
        )
        return binding.root
    }

    private fun missingViewException(view: View, id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter reports page clicks, long presses and link-out clicks back to this fragment.
        // It receives link-out visibility through the canvas relay.
        viewPagerAdapter =
                BelbelioBrochurePagerAdapter(requireContext(), picasso, this, toggleLinkOutOnCanvasEvent)
        // ViewPager keeps this many pages alive on each side of the current page.
        val brochuresPagesCacheSize = resources.getInteger(R.integer.number_of_brochure_pages_in_cache)
        binding.brochureViewPager.offscreenPageLimit = brochuresPagesCacheSize
        binding.brochureViewPager.setSwipeLastPageListener(this)
        binding.brochureViewPager.adapter = viewPagerAdapter

        // previousPageIndex is -1 whenever no user drag is pending. This lets programmatic page
        // changes skip the close/open pair.
        binding.brochureViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var previousPageIndex = -1

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) = Unit

            // Example: the user drags from page 2 to page 3. The drag stored 2, so this call
            // closes page 2, opens page 3 and clears the marker. A setCurrentItem from
            // scrollToBrochurePage finds -1 here, so it only highlights, and that method emits its
            // own open event.
            override fun onPageSelected(newPageIndex: Int) {
                if (previousPageIndex != -1) {
                    onPageClosed(previousPageIndex)
                    onPageOpened(newPageIndex)
                    // Assign again -1 for new index
                    previousPageIndex = -1
                }
                // The parent's page highlight is updated for every selection, whether it came from
                // a drag or from code.
                callback.highlightSelectedBrochurePage(newPageIndex)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Remember the page the user starts dragging away from
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    previousPageIndex = binding.brochureViewPager.currentItem
                    Timber.i("Previous Page index updated $previousPageIndex")
                } else if (state == ViewPager.SCROLL_STATE_IDLE && previousPageIndex == binding.brochureViewPager.currentItem) {
                    previousPageIndex = -1
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // Runs on every onStart, so the click streams are subscribed again each time the fragment
        // starts.
        addDisposable(
                binding.ibMore.clicks()
                        .map {
                            // The dialog is rebuilt on every click so that its first item matches
                            // the current state: a hidden link-out shows the "show" entry, while
                            // false or no state shows the "hide" entry.
                            moreOptionsDialog = BelbelioListDialogBuilder(requireActivity()).apply {
                                negativeButtonId = R.string.BELBELIO_BROCHUREVIEWER_MENU_TAB3
                                listItems = arrayOf(
                                        when (renderedViewState?.isLinkOutHidden) {
                                            true -> BelbelioDialogListItem(
                                                    R.drawable.ic_belbelio_show,
                                                    R.string.BELBELIO_BROCHUREVIEWER_MENU_TAB1_REVERSED
                                            )
                                            else -> BelbelioDialogListItem(
                                                    R.drawable.ic_belbelio_hide,
                                                    R.string.BELBELIO_BROCHUREVIEWER_MENU_TAB1
                                            )
                                        },
                                        BelbelioDialogListItem(
                                                R.drawable.ic_belbelio_share,
                                                R.string.BELBELIO_BROCHUREVIEWER_MENU_TAB2
                                        )
                                ).toList()
                                // Index 0 toggles link-outs. Any other index shares. If no
                                // brochure is loaded, the share does nothing.
                                listItemSelectedCallback = { index, _ ->
                                    when (index) {
                                        0 -> {
                                            toggleLinkOutEvent.accept(Unit)
                                            trackToggleLinkout(fromLongPress = false)
                                        }
                                        else -> renderedViewState?.brochure?.let { brochure ->
                                            BelbelioBrochureShareEvent(brochure, shareBrochureLauncher)
                                        }?.let(brochureShareEvent::accept)
                                    }
                                }
                            }.show()
                        }
                        .subscribe(openMoreMenuEvent)
        )

        // The filter is what makes the later !! reads hold. The state is read again at each step
        // rather than captured once.
        addDisposable(
                binding.btNext.clicks()
                        .filter { renderedViewState?.nextBrochure != null }
                        .doOnNext {
                            val nextBrochure = renderedViewState?.nextBrochure!!
                            // The next brochure is marked read and tracked before the parent is
                            // asked to switch to it.
                            offersManager.markBrochureAsRead(nextBrochure.identifier)
                            Timber.i("BrochureViewer: Open next brochure --- ${nextBrochure.title} Company: ${nextBrochure.companyName}")
                            belbelioTrackingManager.adTracker.trackBrochure("ClickBrochureSkipToNext", nextBrochure)
                            belbelioTrackingManager.firebaseTracker.trackBrochureClick(nextBrochure)
                        }
                        .subscribe {
                            callback.skipToNextBrochure(renderedViewState?.nextBrochure!!)
                        }
        )

        // The overview opens first, and then the current page is closed with a null index, so the
        // close event uses currentPageIndex, or 0.
        addDisposable(
                binding.ibOverview.clicks()
                        .map {
                            callback.openBrochureOverview()
                        }
                        .doOnNext {
                            onPageClosed(null)
                        }
                        .subscribe()
        )

        // Ignored until a brochure is loaded. The current page is closed before store details
        // open.
        addDisposable(
                binding.ibStore.clicks()
                        .filter { renderedViewState?.brochure != null }
                        .doOnNext {
                            onPageClosed(null)
                        }
                        .subscribe {
                            callback.openStoreDetails(renderedViewState?.brochure!!)
                        }
        )
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the menu so it does not stay open while the fragment is paused.
        moreOptionsDialog?.dismiss()
    }

    /**
     * Long press does the same toggle as menu item 0. Only the tracking event name differs.
     */
    override fun onLongPressed() {
        toggleLinkOutEvent.accept(Unit)
        trackToggleLinkout(fromLongPress = true)
    }

    /**
     * Any exception while opening the URL shows a standard error dialog, but only when the host is
     * a BelbelioBaseActivity. The click is tracked only after the open succeeds.
     */
    override fun onLinkOutClicked(linkOutUrl: String) {
        try {
            OpenUrlHelper.openUri(requireContext(), Uri.parse(linkOutUrl), false)
            trackLinkOutClicked(linkOutUrl)
        } catch (e: Exception) {
            (activity as? BelbelioBaseActivity)?.showAutoCancellableDialog(BelbelioDialogType.StandardError)
        }
    }

    /**
     * Suggestions open first, then the page being left is closed using the state's current index.
     */
    override fun swipedLeftOnLastPage() {
        callback.openBrochureSuggestions()
        onPageClosed(null)
    }

    /**
     * Must not run before onViewCreated, because it uses the lateinit adapter.
     */
    override fun render(viewState: BelbelioBrochureViewState) {
        renderedViewState = viewState

        // While loading, the pages are cleared, so the next non-empty page list always replaces
        // them.
        if (viewState.isLoading) {
            viewPagerAdapter.brochurePages = listOf()
            viewPagerAdapter.notifyDataSetChanged()
        }

        viewState.brochure?.let { brochure ->

            binding.progressIndicator.isVisible = false

            binding.ibStore.isVisible = brochure.storeIdentifier != null

            binding.btNext.isEnabled = viewState.nextBrochure != null
            val brochuresPages = brochure.pageBrochurePages
            // The pages are replaced only when the new list holds an element the adapter lacks.
            // Example: the adapter has [p1,p2,p3] and the new list is [p1,p2], so nothing changes.
            // An empty new list never replaces the pages.
            if (!viewPagerAdapter.brochurePages.containsAll(brochuresPages)) {
                viewPagerAdapter.brochurePages = brochuresPages
                viewPagerAdapter.notifyDataSetChanged()
            }

            // A one-shot scroll: the reset relay fires, the pager jumps, then the parent clears
            // the requested page number so later renders do not scroll again.
            viewState.autoScrollPageIndex?.let { autoScrollIndex ->
                resetAutoScroll.accept(Unit)
                scrollToBrochurePage(autoScrollIndex)
                callback.resetAutoScrollToBrochurePageNumber()
            }
        }
        toggleLinkOutOnCanvasEvent.accept(viewState.isLinkOutHidden)
    }

    /**
     * Out-of-range requests fall back to the first page. Example: with 5 pages, 7 becomes 0 and -1
     * becomes 0. The open event is emitted here because the page listener ignores programmatic
     * selections.
     */
    private fun scrollToBrochurePage(pageNumber: Int) {
        var brochurePageIndex = when {
            pageNumber >= 0 && pageNumber < viewPagerAdapter.brochurePages.size -> pageNumber
            else -> 0
        }
        onPageOpened(brochurePageIndex)
        binding.brochureViewPager.setCurrentItem(brochurePageIndex, false)
    }

    /**
     * A null index falls back to the state's currentPageIndex, then to 0. The timestamp is
     * wall-clock milliseconds. The log prints the raw argument, which can be null.
     */
    private fun onPageOpened(brochurePageIndex: Int?) {
        renderedViewState?.let { viewState ->
            val pageIndex: Int = brochurePageIndex ?: viewState.currentPageIndex ?: 0
            viewState.brochure?.let { currentBrochure ->
                Timber.i("Started the timer for PageIndex: $brochurePageIndex")
                onBrochurePageOpen.accept(BrochurePageOpen(currentBrochure, pageIndex, System.currentTimeMillis()))
            }

        }
    }

    /**
     * Requires pageOpenedTime whenever a brochure is present; otherwise the !! throws. Example:
     * opened at 10000 ms and closed at 13500 ms gives a duration of 3500.
     */
    private fun onPageClosed(brochurePageIndex: Int?) {
        renderedViewState?.let { viewState ->
            val pageIndex = brochurePageIndex ?: viewState.currentPageIndex ?: 0
            viewState.brochure?.let { currentBrochure ->
                val pageDuration: Long = System.currentTimeMillis() - viewState.pageOpenedTime!!
                Timber.i("Get page duration $pageDuration PageIndex: $brochurePageIndex")

                onBrochurePageClosed.accept(BrochurePageClose(currentBrochure, pageIndex, pageDuration))
            }

        }
    }

    /**
     * The ad event carries store, company, brochure, URL and page number. The third-party call is
     * made only when the brochure asks for it.
     */
    private fun trackLinkOutClicked(linkOutUrl: String) {
        renderedViewState?.let { vs ->
            // increase value as index starts at 0, page number starts at 1
            val pageNumber = binding.brochureViewPager.currentItem + 1
            vs.brochure?.let { brochure ->
                Timber.i("BrochureViewer: Linkout click --- ${brochure.title} Page: $pageNumber")
                belbelioTrackingManager.adTracker.trackEvent(
                        "PageClickout",
                        BelbelioTrackingReplacement(
                                brochure.storeIdentifier,
                                brochure.companyIdentifier,
                                brochure.identifier,
                                linkOutUrl,
                                pageNumber
                        ).toTrackingReplacements(),
                        brochure.tracking
                )
                if (brochure.performThirdPartyTracking()) {
                    belbelioTrackingManager.offersManager.trackOpenBrochureClickOutToThirdPartyServer(
                            brochure,
                            pageNumber,
                            linkOutUrl
                    )
                }
            }
        }
    }

    /**
     * Picks one of four event names from the source and the hidden flag of the last rendered
     * state. A flag that is not yet hidden is tracked as a hide, and a hidden one as a show.
     * Example: a long press while link-outs are visible tracks BrochureHideLongpress.
     */
    private fun trackToggleLinkout(fromLongPress: Boolean) {
        renderedViewState?.let { vs ->
            vs.brochure?.let { currentBrochute ->

                val isLinkOutHidden = vs.isLinkOutHidden
                val id = currentBrochute.identifier
                if (fromLongPress) {
                    if (!isLinkOutHidden) {
                        belbelioTrackingManager.behaviourTracker.trackBrochureId("BrochureHideLongpress", id)
                    } else {
                        belbelioTrackingManager.behaviourTracker.trackBrochureId("BrochureShowLongpress", id)
                    }
                } else {
                    if (!isLinkOutHidden) {
                        belbelioTrackingManager.behaviourTracker.trackBrochureId("BrochureHideMenu", id)
                    } else {
                        belbelioTrackingManager.behaviourTracker.trackBrochureId("BrochureShowMenu", id)
                    }
                }
            }
        }
    }

    /**
     * This screen sets up no toolbar.
     */
    override fun setupToolbar() = Unit
}
