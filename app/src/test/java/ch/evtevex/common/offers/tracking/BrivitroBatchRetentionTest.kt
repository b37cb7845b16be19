/*
 * Tests three separate things: the batched tracking handler against a JDK HTTP server whose answer
 * code a test sets, the impression tracker's position maps, and the AppsFlyer wrapper's one-link
 * callback. The server only counts requests and answers with answerCode. queue is an in-memory
 * tape queue handed to the handler, so a test reads requests and queue.size() to see whether a
 * batch was sent and whether it stayed queued. handler() builds the handler so that each
 * triggerTracking call has finished by the time it returns, which lets the assertions run straight
 * after it.
 */
package ch.evtevex.common.offers.tracking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.View
import ch.belbelio.android.lib.preferences.BelbelioUserSettings
import ch.belbelio.android.tracking.model.BelbelioProductionAppsFlyerWrapper
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.base.tracking.BaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.bring.work.BringWorkManager
import ch.evtevex.common.lib.BringBaseApplication
import ch.evtevex.common.location.DeviceLocationService
import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.tracking.model.BrivitroTrackingData
import ch.evtevex.common.offers.tracking.model.BrivitroTrackingType
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.squareup.moshi.Moshi
import com.squareup.tape2.ObjectQueue
import com.sun.net.httpserver.HttpServer
import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Optional
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * A tracking batch the server answers with 5xx stays queued and is sent again; one answered with
 * another HTTP error is dropped. A cell's impression is tracked whatever its position, and an app
 * link that AppsFlyer attributes URL-encoded is handed on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrivitroBatchRetentionTest {

    /**
     * Status code the server answers every /trackings request with. A test changes it between two
     * tracking runs.
     */
    private var answerCode = 200
    /**
     * Counts requests reaching /trackings, so a resend shows up as a second request.
     */
    private var requests = 0
    private lateinit var server: HttpServer
    /**
     * Shared with the handler built in handler(). The test adds events with event() and reads the
     * remaining size afterwards.
     */
    private val queue: ObjectQueue<BrivitroTrackingData> = ObjectQueue.createInMemory()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/trackings") { exchange ->
            requests++
            exchange.requestBody.readBytes()
            val bytes = "ok".encodeToByteArray()
            // Every answer carries the same two-byte body, so only the status code differs between
            // runs.
            exchange.sendResponseHeaders(answerCode, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun batchIsKeptOnServerErrorAndSentAgain() {
        val handler = handler()
        queue.add(event())

        answerCode = 503
        handler.triggerTracking()
        assertEquals(1, requests)
        assertEquals(1, queue.size())

        // Back on 200, the same event still in the queue goes out in a second request and the
        // queue empties. This shows that the retained batch is the one sent again.
        answerCode = 200
        handler.triggerTracking()
        assertEquals(2, requests)
        assertEquals(0, queue.size())
    }

    @Test
    fun batchIsDroppedOnOtherHttpErrors() {
        val handler = handler()
        queue.add(event())

        // 400 stands for the non-5xx errors: one request is made, and the event is gone instead of
        // kept for a resend.
        answerCode = 400
        handler.triggerTracking()
        assertEquals(1, requests)
        assertEquals(0, queue.size())
    }

    @Test
    fun cellFarDownAListStillCountsAsSeenAfterAGarbageCollection() {
        val context = RuntimeEnvironment.getApplication()
        val seen = mutableListOf<BringRecyclerViewCell>()
        // The subclass only collects the cells reported as visible, so the assertion sees exactly
        // what the tracker resolved.
        val tracker = object : BaseImpressionTracker(RecyclerViewViewVisibilityTracker(View(context)), "offers") {
            override fun onCellVisibilityChanged(visibleCells: List<BringRecyclerViewCell>, invisibleCells: List<BringRecyclerViewCell>) {
                seen += visibleCells
            }
        }
        val view = View(context)
        val cell = BringStaticCell(1)
        // Position 200 lies far down the list. The test expects a cell registered there to be
        // reported like any other.
        tracker.positionViewMap[200] = view
        tracker.positionRecyclerViewCell[200] = cell
        // Calls System.gc until an otherwise unreferenced object has been collected, so at least
        // one collection has happened before the visibility change is delivered.
        val collected = WeakReference(Any())
        while (collected.get() != null) System.gc()
        // The tracker has to map the visible view back through position 200 to the cell. The
        // assertion expects exactly that one cell.
        tracker.onVisibilityChanged(listOf(view), emptyList())
        assertEquals(listOf(cell), seen)
    }

    @Test
    fun urlEncodedOneLinkDeepLinkIsHandedOn() {
        val application = RuntimeEnvironment.getApplication()
        val appsFlyerLib = AppsFlyerLib.getInstance()
        // The application wrapper only supplies the Robolectric context.
        val base = object : BringBaseApplication { override val context: Context = application }
        val userSettings = BelbelioUserSettings(PreferenceHelper(application.getSharedPreferences("user", 0)))
        var link: Uri? = null
        // processOneLink gets a throwaway activity and a lambda that keeps whatever link is handed
        // on.
        BelbelioProductionAppsFlyerWrapper(base, appsFlyerLib, userSettings, "dev-key", "app-id")
            .processOneLink(Robolectric.buildActivity(Activity::class.java).get()) { link = it }
        // the SDK keeps the registered listener in a public field and calls it with the link's attribution
        val listener = appsFlyerLib.javaClass.fields.single { it.type == AppsFlyerConversionListener::class.java }.get(appsFlyerLib)
        (listener as AppsFlyerConversionListener).onAppOpenAttribution(mapOf("deep_link_value" to "belbelio%3A%2F%2Fbrochure%3FbrochureId%3D100101"))
        // The attribution value arrives percent-encoded. The wrapper is expected to decode it, so
        // the lambda receives the plain link.
        assertEquals("belbelio://brochure?brochureId=100101", link.toString())
    }

    /**
     * Any single event serves here, since these tests only count requests and queue entries.
     */
    private fun event() = BrivitroTrackingData(
        type = BrivitroTrackingType.values().first(),
        objectId = 7L,
        location = GeoLocation(47.37, 8.54),
        client = "android",
        userUuid = "u1"
    )

    private fun handler(): BrivitroBatchedTrackingHandler {
        val context = RuntimeEnvironment.getApplication()
        val moshi: Moshi = Moshi.Builder().buildWithBaseAdapters()
        // createSynchronous makes each call execute on the subscribing thread instead of being
        // enqueued. Together with the direct scheduler below, this keeps triggerTracking blocking
        // until the server's answer is handled.
        val service = Retrofit.Builder()
            .baseUrl("http://${server.address.hostString}:${server.address.port}/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build()
            .create(RetrofitBrivitroTrackingService::class.java)
        // A location provider without location permission or a device location that reports the
        // country CH.
        val locationProvider = object : LocationProvider(DeviceLocationService(context), "CH", null) {
            override var currentDeviceLocation: Optional<GeoLocation> = Optional.empty()
            override fun hasLocationPermission() = false
            override fun getCountry() = "CH"
        }
        // runs every step (the call too) on the calling thread, so a tracking run is over when triggerTracking returns
        val direct = ExecutorScheduler(Executor { it.run() }, false, false)
        // The handler receives the queue field itself, so the tests see its additions and removals
        // directly.
        return BrivitroBatchedTrackingHandler(queue, direct, service, BringWorkManager(context), locationProvider)
    }
}
