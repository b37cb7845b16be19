package ch.belbelio.android

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import ch.belbelio.android.dagger.BelbelioAppComponentImpl
import ch.belbelio.android.location.BelbelioLocationManager
import ch.belbelio.android.onboarding.BelbelioOnboardingState
import ch.belbelio.android.onboarding.dagger.BelbelioOnboardingBindingModule
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.belbelio.android.ui.BelbelioMainActivity
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offersfront.dagger.OffersFrontModule
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.BackendServer

/**
 * What the job tests of the real main activity share: the backend stand-in (started by each test
 * class's @BeforeClass), a user made through the app's own component, the main activity started
 * with paused frames, and [await], which steps the main looper's clock by one [frame] a round and
 * waits [defaultTimeoutMs] unless told otherwise.
 */
abstract class MainActivityHarness(
    private val frame: Duration = Duration.ofMillis(20),
    private val defaultTimeoutMs: Long = 15000,
) {

    companion object {
        /** The backend stand-in of the test class that runs. */
        lateinit var backend: BackendServer

        /**
         * Starts the backend stand-in and points the app at it. An Application of an earlier test
         * class may have initialized WorkManager already.
         */
        fun startBackend() {
            WorkManagerImpl.setDelegate(null)
            backend = BackendServer.start(0)
            System.setProperty("belbelio.backend.url", backend.baseUrl() + "/")
        }

        fun stopBackend() {
            System.clearProperty("belbelio.backend.url")
            backend.stop()
        }

        /**
         * Ends the activities that are still alive: a change of night mode recreates every AppCompat
         * activity that lives, also one an earlier test left, whose window no longer fits the looper.
         */
        fun destroyAll(controllers: List<ActivityController<*>>) =
            controllers.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    }

    protected val app: BelbelioApplication get() = RuntimeEnvironment.getApplication() as BelbelioApplication

    protected val component by lazy { BelbelioAppComponentImpl(OffersFrontModule(), BelbelioOnboardingBindingModule(), app) }

    protected val preferences by lazy { PreferenceHelper(app.getSharedPreferences("belbelio-user-data", Context.MODE_PRIVATE)) }

    protected lateinit var controller: ActivityController<BelbelioMainActivity>

    protected val activity: BelbelioMainActivity get() = controller.get()

    /** Creates a user on the backend (as onboarding does): stores its BRN and tokens. */
    protected fun signUp(): String {
        val created = component.belbelioAuthenticationManagerProvider.get().authenticateUser().blockingFirst()
        assertTrue("user creation failed: $created", created is NetworkResult.Success)
        return component.belbelioUserSettingsProvider.get().userIdentifier
    }

    /** An onboarded user (created on the backend, offers location 8001), as onboarding leaves it. */
    protected fun onboarded(): String {
        val brn = signUp()
        val located = (component.belbelioLocationManagerProvider.get() as BelbelioLocationManager).updateOffersLocationOnBackend(brn, "8001").blockingGet()
        assertTrue("offers location failed: $located", located is NetworkResult.Success)
        preferences.writeStringPreference(BelbelioPreferenceKey.ONBOARDING_STATE, BelbelioOnboardingState.FINISHED.name)
        return brn
    }

    /** An onboarded user in the main activity. */
    protected fun launch() {
        onboarded()
        startMainActivity()
    }

    protected fun startMainActivity() {
        // Frames run only when the looper's clock reaches them (see await): an endless animation
        // would otherwise keep every idle() of the main looper from ending.
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(BelbelioMainActivity::class.java).setup()
    }

    protected fun closeMainActivity() {
        if (::controller.isInitialized) destroyAll(listOf(controller))
    }

    /**
     * For @After: ends the activity, so that its endless animations stop and its lists take no more
     * frames, and lets frames run of themselves again; WorkManager is a process singleton that
     * outlives Robolectric's application between tests.
     */
    protected fun closeActivityAndReset() {
        try {
            closeMainActivity()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            ShadowChoreographer.setPaused(false)
            WorkManagerImpl.setDelegate(null)
        }
    }

    /**
     * Each round runs what is due on the main looper, then moves its clock on by one frame, so that
     * posted delays and animation frames pass, then looks; between rounds the background threads
     * (network, syncs) post their results.
     */
    protected fun await(what: String, timeoutMs: Long = defaultTimeoutMs, condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.nanoTime() + timeoutMs * 1_000_000
        while (true) {
            looper.idle()
            looper.idleFor(frame)
            if (runCatching(condition).getOrDefault(false)) return
            if (System.nanoTime() > end) fail("timed out waiting for $what; " + diagnosis())
            Thread.sleep(5)
        }
    }

    /** What a timed-out [await] tells besides what it waited for. */
    protected open fun diagnosis(): String =
        runCatching { "at " + activity.resources.getResourceEntryName(destination() ?: 0) }.getOrElse { it.toString() }

    protected fun destination() = activity.navController.currentDestination?.id

    protected fun screen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    protected fun cells(list: Int): List<BringRecyclerViewCell> =
        (screen().requireView().findViewById<RecyclerView>(list).adapter as BringBaseRecyclerViewAdapter).cells
}
