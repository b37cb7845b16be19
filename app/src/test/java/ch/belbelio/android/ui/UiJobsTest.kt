package ch.belbelio.android.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ch.belbelio.android.BelbelioApplication
import ch.belbelio.android.R
import ch.belbelio.android.dagger.BelbelioAppComponentImpl
import ch.belbelio.android.onboarding.BelbelioOnboardingState
import ch.belbelio.android.onboarding.dagger.BelbelioOnboardingBindingModule
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.belbelio.android.ui.brochure.overview.BelbelioBrochureOverviewCell
import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreOpenCell
import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureFlipperFragment
import ch.belbelio.android.ui.favourites.BelbelioCompanyListCell
import ch.belbelio.android.ui.favourites.BelbelioFavouritesFragment
import ch.belbelio.android.ui.offers.BelbelioOffersFragment
import ch.belbelio.android.ui.offers.BelbelioOffersViewType
import ch.belbelio.android.ui.sponsoredProduct.common.BelbelioSponsoredProductCells
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.ui.BrochureCell
import ch.evtevex.common.offersfront.dagger.OffersFrontModule
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The main activity's jobs (offers home, favourites, sponsored products, brochure container)
 * through the real activity, its component and the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class UiJobsTest {

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty("belbelio.backend.url", backend.baseUrl() + "/")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("belbelio.backend.url")
            backend.stop()
        }
    }

    private val app: BelbelioApplication get() = RuntimeEnvironment.getApplication() as BelbelioApplication

    /** Animation frames one frame apart, so the link-outs' endless pulsing lets the looper go idle. */
    @org.junit.Before
    fun frameDelay() {
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
    }

    @org.junit.After
    fun releaseWorkManager() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
    }

    private val component by lazy { BelbelioAppComponentImpl(OffersFrontModule(), BelbelioOnboardingBindingModule(), app) }

    private val preferences by lazy { PreferenceHelper(app.getSharedPreferences("belbelio-user-data", Context.MODE_PRIVATE)) }

    /** An onboarded user in Zürich, as onboarding leaves it. */
    private fun onboarded(): String {
        val auth = component.belbelioAuthenticationManagerProvider.get().authenticateUser().blockingFirst()
        assertTrue("user creation failed: $auth", auth is NetworkResult.Success)
        val brn = component.belbelioUserSettingsProvider.get().userIdentifier
        val location = component.belbelioLocationManager().updateOffersLocationOnBackend(brn, "8001").blockingGet()
        assertTrue("location not saved: $location", location is NetworkResult.Success)
        preferences.writeStringPreference(BelbelioPreferenceKey.ONBOARDING_STATE, BelbelioOnboardingState.FINISHED.name)
        return brn
    }

    private fun launch(intent: Intent = Intent(app, BelbelioMainActivity::class.java)): BelbelioMainActivity =
        Robolectric.buildActivity(BelbelioMainActivity::class.java, intent).setup().get()

    /** Runs the main looper until the condition holds; background work (network, sync) runs meanwhile. */
    private fun await(what: String, timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        val looper = shadowOf(Looper.getMainLooper())
        while (true) {
            // Bounded: the link-outs pulse forever, so the looper may never become idle.
            var tasks = 0
            while (!looper.isIdle && tasks++ < 500) looper.runOneTask()
            if (runCatching(condition).getOrDefault(false)) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private fun BelbelioMainActivity.destination() = navController.currentDestination?.id

    private fun BelbelioMainActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.cells(): List<BringRecyclerViewCell> {
        val adapter = adapter as BringBaseRecyclerViewAdapter
        val field = BringBaseRecyclerViewAdapter::class.java.getDeclaredField("cells").apply { isAccessible = true }
        return field.get(adapter) as List<BringRecyclerViewCell>
    }

    /** Lays the list out so its view holders exist. */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    private fun BelbelioMainActivity.offersList(): RecyclerView = screen().requireView().findViewById(R.id.rvOffers)

    private fun BelbelioMainActivity.awaitOffers(): List<BrochureCell> {
        await("offers brochures") { offersList().cells().any { it is BrochureCell } }
        return offersList().cells().filterIsInstance<BrochureCell>()
    }

    private fun BelbelioMainActivity.openBrochure(brochureId: String): BelbelioBrochureFlipperFragment {
        val intent = Intent(this, BelbelioMainActivity::class.java)
            .putExtra("providerId", "brivitro_ch").putExtra("brochureId", brochureId)
        onNewIntent(intent)
        await("brochure container") { destination() == R.id.belbelioBrochureFlipperFragment }
        val flipper = screen() as BelbelioBrochureFlipperFragment
        await("brochure title") { toolbarTitle(flipper).isNotEmpty() }
        return flipper
    }

    private fun toolbarTitle(flipper: BelbelioBrochureFlipperFragment): String =
        flipper.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title?.toString().orEmpty()

    private fun flipperChild(flipper: BelbelioBrochureFlipperFragment): Int =
        flipper.requireView().findViewById<ViewFlipper>(R.id.brochureViewFlipper).displayedChild

    @Test
    fun offersHomeShowsTheFeedOfTheUsersLocation() {
        onboarded()
        val activity = launch()
        assertEquals(R.id.belbelioOffersFragment, activity.destination())
        val brochures = activity.awaitOffers()
        assertTrue(brochures.all { it.brochure.providerId == "brivitro_ch" })
        assertTrue(activity.offersList().cells().any { it.viewType == BelbelioOffersViewType.TITLE.ordinal })
    }

    @Test
    fun searchFiltersTheFeedByCompanyOrTitleAndClearRestoresIt() {
        onboarded()
        val activity = launch()
        activity.awaitOffers()
        val search = activity.screen().requireView().findViewById<EditText>(R.id.etOffersSearch)
        search.setText("Wochen")
        await("filtered list") {
            val cells = activity.offersList().cells()
            cells.isNotEmpty() && cells.all { it is BrochureCell && it.type == BelbelioOffersViewType.BROCHURE_FILTERED }
        }
        assertTrue(activity.offersList().cells().all { (it as BrochureCell).brochure.title.contains("Wochen", true) })
        search.setText("")
        await("full list") { activity.offersList().cells().any { it.viewType == BelbelioOffersViewType.NAVIGATE_TO_TOP.ordinal } }
    }

    @Test
    fun tileHeartSavesTheCompanyAsFavourite() {
        val brn = onboarded()
        val activity = launch()
        val tile = activity.awaitOffers().first { !it.favourite }
        val list = activity.offersList()
        list.layOut()
        val position = list.cells().indexOf(tile)
        list.scrollToPosition(position)
        list.layOut()
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.favouriteClickArea).performClick()
        await("favourite saved") {
            component.offersManagerProvider.get().getCompanyFavourites().blockingGet()
                .any { it.companyIdentifier == tile.brochure.companyIdentifier }
        }
        assertTrue(brn.isNotBlank())
    }

    @Test
    fun tappingATileOpensTheBrochureAndMarksItRead() {
        onboarded()
        val activity = launch()
        val tile = activity.awaitOffers().first()
        val list = activity.offersList()
        list.layOut()
        list.findViewHolderForAdapterPosition(list.cells().indexOf(tile))!!.itemView.performClick()
        await("brochure container") { activity.destination() == R.id.belbelioBrochureFlipperFragment }
        assertTrue(activity.offersManager.getReadBrochures().contains(tile.brochure.identifier))
    }

    @Test
    fun locationTextOpensTheLocationScreen() {
        onboarded()
        val activity = launch()
        activity.awaitOffers()
        activity.screen().requireView().findViewById<TextView>(R.id.tvOffersLocation).performClick()
        await("location screen") { activity.destination() == R.id.belbelioLocationFragment }
    }

    @Test
    fun favouritesTabShowsTheCompanySelector() {
        onboarded()
        val activity = launch()
        activity.binding.bottomNavigationView.selectedItemId = R.id.belbelioFavoritesFragment
        await("favourites tab") { activity.destination() == R.id.belbelioFavoritesFragment }
        val list = { (activity.screen() as BelbelioFavouritesFragment).requireView().findViewById<RecyclerView>(R.id.rvFavourites) }
        await("company selector") { list().cells().any { it is BelbelioCompanyListCell } }
        assertTrue(activity.binding.bottomNavigationViewGroup.visibility == View.VISIBLE)
    }

    @Test
    fun brochureContainerShowsTitleDatesAndSwitchesChildren() {
        onboarded()
        val activity = launch()
        activity.awaitOffers()
        val flipper = activity.openBrochure("100101")
        assertEquals("Wochenangebote", toolbarTitle(flipper))
        assertTrue(activity.binding.bottomNavigationViewGroup.visibility != View.VISIBLE)
        assertEquals(0, flipperChild(flipper))

        flipper.openBrochureOverview()
        await("page overview") { flipperChild(flipper) == 1 }
        val overview = flipper.requireView().findViewById<RecyclerView>(R.id.rvOverview)
        await("overview pages") { overview.cells().filterIsInstance<BelbelioBrochureOverviewCell>().size == 4 }

        flipper.openBrochurePage(2)
        await("viewer again") { flipperChild(flipper) == 0 }
        val pager = flipper.requireView().findViewById<ViewPager>(R.id.brochureViewPager)
        await("page 3 shown") { pager.currentItem == 2 }
    }

    @Test
    fun storeDetailsShowOpeningHours() {
        onboarded()
        val activity = launch()
        activity.awaitOffers()
        val flipper = activity.openBrochure("100101")
        val brochure = (activity.offersManager.fetchBrochureForId("100101", "brivitro_ch").blockingGet() as NetworkResult.Success).data.get()
        flipper.openStoreDetails(brochure)
        await("store details") { flipperChild(flipper) == 3 }
        val list = flipper.requireView().findViewById<RecyclerView>(R.id.rvStoreDetails)
        await("store cells") { list.cells().any { it is BelbelioStoreOpenCell } }
    }

    @Test
    fun sponsoredProductsAreShownOnTheFeed() {
        onboarded()
        val activity = launch()
        activity.awaitOffers()
        await("sponsored products") {
            activity.offersList().cells().any { it is BelbelioSponsoredProductCells.SponsoredProductsOffersPageCell }
        }
        (activity.screen() as BelbelioOffersFragment).sponsoredProductsOverviewClickEvent
            .accept(ch.belbelio.android.ui.sponsoredProduct.events.BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductOverview)
        await("sponsored overview") { activity.destination() == R.id.belbelioSponsoredProductOverviewFragment }
    }

    @Test
    fun favouritesSelectorTogglesACompanyAndItsBrochuresCanBeOpened() {
        onboarded()
        val activity = launch()
        activity.binding.bottomNavigationView.selectedItemId = R.id.belbelioFavoritesFragment
        await("favourites tab") { activity.destination() == R.id.belbelioFavoritesFragment }
        val fragment = activity.screen() as BelbelioFavouritesFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvFavourites)
        await("company selector") { list.cells().any { it is BelbelioCompanyListCell } }
        val company = list.cells().filterIsInstance<BelbelioCompanyListCell>().first().cells.first()
        fragment.companyClickEvent.accept(
            ch.evtevex.common.offers.ui.events.OffersEvent.CompanyFavourite(company.identifier, company.title, company.storeIdentifier, company.providerId, true),
        )
        await("favourite brochures") { list.cells().any { it is BrochureCell && it.brochure.companyIdentifier == company.identifier } }
        val brochure = list.cells().filterIsInstance<BrochureCell>().first { it.brochure.companyIdentifier == company.identifier }.brochure
        fragment.brochureClickEvent.accept(brochure)
        await("brochure container") { activity.destination() == R.id.belbelioBrochureFlipperFragment }
    }

    private fun viewer(flipper: BelbelioBrochureFlipperFragment) =
        flipper.childFragmentManager.findFragmentById(R.id.fragmentBrochureViewer) as ch.belbelio.android.ui.brochure.viewer.BelbelioBrochureViewerFragment

    @Test
    fun viewerShowsPagesFollowsLinkOutsAndSkipsToTheNextBrochure() {
        onboarded()
        val activity = launch()
        activity.awaitOffers()
        val flipper = activity.openBrochure("100101")
        val pager = flipper.requireView().findViewById<ViewPager>(R.id.brochureViewPager)
        await("pages") { pager.adapter?.count == 4 }

        viewer(flipper).onLinkOutClicked("https://alpenmarkt.example/angebote")
        assertEquals("https://alpenmarkt.example/angebote", shadowOf(activity).nextStartedActivity.dataString)

        flipper.skipToNextBrochure(
            (activity.offersManager.fetchBrochureForId("100301", "brivitro_ch").blockingGet() as NetworkResult.Success).data.get(),
        )
        await("next brochure") {
            activity.destination() == R.id.belbelioBrochureFlipperFragment &&
                toolbarTitle(activity.screen() as BelbelioBrochureFlipperFragment) == "Technik-Deals"
        }
    }

    @Test
    fun pageOverviewJumpsToTheChosenPage() {
        onboarded()
        val activity = launch()
        activity.awaitOffers()
        val flipper = activity.openBrochure("100101")
        flipper.openBrochureOverview()
        await("page overview") { flipperChild(flipper) == 1 }
        val overview = flipper.requireView().findViewById<RecyclerView>(R.id.rvOverview)
        await("overview pages") { overview.cells().filterIsInstance<BelbelioBrochureOverviewCell>().size == 4 }
        flipper.openBrochurePage(3)
        await("viewer on page 4") {
            flipperChild(flipper) == 0 && flipper.requireView().findViewById<ViewPager>(R.id.brochureViewPager).currentItem == 3
        }
    }

    @Test
    fun suggestionsLeaveOutReadBrochures() {
        onboarded()
        val activity = launch()
        activity.awaitOffers()
        activity.offersManager.markBrochureAsRead("100201")
        val flipper = activity.openBrochure("100101")
        flipper.openBrochureSuggestions()
        await("suggestions shown") { flipperChild(flipper) == 2 }
        val page = flipper.childFragmentManager.findFragmentById(R.id.fragmentBrochureSuggestions)!!.requireView()
        await("suggested brochures") {
            page.findViewById<RecyclerView>(R.id.rvSuggestions).cells().any { it is BrochureCell }
        }
        val ids = page.findViewById<RecyclerView>(R.id.rvSuggestions).cells().filterIsInstance<BrochureCell>().map { it.brochure.identifier }
        assertTrue("$ids", "100201" !in ids)
    }

    @Test
    fun sponsoredProductDetailsPageThroughTheProducts() {
        onboarded()
        val activity = launch()
        activity.awaitOffers()
        await("sponsored products") {
            activity.offersList().cells().any { it is BelbelioSponsoredProductCells.SponsoredProductsOffersPageCell }
        }
        val product = activity.offersList().cells().filterIsInstance<BelbelioSponsoredProductCells.SponsoredProductsOffersPageCell>()
            .first().sponsoredProduct.first()
        (activity.screen() as BelbelioOffersFragment).sponsoredProductsClickEvent
            .accept(ch.belbelio.android.ui.sponsoredProduct.events.BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductDetails(product))
        await("details") { activity.destination() == R.id.belbelioSponsoredProductDetailsFragment }
        val counter = { activity.screen().requireView().findViewById<TextView>(R.id.tvPageNumber).text.toString() }
        await("page counter") { counter().isNotEmpty() }
        assertTrue(counter(), counter().startsWith("1 ") || counter().contains(" of "))
    }
}
