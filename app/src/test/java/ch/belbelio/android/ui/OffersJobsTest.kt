/*
 * Drives the offers home, favourites tab, location and sponsored-product screens through the real
 * main activity under Robolectric, against a local BackendServer that runs for the whole class.
 * Each UI test launches the activity, then polls with await until the list's cells or the
 * navigation destination reach the wanted state, because backend answers arrive asynchronously and
 * in any order. Rows are found by working out a cell's adapter position again on every poll
 * through rowAt, so clicks land on the right item even while late answers re-render the feed. The
 * activity is closed after each test. The last test skips the activity and feeds the offers
 * reducers directly to check the favourite toggle's loading state.
 */
package ch.belbelio.android.ui

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import ch.belbelio.android.MainActivityHarness
import ch.belbelio.android.R
import ch.belbelio.android.ui.favourites.BelbelioCompanyFavouriteStatus
import ch.belbelio.android.ui.favourites.BelbelioCompanyListCell
import ch.belbelio.android.ui.offers.BelbelioLocationActivatorCell
import ch.belbelio.android.ui.offers.BelbelioOffersFragment
import ch.belbelio.android.ui.offers.BelbelioOffersGenericErrorCell
import ch.belbelio.android.ui.offers.BelbelioOffersOfflineCell
import ch.belbelio.android.ui.offers.BelbelioOffersFavouriteLoadingReducer
import ch.belbelio.android.ui.offers.BelbelioOffersViewState
import ch.belbelio.android.ui.offers.BelbelioOffersViewType
import ch.belbelio.android.ui.offers.BelbelioResetSearchReducer
import ch.belbelio.android.ui.offers.BelbelioUpdateOffersFrontReducer
import ch.belbelio.android.ui.sponsoredProduct.common.BelbelioSponsoredProductCells
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.BrochureListModule
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.model.OffersSource
import ch.evtevex.common.offers.ui.BrochureCell
import ch.evtevex.common.offers.ui.HeroBrochureCell
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.Router

