/*
 * Runs the brochure container from view states: it sends user intents out through its five relays,
 * and render receives states back. For each state, render records it, fills the toolbar, picks the
 * ViewFlipper child and passes loading, error or brochure data on to the children. Callbacks from
 * the children either emit changeView or reload intents, or navigate to a new instance of this
 * screen. The first load is posted only after the view exists. The back button and the toolbar's
 * up arrow both go through showViewerInsteadOfLeaving, so either one returns to the viewer before
 * it leaves the screen.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ViewFlipper
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.base.databinding.BelbelioAppBarBinding
import ch.belbelio.android.model.BelbelioBrochureLoadingParameter
import ch.belbelio.android.offers.databinding.FragmentBrochureFlipperBinding
import ch.belbelio.android.ui.brochure.overview.BelbelioBrochureOverviewFragment
import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreDetailsFragment
import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreLoadingParameter
import ch.belbelio.android.ui.brochure.suggestion.BelbelioBrochureSuggestionsFragment
import ch.belbelio.android.ui.brochure.viewer.BelbelioBrochureViewerFragment
import ch.belbelio.android.ui.brochure.viewer.LoadBrochure
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The brochure container: loads the brochure named by its arguments together with the
 * suggestions, shows title, validity and favourite state in the toolbar, and flips between its
 * four children (viewer, page overview, suggestions, store details), which call back through
 * BelbelioBrochureEventsListener.
 */
