package ch.belbelio.android.settings

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.BelbelioApplication
import ch.belbelio.android.R
import ch.belbelio.android.dagger.BelbelioAppComponentImpl
import ch.belbelio.android.location.BelbelioLocationManager
import ch.belbelio.android.location.ui.BelbelioLocationCell
import ch.belbelio.android.notifications.model.BelbelioNotificationDelete
import ch.belbelio.android.notifications.ui.BelbelioNotificationCell
import ch.belbelio.android.notifications.ui.BelbelioNotificationFragment
import ch.belbelio.android.onboarding.BelbelioOnboardingState
import ch.belbelio.android.onboarding.dagger.BelbelioOnboardingBindingModule
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.belbelio.android.settings.ui.devsettings.BelbelioDeveloperSettingsFragment
import ch.belbelio.android.settings.ui.devsettings.DevSetting
import ch.belbelio.android.settings.ui.featuretoggle.BelbelioFeatureToggleCell
import ch.belbelio.android.settings.ui.featuretoggle.BelbelioFeatureToggleEvents
import ch.belbelio.android.settings.ui.featuretoggle.BelbelioFeatureToggleFragment
import ch.belbelio.android.settings.ui.featuretoggle.BelbelioFeatureToggleVariantCell
import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import ch.belbelio.android.settings.ui.about.BelbelioAboutAppFragment
import ch.belbelio.android.settings.ui.profile.BelbelioProfileFragment
import ch.belbelio.android.settings.ui.profile.developerSettingsCell
import ch.belbelio.android.ui.BelbelioMainActivity
import ch.evtevex.bring.base.model.AppTheme
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope
import ch.evtevex.common.offersfront.dagger.OffersFrontModule
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import androidx.work.impl.WorkManagerImpl
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.BackendServer

