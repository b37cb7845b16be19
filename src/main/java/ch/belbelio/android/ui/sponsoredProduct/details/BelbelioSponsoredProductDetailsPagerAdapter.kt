/*
 * Building the adapter installs it on the pager, along with a page transformer and a page-change
 * listener. Callers then set itemList and deeplinks and call notifyDataSetChanged, which moves the
 * pager to the middle of its range. Impression tracking and delegate position updates are split by
 * pageTransitionType: the listener handles swipes and other changes, while flings are left to the
 * transformer. PageGestureDetector sets the FLING value. Each page's button subscriptions are kept
 * per pager position and disposed when that page is destroyed or configured again.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ch.belbelio.android.R
import ch.belbelio.android.deeplinkgenerator.BelbelioDeeplinkGenerator
import ch.belbelio.android.deeplinkgenerator.BelbelioDeeplinksGenerator
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.tracking.replacement.BelbelioTrackingReplacement
import ch.belbelio.android.ui.sponsoredProduct.common.BelbelioSponsoredProductCells.SponsoredProductFlavorCell
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.ProductFlavourConfig.ProductFlavour
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Optional
import timber.log.Timber

/**
 * Endless pager over the sponsored products: the page count is a multiple of the product count
 * and a page shows the product at its position modulo that count. Each page has the product
 * (image, name, specification), its flavours and its engagement card (title, image, text, a
 * link-out button and, when a deeplink exists for the product, an add-to-list button).
 */
