/*
 * Checks the app shell's behaviour with the Application that Robolectric creates for each test:
 * launch counting, the heartbeat, push token registration, links from outside through onboarding
 * to the main activity, system pushes, feature toggle assignments, tracking sync, add-to-list link
 * generation and bottom navigation. Activities built directly are kept in started and destroyed
 * after each test, and WorkManager's delegate is cleared at the same time. Most backend tests
 * first call signUp and then take services from component. follow resolves an implicit intent
 * through the manifest, runs the resolved activity until it finishes and returns what it started.
 * sendLink and the link test chain that result into the onboarding and main activities.
 */
package ch.belbelio.android.shell

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.MainActivityHarness
import ch.belbelio.android.R
import ch.belbelio.android.deeplinkgenerator.BelbelioDeeplinkGeneratorService
import ch.belbelio.android.deeplinkgenerator.BelbelioDeeplinkRequest
import ch.belbelio.android.deeplink.BelbelioDeeplinkActivity
import ch.belbelio.android.messaging.service.BelbelioMessagingService
import ch.belbelio.android.onboarding.BelbelioOnboardingState
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingActivity
import ch.belbelio.android.onboarding.ui.favourites.BelbelioFavouritesSelectionFragment
import ch.belbelio.android.onboarding.ui.location.BelbelioLocationAccessFragment
import ch.belbelio.android.onboarding.ui.zipcode.BelbelioZipCodeFragment
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.belbelio.android.tracking.store.BelbelioTrackingStore.TrackingCategory
import ch.belbelio.android.notifications.ui.BelbelioNotificationFragment
import ch.belbelio.android.settings.ui.profile.BelbelioProfileFragment
import ch.belbelio.android.ui.BelbelioMainActivity
import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureFlipperFragment
import ch.belbelio.android.ui.favourites.BelbelioFavouritesFragment
import ch.belbelio.android.ui.offers.BelbelioOffersFragment
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.crash.BringFirebaseCrash
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult
import com.google.firebase.messaging.RemoteMessage
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import java.time.Duration
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app shell's jobs through the real code, started from the manifest's Application, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest : MainActivityHarness() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = MainActivityHarness.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = MainActivityHarness.stopBackend()
    }

    /**
     * Controllers of activities built in this class, so that releaseWorkManager can destroy them
     * after each test.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /**
     * Each test gets a new Application, but WorkManager is a process singleton that the app
     * initializes once: let the next test's Application initialize it again.
     */
    @After
    fun releaseWorkManager() {
        // Destroys the started activities before the WorkManager delegate is cleared.
        MainActivityHarness.destroyAll(started)
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aScreenAttachedAgainAfterARotationRunsNoSideEffectOnceDestroyed() {
        // A presenter whose only side effect appends each tap to done. It is attached, detached,
        // attached again as after a rotation, then destroyed.
        val taps = PublishRelay.create<String>()
        val done = mutableListOf<String>()
        val presenter = object : BringMviBasePresenter<BringMviView<String>, String>(BringCrashReporting(BringFirebaseCrash())) {
            override fun buildIntents() = emptyList<Observable<out BringMviReducer<String>>>()
            override fun getInitialValue() = ""
            override fun buildSideEffectOnlyIntents() = listOf(taps.doOnNext { done += it })
        }
        val view = object : BringMviView<String> { override fun render(state: String) = Unit }
        presenter.attachView(view)
        presenter.detachView()
        presenter.attachView(view)
        presenter.destroy()
        taps.accept("tap")
        // A tap sent after destroy must not reach the side-effect stream; a subscription that
        // survived the reattach would add "tap" to done.
        assertEquals(emptyList<String>(), done)
    }

    @Test
    fun appStartCountsTheLaunch() {
        // Reads the preferences file by name. The count is exactly 1 because each test gets a new
        // Application that has launched once.
        assertEquals(1, app.getSharedPreferences("belbelio-user-data", Context.MODE_PRIVATE)
            .getInt(BelbelioPreferenceKey.APP_LAUNCH_COUNT.key, 0))
    }

    @Test
    fun activeUserHeartbeatIsWrittenOncePerDay() {
        // onStart is called twice on the same day. The second call must leave the heartbeat
        // timestamp from the first unchanged.
        app.onStart(ProcessLifecycleOwner.get())
        val first = preferences.readLongPreference(BelbelioPreferenceKey.LAST_HEARTBEAT_TIMESTAMP)
        assertTrue(first > 0)
        app.onStart(ProcessLifecycleOwner.get())
        assertEquals(first, preferences.readLongPreference(BelbelioPreferenceKey.LAST_HEARTBEAT_TIMESTAMP))
    }

    @Test
    fun pushTokenIsRegisteredWithTheBackend() {
        signUp()
        val registration = component.belbelioDeviceRegistrationServiceProvider.get()
        // The call must return the token it was given and also store it under GCM_REGISTRATION_ID.
        assertEquals("token-1", registration.sendFirebaseTokenToBackend(null, "token-1").blockingGet())
        assertEquals("token-1", preferences.readStringPreference(BelbelioPreferenceKey.GCM_REGISTRATION_ID))
    }

    /** A link as a browser or another app sends it (see [follow]). */
    private fun sendLink(link: String): Intent =
        follow(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE))

    /**
     * The package manager resolves the implicit intent through the manifest's filters, and the
     * activity it resolves to is started with it; returns the intent that activity starts.
     */
    private fun follow(intent: Intent): Intent {
        // The link is used as the assertion message, so a failure names the link.
        val link = intent.dataString
        val resolved = app.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name }
        // The intent must resolve to exactly the deep-link activity.
        assertEquals(link, listOf(BelbelioDeeplinkActivity::class.java.name), resolved)
        // The activity is built from the resolved class name and run through setup; its controller
        // is added to started for cleanup.
        val linkActivity = Robolectric.buildActivity(Class.forName(resolved.single()).asSubclass(Activity::class.java), intent).setup().also { started += it }.get()
        // The link counts as handled once the activity finishes; what it started is then returned.
        await("$link handled") { linkActivity.isFinishing }
        return shadowOf(linkActivity).nextStartedActivity
    }

    @Test
    fun linksFromOutsideOpenTheirBrochureOrTabOnceOnboardedElseWait() {
        val brochure = "belbelio://brochure?providerId=brivitro_ch&brochureId=100101"
        // Before onboarding, a brochure link goes to the onboarding activity and keeps its
        // brochureId.
        val waiting = sendLink(brochure)
        assertEquals(BelbelioOnboardingActivity::class.java.name, waiting.component!!.className)
        assertEquals("100101", waiting.data!!.getQueryParameter("brochureId"))

        // the user goes through onboarding: welcome, location refused, zip 8004, three favourites
        ShadowChoreographer.setPaused(true)
        try {
            val onboarding = Robolectric.buildActivity(BelbelioOnboardingActivity::class.java, waiting).setup().also { started += it }.get()
            // The screen currently shown is the first child fragment of the onboarding nav host.
            val shown = { (onboarding.supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment).childFragmentManager.fragments.first() }
            val next = { shown().requireView().findViewById<Button>(R.id.btNext) }
            await("welcome") { next().isShown && next().isEnabled }
            next().performClick()
            await("location access") { shown() is BelbelioLocationAccessFragment && shown().isResumed }
            next().performClick()
            val asked = shadowOf(onboarding).lastRequestedPermission
            // Answers the last permission request with every permission denied, taking the request
            // code from that request.
            onboarding.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            await("zip entry") { shown() is BelbelioZipCodeFragment && shown().view != null }
            shown().requireView().findViewById<EditText>(R.id.etZipCode).setText("8004")
            shown().requireView().findViewById<Button>(R.id.btnSaveZip).performClick()
            await("favourites selection") { shown() is BelbelioFavouritesSelectionFragment && shown().view != null }
            val list = { shown().requireView().findViewById<RecyclerView>(R.id.rvFavourites) }
            repeat(3) { selected ->
                val company = { (0 until list().adapter!!.itemCount).filter { list().adapter!!.getItemViewType(it) == 1 }[selected] }
                await("company ${selected + 1}") { list().findViewHolderForAdapterPosition(company()) != null }
                list().findViewHolderForAdapterPosition(company())!!.itemView.performClick()
                // Each click must raise the onboarding settings' selected count by one.
                await("company ${selected + 1} selected") { component.belbelioOnboardingSettingsProvider.get().selectedCompanies.size == selected + 1 }
            }
            await("next") { next().isEnabled }
            next().performClick()

            // at its end the waiting link goes on to the deep-link activity, which starts the app
            // with it; the app waits for the offers configuration
            var pending: Intent? = null
            await("the waiting link") {
                // Drains the started intents until a VIEW intent appears; generateSequence stops
                // at the first null.
                pending = generateSequence { shadowOf(onboarding).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
                pending != null
            }
            // The main activity is built from what the deep-link activity starts and assigned to
            // controller, so screen() reads from it.
            controller = Robolectric.buildActivity(BelbelioMainActivity::class.java, follow(pending!!)).setup()
            await("brochure") { screen() is BelbelioBrochureFlipperFragment && screen().arguments?.getString("brochureId") == "100101" }

            // an unknown link just opens the app
            assertNull(sendLink("offerapp://deeplink.offerapp.example/nowhere").extras)
            // the running app gets the favourites link
            controller.newIntent(sendLink("belbelio://favourites"))
            await("favourites tab") { screen() is BelbelioFavouritesFragment }
        } finally {
            closeActivityAndReset()
        }
    }

    @Test
    fun systemPushBecomesANotificationThatOpensTheDeeplinkActivity() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(BelbelioMessagingService::class.java).create().get()
        val data = Bundle().apply {
            putString("campaign", "spring")
            putString("title", "New brochure")
            putString("message", "Have a look")
            putString("deeplink", "belbelio://offers")
            putString("notificationBrn", "brn:belbelio:notification:1")
            putString("notificationDeliveryType", "SYSTEM")
        }
        // The message's data is built from the bundle's keys; SYSTEM delivery must post exactly
        // one system notification.
        service.onMessageReceived(RemoteMessage(data))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, notifications.size)
        // savedIntent is the intent inside the notification's PendingIntent; tapping opens the
        // deep-link activity with the push's deeplink.
        val tap = shadowOf(notifications[0].contentIntent).savedIntent
        assertEquals(BelbelioDeeplinkActivity::class.java.name, tap.component!!.className)
        assertEquals("belbelio://offers", tap.dataString)
    }

    @Test
    fun featureToggleAssignmentsLoadForTheUser() {
        val brn = signUp()
        // A signed-up user must get at least one toggle assignment.
        val assignments = component.belbelioFeatureToggleServiceProvider.get().loadFeatureToggleAssignment(brn, null).blockingGet()
        assertTrue(assignments.isNotEmpty())
    }

    @Test
    fun trackingConfigurationIsSynced() {
        signUp()
        val manager = component.belbelioTrackingStoreManagerProvider.get()
        assertEquals(SyncResult.Success, manager.sync().blockingGet())
        // After the sync, the config map must hold a key for every tracking category.
        assertTrue(manager.trackingStore.trackingConfigMap.keys.containsAll(TrackingCategory.values().toList()))
    }

    @Test
    fun addToListLinksAreGeneratedForSponsoredProducts() {
        signUp()
        val service = BelbelioDeeplinkGeneratorService(component.providesBelbelioDeeplinkGeneratorServiceProvider.get())
        val products = component.belbelioSponsoredProductsManagerProvider.get().sponsoredProductService
            .getSponsoredProducts().blockingGet()
        // The product list must load; the message shows the result if it did not.
        assertTrue("no sponsored products: $products", products is NetworkResult.Success)
        val product = (products as NetworkResult.Success).data.sponsoredProducts.first()
        // The product's item id is used both as the request id and as the placeholder.
        val result = service.loadDeeplink(listOf(BelbelioDeeplinkRequest(product.itemId, BelbelioDeeplinkRequest.PlaceholderRequest(product.itemId))))
            .blockingGet()
        assertTrue("$result", result is NetworkResult.Success)
        val link = (result as NetworkResult.Success).data.list.single()
        assertEquals(product.itemId, link.id)
        // The link's id must match the product's item id, and its url must parse with a scheme.
        assertNotNull(Uri.parse(link.url).scheme)
    }

    @Test
    fun bottomNavigationSwitchesBetweenTheFourTabs() {
        signUp()
        // The onboarding state is set to FINISHED so that the main activity stays on its tabs.
        preferences.writeStringPreference(BelbelioPreferenceKey.ONBOARDING_STATE, BelbelioOnboardingState.FINISHED.name)
        // Frames are paused, so that idle() ends even while an animation (progress spinners) goes on.
        startMainActivity()
        try {
            // idleFor moves the main looper's clock ahead by 50 ms and runs the tasks due by then.
            val looper = shadowOf(Looper.getMainLooper())
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val tabs = listOf(
                R.id.belbelioOffersFragment to BelbelioOffersFragment::class.java,
                R.id.belbelioFavoritesFragment to BelbelioFavouritesFragment::class.java,
                R.id.belbelioNotificationFragment to BelbelioNotificationFragment::class.java,
                R.id.belbelioProfileFragment to BelbelioProfileFragment::class.java,
            )
            for ((tab, screen) in tabs) {
                // Selecting a bar item must change the nav destination, the primary fragment and
                // leave the bar visible.
                activity.binding.bottomNavigationView.selectedItemId = tab
                looper.idleFor(Duration.ofMillis(50))
                assertEquals(tab, activity.navController.currentDestination?.id)
                assertTrue(screen.isInstance(host.childFragmentManager.primaryNavigationFragment))
                assertEquals(View.VISIBLE, activity.binding.bottomNavigationViewGroup.visibility)
            }

            // off the tabs the bar is hidden, and it comes back with them
            activity.navController.navigate(R.id.belbelioLocationFragment)
            // A screen that is not a tab hides the bar; selecting a tab again shows it.
            looper.idleFor(Duration.ofMillis(50))
            assertEquals(View.GONE, activity.binding.bottomNavigationViewGroup.visibility)
            activity.binding.bottomNavigationView.selectedItemId = R.id.belbelioOffersFragment
            looper.idleFor(Duration.ofMillis(50))
            assertTrue(host.childFragmentManager.primaryNavigationFragment is BelbelioOffersFragment)
            assertEquals(View.VISIBLE, activity.binding.bottomNavigationViewGroup.visibility)
        } finally {
            // Frames are unpaused in finally so that the next test starts with them running.
            closeMainActivity()
            ShadowChoreographer.setPaused(false)
        }
    }
}