/**
 * The inbox and profile jobs through the real fragments in the main activity, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAndInboxJobsTest {

    /**
     * Ends the main activities the test started, so that their lists take no more frames;
     * WorkManager is a process singleton that outlives Robolectric's application between tests.
     */
    @After
    fun closeActivities() {
        try {
            closeMainActivity()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            ShadowChoreographer.setPaused(false)
            WorkManagerImpl.setDelegate(null)
        }
    }

    private fun closeMainActivity() {
        if (::controller.isInitialized && !controller.get().isDestroyed) controller.pause().stop().destroy()
    }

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

    private val component by lazy { BelbelioAppComponentImpl(OffersFrontModule(), BelbelioOnboardingBindingModule(), app) }

    private val preferences by lazy { PreferenceHelper(app.getSharedPreferences("belbelio-user-data", Context.MODE_PRIVATE)) }

    private lateinit var controller: ActivityController<BelbelioMainActivity>

    private lateinit var activity: BelbelioMainActivity

    /** When the app last published the inbox it fetched in a sync. */
    @Volatile private var inboxPublishedAt = 0L

    /** An onboarded user (created on the backend, offers location 8001) in the main activity. */
    @Before
    fun onboardedUser() {
        val created = component.belbelioAuthenticationManagerProvider.get().authenticateUser().blockingFirst()
        assertTrue("user creation failed: $created", created is NetworkResult.Success)
        val brn = component.belbelioUserSettingsProvider.get().userIdentifier
        val located = (component.belbelioLocationManagerProvider.get() as BelbelioLocationManager).updateOffersLocationOnBackend(brn, "8001").blockingGet()
        assertTrue("offers location failed: $located", located is NetworkResult.Success)
        preferences.writeStringPreference(BelbelioPreferenceKey.ONBOARDING_STATE, BelbelioOnboardingState.FINISHED.name)
        startMainActivity()
        activity.notificationManager.pushMessageTriggeredNotificationsUpdate.subscribe { inboxPublishedAt = System.currentTimeMillis() }
    }

    private fun startMainActivity() {
        // Frames run only when the looper's clock reaches them (see await).
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(BelbelioMainActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * Runs what is due on the main looper, letting its clock move a little each round so that
     * posted delays and frames pass, until the condition holds; background threads (network,
     * syncs) go on meanwhile.
     */
    private fun await(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.nanoTime() + timeoutMs * 1_000_000
        while (true) {
            looper.idleFor(Duration.ofMillis(20))
            if (runCatching(condition).getOrDefault(false)) return
            if (System.nanoTime() > end) fail("timed out waiting for $what")
            Thread.sleep(5)
        }
    }

    /**
     * The main activity's start syncs (core, daily, then the check for changes) store the user's
     * feature toggle assignments and reload the inbox from the backend; a job that runs meanwhile
     * sees the state before them, or has its own change overwritten by a list fetched before it.
     */
    private fun awaitStartSyncs() = await("start syncs") {
        val dailySync = preferences.readLongPreference(BelbelioPreferenceKey.DAILY_SYNC_TIMESTAMP)
        dailySync > 0 && inboxPublishedAt > dailySync
    }

    private fun screen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.first()

    private inline fun <reified F : Fragment> open(destination: Int): F {
        activity.navController.navigate(destination)
        await("screen $destination") { screen() is F && screen().view != null }
        return screen() as F
    }

    private fun <T : View> view(id: Int): T = screen().requireView().findViewById(id)

    private fun cells(list: Int): List<BringRecyclerViewCell> = (view<RecyclerView>(list).adapter as BringBaseRecyclerViewAdapter).cells

    private fun readNotifications(): Set<String> =
        preferences.preferences.getStringSet(BelbelioPreferenceKey.READ_NOTIFICATION_BRN.key, emptySet()).orEmpty()

    @Test
    fun inboxListsMarksReadOpensDeletesAndRestores() {
        awaitStartSyncs()
        val inbox = open<BelbelioNotificationFragment>(R.id.belbelioNotificationFragment)
        val notifications = { cells(R.id.rvMessages).filterIsInstance<BelbelioNotificationCell>() }
        await("notifications listed") { notifications().size == 3 }

        // tap: marked read and its deeplink opened
        val first = notifications().first()
        val list = view<RecyclerView>(R.id.rvMessages)
        await("first row shown") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await("marked read") { first.id in readNotifications() }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(first.deeplink, opened.data.toString())

        // swipe to mark read
        val second = notifications()[1]
        inbox.markNotificationAsRead.accept(second.id)
        await("second read") { second.id in readNotifications() && notifications()[1].read }

        // swipe to delete: gone here and on the backend
        inbox.deleteNotification.accept(BelbelioNotificationDelete(second.id, 1))
        await("deleted") { notifications().none { it.id == second.id } }
        val onBackend = component.belbelioNotificationManagerProvider.get().fetchAllNotifications().blockingGet()
        assertTrue((onBackend as NetworkResult.Success).data.notifications.none { it.notificationBrn == second.id })

        // a delete the backend refuses (404 for an unknown notification) keeps the rows
        val before = notifications().map { it.id }
        inbox.deleteNotification.accept(BelbelioNotificationDelete("brn:belbelio:notification:unknown", 1))
        Thread.sleep(300)
        await("rows kept") { notifications().map { it.id } == before }
    }

    @Test
    fun profileTitleTappedFiveTimesShowsTheDeveloperCorner() {
        open<BelbelioProfileFragment>(R.id.belbelioProfileFragment)
        await("profile listed") { cells(R.id.rvProfile).isNotEmpty() }
        assertFalse(developerSettingsCell in cells(R.id.rvProfile))

        val title = view<TextView>(R.id.toolbarTitle)
        repeat(5) { title.performClick() }
        await("developer corner") { developerSettingsCell in cells(R.id.rvProfile) }
        assertTrue(preferences.preferences.getBoolean(BelbelioPreferenceKey.IS_DEVELOPER_MODE_ENABLED.key, false))

        // its tiles open the developer settings
        (screen() as BelbelioProfileFragment).openSettings.accept(BelbelioProfileOptions.AppSettings.DeveloperSettings)
        await("developer settings") { activity.navController.currentDestination?.id == R.id.belbelioDevSettingsFragment }
    }

    @Test
    fun offersLocationRefusesBadZipsAndSavesAnotherOne() {
        open<Fragment>(R.id.belbelioLocationFragment)
        await("current location shown") {
            cells(R.id.rvLocation).filterIsInstance<BelbelioLocationCell>().any { it.offersLocation.zipCode == "8001" }
        }
        val list = view<RecyclerView>(R.id.rvLocation)
        val picker = { list.findViewById<EditText>(R.id.etZipCode) }
        val save = { list.findViewById<Button>(R.id.btnSaveZip) }
        await("picker shown") { picker() != null }

        picker().setText("0800")
        assertFalse(save().isEnabled)

        picker().setText("8004")
        assertTrue(save().isEnabled)
        save().performClick()
        await("location saved") { component.belbelioLocationSettingsProvider.get().getOffersLocation()?.zipCode == "8004" }
        await("history shows the previous one") {
            cells(R.id.rvLocation).filterIsInstance<BelbelioLocationCell>().any { it.offersLocation.zipCode == "8001" && it.endIconVisible }
        }
    }

    @Test
    fun themeChoiceIsSavedAndApplied() {
        // Applying a theme recreates the activity, so each choice starts from a fresh main activity.
        fun choose(option: Int) {
            closeMainActivity()
            startMainActivity()
            open<Fragment>(R.id.belbelioThemeFragment)
            // Robolectric's recreation asks for the new window's root right after showing it, which
            // only a frame that runs of itself provides; no list is on screen here.
            ShadowChoreographer.setPaused(false)
            view<View>(option).performClick()
        }
        choose(R.id.viewDark)
        await("night mode") { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(AppTheme.NIGHT.toString(), preferences.readStringPreference(BelbelioPreferenceKey.USER_APP_THEME))

        choose(R.id.viewLight)
        await("day mode") { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO }
        assertEquals(AppTheme.DAY.toString(), preferences.readStringPreference(BelbelioPreferenceKey.USER_APP_THEME))

        choose(R.id.viewSystem)
        await("system mode") { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM }
        assertEquals(AppTheme.SYSTEM.toString(), preferences.readStringPreference(BelbelioPreferenceKey.USER_APP_THEME))
    }

    @Test
    fun aboutOpensItsLinks() {
        val about = open<BelbelioAboutAppFragment>(R.id.belbelioAboutAppFragment)
        await("about listed") { cells(R.id.rvProfile).isNotEmpty() }
        about.openLinks.accept(BelbelioProfileOptions.AppLinks.Facebook)
        await("link opened") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(BelbelioProfileOptions.AppLinks.Facebook.appLinkUrl, shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun developerSettingsResetTheReadNotifications() {
        preferences.writeStringSetPreference(BelbelioPreferenceKey.READ_NOTIFICATION_BRN, setOf("brn:belbelio:notification:1"))
        val settings = open<BelbelioDeveloperSettingsFragment>(R.id.belbelioDevSettingsFragment)
        await("settings listed") { cells(R.id.rvProfile).isNotEmpty() }
        settings.developerSettingsClicked.accept(DevSetting.RESET_READ_NOTIFICATIONS)
        await("read list cleared") { readNotifications().isEmpty() }

        preferences.writeBooleanPreference(BelbelioPreferenceKey.IS_DEVELOPER_MODE_ENABLED, true)
        settings.developerSettingsClicked.accept(DevSetting.RESET_DEVELOPER_MODE)
        await("developer mode off") { !preferences.preferences.getBoolean(BelbelioPreferenceKey.IS_DEVELOPER_MODE_ENABLED.key, true) }
    }

    @Test
    fun featureTogglesListPickAndReset() {
        awaitStartSyncs()
        val toggles = open<BelbelioFeatureToggleFragment>(R.id.belbelioFeatureToggleFragment)
        val toggleCells = { cells(R.id.rvProfile).filterIsInstance<BelbelioFeatureToggleCell>() }
        await("toggles listed") { toggleCells().isNotEmpty() }

        val variant = cells(R.id.rvProfile).filterIsInstance<BelbelioFeatureToggleVariantCell>().first { !it.isActive }
        toggles.featureToggleVariantClicked.accept(
            BelbelioFeatureToggleEvents.FeatureToggleVariantClicked(variant.featureToggleId, variant.featureToggleFeatureId, variant.variant)
        )
        await("variant picked") {
            toggleCells().first { it.featureToggleId == variant.featureToggleId }.scope == FeatureToggleScope.DEVELOPER_OVERWRITE
        }

        toggles.resetAllFeatureToggleClicked.accept(Unit)
        await("all reset") { toggleCells().none { it.scope == FeatureToggleScope.DEVELOPER_OVERWRITE } }
    }

    @Test
    fun bannerRules() {
        val manager = component.belbelioNotificationManagerProvider.get()
        // educational banner: first three inbox visits, until the user swipes a notification
        (0..3).forEach { count ->
            preferences.writeIntPreference(BelbelioPreferenceKey.NOTIFICATION_EDUCATIONAL_BANNER_DISPLAY_COUNT, count)
            assertTrue("visit $count", manager.shouldShowEducationalBanner())
        }
        preferences.writeIntPreference(BelbelioPreferenceKey.NOTIFICATION_EDUCATIONAL_BANNER_DISPLAY_COUNT, 4)
        assertFalse(manager.shouldShowEducationalBanner())
        preferences.writeIntPreference(BelbelioPreferenceKey.NOTIFICATION_EDUCATIONAL_BANNER_DISPLAY_COUNT, 1)
        preferences.writeBooleanPreference(BelbelioPreferenceKey.HAS_USER_INTERACTED_WITH_NOTIFICATION, true)
        assertFalse(manager.shouldShowEducationalBanner())

        // push permission banner: while notifications are off, until dismissed
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        assertTrue(manager.showAdditionalPushPermissionBanner())
        preferences.writeBooleanPreference(BelbelioPreferenceKey.ADDITIONAL_PUSH_PERMISSION_BANNER_DISMISSED, true)
        assertFalse(manager.showAdditionalPushPermissionBanner())
        preferences.writeBooleanPreference(BelbelioPreferenceKey.ADDITIONAL_PUSH_PERMISSION_BANNER_DISMISSED, false)
        notifications.setNotificationsEnabled(true)
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        assertFalse(manager.showAdditionalPushPermissionBanner())
    }
}
