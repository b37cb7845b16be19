package ch.belbelio.android.background

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager.widget.ViewPager
import ch.belbelio.android.MainActivityHarness
import ch.belbelio.android.R
import ch.belbelio.android.start.ShadowWorkManagerImpl
import ch.belbelio.android.ui.BelbelioMainActivity
import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureFlipperFragment
import ch.evtevex.common.offers.ui.BrochureCell
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's background jobs from its start, against the backend stand-in: the WorkManager work
 * that the app enqueues runs as on a device, once its delay has passed and the network is there
 * (ShadowWorkManagerImpl).
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest : MainActivityHarness() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = MainActivityHarness.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = MainActivityHarness.stopBackend()
    }

    /**
     * The process lifecycle is a process singleton as well: once the activity is gone, it goes to
     * the background (700 ms after the last activity stopped), so that the next test's Application
     * starts it in the state of a new process.
     */
    @After
    fun closeActivity() {
        closeMainActivity()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        closeActivityAndReset()
    }

    /** Waits until [sent], running meanwhile the work that the app enqueues. */
    private fun awaitSent(what: String, sent: () -> Boolean) = await(what) {
        ShadowWorkManagerImpl.runEnqueuedWork(app)
        sent()
    }

    /** The native tracking events of this test's user that the stand-in received. */
    private fun events(action: String) = backend.app().receivedEvents()
        .filter { it["a"].asString == action && it["user"].asString == component.belbelioUserSettingsProvider.get().userIdentifier }

    override fun diagnosis(): String = "received " + backend.app().receivedTrackings() + backend.app().receivedEvents()

    @Test
    fun job1_queuedImpressionsAndClicksReachTheTrackingApiThroughTheTrackingWorker() {
        launch()
        await("brochures") { cells(R.id.rvOffers).any { it is BrochureCell } }
        val list = screen().requireView().findViewById<RecyclerView>(R.id.rvOffers)
        // late answers re-render the feed: the tile's position is asked again until the list has
        // applied its updates and laid the tile out there
        val tile = { cells(R.id.rvOffers).indexOfFirst { it is BrochureCell } }
        fun shownTile(): View {
            var row: View? = null
            await("tile shown") {
                list.scrollToPosition(tile())
                row = list.findViewHolderForAdapterPosition(tile())?.takeIf { !list.hasPendingAdapterUpdates() }?.itemView
                row?.isLaidOut == true
            }
            return row!!
        }
        // a tile counts as seen once it has stayed on the screen for a moment
        shownTile()
        awaitSent("impression") { events("ImpressionBrochure").isNotEmpty() }
        shownTile().performClick()
        awaitSent("click") { events("ClickBrochure").isNotEmpty() }
    }

    @Test
    fun job2_pagesOfABringBrochureSendTheirBatchToTheBrochureTrackingApi() {
        launch()
        await("offers configuration") { activity.offersManager.localOffersStore != null }
        // a link to a brochure of odm_de, whose source BRING_ODM the app reads as BRING
        activity.onNewIntent(Intent(app, BelbelioMainActivity::class.java).putExtra("providerId", "odm_de").putExtra("brochureId", "100401"))
        await("brochure container") { screen() is BelbelioBrochureFlipperFragment && screen().view != null }
        val viewer = (screen() as BelbelioBrochureFlipperFragment).childFragmentManager.findFragmentById(R.id.fragmentBrochureViewer)!!
        val pager = { viewer.requireView().findViewById<ViewPager>(R.id.brochureViewPager) }
        await("pages") { pager().adapter?.count == 3 }
        // swiping on from page 1 queues its view and duration for the delayed batch
        pager().run { beginFakeDrag(); fakeDragBy(-0.6f * width); endFakeDrag() }
        awaitSent("page 1's view and duration") {
            backend.app().receivedTrackings().filter { it["brochurePage"]?.asInt == 1 }.map { it["type"].asString }
                .containsAll(listOf("BROCHUREPAGE_VIEW", "BROCHUREPAGE_DURATION"))
        }
    }

    @Test
    fun job3_aStartOfAnOnboardedUserSendsItsActiveUserEvent() {
        onboarded()
        // as an earlier session left it: the tracking configuration synced and cached
        component.belbelioTrackingStoreManagerProvider.get().sync().blockingGet()
        // as on a device: the manifest's androidx.startup provider starts the process lifecycle
        // before the first activity (ProcessLifecycleOwner and androidx.startup are process
        // singletons, so only the first test of a JVM that does this attaches them)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        startMainActivity()
        awaitSent("active user") { events("ActiveUser").isNotEmpty() }
    }
}
