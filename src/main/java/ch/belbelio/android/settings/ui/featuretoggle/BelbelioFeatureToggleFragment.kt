/*
 * Shows the feature toggles as a RecyclerView list and turns user actions into events. Four Rx
 * relays go to the adapter, and all but the override-info relay are part of the view-events
 * interface, which the base fragment pairs with the presenter type. Incoming view states reach the
 * adapter through render. The options menu is added in onViewCreated and removed in onDestroyView.
 * A fresh load is requested on every resume. Taps on override info are handled here in onStart,
 * which opens an alert dialog.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.base.dialog.genericdialog.BelbelioGenericDialogBuilder
import ch.belbelio.android.base.dialog.listdialog.BelbelioDialogListItem
import ch.belbelio.android.base.dialog.listdialog.BelbelioListDialogBuilder
import ch.belbelio.android.settings.databinding.FragmentBelbelioProfileSubscreenBinding
import com.jakewharton.rxrelay3.PublishRelay

class BelbelioFeatureToggleFragment : BelbelioMviBaseFragment<BelbelioFeatureToggleViewEvents, BelbelioFeatureTogglePresenter>(),
    BelbelioFeatureToggleViewEvents {

    /**
     * Emits true on every onResume.
     */
    override val loadContents: PublishRelay<Boolean> = PublishRelay.create()
    /**
     * Nothing in this file emits on this relay; it is only handed to the adapter as reloadContent.
     */
    override val reloadContents: PublishRelay<Boolean> = PublishRelay.create()

    override val featureToggleVariantClicked: PublishRelay<BelbelioFeatureToggleEvents.FeatureToggleVariantClicked> =
        PublishRelay.create()

    override val resetAllFeatureToggleClicked: PublishRelay<Unit> = PublishRelay.create()
    override val resetFeatureToggleClicked: PublishRelay<BelbelioFeatureToggleEvents.ResetFeatureToggleAssignment> = PublishRelay.create()
    /**
     * Private and not part of the events interface: only the adapter emits into it, and the
     * fragment handles it itself in onStart.
     */
    private val overrideInfoClicked: PublishRelay<BelbelioFeatureToggleEvents.OverriddenFeatureToggleInfo> = PublishRelay.create()

    /**
     * Assigned in onViewCreated, so render must not run before then or the lateinit access throws.
     */
    lateinit var adapter: BelbelioFeatureToggleAdapter
    override val screenTrackingName = "BelbelioDeveloperSettingsFragment"
    /**
     * Assigned in onCreateView and read later by onViewCreated and setupToolbar.
     */
    private lateinit var binding: FragmentBelbelioProfileSubscreenBinding

    /**
     * Registered on the activity rather than on the fragment's view. That is why onDestroyView
     * removes it explicitly.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.feature_toggle_menu, menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            // nothing to prepare
        }

        // Returns true only for featureToggleMore. Every other item returns false so other menu
        // providers can handle it.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
            R.id.featureToggleMore -> {
                BelbelioListDialogBuilder(requireActivity()).apply {
                    negativeButtonId = R.string.BELBELIO_BROCHUREVIEWER_MENU_TAB3
                    // The list has only one entry, at index 0. The callback reacts to index 0
                    // only, so any other index does nothing.
                    listItems = listOf(BelbelioDialogListItem(0, R.string.BELBELIO_TOGGLE_RESET))
                    listItemSelectedCallback = { index, _ ->
                        when (index) {
                            // Picking the single entry triggers the reset-all event right away,
                            // with no second confirmation dialog.
                            0 -> resetAllFeatureToggleClicked.accept(Unit)
                        }
                    }
                }.show()
                true
            }
            else -> false
        }

        override fun onMenuClosed(menu: Menu) {
            // no option needed but method needs to be implemented
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The result of super is discarded; the fragment returns the binding's own view instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentBelbelioProfileSubscreenBinding.inflate(inflater, container)
        return binding.rootView
    }

    override fun onDestroyView() {
        // Done before super so that each onViewCreated registration is paired with exactly one
        // removal.
        requireActivity().removeMenuProvider(menuProvider)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on each resume, returning to the screen always asks for the contents
        // again.
        loadContents.accept(true)
    }

    override fun onStart() {
        super.onStart()
        // A new subscription is added on every onStart.
        addDisposable(
            overrideInfoClicked
                .doOnNext {
                    val overriddenByString = it.overriddenFeatureToggleNames.joinToString(", ")
                    // Picks the singular or plural string by the number of overriding names. For
                    // example, ["A"] becomes "A" with OVERRIDDEN_INFO, while ["A","B"] becomes "A,
                    // B" with OVERRIDDEN_INFOS. An empty list takes the plural branch with an
                    // empty name string.
                    val alertMessage = if (it.overriddenFeatureToggleNames.count() == 1) {
                        resources.getString(R.string.BELBELIO_TOGGLE_OVERRIDDEN_INFO, it.featureToggleName, overriddenByString)
                    } else {
                        resources.getString(R.string.BELBELIO_TOGGLE_OVERRIDDEN_INFOS, it.featureToggleName, overriddenByString)
                    }
                    BelbelioGenericDialogBuilder(requireActivity()).apply {
                        titleText = getString(R.string.BELBELIO_TOGGLE_ALERT)
                        contentText = alertMessage
                        buttonResId = R.string.BELBELIO_OKAY
                        // The button callback performs no further action.
                        buttonCallback = {}
                    }.show()
                }
                .subscribe()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(menuProvider)

        // init adapter
        adapter = BelbelioFeatureToggleAdapter(
            context = requireContext(),
            reloadContent = reloadContents,
            featureToggleClicked = featureToggleVariantClicked,
            featureToggleOverriddenInfoClicked = overrideInfoClicked,
            featureToggleResetClicked = resetFeatureToggleClicked
        ).also {
            binding.rvProfile.adapter = it
        }

        binding.rvProfile.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun render(viewState: BelbelioFeatureToggleViewState) {
        // Passes the full cell list from each state to the adapter, including the single error
        // cell from the generic error reducer.
        adapter.render(viewState.cells)
    }

    override fun setupToolbar() = setToolbar(
            binding.appbar.toolbar,
            title = getString(R.string.BELBELIO_FEATURE_TOGGLE_SETTINGS),
            navigationIcon = R.drawable.ic_belbelio_back,
        )
}