class BelbelioBrochureFlipperFragment :
    BelbelioMviBaseFragment<BelbelioBrochureFlipperEvents, BelbelioBrochureFlipperPresenter>(),
    BelbelioBrochureFlipperEvents,
    BelbelioBrochureEventsListener {

    override val screenTrackingName: String = "BelbelioBrochureFlipperFragment"

    /**
     * A PublishRelay holds no value, so anything accepted while nothing subscribes is dropped.
     */
    override val loadBrochure: PublishRelay<BelbelioBrochureLoadingParameter> = PublishRelay.create()
    /**
     * Fed only by reloadCurrentBrochure, whose parameter always has isLaunchedByDeeplink set to
     * false.
     */
    override val reloadBrochure: PublishRelay<BelbelioBrochureLoadingParameter> = PublishRelay.create()
    /**
     * Carries the brochure and the state it should take, which is the negation of the rendered
     * one; it is sent only while a success state is rendered.
     */
    override val toggleBrochureFavourite: PublishRelay<OffersEvent.BrochureFavourite> = PublishRelay.create()
    /**
     * Accepting a value here does not switch the flipper by itself; only render changes
     * displayedChild, from the selectedBrochureFragment of the state it receives.
     */
    override val changeView: PublishRelay<BelbelioSelectedBrochureFragment> = PublishRelay.create()
    override val resetAutoScrollToBrochurePage: PublishRelay<Unit> = PublishRelay.create()

    private val args by navArgs<BelbelioBrochureFlipperFragmentArgs>()

    private lateinit var binding: FragmentBrochureFlipperBinding

    /**
     * Last state handed to render. It is null before the first render, and then the menu uses
     * default toolbar data, back handling leaves the screen and reloads fall back to the
     * navigation arguments.
     */
    private var renderedViewState: BelbelioBrochureFlipperViewState? = null

    /**
     * The brochure and scroll target last handed to the children, so a render that changes
     * neither does not reload them.
     */
    private var pushedBrochure: Pair<Brochure, Int?>? = null

    /**
     * Built once, on first use. A negative page number means there is no page to scroll to:
     * pageNumber -1 becomes null, while 4 stays 4.
     */
    private val loadingParameter: BelbelioBrochureLoadingParameter by lazy {
        BelbelioBrochureLoadingParameter(
            brochureIdentifier = args.brochureId,
            providerId = args.providerId,
            isLaunchedByDeeplink = args.openedViaDeeplink,
            autoScrollToBrochurePageNumber = args.pageNumber.takeIf { it >= 0 },
        )
    }

    /**
     * Looked up again on each access, so these follow whatever fragment the manager holds now. An
     * empty container or one holding another type makes the cast throw.
     */
    private val viewerFragment get() = childFragmentManager.findFragmentById(R.id.fragmentBrochureViewer) as BelbelioBrochureViewerFragment
    private val overviewFragment get() = childFragmentManager.findFragmentById(R.id.fragmentBrochureOverview) as BelbelioBrochureOverviewFragment
    private val suggestionsFragment get() = childFragmentManager.findFragmentById(R.id.fragmentBrochureSuggestions) as BelbelioBrochureSuggestionsFragment
    private val storeDetailsFragment get() = childFragmentManager.findFragmentById(R.id.fragmentStoreDetails) as BelbelioStoreDetailsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back from a child other than the viewer returns to the viewer.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!showViewerInsteadOfLeaving()) {
                    // Disabling itself before dispatching again lets the next callback or the
                    // activity's default handle this same press instead of coming back here; after
                    // that, the callback stays disabled.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout's root must be a LinearLayout, or this cast throws.
        val root = inflater.inflate(R.layout.fragment_brochure_flipper, container, false) as LinearLayout
        // The binding is assembled from the root that was already inflated, with each child looked
        // up by its id.
        binding = FragmentBrochureFlipperBinding(
            root,
            BelbelioAppBarBinding.bind(root.findViewById(R.id.appbar)),
            root.findViewById<ViewFlipper>(R.id.brochureViewFlipper),
            root.findViewById<FragmentContainerView>(R.id.fragmentBrochureOverview),
            root.findViewById<FragmentContainerView>(R.id.fragmentBrochureSuggestions),
            root.findViewById<FragmentContainerView>(R.id.fragmentBrochureViewer),
            root.findViewById<FragmentContainerView>(R.id.fragmentStoreDetails),
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added here, not in setupToolbar, which the base classes call twice for each view; it
        // goes with the view, so the heart shows on this screen only.
        requireActivity().addMenuProvider(toolbarMenu, viewLifecycleOwner)
        // Children subscribe to their relays once they are started; the load goes out then.
        view.post { loadBrochure.accept(loadingParameter) }
    }

    /**
     * The favourite toggle lives in the activity's options menu, since the toolbar is the support
     * action bar; renders of the view state ask the activity to prepare it again.
     */
    private val toolbarMenu = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.belbelio_brochure_flipper_menu, menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            // The default BelbelioToolbarData decides the heart's visibility and enabled state
            // until something has been rendered.
            renderFavouriteItem(menu, renderedViewState?.toolbarData ?: BelbelioToolbarData())
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = onToolbarItemClicked(menuItem)
    }

    /**
     * Title and subtitle start empty and are filled in later by renderToolbar.
     */
    override fun setupToolbar() {
        setToolbar(binding.appbar.toolbar, title = "", subtitle = "", navigationIcon = R.drawable.ic_belbelio_back) {
            if (!showViewerInsteadOfLeaving()) {
                findNavController().navigateUp()
            }
        }
    }

    private fun onToolbarItemClicked(item: MenuItem): Boolean {
        // Returning false leaves other menu items to other handlers. The heart is always consumed,
        // so pressing it before a success state does nothing.
        if (item.itemId != R.id.brochureFavourite) return false
        val state = renderedViewState as? BelbelioBrochureFlipperViewState.SuccessState ?: return true
        toggleBrochureFavourite.accept(OffersEvent.BrochureFavourite(state.brochure, !state.brochureFavourite))
        return true
    }

    /**
     * True when a child other than the viewer was shown and the viewer is shown instead.
     */
    private fun showViewerInsteadOfLeaving(): Boolean {
        // With no rendered state there is nothing to return to, and the caller leaves the screen.
        val selected = renderedViewState?.selectedBrochureFragment ?: return false
        // ALTERNATIVE_VIEWER maps to the viewer's index as well, so it also counts as already
        // showing the viewer.
        if (childIndex(selected) == VIEWER_INDEX) return false
        openBrochureViewer()
        return true
    }

    override fun render(viewState: BelbelioBrochureFlipperViewState) {
        // This must be stored before renderToolbar runs: its invalidateMenu leads to
        // onPrepareMenu, which reads renderedViewState.
        renderedViewState = viewState
        renderToolbar(viewState.toolbarData)

        // A failed load is shown by the page overview, whose error cells carry the reload button.
        val index = when (viewState) {
            is BelbelioBrochureFlipperViewState.GenericErrorState,
            is BelbelioBrochureFlipperViewState.NetworkErrorState,
            -> OVERVIEW_INDEX
            else -> childIndex(viewState.selectedBrochureFragment)
        }
        if (binding.brochureViewFlipper.displayedChild != index) {
            binding.brochureViewFlipper.displayedChild = index
        }

        when (viewState) {
            is BelbelioBrochureFlipperViewState.LoadingState -> {
                // Clearing the pushed pair makes the next success state count as a new brochure,
                // so every child is fed again, even when the brochure is equal to the earlier one.
                pushedBrochure = null
                viewerFragment.displayLoading.accept(true)
                overviewFragment.displayLoading.accept(true)
            }

            is BelbelioBrochureFlipperViewState.GenericErrorState -> overviewFragment.displayGenericError.accept(true)

            is BelbelioBrochureFlipperViewState.NetworkErrorState -> overviewFragment.displayNetworkError.accept(true)

            is BelbelioBrochureFlipperViewState.SuccessState -> feedChildren(viewState)
        }
    }

    private fun renderToolbar(toolbarData: BelbelioToolbarData) {
        val toolbar = binding.appbar.toolbar
        toolbar.title = toolbarData.brochureTitle
        toolbar.subtitle = toolbarData.brochureDates
        // Makes the activity prepare its menu again, so the heart picks up the favourite flags of
        // the state that was just stored.
        requireActivity().invalidateMenu()
    }

    private fun renderFavouriteItem(menu: Menu, toolbarData: BelbelioToolbarData) {
        menu.findItem(R.id.brochureFavourite)?.let { item ->
            item.isVisible = toolbarData.isBrochureViewEnabled
            item.isEnabled = toolbarData.isFavouriteButtonEnabled
            item.isChecked = toolbarData.isBrochureFavourite
            item.setIcon(if (toolbarData.isBrochureFavourite) R.drawable.ic_belbelio_favourite else R.drawable.ic_belbelio_favourite_outline)
        }
    }

    /**
     * Hands a newly loaded brochure (or a new page to scroll to) to the children.
     */
    private fun feedChildren(state: BelbelioBrochureFlipperViewState.SuccessState) {
        val brochureAndPage = state.brochure to state.autoScrollToBrochurePageNumber
        val previous = pushedBrochure
        // Compared with equals. On the first success, previous is null, so the brochure always
        // counts as changed.
        val brochureChanged = previous?.first != state.brochure
        // Stops here when the brochure is equal and the page is unchanged or absent. For example,
        // (B, 5) followed by (B, 5) or by (B, null) stops here, while (B, 5) followed by (B, 7)
        // goes on to reach only the viewer.
        if (!brochureChanged && (previous?.second == brochureAndPage.second || brochureAndPage.second == null)) {
            // The newest pair is stored even when nothing is sent. So (B, 5), then (B, null), then
            // (B, 5) sends the last one again, because 5 is compared with null.
            pushedBrochure = brochureAndPage
            return
        }
        pushedBrochure = brochureAndPage

        // The viewer is fed for a new brochure and also for a new scroll page.
        viewerFragment.loadBrochureEvent.accept(
            LoadBrochure(state.brochure, state.suggestedBrochures, state.autoScrollToBrochurePageNumber),
        )
        if (brochureChanged) {
            overviewFragment.loadBrochureEvent.accept(state.brochure)
            // Set before loadStore is sent. When the brochure has no store identifier, no store
            // load goes out.
            storeDetailsFragment.brochureId = state.brochure.identifier
            state.brochure.storeIdentifier?.let { storeIdentifier ->
                storeDetailsFragment.loadStore.accept(BelbelioStoreLoadingParameter(storeIdentifier, state.brochure.providerId))
            }
        }
    }

    /**
     * Maps seven selections onto four children. The values after the first four share a child with
     * one of them.
     */
    private fun childIndex(selected: BelbelioSelectedBrochureFragment): Int = when (selected) {
        BelbelioSelectedBrochureFragment.BROCHURE_VIEWER,
        BelbelioSelectedBrochureFragment.ALTERNATIVE_VIEWER,
        -> VIEWER_INDEX
        BelbelioSelectedBrochureFragment.BROCHURE_OVERVIEW -> OVERVIEW_INDEX
        BelbelioSelectedBrochureFragment.BROCHURE_SUGGESTIONS,
        BelbelioSelectedBrochureFragment.HISTORY,
        -> SUGGESTIONS_INDEX
        BelbelioSelectedBrochureFragment.STORE_DETAILS,
        BelbelioSelectedBrochureFragment.FAVOURITES,
        -> STORE_DETAILS_INDEX
    }

    /* BelbelioBrochureEventsListener */

    override fun highlightSelectedBrochurePage(position: Int) {
        // Forwards the viewer's current page so that the overview highlights the same page.
        overviewFragment.highlightSelectedPage.accept(position)
    }

    override fun reloadCurrentBrochure() {
        // With a loaded brochure, the reload targets its identifier and provider and drops any
        // scroll page. Otherwise, while loading or after an error, it repeats the argument load,
        // keeping its page.
        val state = renderedViewState as? BelbelioBrochureFlipperViewState.SuccessState
        reloadBrochure.accept(
            state?.let { BelbelioBrochureLoadingParameter(it.brochure.identifier, it.brochure.providerId, false, null) }
                ?: loadingParameter.copy(isLaunchedByDeeplink = false),
        )
    }

    override fun skipToNextBrochure(nextBrochure: Brochure?) {
        // With no next brochure, the suggestions are shown instead.
        if (nextBrochure == null) {
            openBrochureSuggestions()
        } else {
            reloadBrochure(nextBrochure)
        }
    }

    /**
     * Opens another brochure in a fresh container that replaces this one.
     */
    override fun reloadBrochure(loadedBrochure: Brochure) {
        // The -1 page is negative, so the new instance's loadingParameter turns it into no scroll
        // target.
        findNavController().navigate(
            BelbelioBrochureFlipperFragmentDirections.ActionReloadBrochureFlipper(
                loadedBrochure.providerId,
                loadedBrochure.identifier,
                false,
                -1,
            ),
        )
    }

    override fun openBrochureOverview() {
        changeView.accept(BelbelioSelectedBrochureFragment.BROCHURE_OVERVIEW)
    }

    override fun openBrochureSuggestions() {
        changeView.accept(BelbelioSelectedBrochureFragment.BROCHURE_SUGGESTIONS)
        // Called on each opening of the suggestions, after the change has been requested.
        suggestionsFragment.startAutoOpenBrochureAnimationIfRequired()
    }

    override fun openStoreDetails(brochure: Brochure) {
        changeView.accept(BelbelioSelectedBrochureFragment.STORE_DETAILS)
    }

    override fun openBrochureViewer() {
        // Every route back to the viewer passes through here, including back presses, so leaving
        // the suggestions always pauses their animation.
        suggestionsFragment.pauseAutoOpenBrochureAnimation.accept(true)
        changeView.accept(BelbelioSelectedBrochureFragment.BROCHURE_VIEWER)
    }

    /**
     * Shows the viewer scrolled to the page picked in the overview.
     */
    override fun openBrochurePage(pageNumber: Int) {
        // A page picked before the brochure has loaded only switches the view. Otherwise the
        // viewer is reloaded directly, without updating pushedBrochure.
        val state = renderedViewState as? BelbelioBrochureFlipperViewState.SuccessState
        if (state != null) {
            viewerFragment.loadBrochureEvent.accept(LoadBrochure(state.brochure, state.suggestedBrochures, pageNumber))
        }
        openBrochureViewer()
    }

    override fun resetAutoScrollToBrochurePageNumber() {
        resetAutoScrollToBrochurePage.accept(Unit)
    }

    /**
     * These must follow the order of the ViewFlipper's children in the layout, matching the first
     * four values of BelbelioSelectedBrochureFragment.
     */
    private companion object {
        const val VIEWER_INDEX = 0
        const val OVERVIEW_INDEX = 1
        const val SUGGESTIONS_INDEX = 2
        const val STORE_DETAILS_INDEX = 3
    }
}
