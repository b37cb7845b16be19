/*
 * Shows the developer settings screen and exposes its user actions as relays of the view-events
 * interface it implements. The fragment inflates a shared profile subscreen layout and wires a
 * RecyclerView adapter to the click and counter relays. It asks for content on every resume by
 * emitting on loadContents. Each view state that comes back is drawn by render, which hands its
 * cells to the adapter.
 */
package ch.belbelio.android.settings.ui.devsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.settings.databinding.FragmentBelbelioProfileSubscreenBinding
import com.jakewharton.rxrelay3.PublishRelay

class BelbelioDeveloperSettingsFragment : BelbelioMviBaseFragment<BelbelioDeveloperSettingsViewEvents, BelbelioDeveloperSettingsPresenter>(), BelbelioDeveloperSettingsViewEvents {

    /**
     * Relays are created once per fragment instance and passed straight into the adapter, so
     * adapter clicks arrive on these streams with no extra wiring.
     */
    override val loadContents = PublishRelay.create<Boolean>()
    override val developerSettingsClicked = PublishRelay.create<DevSetting>()
    override val onIncrementAppCounterClicked = PublishRelay.create<Unit>()
    override val onDecrementAppCounterClicked = PublishRelay.create<Unit>()
    override val onAppRunCounterChanged = PublishRelay.create<Int>()

    private lateinit var binding: FragmentBelbelioProfileSubscreenBinding
    private lateinit var adapter: BelbelioDeveloperSettingsAdapter

    override val screenTrackingName: String
        get() = SCREEN_NAME

    override fun setupToolbar() {
        setToolbar(
            binding.appbar.toolbar,
            title = getString(R.string.BELBELIO_DEV_SETTINGS),
            navigationIcon = R.drawable.ic_belbelio_back,
        )
    }

    /**
     * Any access to binding before this runs throws, because it is lateinit.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBelbelioProfileSubscreenBinding.inflate(inflater, container)
        return binding.rootView
    }

    override fun onResume() {
        super.onResume()
        // Emitting on each resume reloads the list whenever the screen returns to the foreground,
        // not just on first display.
        loadContents.accept(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter only exists from this point on; a render call arriving before onViewCreated
        // would hit the uninitialized lateinit adapter.
        adapter = BelbelioDeveloperSettingsAdapter(
            onDevSettingsClicked = developerSettingsClicked,
            onAppIncrementClicked = onIncrementAppCounterClicked,
            onAppDecrementClicked = onDecrementAppCounterClicked,
            onAppRunCounterChanged = onAppRunCounterChanged,
        )
        binding.rvProfile.adapter = adapter
        binding.rvProfile.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun render(viewState: BelbelioDeveloperSettingsViewState) {
        adapter.render(viewState.cells)
    }

    companion object {
        private const val SCREEN_NAME = "BelbelioDeveloperSettingsFragment"
    }
}
