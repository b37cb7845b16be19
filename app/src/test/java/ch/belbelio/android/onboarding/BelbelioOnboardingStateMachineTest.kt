/*
 * Drives the onboarding state machine one transition at a time under a plain Application, with its
 * settings kept in the belbelio-user-data shared preferences. machineAfter writes the stored
 * onboarding state, builds a new machine and sends INIT so it starts from that state, then replays
 * a Path's actions. assertTransition then sends one more action and compares the state's class
 * name and the stored state. assertRejected instead expects an IllegalArgumentException that
 * leaves the current state unchanged. Because each of these checks starts from a new machine and a
 * rewritten preference, the checks inside one test do not depend on each other.
 */
package ch.belbelio.android.onboarding

import android.app.Application
import android.content.Context
import ch.belbelio.android.lib.preferences.BelbelioOnboardingSettings
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Each onboarding state with each action it handles, one it does not handle, and the resume from
 * the stored state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BelbelioOnboardingStateMachineTest {

    private lateinit var context: Context
    private lateinit var settings: BelbelioOnboardingSettings

    /**
     * Settings and context are set again for each test, and the machine's providers read these
     * fields.
     */
    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        settings = BelbelioOnboardingSettings(PreferenceHelper(context.getSharedPreferences("belbelio-user-data", 0)))
    }

    /**
     * Each call gives a separate machine; the providers are lambdas, so they return settings and
     * context as they are when the machine asks for them.
     */
    private fun newMachine(): BelbelioOnboardingStateMachine =
        BelbelioOnboardingStateMachine_Factory(Provider { settings }, Provider { context }).get()

    /** Where a test starts: the stored state read on INIT (null: none), then the actions sent. */
    private class Path(val stored: BelbelioOnboardingState?, vararg val actions: OnboardingAction) {
        // Returns a new Path and leaves the receiver as it was, so shared paths such as
        // locationRequest can be extended by several tests; example: locationRequest +
        // LOCATION_ACQUIRED gives Path(null, CREATE_USER, CONTINUE, LOCATION_ACQUIRED).
        operator fun plus(action: OnboardingAction) = Path(stored, *actions, action)
    }

    /** A fresh machine started from the path's stored state and walked through its actions. */
    private fun machineAfter(path: Path = Path(null)): BelbelioOnboardingStateMachine {
        // For Path(null) null is passed, which initWithoutStoredStateStartsNewUser expects INIT to
        // treat as no stored state, giving NewUserStart.
        settings.preferences.writeOrRemovePreference(BelbelioPreferenceKey.ONBOARDING_STATE, path.stored?.name)
        return newMachine().apply {
            // INIT comes first because the stored state is read on INIT; the replayed actions
            // after it store each state they reach.
            performAction(OnboardingAction.INIT)
            path.actions.forEach { performAction(it) }
        }
    }

    /**
     * States are compared by the runtime class's simple name, so renaming a state class changes
     * the strings expected in these tests.
     */
    private fun stateName(machine: BelbelioOnboardingStateMachine) = machine.currentFsmState.javaClass.simpleName

    private fun storedState() = settings.preferences.readStringPreference(BelbelioPreferenceKey.ONBOARDING_STATE)

    /**
     * Checks both the new state and what it persisted; example: from newUserStart, CREATE_USER
     * must give NewUserCreated with NEW_USER_CREATED stored.
     */
    private fun assertTransition(from: Path, action: OnboardingAction, expectedState: String, stored: BelbelioOnboardingState) {
        val machine = machineAfter(from)
        machine.performAction(action)
        assertEquals(expectedState, stateName(machine))
        assertEquals(stored.name, storedState())
    }

    /**
     * before is compared after the throw, so a rejected action must leave the same current state
     * in place.
     */
    private fun assertRejected(from: Path, action: OnboardingAction) {
        val machine = machineAfter(from)
        val before = machine.currentFsmState
        assertThrows(IllegalArgumentException::class.java) { machine.performAction(action) }
        assertEquals(before, machine.currentFsmState)
    }

    /**
     * Paths of a first start; the last three extend locationRequest, whose actions are CREATE_USER
     * then CONTINUE.
     */
    private val newUserStart = Path(null)
    private val newUserCreated = Path(null, OnboardingAction.CREATE_USER)
    private val locationRequest = Path(null, OnboardingAction.CREATE_USER, OnboardingAction.CONTINUE)
    private val outsideCountry = locationRequest + OnboardingAction.LOCATION_OUTSIDE_SUPPORTED_COUNTRY
    private val enterZip = locationRequest + OnboardingAction.LOCATION_UNAVAILABLE
    private val selectFavourites = locationRequest + OnboardingAction.LOCATION_ACQUIRED

    @Test
    fun initWithoutStoredStateStartsNewUser() {
        val machine = machineAfter()
        assertEquals("NewUserStart", stateName(machine))
        assertEquals(BelbelioOnboardingState.NEW_USER_START.name, storedState())
    }

    @Test
    fun initOnUpdatedInstallWithLegacyUuidStartsMigration() {
        // Robolectric's package info is made to look like an update of an earlier install,
        // lastUpdateTime after firstInstallTime, which together with a uuid in the default
        // preferences file must make INIT choose MigrationStart.
        val packageInfo = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        packageInfo.firstInstallTime = 1000L
        packageInfo.lastUpdateTime = 2000L
        // commit writes the uuid synchronously, before the machine is built and reads it.
        context.getSharedPreferences("ch.belbelio.android_preferences", 0).edit()
            .putString("uuid", "0123456789abcdef0123456789abcdef").commit()

        val machine = machineAfter()
        assertEquals("MigrationStart", stateName(machine))
        assertEquals(BelbelioOnboardingState.MIGRATION_START.name, storedState())
    }

    @Test
    fun initResumesTheStoredState() {
        // Enum names and state class names do not map one to one; for example
        // NEW_USER_OUTSIDE_CH_ENTER_ZIP resumes as UserLocationOutsideSupportedCountry.
        val expected = mapOf(
            BelbelioOnboardingState.NEW_USER_CREATED to "NewUserCreated",
            BelbelioOnboardingState.NEW_USER_LOCATION_REQUEST to "UserLocationRequest",
            BelbelioOnboardingState.NEW_USER_OUTSIDE_CH_ENTER_ZIP to "UserLocationOutsideSupportedCountry",
            BelbelioOnboardingState.NEW_USER_ENTER_ZIP to "EnterZip",
            BelbelioOnboardingState.NEW_USER_SELECT_FAVOURITES to "SelectFavourites",
            BelbelioOnboardingState.MIGRATION_USER_MIGRATED to "MigrationUserMigrated",
            BelbelioOnboardingState.MIGRATION_USER_LOCATION_ACQUIRED to "MigrationLocationAcquired",
            BelbelioOnboardingState.MIGRATION_USER_LOCATION_DENIED to "MigrationLocationDenied",
            BelbelioOnboardingState.MIGRATION_ZIP_ENTER to "MigrationZipEnter",
            BelbelioOnboardingState.FINISHED to "Finished",
        )
        // A new machine per entry, because machineAfter rewrites the stored state on each call.
        expected.forEach { (stored, stateClass) ->
            assertEquals(stateClass, stateName(machineAfter(Path(stored))))
        }
    }

    @Test
    fun newUserStart() {
        assertTransition(newUserStart, OnboardingAction.CREATE_USER, "NewUserCreated", BelbelioOnboardingState.NEW_USER_CREATED)
        // The rejection is checked on a fresh machine at the same path, not on the one
        // assertTransition has moved on.
        assertRejected(newUserStart, OnboardingAction.CONTINUE)
    }

    @Test
    fun newUserCreated() {
        assertTransition(newUserCreated, OnboardingAction.CONTINUE, "UserLocationRequest", BelbelioOnboardingState.NEW_USER_LOCATION_REQUEST)
        assertRejected(newUserCreated, OnboardingAction.MIGRATE)
    }

    @Test
    fun userLocationRequest() {
        assertTransition(locationRequest, OnboardingAction.LOCATION_ACQUIRED, "SelectFavourites", BelbelioOnboardingState.NEW_USER_SELECT_FAVOURITES)
        assertTransition(locationRequest, OnboardingAction.LOCATION_UNAVAILABLE, "EnterZip", BelbelioOnboardingState.NEW_USER_ENTER_ZIP)
        assertTransition(
            locationRequest, OnboardingAction.LOCATION_OUTSIDE_SUPPORTED_COUNTRY,
            "UserLocationOutsideSupportedCountry", BelbelioOnboardingState.NEW_USER_OUTSIDE_CH_ENTER_ZIP
        )
        // CONTINUE is refused here; the location request is left only through one of the three
        // location actions above.
        assertRejected(locationRequest, OnboardingAction.CONTINUE)
    }

    @Test
    fun outsideSupportedCountry() {
        // Both the outside-country and the zip-entry states go to SelectFavourites on CONTINUE.
        assertTransition(outsideCountry, OnboardingAction.CONTINUE, "SelectFavourites", BelbelioOnboardingState.NEW_USER_SELECT_FAVOURITES)
        assertRejected(outsideCountry, OnboardingAction.LOCATION_ACQUIRED)
    }

    @Test
    fun enterZip() {
        assertTransition(enterZip, OnboardingAction.CONTINUE, "SelectFavourites", BelbelioOnboardingState.NEW_USER_SELECT_FAVOURITES)
        assertRejected(enterZip, OnboardingAction.CREATE_USER)
    }

    @Test
    fun selectFavourites() {
        assertTransition(selectFavourites, OnboardingAction.CONTINUE, "Finished", BelbelioOnboardingState.FINISHED)
        assertRejected(selectFavourites, OnboardingAction.MIGRATE)
    }

    @Test
    fun finishedOnlyAcceptsInit() {
        val finished = selectFavourites + OnboardingAction.CONTINUE
        // INIT on a finished machine keeps Finished and leaves FINISHED stored.
        assertTransition(finished, OnboardingAction.INIT, "Finished", BelbelioOnboardingState.FINISHED)
        assertRejected(finished, OnboardingAction.CONTINUE)
    }

    /**
     * Migration paths start from a stored MIGRATION_START, so they need neither the package info
     * nor the uuid that initOnUpdatedInstallWithLegacyUuidStartsMigration sets up.
     */
    private fun migrationMachine(vararg actions: OnboardingAction) = Path(BelbelioOnboardingState.MIGRATION_START, *actions)

    @Test
    fun migrationStart() {
        assertTransition(migrationMachine(), OnboardingAction.MIGRATE, "MigrationUserMigrated", BelbelioOnboardingState.MIGRATION_USER_MIGRATED)
        assertRejected(migrationMachine(), OnboardingAction.CONTINUE)
    }

    @Test
    fun migrationUserMigrated() {
        val migrated = migrationMachine(OnboardingAction.MIGRATE)
        assertTransition(migrated, OnboardingAction.LOCATION_ACQUIRED, "MigrationLocationAcquired", BelbelioOnboardingState.MIGRATION_USER_LOCATION_ACQUIRED)
        assertTransition(
            migrationMachine(OnboardingAction.MIGRATE), OnboardingAction.LOCATION_UNAVAILABLE,
            "MigrationLocationDenied", BelbelioOnboardingState.MIGRATION_USER_LOCATION_DENIED
        )
        assertRejected(migrationMachine(OnboardingAction.MIGRATE), OnboardingAction.CONTINUE)
    }

    @Test
    fun migrationLocationAcquired() {
        val acquired = migrationMachine(OnboardingAction.MIGRATE, OnboardingAction.LOCATION_ACQUIRED)
        assertTransition(acquired, OnboardingAction.CONTINUE, "Finished", BelbelioOnboardingState.FINISHED)
        assertRejected(migrationMachine(OnboardingAction.MIGRATE, OnboardingAction.LOCATION_ACQUIRED), OnboardingAction.MIGRATE)
    }

    @Test
    fun migrationLocationDeniedThenZip() {
        val denied = migrationMachine(OnboardingAction.MIGRATE, OnboardingAction.LOCATION_UNAVAILABLE)
        // MigrationZipEnter is reached by CONTINUE from MigrationLocationDenied, and a second
        // CONTINUE finishes.
        assertTransition(denied, OnboardingAction.CONTINUE, "MigrationZipEnter", BelbelioOnboardingState.MIGRATION_ZIP_ENTER)
        assertRejected(migrationMachine(OnboardingAction.MIGRATE, OnboardingAction.LOCATION_UNAVAILABLE), OnboardingAction.LOCATION_ACQUIRED)

        val zip = migrationMachine(OnboardingAction.MIGRATE, OnboardingAction.LOCATION_UNAVAILABLE, OnboardingAction.CONTINUE)
        assertTransition(zip, OnboardingAction.CONTINUE, "Finished", BelbelioOnboardingState.FINISHED)
        assertRejected(
            migrationMachine(OnboardingAction.MIGRATE, OnboardingAction.LOCATION_UNAVAILABLE, OnboardingAction.CONTINUE),
            OnboardingAction.LOCATION_UNAVAILABLE
        )
    }

    @Test
    fun legacyUuidIsRecognisedAndCanonicalised() {
        // The regex accepts 32 hex digits with upper-case letters as well as the dashed 8-4-4-4-12
        // form, and refuses other text.
        assertEquals(true, MigrationChecker.validUuidRegex.matches("0123456789abcdef0123456789ABCDEF"))
        assertEquals(true, MigrationChecker.validUuidRegex.matches("01234567-89ab-cdef-0123-456789abcdef"))
        assertEquals(false, MigrationChecker.validUuidRegex.matches("not-a-uuid"))
        // The replacement needs five captured groups: 01234567, 89ab, cdef, 0123 and 456789abcdef
        // are joined with dashes.
        assertEquals(
            "01234567-89ab-cdef-0123-456789abcdef",
            MigrationChecker.captureUuidPartsRegex.replace("0123456789abcdef0123456789abcdef", "\$1-\$2-\$3-\$4-\$5")
        )
    }
}
