/*
 * Shows an onboarding grid of companies that the user marks as favourites, and passes the user's
 * actions on through relays. In onStart, taps on the next button, pull-to-refresh gestures and
 * taps on the error reload buttons become relay emissions. The adapter pushes company taps into
 * companySelected, which this fragment also logs and tracks. render switches between the list, the
 * offline layout and the generic error layout. On the list path it counts favourite cells to set
 * the next button's label and enabled state, and it may request notification permission once after
 * the first selection.
 */
package ch.belbelio.android.onboarding.ui.favourites

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.base.decorator.GridItemDecorator
import ch.belbelio.android.onboarding.databinding.FragmentBelbelioFavouritesSelectionBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.tracking.triggers.BelbelioOnboardingTrigger
import ch.belbelio.android.ui.favourites.BelbelioCompanyBadgeViewHolder
import ch.belbelio.android.ui.favourites.BelbelioCompanyCell
import ch.belbelio.android.ui.favourites.BelbelioCompanyFavouriteStatus
import ch.evtevex.android_platform.permissions.RuntimeMultiPermissionsManager
import ch.evtevex.android_platform.permissions.RuntimeMultiPermissionsManager.Companion.isPermissionGranted
import ch.evtevex.android_platform.permissions.RuntimePermissionManager
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.roundToInt

import timber.log.Timber

class BelbelioFavouritesSelectionFragment : BelbelioMviBaseFragment<BelbelioFavouritesSelectionViewEvents, BelbelioFavouritesSelectionPresenter>(), BelbelioFavouritesSelectionViewEvents {

    override val screenTrackingName = "BelbelioFavouritesSelectionFragment"

    /**
     * The callbacks read trackingManager only when a permission result arrives, so they rely on
     * injection having finished by then rather than at construction, and they record whether the
     * user granted or denied.
     */
    private val runtimePermissionManager =
        RuntimePermissionManager(
            this,
            { trackingManager.trackNotificationPermission(true) },
            { trackingManager.trackNotificationPermission(false) }
        )

    override val navigateToNextScreen = PublishRelay.create<Boolean>()

    private lateinit var binding: FragmentBelbelioFavouritesSelectionBinding

    override val companySelected = PublishRelay.create<OffersEvent.CompanyFavourite>()
    override val loadCompanies = PublishRelay.create<Boolean>()
    override val reloadCompanies = PublishRelay.create<Boolean>()

    /**
     * Set after the permission request fires so later renders with selections do not ask again; it
     * is not saved in the Bundle, so a recreated fragment starts again at false.
     */
    private var notificationPermissionRequested: Boolean = false

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var trackingManager: BelbelioTrackingManager

    private lateinit var adapter: BelbelioFavouritesSelectionAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentBelbelioFavouritesSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // throttleFirst keeps the first tap and drops the rest within 500 ms, so a double tap
        // emits navigateToNextScreen only once.
        addDisposable(
            binding.favouritesSelectionView.btNext.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .map { true }
                .subscribe(navigateToNextScreen)
        )

        // map is used only for its side effect: each refresh gesture pushes true into
        // reloadCompanies, and render later clears the spinner.
        addDisposable(
            binding.favouritesSelectionView.swipeRefreshLayout.refreshes()
                .map { reloadCompanies.accept(true) }
                .subscribe()
        )

        // The two reload buttons are merged before throttling, so they share one 500 ms window and
        // a tap on each in quick succession counts once.
        addDisposable(
            Observable.merge(
                binding.internetErrorView.btReload.clicks(),
                binding.genericErrorView.btReload.clicks()
            )
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .map { true }
                .subscribe(reloadCompanies)
        )

