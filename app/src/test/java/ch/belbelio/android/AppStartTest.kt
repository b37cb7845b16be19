package ch.belbelio.android

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.appcompat.app.AppCompatActivity
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app starts from its manifest: the Application is injected, the launcher activity resumes. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** WorkManager is a process singleton that outlives Robolectric's application between tests. */
    @After
    fun releaseWorkManager() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun applicationIsInjectedAndLauncherResumes() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is BelbelioApplication)
        assertNotNull((application as BelbelioApplication).androidInjector())

        val launch: Intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val launcher = Class.forName(launch.component!!.className).asSubclass(AppCompatActivity::class.java)
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
    }
}
