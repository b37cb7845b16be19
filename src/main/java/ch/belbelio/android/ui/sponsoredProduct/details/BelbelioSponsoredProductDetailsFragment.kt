/*
 * Shows a swipeable pager of sponsored products and opens it on the product chosen in the
 * navigation arguments. The load intent is emitted from onCreate through
 * requireLifecycleAtLeastStarted, and render fills the pager adapter once, then scrolls to the
 * selected product after a short delay. Arrow taps and flavour taps reach the adapter through
 * throttled click streams and relays subscribed in onStart. The adapter reports page changes back
 * through onPagePositionChanged, which updates the counter. The adapter is built in onViewCreated,
 * and the arrow, flavour and render code all use it.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.belbelio.android.R
import ch.belbelio.android.base.BelbelioMviBaseFragment
import ch.belbelio.android.deeplinkgenerator.BelbelioDeeplinkGenerator
import ch.belbelio.android.offers.databinding.FragmentBelbelioSponsoredProductDetailsBinding
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.ui.sponsoredProduct.details.BelbelioSponsoredProductDetailsPagerAdapter.PageTransitionType
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.ProductFlavourConfig.ProductFlavour
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BelbelioSponsoredProductDetailsFragment :
    BelbelioMviBaseFragment<BelbelioSponsoredProductDetailsViewEvents, BelbelioSponsoredProductDetailsPresenter>(),
    BelbelioSponsoredProductDetailsViewEvents, BelbelioSponsoredProductDetailsPagerListener {

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var trackingManager: BelbelioTrackingManager

    private lateinit var binding: FragmentBelbelioSponsoredProductDetailsBinding

    private lateinit var pagerAdapter: BelbelioSponsoredProductDetailsPagerAdapter

    private val navArgs by navArgs<BelbelioSponsoredProductDetailsFragmentArgs>()
    /**
     * Lazy, so the arguments are read on first use in render rather than when the fragment is
     * built.
     */
    private val selectedSponsoredProductIdentification: String by lazy { navArgs.selectedSponsoredProductIdentification }

    // Blank: this screen is not tracked by name.
    override val screenTrackingName: String = ""

    // Intents
    override val loadSponsoredProductDetailsIntent: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * Passed to the pager adapter, which emits on it; the other public relays work the same way.
     */
    override val openDetailEvent: PublishRelay<String> = PublishRelay.create()

    override val addToBringEvent: PublishRelay<BelbelioDeeplinkGenerator> = PublishRelay.create()

    /**
     * Private because only this fragment consumes it; the adapter emits a page position paired
     * with the tapped flavour.
     */
    private val openFlavourEvent: PublishRelay<Pair<Int, ProductFlavour>> = PublishRelay.create()

    /* Life cycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The load intent is emitted inside requireLifecycleAtLeastStarted rather than directly
        // during onCreate.
        requireLifecycleAtLeastStarted {
            loadSponsoredProductDetailsIntent.accept(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentBelbelioSponsoredProductDetailsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Taps within 150 ms of an accepted tap are dropped, so a double tap moves only one page.
        addDisposable(
            binding.cvLeftArrow.clicks()
                .throttleFirst(150, TimeUnit.MILLISECONDS)
                .doOnNext {
                    // With no products yet, there is nothing to page through, so the tap is
                    // ignored.
                    if (pagerAdapter.itemList.isNotEmpty()) {
                        // The transition type is set before setCurrentItem, so the adapter sees
                        // that this page change came from an arrow.
                        pagerAdapter.pageTransitionType = PageTransitionType.CLICK
                        pagerAdapter.viewPager.setCurrentItem(pagerAdapter.viewPager.currentItem - 1, true)
                    }
                }
                .subscribe()
        )

        addDisposable(
            binding.cvRightArrow.clicks()
                .throttleFirst(150, TimeUnit.MILLISECONDS)
                .doOnNext {
                    if (pagerAdapter.itemList.isNotEmpty()) {
                        pagerAdapter.pageTransitionType = PageTransitionType.CLICK
                        pagerAdapter.viewPager.setCurrentItem(pagerAdapter.viewPager.currentItem + 1, true)
                    }
                }
                .subscribe()
        )

        addDisposable(
            openFlavourEvent.doOnNext { (position, productFlavour) ->
                val lastAddedIndex = position.toString()
                // Pages are found by a tag equal to their position as a string. The result is null
                // if that page is not currently attached, and then no content is changed.
                val targetView = pagerAdapter.viewPager.findViewWithTag<View>(lastAddedIndex)
                // The pager's current item is mapped through the adapter, and the result is used
                // as the index into itemList.
                val pageOnScreen = pagerAdapter.getItemPosition(pagerAdapter.viewPager.currentItem)
                val sponsoredProduct = pagerAdapter.itemList[pageOnScreen]
                val deeplink = pagerAdapter.getDeeplink(sponsoredProduct)
                productFlavour.engagementAction?.apply {
                    if (targetView != null) {
                        val title = this.title
                        val description = this.text
                        val image = this.imageUrl
                        val adIndicator = this.adIndicator
                        // A blank button text becomes null rather than an empty label.
                        val buttonText = if (this.buttonText.isNotNullOrBlank()) productFlavour.engagementAction?.buttonText else null
                        val linkOut = this.linkoutUrl
                        pagerAdapter.configureContent(
                            targetView,
                            position,
                            title,
                            image,
                            true,
                            description,
                            adIndicator,
                            buttonText,
                            linkOut,
                            deeplink,
                            sponsoredProduct.campaign,
                            productFlavour.tracking,
                        )
                    }
                }
            }
                .subscribe()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)

        // Arrows are hidden on screens shorter than 1920 px. For example, 1800 px hides them,
        // while 1920 px keeps them.
        if (displayMetrics.heightPixels < 1920) {
            binding.cvLeftArrow.visibility = View.GONE
            binding.cvRightArrow.visibility = View.GONE
        }

        // Initialize Adapter
        pagerAdapter = BelbelioSponsoredProductDetailsPagerAdapter(
            binding.viewpager,
            picasso,
            trackingManager,
            openDetailEvent,
            addToBringEvent,
            openFlavourEvent,
            this,
        )
    }

    override fun render(viewState: BelbelioSponsoredProductDetailsViewState) {
        when (viewState) {
            is BelbelioSponsoredProductDetailsViewState.Loaded -> {
                val sponsoredProducts = viewState.sponsoredProducts.sponsoredProducts.toList()
                val sponsoredProductId = selectedSponsoredProductIdentification
                val deeplinks = viewState.deeplinks

                // Only the first Loaded state fills the pager. Later states return here, so the
                // user's current page is not reset.
                if (pagerAdapter.itemList.isNotEmpty()) return

                // The pager is made invisible before it is filled, so the jump to the selected
                // product is not seen.
                pagerAdapter.viewPager.alpha = 0.0f
                pagerAdapter.itemList = sponsoredProducts
                pagerAdapter.deeplinks = deeplinks
                pagerAdapter.notifyDataSetChanged()

                // The 50 ms post on the main looper lets the pager pick up notifyDataSetChanged
                // before scrollToProduct runs.
                Handler(Looper.getMainLooper())
                    .postDelayed({ pagerAdapter.scrollToProduct(sponsoredProductId) }, 50)
            }
            else -> {}
        }
    }

    /* Toolbar */

    override fun setupToolbar() {
        setToolbar(
            binding.toolbar,
            title = resources.getString(R.string.BELBELIO_SPONSORED_PRODUCTS_DISCOVER_TITLE),
            navigationIcon = R.drawable.ic_belbelio_back,
        ) {
            // The toolbar's back icon pops this screen off the navigation stack.
            findNavController().popBackStack()
        }
    }

    override fun onPagePositionChanged(position: Int, count: Int) {
        // Converts the zero-based position to one-based. For example, position 0 of 5 fills the
        // counter string with "1" and "5".
        val currentPage = position + 1
        binding.tvPageNumber.text = String.format(
            resources.getString(R.string.BELBELIO_SPONSORED_PRODUCTS_DISCOVER_COUNTER),
            currentPage.toString(),
            count.toString(),
        )
    }
}
