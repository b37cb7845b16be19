/*
 * Drives the main activity through MainActivityHarness against a backend started once per class,
 * opening the brochure container by a link intent or a feed tile. Each test acts with clicks,
 * direct calls or synthetic touches and then uses await to poll for toolbar text, the
 * ViewFlipper's displayed child and RecyclerView cell lists. The tests treat child 0 as the
 * viewer, 1 as the page overview or error, 2 as the suggestions and 3 as the store details. Frames
 * are paused before each test and drained after it, and the Joda clock fixed by the rule tests is
 * reset then. The rule tests call mappers, animators and the interactor directly.
 */
package ch.belbelio.android.ui

import android.content.Intent
import android.graphics.Matrix
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkManagerImpl
import ch.belbelio.android.MainActivityHarness
import ch.belbelio.android.R
import ch.belbelio.android.base.dialog.listdialog.BelbelioDialogList
import ch.belbelio.android.ui.brochure.overview.BelbelioBrochureOverviewCell
import ch.belbelio.android.ui.brochure.overview.BrochureViewerGenericErrorCell
import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreDetailsCell
import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreDetailsCellMapper
import ch.belbelio.android.ui.brochure.storedetails.FavouriteIconStatus
import ch.belbelio.android.ui.brochure.suggestion.BelbelioBrochureSuggestionsInteractor
import ch.belbelio.android.ui.brochure.suggestion.BelbelioBrochureSuggestionsViewState
import ch.belbelio.android.ui.brochure.viewer.BelbelioBrochureViewerFragment
import ch.belbelio.android.ui.brochure.viewer.customview.BelbelioBrochureImageView
import ch.belbelio.android.ui.brochure.viewer.customview.CircleGrowShrinkAnimator
import ch.belbelio.android.ui.brochure.viewer.customview.TransparencyAnimator
import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureFlipperFragment
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.OffersSource
import ch.evtevex.common.offers.model.Store
import ch.evtevex.common.offers.model.StoreHours
import ch.evtevex.common.offers.model.StoreTime
import ch.evtevex.common.offers.ui.BrochureCell
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import io.reactivex.rxjava3.core.Observable
import java.time.Duration
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The brochure container's jobs through the real main activity, opened the way a
 * brochure link or a feed tile opens it, with BelbelioBrochureFlipperFragment and its four children, against the
 * backend stand-in; and the rules of opening hours, page counter and suggestions.
 */
@RunWith(RobolectricTestRunner::class)
class BrochureJobsTest : MainActivityHarness(FRAME, defaultTimeoutMs = 8000) {

    companion object {
        /**
         * One 16 ms frame: the same value goes to the harness and the choreographer, and each
         * idleFor(FRAME) below moves the clock by exactly one frame.
         */
        private val FRAME: Duration = Duration.ofMillis(16)

        @BeforeClass
        @JvmStatic
        fun startBackend() = MainActivityHarness.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = MainActivityHarness.stopBackend()
    }

