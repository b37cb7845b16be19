/*
 * Boots the app as Robolectric does from its manifest and checks that the Application has an
 * Android injector. It checks that the package's launch intent names the onboarding activity, and
 * that this activity resumes with its state machine and screen tracker injected. The welcome
 * fragment inside the NavHostFragment must hold the same state machine instance as the activity.
 * Every controller started goes into started, and @After ends each one still alive and then clears
 * the WorkManager delegate.
 */
package ch.belbelio.android

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.work.impl.WorkManagerImpl
import androidx.navigation.fragment.NavHostFragment
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingActivity
import ch.belbelio.android.onboarding.ui.welcome.BelbelioWelcomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * The app starts from its manifest: the Application is injected by the real component, the
 * launcher activity and its first fragment get their injected fields, and the activity resumes.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Filled as activities are built; destroyAll skips controllers whose activity is already
     * destroyed.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /** WorkManager is a process singleton that outlives Robolectric's application between tests. */
    @After
    fun releaseWorkManager() {
        MainActivityHarness.destroyAll(started)
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun applicationIsInjectedAndLauncherResumes() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is BelbelioApplication)
        assertNotNull((application as BelbelioApplication).androidInjector())

        // The intent comes from the manifest's launcher entry; the !! fails the test if the
        // package declares none.
        val launch: Intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        assertEquals(BelbelioOnboardingActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(BelbelioOnboardingActivity::class.java, launch).setup().also { started += it }.get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertNotNull(activity.onboardingFsm)
        assertNotNull(activity.screenTracker)

        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val welcome = host.childFragmentManager.fragments.filterIsInstance<BelbelioWelcomeFragment>().single()
        // assertSame, not assertEquals: the fragment must have received the activity's own
        // instance.
        assertSame(activity.onboardingFsm, welcome.onboardingFsm)
    }
}
