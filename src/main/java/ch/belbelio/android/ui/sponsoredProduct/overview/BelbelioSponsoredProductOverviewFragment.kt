/*
 * Shows a list of sponsored products and forwards user intents to the presenter through Rx relays.
 * In onCreate, true is pushed onto the load relay inside requireLifecycleAtLeastStarted. The view
 * is inflated in onCreateView, and the list is set up in onViewCreated with an adapter that holds
 * the open-detail relay. Each view state from the presenter comes back through render, where a
 * Loaded state hands its products to the adapter. render uses the lateinit adapter, so it must not
 * run before onViewCreated has assigned it.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.offers.databinding.FragmentSponsoredProductOverviewBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.bring.utils.FragmentViewBindingDelegate
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct

import com.jakewharton.rxrelay3.PublishRelay

import javax.inject.Inject

class BelbelioSponsoredProductOverviewFragment :
    BelbelioMviBaseFragment<BelbelioSponsoredProductOverviewViewEvents, BelbelioSponsoredProductOverviewPresenter>(),
    BelbelioSponsoredProductOverviewViewEvents {

    override val screenTrackingName = "SponsoredProductOverviewFragment"

    @Inject
    lateinit var trackingManager: BelbelioTrackingManager

    lateinit var adapter: BelbelioSponsoredProductOverviewListAdapter

    /**
     * Handed to the adapter, so selections made in the list are emitted here for the presenter to
     * observe through the view-events interface.
     */
    override val openDetailEvent = PublishRelay.create<SponsoredProduct>()

    /**
     * Carries only the value true. It acts as a load request signal, not as data.
     */
    override val loadSponsoredProductDetailsIntent = PublishRelay.create<Boolean>()

    private val binding by FragmentViewBindingDelegate(this, FragmentSponsoredProductOverviewBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The emission sits inside this block rather than directly in onCreate, so its timing
        // depends on the lifecycle helper.
        requireLifecycleAtLeastStarted {
            loadSponsoredProductDetailsIntent.accept(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The returned root is later bound again by the binding delegate through the view passed
        // to onViewCreated.
        return FragmentSponsoredProductOverviewBinding.bind(
            inflater.inflate(R.layout.fragment_sponsored_product_overview, container, false)
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = BelbelioSponsoredProductOverviewListAdapter(
            trackingManager,
            openDetailEvent
        )

        binding.rvHorizontalList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this is needed because, inside apply, a bare adapter would resolve to
            // the RecyclerView's own property.
            adapter = this@BelbelioSponsoredProductOverviewFragment.adapter
        }
    }

    override fun render(viewState: BelbelioSponsoredProductOverviewViewState) {
        // Non-Loaded states do nothing, so the list keeps whatever it last rendered.
        when (val state = viewState) {
            is BelbelioSponsoredProductOverviewViewState.Loaded -> {
                adapter.render(state.sponsoredProducts)
            }
            else -> {}
        }
    }

    /**
     * Sets the discover title and a back icon that pops the back stack.
     */
    override fun setupToolbar() {
        setToolbar(
            toolbar = binding.toolbar,
            title = getString(R.string.BELBELIO_SPONSORED_PRODUCTS_DISCOVER_TITLE),
            navigationIcon = R.drawable.ic_belbelio_back,
            navigationClickListener = {
                findNavController().popBackStack()
            }
        )
    }
}