class BelbelioSponsoredProductDetailsPagerAdapter(
    val viewPager: ViewPager,
    private val picasso: Picasso,
    private val trackingManager: BelbelioTrackingManager,
    private val openDetailEvent: PublishRelay<String>,
    private val addToBringEvent: PublishRelay<BelbelioDeeplinkGenerator>,
    private val openFlavourEvent: PublishRelay<Pair<Int, ProductFlavour>>,
    val delegate: BelbelioSponsoredProductDetailsPagerListener,
) : PagerAdapter() {

    /**
     * How the current page was reached; the page transformer reacts to FLING only.
     */
    enum class PageTransitionType {
        CLICK,
        FLING,
        SWIPE,
    }

    /**
     * Callers must call notifyDataSetChanged after replacing this. With an empty list the count is
     * 0 and getModularIndex returns 0.
     */
    var itemList: List<SponsoredProduct> = emptyList()

    /**
     * When empty, no page shows the add-to-list button.
     */
    var deeplinks: Optional<BelbelioDeeplinksGenerator> = Optional.empty()

    /**
     * Pager position for which the last impression was sent; it starts at 0.
     */
    var currentPosition: Int = 0

    /**
     * Read by the page-change listener and by updateTrackingOnPositionChanged to decide who tracks
     * a page change.
     */
    var pageTransitionType: PageTransitionType = PageTransitionType.SWIPE

    /**
     * Marks a fling on a page as such, so the transformer updates tracking and the counter when it
     * settles.
     */
    val gestureDetectorCompat = PageGestureDetector()

    /**
     * Keyed by pager position rather than product index, because one product appears on many
     * positions at once.
     */
    private val pageDisposables = mutableMapOf<Int, CompositeDisposable>()

    init {
        viewPager.adapter = this
        viewPager.setPageTransformer(false, BelbelioSponsoredProductDetailsPagerAdapterPageTransformer(this))
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Fling updates come from the transformer; every other change is handled here.
                if (pageTransitionType != PageTransitionType.FLING && itemList.isNotEmpty()) {
                    updateTrackingOnPositionChanged()
                    // The delegate receives the product index and the product count: position 3002
                    // with 4 products becomes 2 of 4.
                    delegate.onPagePositionChanged(getModularIndex(position), itemList.size)
                }
            }
        })
    }

    /**
     * For example, 4 products give 4000 pages.
     */
    override fun getCount(): Int = if (itemList.isEmpty()) 0 else itemList.size * LOOPS

    /**
     * instantiateItem returns the page view itself, so identity is the right check.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        // Start in the middle so the user can page backwards as far as forwards.
        if (itemList.isNotEmpty() && viewPager.currentItem < itemList.size) {
            viewPager.setCurrentItem(itemList.size * (LOOPS / 2), false)
        }
    }

    /**
     * The product index shown on the given pager position.
     */
    fun getItemPosition(position: Int): Int = getModularIndex(position)

    /**
     * For example, position 2005 with 4 products gives 2005 % 4 = 1.
     */
    fun getModularIndex(position: Int): Int = if (itemList.isEmpty()) 0 else position % itemList.size

    /**
     * Index of the product with this identification, -1 if there is none.
     */
    fun findTargetItemIndex(identification: String): Int = itemList.indexOfFirst { it.identification == identification }

    /**
     * Empty when there is no generator or when no generator entry's id equals the product's
     * itemId.
     */
    fun getDeeplink(sponsoredProduct: SponsoredProduct): Optional<BelbelioDeeplinkGenerator> =
        deeplinks.flatMap { generator -> Optional.ofNullable(generator.list.find { it.id == sponsoredProduct.itemId }) }

    fun scrollToProduct(identification: String) {
        // The scroll itself is done by ScrollToSponsoredProductRunnable, queued to run later on
        // the pager's thread.
        viewPager.post(ScrollToSponsoredProductRunnable(this, identification))
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.view_belbelio_sponsored_product_details_page, container, false)
        view.tag = position.toString()
        // The ViewPager asks for pages only while getCount is above 0, so itemList is not empty
        // here.
        val sponsoredProduct = itemList[getModularIndex(position)]

        view.findViewById<TextView>(R.id.tvName).text = sponsoredProduct.nameConfig.name
        view.findViewById<TextView>(R.id.tvSpecification).text = sponsoredProduct.specification
        val ivMain = view.findViewById<ImageView>(R.id.ivMain)
        if (sponsoredProduct.icon.isNotNullOrBlank()) {
            picasso.load(sponsoredProduct.icon).into(ivMain)
        }

        val rvFlavors = view.findViewById<RecyclerView>(R.id.rvFlavors)
        val flavours = sponsoredProduct.productFlavourConfig?.flavours.orEmpty()
        rvFlavors.isVisible = flavours.isNotEmpty()
        if (flavours.isNotEmpty()) {
            // The flavour adapter receives the pager position, and it has main focus only if this
            // page is the current item at the time it is inflated.
            val flavorsAdapter = BelbelioSponsoredProductDetailsFlavorsListAdapter(picasso, position, openFlavourEvent, trackingManager)
            flavorsAdapter.hasMainFocus = position == viewPager.currentItem
            rvFlavors.layoutManager = LinearLayoutManager(container.context, LinearLayoutManager.HORIZONTAL, false)
            rvFlavors.adapter = flavorsAdapter
            flavorsAdapter.render(flavours.map { SponsoredProductFlavorCell(it, sponsoredProduct.campaign) })
        }

        val engagementAction = sponsoredProduct.defaultEngagementAction
        view.findViewById<View>(R.id.cvEngagement).isVisible = engagementAction != null
        // This runs even when there is no engagement action, with nulls, so the page's buttons and
        // disposables are set up either way. The ad indicator falls back to the product's own, and
        // blank button text becomes null so the layout's label stays.
        configureContent(
            view,
            position,
            engagementAction?.title,
            engagementAction?.imageUrl,
            false,
            engagementAction?.text,
            engagementAction?.adIndicator ?: sponsoredProduct.adIndicator,
            engagementAction?.buttonText?.takeIf { it.isNotNullOrBlank() },
            engagementAction?.linkoutUrl,
            getDeeplink(sponsoredProduct),
            sponsoredProduct.campaign,
            sponsoredProduct.tracking,
        )

        // The PagerAdapter contract requires the page to be added to the container before it is
        // returned.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Stops the button subscriptions registered for this position.
        pageDisposables.remove(position)?.dispose()
        container.removeView(item as View)
    }

    /**
     * Fills the engagement card of the page and wires its buttons: the link-out button opens the
     * link-out URL, the add-to-list button sends the product's deeplink. With animate the image
     * fades in.
     */
    fun configureContent(
        view: View,
        position: Int,
        title: String?,
        imageUrl: String?,
        animate: Boolean,
        description: String?,
        adIndicator: String?,
        buttonText: String?,
        linkoutUrl: String?,
        deeplink: Optional<BelbelioDeeplinkGenerator>,
        campaign: String?,
        tracking: TrackingConfigurationResponse?,
    ) {
        // For example, indicator "Ad" and title "Sale" give "Ad · Sale". A null part is left out,
        // and if both are null the text is empty.
        view.findViewById<TextView>(R.id.tvEngagementTitle).text = listOfNotNull(adIndicator, title).joinToString(" · ")
        view.findViewById<TextView>(R.id.tvDescription).text = description.orEmpty()
        val ivEngagement = view.findViewById<ImageView>(R.id.ivEngagement)
        if (imageUrl.isNotNullOrBlank()) {
            if (animate) {
                // The image starts invisible and SetImageWithAnimationRunnable fades it in over
                // FADE_IN_MS. instantiateItem passes animate as false, so only other callers get
                // the fade.
                ivEngagement.alpha = 0.0f
                ivEngagement.post(SetImageWithAnimationRunnable(FADE_IN_MS, ivEngagement, picasso, imageUrl!!))
            } else {
                picasso.load(imageUrl).into(ivEngagement)
            }
        }

        val disposables = CompositeDisposable()
        // put returns the disposables already stored for this position; disposing them keeps a
        // page that is configured again from holding its old click subscriptions.
        pageDisposables.put(position, disposables)?.dispose()

        val btEngagement = view.findViewById<Button>(R.id.btEngagement)
        btEngagement.isVisible = linkoutUrl.isNotNullOrBlank()
        // The label is replaced only when text is given.
        buttonText?.let { btEngagement.text = it }
        // Each click is mapped by ConfigureContentLinkoutFunction and filtered by
        // ConfigureContentNonEmptyPredicate before tracking, so a click the filter drops sends
        // neither tracking nor openDetailEvent.
        disposables.add(
            btEngagement.clicks()
                .map(ConfigureContentLinkoutFunction(linkoutUrl))
                .filter(ConfigureContentNonEmptyPredicate)
                .doOnNext { trackClick("ClickSPItemDetails", campaign, tracking) }
                .subscribe(openDetailEvent),
        )

        val btAddToList = view.findViewById<Button>(R.id.btAddToList)
        btAddToList.isVisible = deeplink.isPresent
        if (deeplink.isPresent) {
            disposables.add(
                btAddToList.clicks()
                    .map(ConfigureContentDeeplinkFunction(deeplink))
                    .doOnNext { trackClick("ClickSPAddToListDetails", campaign, tracking) }
                    .subscribe(addToBringEvent),
            )
        }
    }

    /**
     * Sends the impression of the product now on screen, once per position change.
     */
    fun updateTrackingOnPositionChanged() {
        if (itemList.isEmpty()) return
        val position = viewPager.currentItem
        // Skips a repeated position only under SWIPE and only when the position is not 0. For
        // example, 2001 seen twice under SWIPE is tracked once, while under FLING it is tracked
        // each time. Position 0 always goes through, since currentPosition starts at 0.
        if (position == currentPosition && pageTransitionType == PageTransitionType.SWIPE && position != 0) {
            return
        }
        currentPosition = position
        val sponsoredProduct = itemList[getModularIndex(position)]
        Timber.i("Sponsored Product Impression details --- ${sponsoredProduct.campaign}")
        trackingManager.adTracker.trackSponsoredProductEvent(
            "ImpressionSPItemDetails",
            BelbelioTrackingReplacement(campaign = sponsoredProduct.campaign).toTrackingReplacements(),
            sponsoredProduct.tracking,
        )
    }

    private fun trackClick(event: String, campaign: String?, tracking: TrackingConfigurationResponse?) {
        trackingManager.adTracker.trackSponsoredProductEvent(
            event,
            BelbelioTrackingReplacement(campaign = campaign).toTrackingReplacements(),
            tracking,
        )
    }

    /**
     * Gesture listener handed to every page; a fling marks the transition as FLING. The touch is
     * not consumed, so the pager still scrolls.
     */
    inner class PageGestureDetector {
        /**
         * Created on the first touch, from the touched page's context, and then reused for every
         * page.
         */
        private var detector: GestureDetectorCompat? = null

        val innerListener = View.OnTouchListener { page, event ->
            val gestureDetector = detector ?: GestureDetectorCompat(page.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    pageTransitionType = PageTransitionType.FLING
                    // Returning false leaves the fling unconsumed; only the transition type is
                    // recorded.
                    return false
                }
            }).also { detector = it }
            gestureDetector.onTouchEvent(event)
            false
        }
    }

    companion object {
        /**
         * Factor of the page count; half of it sets the start page.
         */
        private const val LOOPS = 1000
        private const val FADE_IN_MS = 300L
    }
}