/**
 * The offers home, favourites tab and sponsored products jobs through the real main activity and
 * its fragments, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OffersJobsTest : MainActivityHarness() {

    companion object {
        /**
         * One backend serves every test of the class, so a test that stops it or changes its
         * answers must put it back itself, as the finally blocks below do.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = MainActivityHarness.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = MainActivityHarness.stopBackend()
    }

    /**
     * Ends the activity, so that its endless animations (the brochure viewer's pulsing link-outs)
     * stop with it.
     */
    @After
    fun closeActivity() = closeActivityAndReset()

    /**
     * Only the brochure tiles of the offers list, in list order; titles, hero lists, carousels and
     * state cells are dropped.
     */
    private fun offers(): List<BrochureCell> = cells(R.id.rvOffers).filterIsInstance<BrochureCell>()

    /**
     * Reads the current screen's view, so it may only be called once that view exists, because
     * requireView throws otherwise.
     */
    private fun list(id: Int): RecyclerView = screen().requireView().findViewById(id)

    /**
     * Scrolls the list to the position; the next frames lay it out in the activity's window. A list
     * that the window does not lay out again (one nested in a row, or any after the brochure
     * container was shown) is laid out here after a few frames. Late answers re-render a feed
     * meanwhile (rows come and go above the wanted one), so the position is asked again each round
     * and the row is taken only once the list has applied its updates and bound it there.
     */
    private fun rowAt(list: RecyclerView, position: () -> Int): View {
        // Counts polling rounds; from the sixth round on, the list is measured and laid out here
        // on every round.
        var rounds = 0
        // The position last scrolled to, so scrollToPosition is called again only when the wanted
        // position moves, for example from 12 to 14 after two rows arrive above the wanted one.
        var scrolled = RecyclerView.NO_POSITION
        var row: View? = null
        await("row ${position()}") {
            val at = position()
            // A negative position, meaning indexOfFirst has not found the cell yet, scrolls
            // nowhere and the round fails below.
            if (at >= 0 && at != scrolled) list.scrollToPosition(at).also { scrolled = at }
            if (++rounds > 5) {
                // Exact specs of at least 1080 px wide and 20000 px high, so that a list which
                // gets no pass from the window still binds its rows, many of them at once.
                val width = maxOf(list.width, 1080)
                val height = 20000
                list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
                list.layout(list.left, list.top, list.left + width, list.top + height)
            }
            // A holder counts only if it is bound to the asked position and no adapter updates are
            // pending; otherwise it could be a holder from before a re-render that shows another
            // item.
            row = list.findViewHolderForAdapterPosition(at)?.takeIf { at >= 0 && it.bindingAdapterPosition == at && !list.hasPendingAdapterUpdates() }?.itemView
            // The round succeeds only once the bound row is also laid out, so a click lands on a
            // view with real bounds.
            row?.isLaidOut == true
        }
        // Set in the same round whose condition held, so it is not null when await returns.
        return row!!
    }

    /**
     * Fixed position, for lists whose contents do not move, such as a nested hero or flavour list.
     */
    private fun rowAt(list: RecyclerView, position: Int): View = rowAt(list) { position }

    /** The row of the cell's item (as the adapter tells items apart: a tile by its brochure), for a click at once. */
    private fun row(listId: Int, cell: BringRecyclerViewCell): View =
        rowAt(list(listId)) { cells(listId).indexOfFirst { it.viewType == cell.viewType && it.areItemsTheSame(cell) } }

    /**
     * Asked through the activity's own OffersManager: a second component has synced no offers
     * configuration, so it asks for the favourites of no provider and always gets none.
     */
    private fun favouritesOnBackend(): Set<String?> =
        activity.offersManager.getCompanyFavourites().blockingGet().map { it.companyIdentifier }.toSet()

    @Test
    fun offersHomeShowsTheFeedRefreshesAndGoesOffline() {
        launch()
        assertEquals(R.id.belbelioOffersFragment, destination())
        // The sponsored carousel, the hero list and the nearby module's title are checked
        // separately, since each can arrive at a different time.
        await("feed") {
            cells(R.id.rvOffers).any { it is BelbelioSponsoredProductCells.SponsoredProductsOffersPageCell } &&
                cells(R.id.rvOffers).any { it.viewType == BelbelioOffersViewType.HERO_LIST.ordinal } &&
                cells(R.id.rvOffers).any { it is TextCell && it.title == "In deiner Nähe" }
        }
        // A snapshot taken once the feed is complete; offers() below still reads the live list.
        val feed = cells(R.id.rvOffers)
        assertTrue(offers().map { it.brochure.identifier }.containsAll(listOf("100101", "100201")))
        // Every tile of this feed comes from the brivitro_ch provider and starts unread.
        assertTrue(offers().all { it.brochure.providerId == "brivitro_ch" && !it.read })
        assertTrue(feed.any { it is BelbelioLocationActivatorCell })
        assertTrue(feed.any { it.viewType == BelbelioOffersViewType.TITLE.ordinal })
        // The hero row is one horizontal list cell, and each of its items must be a hero banner.
        val hero = feed.first { it.viewType == BelbelioOffersViewType.HERO_LIST.ordinal } as BringBasicHorizontalListCell
        assertTrue(hero.items.all { it is HeroBrochureCell })

        // the "In deiner Nähe" module: its title row, then the brochures of every industry nearby
        // (the electronics one too, which no other module of the feed holds)
        val nearby = { cells(R.id.rvOffers).indexOfFirst { it is TextCell && it.title == "In deiner Nähe" } }
        // The nearby lambda is run again in every round, so the title row is found even if rows
        // above it come or go.
        assertEquals("In deiner Nähe", rowAt(list(R.id.rvOffers), nearby).findViewById<TextView>(R.id.tvOfferCategoryTitle).text.toString())
        // The module's tiles are those after its title, up to the navigate-to-top cell.
        val nearbyTiles = cells(R.id.rvOffers).drop(nearby() + 1)
            .takeWhile { it.viewType != BelbelioOffersViewType.NAVIGATE_TO_TOP.ordinal }.filterIsInstance<BrochureCell>()
        assertTrue(nearbyTiles.map { it.brochure.identifier }.containsAll(listOf("100101", "100201", "100301")))
        // Only checks that the row of the tile 100301 can be scrolled to and bound.
        row(R.id.rvOffers, nearbyTiles.first { it.brochure.identifier == "100301" })

        // a tile shows its heart and its unread dot
        val tile = row(R.id.rvOffers, offers().first())
        // The heart shows on every tile, and the unread dot shows because no tile has been read
        // yet.
        assertEquals(View.VISIBLE, tile.findViewById<View>(R.id.ivBrochureFavourite).visibility)
        assertEquals(View.VISIBLE, tile.findViewById<View>(R.id.ivUnreadStatus).visibility)

        // pull to refresh reloads the feed
        val fragment = screen() as BelbelioOffersFragment
        val refresh = screen().requireView().findViewById<SwipeRefreshLayout>(R.id.swlOffers)
        // Pushes true into the fragment's reload intent, the same path a pull takes; the await
        // then waits until the spinner is gone and tiles are back.
        fragment.reloadOffersFrontIntent.accept(true)
        await("refreshed") { !refresh.isRefreshing && offers().isNotEmpty() }

        // without the backend, a refresh shows the offline state
        val port = backend.port()
        // The port is kept so that the backend can come back where the app already sends its
        // requests.
        backend.stop()
        try {
            fragment.reloadOffersFrontIntent.accept(true)
            await("offline") { cells(R.id.rvOffers).any { it is BelbelioOffersOfflineCell } }
        } finally {
            // Restarts on the same port in finally, so later tests have the backend even if the
            // offline await fails.
            backend = BackendServer.start(port)
        }
    }

    @Test
    fun offersHomeShowsTheErrorStateWhenTheFeedFailsAndRecoversOnPullToRefresh() {
        // the stand-in answers the feed request with a server error while the switch is on
        val failing = AtomicBoolean(true)
        // The offers front request of brivitro_ch gets a 500 for as long as failing is true; once
        // it is false the guard returns null, and the recovery await below needs the normal feed.
        backend.router().guard("/offers/v1/providers/brivitro_ch/offersfront") { if (failing.get()) Router.Response.error(500, "feed down") else null }
        try {
            launch()
            // The failed feed holds exactly the generic error cell, with nothing else next to it.
            await("error state") { cells(R.id.rvOffers) == listOf(BelbelioOffersGenericErrorCell) }
            assertEquals(View.VISIBLE, rowAt(list(R.id.rvOffers), 0).findViewById<View>(R.id.btReload).visibility)
            // The header is hidden while only the error is shown, and it is visible again after
            // recovery.
            assertEquals(View.GONE, screen().requireView().findViewById<View>(R.id.offersHeader).visibility)

            // pulled to refresh (what a pull calls on the layout's listener), the feed shows again
            failing.set(false)
            val refresh = screen().requireView().findViewById<SwipeRefreshLayout>(R.id.swlOffers)
            // Reads the layout's private listener field and calls onRefresh, which is what a pull
            // calls, without simulating the gesture.
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            await("feed after refresh") { offers().isNotEmpty() && cells(R.id.rvOffers).none { it is BelbelioOffersGenericErrorCell } }
            assertTrue(cells(R.id.rvOffers).any { it.viewType == BelbelioOffersViewType.HERO_LIST.ordinal })
            assertEquals(View.VISIBLE, screen().requireView().findViewById<View>(R.id.offersHeader).visibility)
        } finally {
            // Turns the switch off even when an assertion fails.
            failing.set(false)
        }
    }

    @Test
    fun searchFiltersByCompanyOrTitleClearRestoresAndNavigateToTopScrollsUp() {
        launch()
        await("offers") { offers().isNotEmpty() }
        val search = screen().requireView().findViewById<EditText>(R.id.etOffersSearch)
        // A company search: every cell must become a BROCHURE_FILTERED tile, and all of them must
        // belong to company 2002.
        search.setText("frischkorb")
        await("filtered by company", 3000) {
            cells(R.id.rvOffers).let { cells -> cells.isNotEmpty() && cells.all { it is BrochureCell && it.type == BelbelioOffersViewType.BROCHURE_FILTERED } }
        }
        assertEquals(setOf("2002"), offers().map { it.brochure.companyIdentifier }.toSet())
        // A title search, so matching by title is covered as well as matching by company; only
        // brochure 100101 is left.
        search.setText("Wochen")
        await("filtered by title", 3000) { offers().map { it.brochure.identifier }.toSet() == setOf("100101") }

        screen().requireView().findViewById<View>(R.id.ivClearSearch).performClick()
        // Only the full feed has a navigate-to-top cell, since a filtered list holds nothing but
        // tiles.
        await("full feed") { cells(R.id.rvOffers).any { it.viewType == BelbelioOffersViewType.NAVIGATE_TO_TOP.ordinal } }
        assertEquals("", search.text.toString())

        // the navigate-to-top cell at the end of the list scrolls back to its start
        val list = list(R.id.rvOffers)
        // The smallest first visible position across the staggered grid's spans; 0 means the list
        // shows its start.
        val firstShown = { (list.layoutManager as StaggeredGridLayoutManager).findFirstVisibleItemPositions(null).min() }
        val toTop = cells(R.id.rvOffers).last { it.viewType == BelbelioOffersViewType.NAVIGATE_TO_TOP.ordinal }
        // row() scrolls to the last cell before the click, so the list starts out away from the
        // top.
        row(R.id.rvOffers, toTop).findViewById<View>(R.id.ibNavigate).performClick()
        // Still above 0 right after the click, so the scroll back is seen only in later frames,
        // which the await below waits for.
        assertTrue(firstShown() > 0)
        await("scrolled to top") { firstShown() == 0 }
    }

    @Test
    fun tileHeartSavesTheCompanyAsFavouriteAndBack() {
        launch()
        await("offers") { offers().isNotEmpty() }
        // A company that is not a favourite yet, so the first click adds it and the second removes
        // it.
        val company = offers().first { !it.favourite }.brochure.companyIdentifier
        // The row is found again for each click, because saving re-renders the tiles and an
        // earlier row view can be recycled.
        val heart = { row(R.id.rvOffers, offers().first { it.brochure.companyIdentifier == company }).findViewById<View>(R.id.favouriteClickArea) }

        heart().performClick()
        // A favourite belongs to a company, so every tile of that company must turn favourite and
        // stop loading, not only the clicked tile.
        await("favourite saved") { offers().filter { it.brochure.companyIdentifier == company }.all { it.favourite && !it.showLoadingFavouriteStatus } }
        assertTrue(company in favouritesOnBackend())

        heart().performClick()
        await("favourite removed") { offers().filter { it.brochure.companyIdentifier == company }.none { it.favourite || it.showLoadingFavouriteStatus } }
        assertFalse(company in favouritesOnBackend())
    }

    @Test
    fun tileAndHeroBannerOpenTheBrochureContainerAndTheTileMarksItRead() {
        launch()
        await("hero banners") { cells(R.id.rvOffers).any { it.viewType == BelbelioOffersViewType.HERO_LIST.ordinal } }
        val heroList = cells(R.id.rvOffers).first { it.viewType == BelbelioOffersViewType.HERO_LIST.ordinal }
        val hero = (heroList as BringBasicHorizontalListCell).items[0] as HeroBrochureCell
        // The hero banners sit in their own horizontal list inside the feed row, so the first
        // banner is found through that nested list.
        rowAt(row(R.id.rvOffers, heroList).findViewById(R.id.rvHeroList), 0).performClick()
        await("brochure container from the hero") { destination() == R.id.belbelioBrochureFlipperFragment }
        // The brochure container gets the banner's brochure id as its brochureId argument.
        assertEquals(hero.brochureHero.brochure!!.identifier, screen().requireArguments().getString("brochureId"))

        // a tile, in a new main activity
        closeMainActivity()
        startMainActivity()
        await("offers") { offers().any { it.brochure.identifier == "100201" } }
        row(R.id.rvOffers, offers().first { it.brochure.identifier == "100201" }).performClick()
        await("brochure container") { destination() == R.id.belbelioBrochureFlipperFragment }
        assertEquals("100201", screen().requireArguments().getString("brochureId"))
        // Opening from a tile records the brochure as read in the activity's OffersManager.
        assertTrue("100201" in activity.offersManager.getReadBrochures())
    }

    @Test
    fun locationTextOpensTheLocationScreenAndActivatorTheAppSettings() {
        launch()
        await("activator") { cells(R.id.rvOffers).any { it is BelbelioLocationActivatorCell } }
        row(R.id.rvOffers, cells(R.id.rvOffers).first { it is BelbelioLocationActivatorCell })
            .findViewById<View>(R.id.btLocationPermission).performClick()
        // The activator button starts the app details settings of this very package, read here
        // from the started intents.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)

        val location = screen().requireView().findViewById<TextView>(R.id.tvOffersLocation)
        assertEquals("Zürich", location.text.toString())
        // Tapping the location text in the header opens the location screen.
        location.performClick()
        await("location screen") { destination() == R.id.belbelioLocationFragment }
    }

    @Test
    fun favouritesTabTogglesACompanyAndOpensItsBrochure() {
        launch()
        // Selecting the tab's item, as a tap would, switches to the favourites screen.
        activity.binding.bottomNavigationView.selectedItemId = R.id.belbelioFavoritesFragment
        // The destination can change before the fragment's view exists, and cells() needs that
        // view.
        await("favourites tab") { destination() == R.id.belbelioFavoritesFragment && screen().view != null }
        await("company selector") { cells(R.id.rvFavourites).any { it is BelbelioCompanyListCell } }
        // The company selector is one cell holding the company cells; it is read again each time,
        // since a toggle replaces it.
        val selector = { cells(R.id.rvFavourites).filterIsInstance<BelbelioCompanyListCell>().single() }
        val company = selector().cells.first { it.identifier == "2003" }
        assertEquals(BelbelioCompanyFavouriteStatus.NON_FAVOURITE, company.favouriteStatus)

        // Clicks company 2003 at its own index inside the nested company list.
        rowAt(row(R.id.rvFavourites, selector()).findViewById(R.id.rvCompanyFavourites), selector().cells.indexOf(company)).performClick()
        // The company must become FAVOURITE and, as a result, its brochures must show up in the
        // favourites list.
        await("favourite brochures") {
            selector().cells.first { it.identifier == "2003" }.favouriteStatus == BelbelioCompanyFavouriteStatus.FAVOURITE &&
                cells(R.id.rvFavourites).any { it is BrochureCell && it.brochure.companyIdentifier == "2003" }
        }
        assertTrue("2003" in favouritesOnBackend())

        val tile = cells(R.id.rvFavourites).first { it is BrochureCell && it.brochure.companyIdentifier == "2003" }
        row(R.id.rvFavourites, tile).performClick()
        await("brochure container") { destination() == R.id.belbelioBrochureFlipperFragment }
        assertEquals((tile as BrochureCell).brochure.identifier, screen().requireArguments().getString("brochureId"))
    }

    @Test
    fun sponsoredProductsOverviewWithTipThenDetailsPager() {
        launch()
        await("sponsored carousel") { cells(R.id.rvOffers).any { it is BelbelioSponsoredProductCells.SponsoredProductsOffersPageCell } }
        val carousel = cells(R.id.rvOffers).first { it is BelbelioSponsoredProductCells.SponsoredProductsOffersPageCell }
        // The carousel's show-all button opens the sponsored products overview.
        row(R.id.rvOffers, carousel).findViewById<View>(R.id.btnShowAll).performClick()
        await("overview") { destination() == R.id.belbelioSponsoredProductOverviewFragment && screen().view != null }
        await("overview list") { cells(R.id.rvHorizontalList).any { it is BelbelioSponsoredProductCells.SponsoredProductCell } }
        val overview = cells(R.id.rvHorizontalList)
        assertTrue("tip first on the first visit", overview.first() is BelbelioSponsoredProductCells.SponsoredProductTipCell)
        val products = (carousel as BelbelioSponsoredProductCells.SponsoredProductsOffersPageCell).sponsoredProduct
        // The overview lists the carousel's products in the same order, with the tip cell placed
        // before them.
        assertEquals(products.map { it.identification }, overview.filterIsInstance<BelbelioSponsoredProductCells.SponsoredProductCell>().map { it.sponsoredProduct.identification })

        val second = overview.filterIsInstance<BelbelioSponsoredProductCells.SponsoredProductCell>()[1]
        // Clicking the second product opens the details pager on that product, so the counter
        // starts with "2 ".
        row(R.id.rvHorizontalList, second).findViewById<View>(R.id.rlContent).performClick()
        await("details") { destination() == R.id.belbelioSponsoredProductDetailsFragment && screen().view != null }
        val counter = { screen().requireView().findViewById<TextView>(R.id.tvPageNumber).text.toString() }
        val pager = { screen().requireView().findViewById<ViewPager>(R.id.viewpager) }
        await("second product shown") { counter().startsWith("2 ") }
        assertTrue(counter(), counter().contains(products.size.toString()))

        // Moves one page ahead without animation.
        pager().setCurrentItem(pager().currentItem + 1, false)
        // the pager is endless: after the last product comes the first again
        await("swiped to the next") { counter().startsWith("${2 % products.size + 1} ") }
        // Pages carry their pager position as a string tag, so the current page is found by that
        // tag.
        val page = pager().findViewWithTag<View>(pager().currentItem.toString())
        assertNotNull(page)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.cvEngagement).visibility)

        // the product now shown has flavours: selecting one shows its engagement on the page, and
        // the link-out button then opens the flavour's link
        val shown = products.first { it.nameConfig.name == page.findViewById<TextView>(R.id.tvName).text.toString() }
        val flavours = shown.productFlavourConfig!!.flavours
        val title = { page.findViewById<TextView>(R.id.tvEngagementTitle).text.toString() }
        // Before any flavour is chosen, the engagement shows the product's default action.
        assertEquals("Gesponsert · ${shown.defaultEngagementAction!!.title}", title())
        // Flavour row 1 belongs to flavours[1], as the name check confirms.
        val flavourRow = rowAt(page.findViewById(R.id.rvFlavors), 1)
        assertEquals(flavours[1].specification, flavourRow.findViewById<TextView>(R.id.tvName).text.toString())
        flavourRow.findViewById<View>(R.id.rlContent).performClick()
        await("the flavour's engagement") { title() == "Gesponsert · ${flavours[1].engagementAction!!.title}" }
        assertEquals(flavours[1].engagementAction!!.text, page.findViewById<TextView>(R.id.tvDescription).text.toString())
        val linkOut = page.findViewById<Button>(R.id.btEngagement)
        assertEquals(flavours[1].engagementAction!!.buttonText, linkOut.text.toString())
        linkOut.performClick()
        // peek only waits for the intent; nextStartedActivity then takes it off, so the
        // add-to-list check sees only its own intent.
        await("the flavour's link") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(flavours[1].engagementAction!!.linkoutUrl, shadowOf(activity).nextStartedActivity.dataString)

        // the add-to-list button opens the product's link
        page.findViewById<View>(R.id.btAddToList).performClick()
        await("add-to-list link") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    /**
     * A brivitro_ch brochure titled "Brochure <id>" from "Company <company>", with every other
     * field null or empty.
     */
    private fun brochure(id: String, company: String) = Brochure(
        id, "Brochure $id", company, "Company $company", null, null, null, "brivitro_ch", null, null, emptyList(), OffersSource.BRIVITRO, null,
    )

    private fun favourite(company: String) = CompanyFavourite("fav-$company", OffersSource.BRIVITRO, "brivitro_ch", company, null)

    @Test
    fun favouriteToggleEndsInTheSavedStateOrBackInTheOldOne() {
        // Loads no content and reloads a module as itself, so the front stays exactly as built.
        val noLoader = object : OffersFront.ModuleLoader {
            override fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<OffersFront.Module>> = Observable.empty()
            override fun reloadContent(module: OffersFront.Module): Single<OffersFront.Module> = Single.just(module)
        }
        val front = OffersFront(
            listOf(BrochureListModule("Near you", BrochureList(brochures = listOf(brochure("1", "c1"), brochure("2", "c2"))), BrochureListModule.BrochureListType.GRID, noLoader)),
            true,
        )
        // The reset reducer builds the full feed cells from the front; the state starts with c1 as
        // the only favourite.
        val shown = BelbelioResetSearchReducer.reduce(
            BelbelioOffersViewState(emptyList(), setOf("c1"), emptySet(), front, false, null, false, null, false, false),
        )
        val text = StringPreferredText(text = "Zürich")
        fun tiles(state: BelbelioOffersViewState) = state.cells.filterIsInstance<BrochureCell>().map { "${it.brochure.identifier}:${it.favourite}:${it.showLoadingFavouriteStatus}" }

        // saved: the favourites change ends the tile's loading state
        val loading = BelbelioOffersFavouriteLoadingReducer("2", true).reduce(shown)
        // Only tile 2 shows loading; tile 1 is a favourite through c1.
        assertEquals(listOf("1:true:false", "2:false:true"), tiles(loading))
        // The new favourites list c1 and c2, so tile 2 ends loading as a favourite.
        val saved = BelbelioUpdateOffersFrontReducer(front, listOf(favourite("c1"), favourite("c2")), emptySet(), text, false).reduce(loading)
        assertEquals(listOf("1:true:false", "2:true:false"), tiles(saved))

        // refused: the loading state ends with the favourite as it was
        val refused = BelbelioOffersFavouriteLoadingReducer("1", false).reduce(BelbelioOffersFavouriteLoadingReducer("1", true).reduce(saved))
        // Loading on tile 1 ended with false leaves every tile as it was before, with tile 1 still
        // a favourite.
        assertEquals(tiles(saved), tiles(refused))
    }
}
