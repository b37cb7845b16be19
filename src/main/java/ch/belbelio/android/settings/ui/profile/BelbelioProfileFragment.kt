/*
 * Shows the profile screen as a RecyclerView list and turns user actions into relays that the
 * presenter reads as intents. onCreateView inflates and binds the layout, onViewCreated builds the
 * adapter around the openSettings and onRecommendationClicked relays, and render passes each new
 * state's cells to that adapter. onResume requests content, while onStart wires the recommendation
 * tap and the toolbar-title tap counter. The binding and adapter are lateinit, so onStart and
 * render rely on the view having been created first.
 */
package ch.belbelio.android.settings.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.settings.databinding.FragmentBelbelioProfileBinding
import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BelbelioProfileFragment : BelbelioMviBaseFragment<BelbelioProfileViewEvents, BelbelioProfilePresenter>(), BelbelioProfileViewEvents {

    override val screenTrackingName: String
        get() = "BelbelioProfileFragment"

    lateinit var binding: FragmentBelbelioProfileBinding

    override val loadContents: PublishRelay<Boolean> = PublishRelay.create()

    override val enableDeveloperSettings: PublishRelay<Boolean> = PublishRelay.create()

    override val openSettings: PublishRelay<BelbelioProfileOptions> = PublishRelay.create()

    override val openRecommendation: PublishRelay<String> = PublishRelay.create()

    /**
     * Not part of BelbelioProfileViewEvents. The adapter pushes here, and onStart turns it into
     * openRecommendation with the link resolved from resources.
     */
    val onRecommendationClicked: PublishRelay<Boolean> = PublishRelay.create()

    lateinit var adapter: BelbelioProfileAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_belbelio_profile, container, false)
        binding = FragmentBelbelioProfileBinding.bind(root)
        return root
    }

    override fun setupToolbar() {
        // do nothing on purpose
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, not only the first, so the list is reloaded whenever the user
        // comes back to this screen.
        loadContents.accept(true)
    }

    override fun onStart() {
        super.onStart()

        // getString needs the fragment to be attached; map is used only for its side effect, and
        // its result is discarded.
        addDisposable(
                onRecommendationClicked
                        .map { openRecommendation.accept(getString(R.string.BELBELIO_RECOMMENDATION_LINK)) }
                        .subscribe()
        )

        // Tapping the toolbar title often enough within the time frame unlocks the developer settings
        addDisposable(
                binding.toolbarTitle.clicks()
                        .buffer(5, TimeUnit.SECONDS, Schedulers.computation(), CLICKS_COUNT_FOR_DEV_CORNER)
                        .filter { scheduledClicks -> scheduledClicks.size >= CLICKS_COUNT_FOR_DEV_CORNER }
                        .map { enableDeveloperSettings.accept(true) }
                        .subscribe()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter pushes straight into these relays, so taps on cells reach the presenter
        // without further code in the fragment.
        adapter = BelbelioProfileAdapter(requireContext(), openSettings, onRecommendationClicked)

        binding.rvProfile.adapter = adapter
        binding.rvProfile.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun render(viewState: BelbelioProfileViewState) {
        // Needs onViewCreated to have run, since adapter is lateinit.
        adapter.render(viewState.cells)
    }

    companion object {
        /**
         * Serves as both the buffer's maximum size and the filter threshold. For example, five
         * taps within five seconds emit a full list of five and unlock the settings, while four
         * taps followed by the timeout emit a list of four that is dropped, and counting starts
         * over.
         */
        private const val CLICKS_COUNT_FOR_DEV_CORNER = 5
    }
}
