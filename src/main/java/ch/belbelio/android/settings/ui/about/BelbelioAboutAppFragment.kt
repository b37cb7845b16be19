/*
 * Hosts the about screen. It inflates the shared profile-subscreen layout and wires a list adapter
 * whose row taps go straight into the openLinks relay. It requests content by pushing onto
 * loadContents every time it resumes. The presenter listens to both relays through the view-events
 * interface and returns states, which render hands to the adapter as cells.
 */
package ch.belbelio.android.settings.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.settings.databinding.FragmentBelbelioProfileSubscreenBinding
import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import com.jakewharton.rxrelay3.PublishRelay

class BelbelioAboutAppFragment : BelbelioMviBaseFragment<BelbelioAboutAppViewEvents, BelbelioAboutAppPresenter>(), BelbelioAboutAppViewEvents {

    override val screenTrackingName = "BelbelioAboutAppFragment"
    lateinit var binding: FragmentBelbelioProfileSubscreenBinding
    lateinit var adapter: BelbelioAboutAppAdapter
    /**
     * One true is emitted on each resume, so the content is rebuilt whenever the user returns to
     * the screen.
     */
    override val loadContents = PublishRelay.create<Boolean>()
    override val openLinks = PublishRelay.create<BelbelioProfileOptions>()

    override fun setupToolbar() {
        val toolbar = binding.appbar
        setToolbar(toolbar.toolbar, getString(R.string.BELBELIO_PROFILE_ABOUT_TITLE), navigationIcon = R.drawable.ic_belbelio_back)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBelbelioProfileSubscreenBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        loadContents.accept(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // openLinks itself goes to the adapter, so a tapped row reaches the presenter with no
        // forwarding in between. adapter is lateinit and is set only here, so render relies on
        // onViewCreated having run first.
        adapter = BelbelioAboutAppAdapter(openLinks)
        binding.rvProfile.adapter = adapter
        binding.rvProfile.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun render(viewState: BelbelioAboutAppViewState) {
        adapter.render(viewState.cells)
    }
}