        // The adapter feeds this relay; this subscription only logs and tracks, and
        // isAddFavouriteEvent picks the add or remove trigger name.
        addDisposable(
            companySelected
                .doOnNext { companyFavourite ->
                    Timber.i("Favourites: Company click --- ${companyFavourite.companyName} AddToFavourite: ${companyFavourite.isAddFavouriteEvent}")
                    trackingManager.adTracker.trackCompany(
                        (if (companyFavourite.isAddFavouriteEvent) BelbelioOnboardingTrigger.ONBOARDING_FAVOURITE_ADD
                        else BelbelioOnboardingTrigger.ONBOARDING_FAVOURITE_REMOVE).triggerName,
                        companyFavourite
                    )
                }
                .subscribe()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handing the adapter the same relay lets cell taps reach companySelected and, through the
        // view events, the presenter.
        adapter = BelbelioFavouritesSelectionAdapter(companySelected, picasso)
        binding.favouritesSelectionView.rvFavourites.adapter = adapter

        val spanCount = resources.getInteger(R.integer.favourite_selector_item_count)

        // With a spanCount of 3, each view type 1 item takes one of three columns so three fit per
        // row, while any other view type fills a whole row.
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 1 takes a single column, all others span the full row
                return if (adapter.getItemViewType(position) != 1) {
                    spanCount
                } else {
                    1
                }
            }
        }

        val gridLayoutManager = GridLayoutManager(context, spanCount)
        gridLayoutManager.spanSizeLookup = spanSizeLookup
        binding.favouritesSelectionView.rvFavourites.layoutManager = gridLayoutManager

        // spanCount is passed so spacing follows the grid columns; the second argument is
        // multiplied by 0f, so it rounds to 0 at any density.
        binding.favouritesSelectionView.rvFavourites.addItemDecoration(
            GridItemDecorator(
                spanCount,
                (Resources.getSystem().displayMetrics.densityDpi.toFloat() / 160 * 0f).roundToInt(),
                16.dip2px(),
                setOf(BelbelioCompanyBadgeViewHolder::class.java),
                setOf(BringSimpleStateViewHolder::class.java)
            )
        )

        trackingManager.behaviourTracker.trackEvent("FavouritesScreenOpenOnboarding")

        // The first load request runs inside requireLifecycleAtLeastStarted rather than being
        // emitted straight away.
        requireLifecycleAtLeastStarted {
            loadCompanies.accept(true)
        }
    }

    override fun render(viewState: BelbelioFavouritesSelectionViewState) {
        // Cleared for every state before branching, so a pull-to-refresh spinner never stays
        // visible whichever state arrives.
        binding.favouritesSelectionView.swipeRefreshLayout.isRefreshing = false

        // Each branch makes exactly one of the three root views visible and hides the other two;
        // the loading state reuses the list with its own placeholder cells.
        when (viewState) {
            is BelbelioFavouritesSelectionViewState.SelectingFavouritesViewState -> {
                showFavouritesView(viewState.favouritesCells)
            }

            is BelbelioFavouritesSelectionViewState.LoadingViewState -> {
                showFavouritesView(viewState.loadingViewCells)
            }

            is BelbelioFavouritesSelectionViewState.OfflineViewState ->
                with(binding) {
                    internetErrorView.root.isVisible = true
                    genericErrorView.root.isVisible = false
                    favouritesSelectionView.root.isVisible = false
                }

            is BelbelioFavouritesSelectionViewState.GenericErrorViewState -> {
                with(binding) {
                    genericErrorView.root.isVisible = true
                    internetErrorView.root.isVisible = false
                    favouritesSelectionView.root.isVisible = false
                }
            }
        }
    }

    private fun showFavouritesView(cells: List<BringRecyclerViewCell>) {
        with(binding) {
            favouritesSelectionView.root.isVisible = true
            internetErrorView.root.isVisible = false
            genericErrorView.root.isVisible = false
            adapter.render(cells)
            // Only BelbelioCompanyCell items with FAVOURITE status count; cells of other types are
            // ignored.
            val selectedCount = cells.filterIsInstance<BelbelioCompanyCell>().count {
                it.favouriteStatus == BelbelioCompanyFavouriteStatus.FAVOURITE
            }
            // The remaining count is 3 minus the selections, for example 1 selected gives 2; from
            // 3 upward this text is replaced below, so a negative value never stays on the button.
            favouritesSelectionView.btNext.text = resources.getString(
                R.string.BELBELIO_ONBOARDING_3_BUTTON_REMAINING_SELECTIONS,
                3 - selectedCount
            )
            // The button starts disabled on every render and is enabled only when at least three
            // companies are favourites.
            favouritesSelectionView.btNext.isEnabled = false
            if (selectedCount >= 3) {
                favouritesSelectionView.btNext.isEnabled = true
                favouritesSelectionView.btNext.text =
                    getString(R.string.BELBELIO_ONBOARDING_3_BUTTON)
            } else if (selectedCount >= 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !notificationPermissionRequested) {
                val context = runtimePermissionManager.context
                // A missing context is treated like a missing permission; if the permission is
                // already granted, the flag stays false, so this check runs again on later
                // renders.
                if (context == null || !context.isPermissionGranted(runtimePermissionManager.permission)) {
                    runtimePermissionManager.requestPermissionsIfNeeded()
                    notificationPermissionRequested = true
                }
            }
        }
    }

    override fun setupToolbar() {
        setToolbar(binding.appbar.toolbar)
    }
}
