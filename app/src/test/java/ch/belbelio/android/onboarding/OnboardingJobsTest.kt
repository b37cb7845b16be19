/*
 * Runs onboarding end to end through the real launcher activity. Each test sets a starting point:
 * for three of them a user created through the app's own Dagger component against the
 * BackendServer plus a stored onboarding step, for the migration test an updated-install package
 * info and a legacy uuid. The test then taps the activity's views and waits until the navigation
 * destination and the stored onboarding state reach the expected step. The server starts once per
 * class, and its URL reaches the app through the belbelio.backend.url system property, set before
 * any test runs. After each test, every started activity still alive is destroyed and
 * WorkManager's delegate is cleared.
 */
package ch.belbelio.android.onboarding

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import ch.belbelio.android.BelbelioApplication
import ch.belbelio.android.MainActivityHarness
import ch.belbelio.android.R
import ch.belbelio.android.dagger.BelbelioAppComponentImpl
import ch.belbelio.android.onboarding.dagger.BelbelioOnboardingBindingModule
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingActivity
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.belbelio.android.ui.BelbelioMainActivity
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offersfront.dagger.OffersFrontModule
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendServer

/**
 * The onboarding jobs through the real launcher activity, its component and the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    private val started = mutableListOf<ActivityController<*>>()

    /** WorkManager is a process singleton that outlives Robolectric's application between tests. */
    @After
    fun releaseWorkManager() {
        MainActivityHarness.destroyAll(started)
        WorkManagerImpl.setDelegate(null)
    }

    companion object {
        /**
         * Shared by all tests of the class and usable only after startBackend has run.
         */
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

    /**
     * lazy: built on first use inside a test, over that test's Application.
     */
    private val component by lazy { BelbelioAppComponentImpl(OffersFrontModule(), BelbelioOnboardingBindingModule(), app) }

    private val preferences by lazy { PreferenceHelper(app.getSharedPreferences("belbelio-user-data", Context.MODE_PRIVATE)) }

    private fun storedState() = preferences.readStringPreference(BelbelioPreferenceKey.ONBOARDING_STATE)

    /** Creates the user on the backend, as the welcome screen does, and stores the onboarding step. */
    private fun signedUpAt(state: BelbelioOnboardingState) {
        // blockingFirst waits on the test thread for the first result, so the user exists before
        // the activity is launched.
        val result = component.belbelioAuthenticationManagerProvider.get().authenticateUser().blockingFirst()
        assertTrue("user creation failed: $result", result is NetworkResult.Success)
        // Written after the user exists, so the launched activity resumes at this step instead of
        // the welcome screen.
        preferences.writeStringPreference(BelbelioPreferenceKey.ONBOARDING_STATE, state.name)
    }

    private fun launch(): BelbelioOnboardingActivity =
        Robolectric.buildActivity(BelbelioOnboardingActivity::class.java).setup().also { started += it }.get()

    /** Runs the main looper until the condition holds; background work (network, sync) runs meanwhile. */
    private fun await(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) {
        // Wall-clock time, because the results awaited come from background threads, not from the
        // looper's clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // Unlike the harness's await, the looper's clock is not moved on, so only tasks
            // already due run, and an exception in the condition fails the test at once.
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for ${what} (state ${storedState()})")
            Thread.sleep(20)
        }
    }

    private fun destination(activity: BelbelioOnboardingActivity) = activity.navController.currentDestination?.id

    /**
     * first() is taken as the shown screen; the harness takes primaryNavigationFragment instead.
     */
    private fun screen(activity: BelbelioOnboardingActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment)
            .childFragmentManager.fragments.first()

    private fun <T : View> BelbelioOnboardingActivity.view(id: Int): T = screen(this).requireView().findViewById(id)

    @Test
    fun firstLaunchCreatesTheUserThenWelcomeLeadsToLocationAccess() {
        val activity = launch()
        // The start destination is checked right after setup, before the user is created.
        assertEquals(R.id.belbelioWelcomeFragment, destination(activity))

        // The identifier is checked only once NEW_USER_CREATED is stored.
        await("user created") { storedState() == BelbelioOnboardingState.NEW_USER_CREATED.name }
        assertTrue(component.belbelioUserSettingsProvider.get().userIdentifier.isNotBlank())
        val next = activity.view<Button>(R.id.btNext)
        // The button is awaited until both visible and enabled before the click.
        await("next button") { next.visibility == View.VISIBLE && next.isEnabled }

        next.performClick()
        await("location access screen") { destination(activity) == R.id.belbelioLocationAccessFragment }
        assertEquals(BelbelioOnboardingState.NEW_USER_LOCATION_REQUEST.name, storedState())
    }

    @Test
    fun refusedLocationLeadsToZipEntry() {
        signedUpAt(BelbelioOnboardingState.NEW_USER_LOCATION_REQUEST)
        val activity = launch()
        assertEquals(R.id.belbelioLocationAccessFragment, destination(activity))

        // What the permission manager reports when the user refuses the location permission.
        (screen(activity) as ch.belbelio.android.onboarding.ui.location.BelbelioLocationAccessFragment).locationGranted.accept(false)

        await("zip screen") { destination(activity) == R.id.belbelioZipCodeFragment }
        assertEquals(BelbelioOnboardingState.NEW_USER_ENTER_ZIP.name, storedState())
    }

    @Test
    fun zipEntryRefusesMalformedAndUnknownZipsAndSavesAValidOne() {
        signedUpAt(BelbelioOnboardingState.NEW_USER_ENTER_ZIP)
        // As on a phone: a field that gives up its focus does not take it straight back.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = launch()
        assertEquals(R.id.belbelioZipCodeFragment, destination(activity))
        val zip = activity.view<EditText>(R.id.etZipCode)
        val save = activity.view<Button>(R.id.btnSaveZip)

        // With 0800 the save button stays disabled, so it cannot be submitted.
        zip.setText("0800")
        assertFalse(save.isEnabled)

        // 9999 enables the button but is refused after the tap: the field's hint shows the error
        // text and the stored step stays NEW_USER_ENTER_ZIP.
        zip.setText("9999")
        assertTrue(save.isEnabled)
        save.performClick()
        await("invalid zip shown") { zip.hint == app.getString(R.string.BELBELIO_LOCATION_INPUTFIELD_ERROR) }
        assertEquals(BelbelioOnboardingState.NEW_USER_ENTER_ZIP.name, storedState())

        Thread.sleep(600) // the save button takes one tap per 500 ms
        zip.setText("8001")
        save.performClick()
        await("favourites screen") { destination(activity) == R.id.belbelioFavouritesSelectionFragment }
        assertEquals(BelbelioOnboardingState.NEW_USER_SELECT_FAVOURITES.name, storedState())
        // The accepted zip is read back as the offers location through the component's location
        // settings.
        assertEquals("8001", component.belbelioLocationSettingsProvider.get().getOffersLocation()?.zipCode)
    }

    @Test
    fun threeFavouritesAreSavedAndOnboardingEndsInTheMainActivity() {
        signedUpAt(BelbelioOnboardingState.NEW_USER_SELECT_FAVOURITES)
        val activity = launch()
        assertEquals(R.id.belbelioFavouritesSelectionFragment, destination(activity))
        val list = activity.view<RecyclerView>(R.id.rvFavourites)
        val next = activity.view<Button>(R.id.btNext)
        // Positions with view type 1, computed again on each call because the adapter fills in as
        // data arrives.
        val companies = { (0 until (list.adapter?.itemCount ?: 0)).filter { list.adapter!!.getItemViewType(it) == 1 } }
        await("companies listed") { companies().size >= 3 }

        // Before each of the three taps the button must still be disabled; example: index 2 means
        // two companies chosen and the button still off.
        companies().take(3).forEachIndexed { index, position ->
            assertFalse("button enabled after $index companies", next.isEnabled)
            list.scrollToPosition(position)
            // scrollToPosition only requests a layout; the view holder exists once the looper has
            // run that layout.
            await("company $position shown") { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            await("company $position selected") {
                // Waits for the stored selection count to reach index + 1, so each click is saved
                // before the next one.
                component.belbelioOnboardingSettingsProvider.get().selectedCompanies.size == index + 1
            }
        }
        await("button enabled") { next.isEnabled }

        next.performClick()
        await("onboarding finished") { storedState() == BelbelioOnboardingState.FINISHED.name }
        // the first selection asked for the notification permission (an intent without component)
        await("main activity started") { shadowOf(activity).peekNextStartedActivity()?.component?.className == BelbelioMainActivity::class.java.name }
        // Robolectric records started intents for the whole test, not per activity, so they are
        // cleared before the second launch is checked.
        shadowOf(activity).clearNextStartedActivities()

        // The next launch goes straight to the main activity.
        val again = launch()
        // With FINISHED stored, the new onboarding activity starts the main activity.
        await("main activity started again") { shadowOf(again).peekNextStartedActivity()?.component?.className == BelbelioMainActivity::class.java.name }
    }

    @Test
    fun legacyUserIsMigratedAndWithoutLocationAsksForTheZip() {
        // An updated install, lastUpdateTime after firstInstallTime, plus a 32-digit uuid in the
        // default preferences, makes the launch take the migration path.
        val packageInfo = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        packageInfo.firstInstallTime = 1000L
        packageInfo.lastUpdateTime = 2000L
        app.getSharedPreferences("ch.belbelio.android_preferences", 0).edit()
            .putString("uuid", "0123456789abcdef0123456789abcdef").commit()

        val activity = launch()
        assertEquals(R.id.belbelioMigrationFragment, destination(activity))
        // The migration fragment is checked right after launch; the migration itself is awaited
        // until MIGRATION_USER_LOCATION_DENIED is stored.
        await("user migrated") { storedState() == BelbelioOnboardingState.MIGRATION_USER_LOCATION_DENIED.name }
        assertTrue(component.belbelioUserSettingsProvider.get().userIdentifier.isNotBlank())

        val next = activity.view<Button>(R.id.btNext)
        // The button's text is checked as well, so the click comes once it shows the migration zip
        // label.
        await("zip button") { next.visibility == View.VISIBLE && next.text == app.getString(R.string.BELBELIO_MIGRATION_3_BUTTON) }
        next.performClick()
        await("zip screen") { destination(activity) == R.id.belbelioZipCodeFragment }
        assertEquals(BelbelioOnboardingState.MIGRATION_ZIP_ENTER.name, storedState())
    }
}
