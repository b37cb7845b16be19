/*
 * Drives the profile, inbox, location, theme, about, developer-settings and feature-toggle screens
 * inside a launched main activity, checking both what the screens show and what ends up in the
 * preferences or the backend. Each test reaches its screen through the nav controller with open,
 * then polls with await until the list or the stored value reaches the expected state, because the
 * screens load and react asynchronously. Tests that read inbox or toggle data first wait in
 * awaitStartSyncs for the activity's start syncs, so that a later reload cannot overwrite the
 * change under test. The shared mutable state is inboxPublishedAt, set by a subscription made in
 * the @Before method.
 */
package ch.belbelio.android.settings

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.MainActivityHarness
import ch.belbelio.android.R
import ch.belbelio.android.ShadowLocationServices
import ch.belbelio.android.location.ui.BelbelioLocationCell
import ch.belbelio.android.notifications.model.BelbelioNotificationDelete
import ch.belbelio.android.notifications.ui.BelbelioNotificationCell
import ch.belbelio.android.notifications.ui.BelbelioNotificationFragment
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
import ch.evtevex.bring.base.model.AppTheme
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The inbox and profile jobs through the real fragments in the main activity, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAndInboxJobsTest : MainActivityHarness() {

    /** Ends the main activities the test started, so that their lists take no more frames. */
    @After
    fun closeActivities() = closeActivityAndReset()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = MainActivityHarness.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = MainActivityHarness.stopBackend()
    }

    /** When the app last published the inbox it fetched in a sync. */
    @Volatile private var inboxPublishedAt = 0L

    /** An onboarded user (created on the backend, offers location 8001) in the main activity. */
    @Before
    fun onboardedUser() {
        // The subscription is made right after launch so that it also sees the inbox published by
        // the start syncs. @Volatile on inboxPublishedAt lets the await poll see the timestamp
        // whichever thread the callback writes it on.
        launch()
        activity.notificationManager.pushMessageTriggeredNotificationsUpdate.subscribe { inboxPublishedAt = System.currentTimeMillis() }
    }

    /**
     * The main activity's start syncs (core, daily, then the check for changes) store the user's
     * feature toggle assignments and reload the inbox from the backend; a job that runs meanwhile
     * sees the state before them, or has its own change overwritten by a list fetched before it.
     */
    private fun awaitStartSyncs() = await("start syncs") {
        // Zero means no daily sync has been stored yet. The inbox must also have been published
        // after that sync, so an inbox published before it is not enough: with a daily sync at
        // 1000 ms, a publish at 1200 passes and one at 900 does not.
        val dailySync = preferences.readLongPreference(BelbelioPreferenceKey.DAILY_SYNC_TIMESTAMP)
        dailySync > 0 && inboxPublishedAt > dailySync
    }

    /**
     * F is reified so that the is-F check inside the polled lambda works at runtime. The wait
     * requires a view as well as the right type, so the cast on return cannot fail, and view() can
     * be called right after open.
     */
    private inline fun <reified F : Fragment> open(destination: Int): F {
        activity.navController.navigate(destination)
        await("screen $destination") { screen() is F && screen().view != null }
        return screen() as F
    }

    /**
     * requireView throws if the current screen has no view yet, so call this only after open or
     * another wait has seen the screen built.
     */
    private fun <T : View> view(id: Int): T = screen().requireView().findViewById(id)

    /**
     * The ids of read notifications, as the preferences hold them. Both a missing key and a null
     * set give an empty set, so the membership checks below never see null.
     */
    private fun readNotifications(): Set<String> =
        preferences.preferences.getStringSet(BelbelioPreferenceKey.READ_NOTIFICATION_BRN.key, emptySet()).orEmpty()

    @Test
    fun inboxListsMarksReadOpensDeletesAndRestores() {
        // Waits for the start syncs first, because an inbox reload from them would undo the read
        // and delete changes made below.
        awaitStartSyncs()
        val inbox = open<BelbelioNotificationFragment>(R.id.belbelioNotificationFragment)
        // A lambda rather than a value, so that each poll reads the list as it is now.
        val notifications = { cells(R.id.rvMessages).filterIsInstance<BelbelioNotificationCell>() }
        await("notifications listed") { notifications().size == 3 }

        // tap: marked read and its deeplink opened
        val first = notifications().first()
        val list = view<RecyclerView>(R.id.rvMessages)
        // The position of the first notification is looked up again on every call, because the
        // list can be re-submitted. The result stays null until that row is laid out, which is
        // what the next wait is for.
        val row = { list.findViewHolderForAdapterPosition(cells(R.id.rvMessages).indexOf(first)) }
        await("first row shown") { row() != null }
        row()!!.itemView.performClick()
        await("marked read") { first.id in readNotifications() }
        // nextStartedActivity consumes the intent the tap started. Its data must be the
        // notification's own deeplink.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(first.deeplink, opened.data.toString())

        // swipe to mark read
        val second = notifications()[1]
        // Sends the swipe's event straight to the fragment's relay instead of performing a
        // gesture. The wait needs both the stored id and the cell at index 1 showing it as read.
        inbox.markNotificationAsRead.accept(second.id)
        await("second read") { second.id in readNotifications() && notifications()[1].read }

        // swipe to delete: gone here and on the backend
        inbox.deleteNotification.accept(BelbelioNotificationDelete(second.id, 1))
        await("deleted") { notifications().none { it.id == second.id } }
        // Confirms the delete by fetching all notifications again through the manager; blockingGet
        // waits on the test thread.
        val onBackend = component.belbelioNotificationManagerProvider.get().fetchAllNotifications().blockingGet()
        // The cast throws if the fetch did not succeed, which fails the test with the result's
        // class in the message.
        assertTrue((onBackend as NetworkResult.Success).data.notifications.none { it.notificationBrn == second.id })

        // a delete the backend refuses (404 for an unknown notification) keeps the rows
        val before = notifications().map { it.id }
        var restored = false
        // The restore signal is subscribed to before the delete is sent, so its emission cannot be
        // missed. The id used here is one the backend does not know.
        inbox.clearRestoreItemInfo.subscribe { restored = true }
        inbox.deleteNotification.accept(BelbelioNotificationDelete("brn:belbelio:notification:unknown", 1))
        await("refused delete restores its row") { restored }
        // The ids, and their order, must be exactly those listed before the refused delete.
        assertEquals(before, notifications().map { it.id })
    }

    @Test
    fun profileTitleTappedFiveTimesShowsTheDeveloperCorner() {
        open<BelbelioProfileFragment>(R.id.belbelioProfileFragment)
        await("profile listed") { cells(R.id.rvProfile).isNotEmpty() }
        // The developer corner must be hidden before the taps; otherwise the later check would
        // prove nothing.
        assertFalse(developerSettingsCell in cells(R.id.rvProfile))

        val title = view<TextView>(R.id.toolbarTitle)
        // Five clicks in a row on the toolbar title. Besides showing the cell, the gesture must
        // also store developer mode as enabled.
        repeat(5) { title.performClick() }
        await("developer corner") { developerSettingsCell in cells(R.id.rvProfile) }
        assertTrue(preferences.preferences.getBoolean(BelbelioPreferenceKey.IS_DEVELOPER_MODE_ENABLED.key, false))

        // its tiles open the developer settings
        (screen() as BelbelioProfileFragment).openSettings.accept(BelbelioProfileOptions.AppSettings.DeveloperSettings)
        // The settings event is sent directly to the fragment's relay. The wait checks the nav
        // controller's destination, not a fragment type.
        await("developer settings") { activity.navController.currentDestination?.id == R.id.belbelioDevSettingsFragment }
    }

    @Test
    @Config(shadows = [ShadowLocationServices::class])
    fun offersLocationRefusesBadZipsSavesAnotherAndLocatesTheDevice() {
        open<Fragment>(R.id.belbelioLocationFragment)
        // 8001 is the zip the onboarded user was created with, so a location cell must show it
        // before anything is changed.
        await("current location shown") {
            cells(R.id.rvLocation).filterIsInstance<BelbelioLocationCell>().any { it.offersLocation.zipCode == "8001" }
        }
        val list = view<RecyclerView>(R.id.rvLocation)
        // The picker and save button are looked up again on each call, because the list can rebind
        // its rows.
        val picker = { list.findViewById<EditText>(R.id.etZipCode) }
        val save = { list.findViewById<Button>(R.id.btnSaveZip) }
        await("picker shown") { picker() != null }

        picker().setText("0800")
        // The save button must be disabled while the field holds 0800 and enabled once it holds
        // 8004.
        assertFalse(save().isEnabled)

        picker().setText("8004")
        assertTrue(save().isEnabled)
        save().performClick()
        // Success is read from the stored location settings, not from the screen.
        await("location saved") { component.belbelioLocationSettingsProvider.get().getOffersLocation()?.zipCode == "8004" }
        await("history shows the previous one") {
            // After the change, the previous zip 8001 must appear as a location cell with its end
            // icon visible.
            cells(R.id.rvLocation).filterIsInstance<BelbelioLocationCell>().any { it.offersLocation.zipCode == "8001" && it.endIconVisible }
        }

        // the field's end icon locates the device (in Bern) and saves its place
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Permissions are granted before the fix is simulated, so the locate action can read it.
        // The assertion below expects these coordinates to be saved as zip 3011.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 46.9481; longitude = 7.4474 })
        // The end icon of the Material text field that holds the zip.
        val locateMe = list.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
        assertTrue(locateMe.isShown)
        locateMe.performClick()
        await("device place saved") { component.belbelioLocationSettingsProvider.get().getOffersLocation()?.zipCode == "3011" }
    }

    @Test
    fun themeChoiceIsSavedAndApplied() {
        // Applying a theme recreates the activity, so each choice starts from a fresh main activity.
        fun choose(option: Int) {
            // Each choice recreates the activity, so every call starts a fresh main activity and
            // reopens the theme screen before clicking.
            closeMainActivity()
            startMainActivity()
            open<Fragment>(R.id.belbelioThemeFragment)
            // Robolectric's recreation asks for the new window's root right after showing it, which
            // only a frame that runs of itself provides; no list is on screen here.
            ShadowChoreographer.setPaused(false)
            view<View>(option).performClick()
        }
        choose(R.id.viewDark)
        // The default night mode is a static AppCompatDelegate setting, so each choice checks both
        // that mode and the enum name stored under USER_APP_THEME.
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
        // Sends the link event straight to the fragment's relay. peekNextStartedActivity leaves
        // the intent in place, and nextStartedActivity then consumes it for the assertion.
        about.openLinks.accept(BelbelioProfileOptions.AppLinks.Facebook)
        await("link opened") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(BelbelioProfileOptions.AppLinks.Facebook.appLinkUrl, shadowOf(activity).nextStartedActivity.data.toString())

        // the legal rows open the pages their labels name
        val terms = arrayListOf<View>()
        // Scrolls so that the legal rows are laid out; findViewsWithText only finds views that
        // exist.
        view<RecyclerView>(R.id.rvProfile).scrollToPosition(1)
        await("legal rows shown") {
            // The list is cleared on each poll, because findViewsWithText appends and earlier
            // polls would otherwise add duplicates.
            terms.clear()
            screen().requireView().findViewsWithText(terms, app.getString(R.string.BELBELIO_PROFILE_ABOUT_LEGAL_TERMS_OF_USE), View.FIND_VIEWS_WITH_TEXT)
            terms.isNotEmpty()
        }
        // single throws if none or more than one view carries the terms label.
        terms.single().performClick()
        await("terms opened") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://legal.shop.example/nutzungsbedingungen/", shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun developerSettingsResetTheReadNotifications() {
        // One read id is stored before opening the screen, so the reset has something to clear.
        preferences.writeStringSetPreference(BelbelioPreferenceKey.READ_NOTIFICATION_BRN, setOf("brn:belbelio:notification:1"))
        val settings = open<BelbelioDeveloperSettingsFragment>(R.id.belbelioDevSettingsFragment)
        await("settings listed") { cells(R.id.rvProfile).isNotEmpty() }
        settings.developerSettingsClicked.accept(DevSetting.RESET_READ_NOTIFICATIONS)
        await("read list cleared") { readNotifications().isEmpty() }

        // Developer mode is switched on first, so the reset has an effect that can be observed.
        preferences.writeBooleanPreference(BelbelioPreferenceKey.IS_DEVELOPER_MODE_ENABLED, true)
        settings.developerSettingsClicked.accept(DevSetting.RESET_DEVELOPER_MODE)
        // The default here is true, so a missing key would not pass as switched off.
        await("developer mode off") { !preferences.preferences.getBoolean(BelbelioPreferenceKey.IS_DEVELOPER_MODE_ENABLED.key, true) }
    }

    @Test
    fun featureTogglesListPickAndReset() {
        // The start syncs store the user's feature toggle assignments, which this list shows.
        awaitStartSyncs()
        val toggles = open<BelbelioFeatureToggleFragment>(R.id.belbelioFeatureToggleFragment)
        val toggleCells = { cells(R.id.rvProfile).filterIsInstance<BelbelioFeatureToggleCell>() }
        await("toggles listed") { toggleCells().isNotEmpty() }

        // first throws if every variant is already active; picking an inactive one makes the
        // change visible.
        val variant = cells(R.id.rvProfile).filterIsInstance<BelbelioFeatureToggleVariantCell>().first { !it.isActive }
        toggles.featureToggleVariantClicked.accept(
            BelbelioFeatureToggleEvents.FeatureToggleVariantClicked(variant.featureToggleId, variant.featureToggleFeatureId, variant.variant)
        )
        await("variant picked") {
            // Picking a variant moves its toggle's scope to DEVELOPER_OVERWRITE.
            toggleCells().first { it.featureToggleId == variant.featureToggleId }.scope == FeatureToggleScope.DEVELOPER_OVERWRITE
        }

        toggles.resetAllFeatureToggleClicked.accept(Unit)
        // The reset must leave no toggle in DEVELOPER_OVERWRITE scope.
        await("all reset") { toggleCells().none { it.scope == FeatureToggleScope.DEVELOPER_OVERWRITE } }
    }

    @Test
    fun bannerRules() {
        // Calls the notification manager directly, with no screen, and sets each input through the
        // preferences.
        val manager = component.belbelioNotificationManagerProvider.get()
        // educational banner: first three inbox visits, until the user swipes a notification
        (0..3).forEach { count ->
            preferences.writeIntPreference(BelbelioPreferenceKey.NOTIFICATION_EDUCATIONAL_BANNER_DISPLAY_COUNT, count)
            // Display counts 0 to 3 all show the educational banner.
            assertTrue("visit $count", manager.shouldShowEducationalBanner())
        }
        preferences.writeIntPreference(BelbelioPreferenceKey.NOTIFICATION_EDUCATIONAL_BANNER_DISPLAY_COUNT, 4)
        // A display count of 4 hides it.
        assertFalse(manager.shouldShowEducationalBanner())
        preferences.writeIntPreference(BelbelioPreferenceKey.NOTIFICATION_EDUCATIONAL_BANNER_DISPLAY_COUNT, 1)
        preferences.writeBooleanPreference(BelbelioPreferenceKey.HAS_USER_INTERACTED_WITH_NOTIFICATION, true)
        // A count of 1 would show the banner, so false here comes from the interaction flag alone.
        assertFalse(manager.shouldShowEducationalBanner())

        // push permission banner: while notifications are off, until dismissed
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        // With notifications disabled and the banner not dismissed, the push permission banner
        // shows.
        assertTrue(manager.showAdditionalPushPermissionBanner())
        preferences.writeBooleanPreference(BelbelioPreferenceKey.ADDITIONAL_PUSH_PERMISSION_BANNER_DISMISSED, true)
        assertFalse(manager.showAdditionalPushPermissionBanner())
        // Dismissal is cleared again, so the final false comes from notifications being enabled
        // with POST_NOTIFICATIONS granted.
        preferences.writeBooleanPreference(BelbelioPreferenceKey.ADDITIONAL_PUSH_PERMISSION_BANNER_DISMISSED, false)
        notifications.setNotificationsEnabled(true)
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        assertFalse(manager.showAdditionalPushPermissionBanner())
    }
}