    /**
     * The link-outs of every attached page pulse for ever, so frames never stop: an unpaused
     * choreographer moves the clock on with each frame, and Looper idle() never returns. Paused,
     * a frame runs only when the test moves the clock on (see [await]).
     */
    @Before
    fun pauseFrames() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(FRAME)
    }

    /**
     * The main looper's choreographer outlives the test: a frame still asked for when the
     * choreographer is reset would never come, and no later test would get a frame again. So the
     * activity goes (its pages stop pulsing) and the frames it asked for are run.
     */
    @After
    fun closeActivityAndRunItsLastFrames() {
        try {
            // Closing first stops the pulsing pages, so the loop below can reach a state with no
            // frame pending.
            closeMainActivity()
            var frames = 0
            // A next vsync time of 0 means no frame is pending; each idleFor moves the paused
            // clock one frame so that frame runs. The cap of 20 keeps a view that keeps asking for
            // frames from hanging teardown.
            while (ShadowChoreographer.getNextVsyncTimeNanos() != 0L && frames++ < 20) {
                shadowOf(Looper.getMainLooper()).idleFor(FRAME)
            }
        } finally {
            // These resets run in finally so a failing close still restores them. The fixed
            // Wednesday from the opening-hours test would otherwise shift the dates job1 computes
            // from DateTime().
            WorkManagerImpl.setDelegate(null)
            DateTimeUtils.setCurrentMillisSystem()
        }
    }

    /** The intent a brochure link starts the main activity with (see BelbelioDeeplinkManager). */
    private fun link(brochureId: String, pageIndex: String? = null): Intent =
        Intent(app, BelbelioMainActivity::class.java).putExtra("providerId", "brivitro_ch").putExtra("brochureId", brochureId)
            .apply { pageIndex?.let { putExtra("pageIndex", it) } }

    /**
     * The running app (offers tab, its start-up sync of the offers configuration done) gets a
     * brochure link; waits for the container to be shown.
     */
    private fun openBrochure(brochureId: String, pageIndex: String? = null): BelbelioBrochureFlipperFragment {
        // The activity must be onboarded before it starts, or it would not show the offers tab.
        onboarded()
        startMainActivity()
        // The link goes in only once the start-up sync has set localOffersStore; this is the wait
        // the KDoc calls the configuration sync.
        await("offers configuration") { activity.offersManager.localOffersStore != null }
        // onNewIntent is called directly, as for a link reaching an activity that is already
        // running, not a fresh launch.
        activity.onNewIntent(link(brochureId, pageIndex))
        await("brochure container") { screen() is BelbelioBrochureFlipperFragment && screen().view != null }
        return screen() as BelbelioBrochureFlipperFragment
    }

    /**
     * runCatching turns any exception while collecting these values into the returned text, so
     * building the diagnosis never throws; nextVsync is shown in milliseconds (nanoseconds /
     * 1,000,000).
     */
    override fun diagnosis(): String = runCatching {
        "clock=${SystemClock.uptimeMillis()} nextVsync=${ShadowChoreographer.getNextVsyncTimeNanos() / 1000000} " +
            "attached=${screen().view?.isAttachedToWindow} laidOut=${screen().view?.isLaidOut} title=${toolbar().title} " +
            "decor=${activity.window.decorView.isAttachedToWindow}"
    }.getOrElse { it.toString() }

    private fun flipper() = screen() as BelbelioBrochureFlipperFragment

    private fun toolbar(): Toolbar = flipper().requireView().findViewById(R.id.toolbar)

    /**
     * The flipper's displayed child tells which of the four children is on screen; see the
     * overview for the indices.
     */
    private fun shownChild(): Int = flipper().requireView().findViewById<ViewFlipper>(R.id.brochureViewFlipper).displayedChild

    /**
     * Children are looked up by container id in the flipper's own child fragment manager; both !!
     * and requireView throw until that child's view exists.
     */
    private fun child(id: Int): View = flipper().childFragmentManager.findFragmentById(id)!!.requireView()

    private fun viewer() = flipper().childFragmentManager.findFragmentById(R.id.fragmentBrochureViewer) as BelbelioBrochureViewerFragment

    private fun pager(): ViewPager = child(R.id.fragmentBrochureViewer).findViewById(R.id.brochureViewPager)

    private fun favouriteItem() = toolbar().menu.findItem(R.id.brochureFavourite)

    /**
     * Reads the adapter's cell list, not the bound rows, so it sees cells that are scrolled off
     * screen.
     */
    private fun RecyclerView.cells(): List<BringRecyclerViewCell> = (adapter as BringBaseRecyclerViewAdapter).cells

    /**
     * Null also when the matching cell's row is not laid out, which is why tests await holderOf
     * before clicking a row.
     */
    private fun RecyclerView.holderOf(cell: (BringRecyclerViewCell) -> Boolean): RecyclerView.ViewHolder? =
        findViewHolderForAdapterPosition(cells().indexOfFirst(cell))

    /**
     * Pre-order and including the receiver itself; unlike findViewById it returns every match of
     * the type and ignores visibility.
     */
    private fun <T : View> View.descendants(type: Class<T>): List<T> = buildList {
        if (type.isInstance(this@descendants)) add(type.cast(this@descendants)!!)
        if (this@descendants is ViewGroup) for (i in 0 until childCount) addAll(getChildAt(i).descendants(type))
    }

    /** The page view the pager shows at [index] (views are kept for the pages next to the current one). */
    private fun pageView(index: Int): View? = (0 until pager().childCount).map { pager().getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.tvBrochurePageNumber).text.startsWith("${index + 1} /") }

    /** A tap [after] ms from now (the clock does not move while touching). */
    private fun tap(view: View, x: Float, y: Float, after: Long = 0) {
        // Only event times move; the later tap of a double tap gets a later timestamp while the
        // test clock stays still.
        val time = SystemClock.uptimeMillis() + after
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up comes 10 ms after the down, a tap rather than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun companyFavouritesOnBackend(): Set<String> =
        activity.offersManager.getCompanyFavourites().blockingGet().mapNotNull { it.companyIdentifier }.toSet()

    @Test
    fun job1_openABrochureByIdShowsTitleDatesAndFavouriteAndAnUnknownOneTheErrorWithReload() {
        openBrochure("100101")
        await("title") { toolbar().title == "Wochenangebote" }
        val today = DateTime()
        val dates = "%s - %s".format(today.minusDays(2).toString("dd.MM"), today.plusDays(5).toString("dd.MM"))
        assertEquals(dates, toolbar().subtitle)
        await("favourite state") { favouriteItem()?.isVisible == true }
        assertFalse(favouriteItem().isChecked)
        assertEquals(0, shownChild())
        // The bottom navigation must not be visible while the container is open.
        assertTrue(activity.binding.bottomNavigationViewGroup.visibility != View.VISIBLE)

        // An id the backend does not know: the container shows the page overview's error cell,
        // whose button loads it again.
        activity.onNewIntent(link("999999"))
        // The lambda looks the list up again on each poll, since the overview's views can be
        // replaced while the test waits.
        val overview = { child(R.id.fragmentBrochureOverview).findViewById<RecyclerView>(R.id.rvOverview) }
        await("error state") { shownChild() == 1 && overview().cells() == listOf(BrochureViewerGenericErrorCell) }
        // On the error the toolbar title is cleared rather than kept from the previous brochure.
        assertEquals("", toolbar().title.toString())
        val reload = { overview().descendants(View::class.java).firstOrNull { it.id == R.id.btReload } }
        await("reload button") { reload() != null }
        val reloads = mutableListOf<String>()
        // Subscribing before the click captures the reload emission, which carries the id that
        // failed.
        flipper().reloadBrochure.subscribe { reloads += it.brochureIdentifier }
        reload()!!.performClick()
        assertEquals(listOf("999999"), reloads)
        // The backend still does not know 999999, so the reload ends in the same error cell.
        await("error state again") { shownChild() == 1 && overview().cells() == listOf(BrochureViewerGenericErrorCell) }
    }

    @Test
    fun job1_aRecreatedActivityDoesNotOpenItsLinkedBrochureAgain() {
        onboarded()
        // Here the link is the launch intent itself, not a new intent to a running activity.
        controller = Robolectric.buildActivity(BelbelioMainActivity::class.java, link("100101")).setup()
        await("brochure container") { screen() is BelbelioBrochureFlipperFragment && screen().view != null }
        activity.navController.popBackStack()
        await("offers") { destination() == R.id.belbelioOffersFragment }
        // recreated, as after a rotation, with the same launch intent and the saved state
        val state = Bundle()
        // pause, stop, saveInstanceState and destroy in the order of a configuration change;
        // setup(state) then recreates with the same link and the saved bundle, and the offers
        // screen must stay instead of the brochure opening again.
        controller.pause().stop().saveInstanceState(state).destroy()
        controller = Robolectric.buildActivity(BelbelioMainActivity::class.java, link("100101")).setup(state)
        await("restored") { screen().view != null }
        assertEquals(R.id.belbelioOffersFragment, destination())
    }

    @Test
    fun job2_pagesZoomLinkOutShareAndNextUnreadBrochure() {
        openBrochure("100101")
        await("pages") { pager().adapter?.count == 4 && pageView(0) != null }
        assertEquals("1 / 4", pageView(0)!!.findViewById<TextView>(R.id.tvBrochurePageNumber).text.toString())

        // Double tap zooms the page in (PhotoView: 1.75x its fitted scale, once its image is in).
        val image = pageView(0)!!.findViewById<BelbelioBrochureImageView>(R.id.ivBrochurePage)
        val loading = pageView(0)!!.findViewById<View>(R.id.progressIndicator)
        // Until the image has loaded and been laid out, its matrix is not the fitted one and the
        // zoom ratio below would be meaningless.
        await("page image laid out") { loading.visibility == View.GONE && image.width > 0 && !image.isLayoutRequested }
        // MSCALE_X of the image matrix is the page's current horizontal scale.
        val scale = { FloatArray(9).also { image.imageMatrix.getValues(it) }[Matrix.MSCALE_X] }
        val fitted = scale()
        tap(image, image.width / 2f, image.height / 2f)
        // The second tap comes 100 ms after the first, well inside Android's default 300 ms
        // double-tap timeout.
        tap(image, image.width / 2f, image.height / 2f, after = 100)
        // A ratio rather than an absolute scale: for example, a fitted 0.5 must become 0.875.
        assertEquals(1.75f, scale() / fitted, 0.01f)

        // A link-out hotspot reports its URL to the viewer (the image view's click listener),
        // which opens it.
        viewer().onLinkOutClicked("https://alpenmarkt.example/angebote")
        // nextStartedActivity consumes the recorded intent, so later checks see only newer ones.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://alpenmarkt.example/angebote", opened.dataString)

        // false jumps without smooth scrolling; the last page's view exists only after the pager
        // lays out around item 3.
        pager().setCurrentItem(3, false)
        await("last page") { pageView(3) != null }
        assertEquals("4 / 4", pageView(3)!!.findViewById<TextView>(R.id.tvBrochurePageNumber).text.toString())

        // Share: more menu, second item; a chooser with the brochure's link.
        child(R.id.fragmentBrochureViewer).findViewById<View>(R.id.ibMore).performClick()
        // The more menu is a BelbelioDialogList on the activity's fragment manager, not the
        // flipper's.
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<BelbelioDialogList>().firstOrNull() }
        // Position 1 is the second item, which opens the share chooser.
        await("more menu") { dialog()?.view?.findViewById<RecyclerView>(R.id.rvDialogList)?.findViewHolderForAdapterPosition(1) != null }
        dialog()!!.requireView().findViewById<RecyclerView>(R.id.rvDialogList).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        await("chooser") { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the actual share intent in EXTRA_INTENT; this typed getParcelableExtra
        // overload exists from API 33.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("100101"))

        // Next: the first suggestion not read yet opens in a fresh container.
        val next = child(R.id.fragmentBrochureViewer).findViewById<View>(R.id.btNext)
        await("next enabled") { next.isEnabled }
        next.performClick()
        // The suggestions of 8001 start with Frischkorb's brochure, which nobody has read yet.
        await("next brochure") { screen().view != null && toolbar().title == "Frisch & regional" }
        assertEquals(0, shownChild())
        // Opening the next brochure records 100201 as read.
        assertTrue("100201" in activity.offersManager.getReadBrochures())
    }

    @Test
    fun job3_pageOverviewJumpsToTheChosenPage() {
        openBrochure("100101")
        await("pages") { pager().adapter?.count == 4 }
        child(R.id.fragmentBrochureViewer).findViewById<View>(R.id.ibOverview).performClick()
        val overview = { child(R.id.fragmentBrochureOverview).findViewById<RecyclerView>(R.id.rvOverview) }
        // The overview holds one BelbelioBrochureOverviewCell per page, four here.
        await("overview pages") { shownChild() == 1 && overview().cells().filterIsInstance<BelbelioBrochureOverviewCell>().size == 4 }
        // pageNumber is 1-based and the pager index 0-based, so tapping page 3 must leave the
        // pager on item 2.
        await("page 3 tile") { overview().holderOf { it is BelbelioBrochureOverviewCell && it.pageNumber == 3 } != null }
        overview().holderOf { it is BelbelioBrochureOverviewCell && it.pageNumber == 3 }!!.itemView.findViewById<View>(R.id.cardView).performClick()
        await("viewer on page 3") { shownChild() == 0 && pager().currentItem == 2 }
    }

    @Test
    fun job4_suggestionsLeaveOutReadBrochuresFavouriteAndOpenOne() {
        // Read before (in another session of the app): the suggestions load with the container.
        component.offersManagerProvider.get().markBrochureAsRead("100201")
        openBrochure("100101")
        await("title") { toolbar().title == "Wochenangebote" }
        // Called directly in place of the swipe past the last page; it switches the flipper to the
        // suggestions (child 2).
        viewer().swipedLeftOnLastPage()
        val list = { child(R.id.fragmentBrochureSuggestions).findViewById<RecyclerView>(R.id.rvSuggestions) }
        await("suggestions") { shownChild() == 2 && list().cells().any { it is BrochureCell } }
        val shown = list().cells().filterIsInstance<BrochureCell>()
        // The message lists the shown ids if the read brochure appears.
        assertFalse(shown.map { it.brochure.identifier }.toString(), shown.any { it.brochure.identifier == "100201" })

        // Only a cell of type BROCHURE is picked, since BrochureCell also comes in other types.
        val tile = shown.first { it.type.name == "BROCHURE" }
        await("tile") { list().holderOf { it == tile } != null }
        list().holderOf { it == tile }!!.itemView.findViewById<View>(R.id.favouriteClickArea).performClick()
        // The backend is checked first; the cell list is rebuilt afterwards, so the marked tile is
        // matched by identifier, not by the old cell object.
        await("favourite saved") { tile.brochure.companyIdentifier in companyFavouritesOnBackend() }
        await("tile marked") { list().cells().filterIsInstance<BrochureCell>().any { it.brochure.identifier == tile.brochure.identifier && it.favourite } }

        // The holder is looked up again by identifier because the cells were replaced after the
        // favourite was saved.
        list().holderOf { (it as? BrochureCell)?.brochure?.identifier == tile.brochure.identifier }!!.itemView.performClick()
        await("opened") { toolbar().title == tile.brochure.title }
        assertTrue(tile.brochure.identifier in component.offersManagerProvider.get().getReadBrochures())
    }

    @Test
    fun job4_noSuggestionsLeftLeadsBackToTheStartPage() {
        // With all seven of these marked read, the test expects no brochure to suggest and the
        // start-page button instead.
        listOf("100101", "100102", "100103", "100201", "100301", "100401", "100501")
            .forEach(component.offersManagerProvider.get()::markBrochureAsRead)
        openBrochure("100101")
        await("title") { toolbar().title == "Wochenangebote" }
        viewer().swipedLeftOnLastPage()
        val list = { child(R.id.fragmentBrochureSuggestions).findViewById<RecyclerView>(R.id.rvSuggestions) }
        // Waits for the adapter rather than brochure cells, since none are expected.
        await("suggestions page") { shownChild() == 2 && list().adapter != null }
        val start = { list().descendants(View::class.java).firstOrNull { it.id == R.id.btStartPage } }
        await("start page button") { start() != null }
        start()!!.performClick()
        await("start page") { activity.navController.currentDestination?.id == R.id.belbelioOffersFragment }
    }

    @Test
    fun job5_storeDetailsShowAddressHoursFavouriteBrochuresAndMap() {
        openBrochure("100101")
        await("title") { toolbar().title == "Wochenangebote" }
        val store = child(R.id.fragmentBrochureViewer).findViewById<View>(R.id.ibStore)
        await("store button") { store.visibility == View.VISIBLE }
        store.performClick()
        val list = { child(R.id.fragmentStoreDetails).findViewById<RecyclerView>(R.id.rvStoreDetails) }
        await("store details") { shownChild() == 3 && list().cells().any { it is BrochureCell } }
        // Exactly one details cell is expected; single() fails on none or on several.
        val details = list().cells().filterIsInstance<BelbelioStoreDetailsCell>().single()
        assertEquals("3001", details.storeIdentifier)
        assertEquals(FavouriteIconStatus.NON_FAVOURITE, details.favouriteIconStatus)
        assertTrue(details.providerLogoUrl!!.contains("logo-2001"))
        // The store's list holds only brochures of the store's company, 2001.
        assertTrue(list().cells().filterIsInstance<BrochureCell>().all { it.brochure.companyIdentifier == "2001" })

        // The week's hours open and close with the open-now row.
        val timings = { list().cells().count { it.viewType == 4 } }
        assertEquals(0, timings())
        await("open-now row") { list().holderOf { it.viewType == 1 } != null }
        list().holderOf { it.viewType == 1 }!!.itemView.findViewById<View>(R.id.btStoreTimings).performClick()
        await("week's hours") { timings() == 7 }

        // Address, and the map with the store's marker in view (the host's maps renderer tags each pin with its marker).
        await("map row") { list().holderOf { it.viewType == 3 } != null }
        val map = { list().holderOf { it.viewType == 3 }!!.itemView }
        // singleOrNull gives null both when no pin is drawn yet and when there is more than one.
        val pin = { map().descendants(ImageView::class.java).singleOrNull { it.tag is Marker } }
        // The pin must be shown and overlap the map row's bounds, not merely exist.
        await("store's marker") { pin()?.let { it.isShown && it.right > 0 && it.left < map().width && it.bottom > 0 && it.top < map().height } == true }
        assertEquals(LatLng(47.3779, 8.5403), (pin()!!.tag as Marker).position)
        // All texts of the details row are joined so the address can be searched wherever it is
        // rendered.
        val address = list().holderOf { it is BelbelioStoreDetailsCell }!!.itemView.descendants(TextView::class.java).joinToString { it.text }
        assertTrue(address, address.contains("Bahnhofplatz"))

        list().holderOf { it is BelbelioStoreDetailsCell }!!.itemView.findViewById<View>(R.id.ivFavourite).performClick()
        await("store favourite") {
            list().cells().filterIsInstance<BelbelioStoreDetailsCell>().single().favouriteIconStatus == FavouriteIconStatus.FAVOURITE
        }
        // The store favourite is saved on the backend for the company, 2001.
        assertTrue("2001" in companyFavouritesOnBackend())
    }

    /** The toolbar's heart as the user sees it: the action view of the favourite item. */
    private fun hearts(): List<ActionMenuItemView> =
        toolbar().descendants(ActionMenuItemView::class.java).filter { it.itemData.itemId == R.id.brochureFavourite && it.isShown }

    @Test
    fun job6_toolbarTogglesTheCompanyFavourite() {
        // A tile of the offers feed opens the brochure container.
        launch()
        // Each lambda looks the view up again, since the feed's rows are rebound while scrolling.
        val feed = { screen().requireView().findViewById<RecyclerView>(R.id.rvOffers) }
        val tile = { feed().holderOf { (it as? BrochureCell)?.brochure?.title == "Frisch & regional" } }
        await("tile") {
            // The scroll is repeated on every poll until the list has no pending updates and the
            // tile's row is laid out, because the feed may still be filling when the first scroll
            // runs.
            feed().scrollToPosition(cells(R.id.rvOffers).indexOfFirst { (it as? BrochureCell)?.brochure?.title == "Frisch & regional" })
            !feed().hasPendingAdapterUpdates() && tile()?.itemView?.isLaidOut == true
        }
        tile()!!.itemView.performClick()
        await("brochure container") { screen() is BelbelioBrochureFlipperFragment && screen().view != null && toolbar().title == "Frisch & regional" }

        await("heart shown") { hearts().firstOrNull()?.isEnabled == true }
        // Exactly one visible heart guards against the favourite item being shown twice.
        assertEquals(1, hearts().size)
        assertFalse(favouriteItem().isChecked)
        hearts().single().performClick()
        // Both the item's checked state and the backend must change; either alone passes no check.
        await("favourite") { favouriteItem().isChecked && "2002" in companyFavouritesOnBackend() }

        // The second click waits until the heart is enabled again after the first toggle.
        await("heart enabled") { hearts().firstOrNull()?.isEnabled == true }
        hearts().single().performClick()
        await("no favourite") { !favouriteItem().isChecked && "2002" !in companyFavouritesOnBackend() }
    }

    /* Rules */

    private fun openCell(vararg times: Pair<String, String>) =
        BelbelioStoreDetailsCellMapper(
            Store(
                "s1", "c1", "brivitro_ch", OffersSource.BRIVITRO, "Store", null, null, 47.0, 8.0, null, null, null,
                arrayListOf(StoreHours(3, times.map { StoreTime(it.first, it.second) })),
            ),
            BrochureList(), emptySet(), emptySet(), false, false,
        ).newViewState.cells.single { it.viewType == 1 }.toString()

    /**
     * A plain Application means the app's own Application is not created; these rule tests need
     * neither the app nor the backend.
     */
    @Test
    @Config(application = android.app.Application::class)
    fun openingHoursTellOpenNowClosedAndOpensLater() {
        // A Wednesday, 10:00 local time.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2026, 12, 16, 10, 0).millis)
        // openCell gives the store hours only for day 3, Wednesday in Joda's ISO numbering (Monday
        // 1), and returns the open-now cell's toString. At 10:00 inside 08:00–20:00 the store is
        // open until 20:00.
        assertEquals("BelbelioStoreOpenCell(isStoreOpen=true, showDownArrow=true, openUntil=20:00)", openCell("08:00" to "20:00"))
        // Opens later today.
        assertEquals("BelbelioStoreOpenCell(isStoreOpen=false, showDownArrow=true, openUntil=)", openCell("13:30" to "19:00"))
        // Closed for today, and the closing minute itself counts as closed.
        assertEquals("BelbelioStoreOpenCell(isStoreOpen=false, showDownArrow=true, openUntil=)", openCell("07:00" to "09:00"))
        // Now is 10:00 and the slot ends at 10:00, so the end is exclusive and the store counts as
        // closed.
        assertEquals("BelbelioStoreOpenCell(isStoreOpen=false, showDownArrow=true, openUntil=)", openCell("08:00" to "10:00"))
        // A midday break: open in the second slot only.
        assertEquals("BelbelioStoreOpenCell(isStoreOpen=true, showDownArrow=true, openUntil=19:00)", openCell("08:00" to "09:30", "09:45" to "19:00"))
    }

    @Test
    @Config(application = android.app.Application::class)
    fun linkOutPulseStopsWhenAPageCancelsItsAnimators() {
        // What a page's image view does when it leaves the window.
        val circle = CircleGrowShrinkAnimator(1f, 2f, object : CircleGrowShrinkAnimator.Callback {
            override fun onRadiusChanged(radius: Float) = Unit
        })
        val fade = TransparencyAnimator(10, 90) {}
        // Only one animator of each pair is started; all four are cancelled, including those never
        // started, and none may report started afterwards.
        circle.circleGrowAnimator.start()
        fade.decreaseTransparencyAnimator.start()
        listOf(circle.circleGrowAnimator, circle.circleShrinkAnimator, fade.decreaseTransparencyAnimator, fade.increaseTransparencyAnimator)
            .onEach { it.cancel() }
            .forEach { assertFalse(it.isStarted) }
    }

    @Test
    fun pageCounterRunsFromOneToThePageCountAndALinkedPageOutsideFallsBackToTheFirst() {
        // pageIndex is 0-based: "2" opens item 2, labelled "3 / 4".
        openBrochure("100101", pageIndex = "2")
        await("linked page") { pager().adapter?.count == 4 && pager().currentItem == 2 && pageView(2) != null }
        assertEquals("3 / 4", pageView(2)!!.findViewById<TextView>(R.id.tvBrochurePageNumber).text.toString())

        // Index 7 is beyond the four pages, so the container falls back to item 0.
        activity.onNewIntent(link("100101", pageIndex = "7"))
        await("first page") { pager().adapter?.count == 4 && pager().currentItem == 0 && pageView(0) != null }
        assertEquals("1 / 4", pageView(0)!!.findViewById<TextView>(R.id.tvBrochurePageNumber).text.toString())
    }

    @Test
    fun suggestionsLeaveOutReadBrochuresAndAllReadIsEmpty() {
        onboarded()
        val offersManager = component.offersManagerProvider.get()
        // The blocking sync loads the offers configuration, which the interactor needs, without
        // starting the activity.
        offersManager.offersConfigurationManager.sync().blockingGet()
        // The activity is only built, not set up; the navigator just needs an instance.
        val navigator = BelbelioOffersNavigator(Robolectric.buildActivity(BelbelioMainActivity::class.java).get())
        val interactor = BelbelioBrochureSuggestionsInteractor(offersManager, navigator)
        // Each call loads the suggestions again and folds the first change into an empty view
        // state, so it reflects the current read set.
        val suggestions = {
            interactor.loadBrochureSuggestions(Observable.just(Unit)).blockingFirst()
                .reduce(BelbelioBrochureSuggestionsViewState(emptyList())).cells
        }
        val all = suggestions().filterIsInstance<BrochureCell>().map { it.brochure.identifier }
        // More than one brochure is needed so that marking one still leaves some to compare.
        assertTrue(all.toString(), all.size > 1)

        offersManager.markBrochureAsRead(all.first())
        val unread = suggestions().filterIsInstance<BrochureCell>().map { it.brochure.identifier }
        assertEquals(all.drop(1).toSet(), unread.toSet())

        all.forEach(offersManager::markBrochureAsRead)
        val none = suggestions()
        assertTrue(none.toString(), none.none { it is BrochureCell })
        // With everything read, one cell remains and it is not a brochure.
        assertNotNull(none.singleOrNull())
    }
}
