/*
 * Models onboarding as a persisted state machine with a new-user track and a migration track, both
 * ending in Finished. Callers start from Init, send INIT to restore the stored position, then pass
 * each returned state the next OnboardingAction and keep the result. Every state except Init
 * writes its enum name to the onboarding preferences when constructed, so the stored value names
 * the last state created. Actions a state does not handle fall to the base method, which accepts
 * only INIT.
 */
package ch.belbelio.android.onboarding

import android.content.Context
import ch.belbelio.android.lib.preferences.BelbelioOnboardingSettings
import ch.belbelio.android.onboarding.BelbelioOnboardingState.*
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.bring.utils.getPackageInfoCompat

/**
 * Each subclass passes its own BelbelioOnboardingState so the base init can persist it. writeState
 * is false only for Init, which must not overwrite the value it is about to read.
 */
sealed class BelbelioOnboardingFsmState(
    state: BelbelioOnboardingState,
    settings: BelbelioOnboardingSettings,
    writeState: Boolean
) {

    /**
     * Runs during construction, so merely creating a state object stores it, even if the caller
     * then discards the object. It uses only constructor parameters, so it does not depend on
     * subclass properties being assigned yet.
     */
    init {
        if (writeState) {
            // The enum name is what gets stored, so renaming a BelbelioOnboardingState constant
            // makes previously saved values unreadable by the valueOf call in Init.
            settings.preferences.writeStringPreference(BelbelioPreferenceKey.ONBOARDING_STATE, state.name)
        }
    }

    /**
     * Fallback for every subclass. INIT returns the current state without writing preferences
     * again. Any other action, for example MIGRATE sent to NewUserStart, throws
     * IllegalArgumentException naming the action and the state class.
     */
    open fun performAction(action: OnboardingAction): BelbelioOnboardingFsmState {
        return when (action) {
            OnboardingAction.INIT -> this
            else -> throw IllegalArgumentException("Invalid action $action for state ${javaClass.simpleName}")
        }
    }

    /**
     * Entry point of the machine. Its only accepted action, INIT, turns the stored preference into
     * the matching state object, or picks a starting track when nothing usable is stored.
     */
    internal class Init(
        private val context: Context,
        private val onboardingSettings: BelbelioOnboardingSettings
    ) : BelbelioOnboardingFsmState(BelbelioOnboardingState.INIT, onboardingSettings, false) {
        override fun performAction(action: OnboardingAction): BelbelioOnboardingFsmState {
            when (action) {
                OnboardingAction.INIT -> {
                    // Null when the preference has never been written, which holds until the first
                    // non-Init state is constructed.
                    val current: BelbelioOnboardingState? = onboardingSettings.preferences
                        .readStringPreference(BelbelioPreferenceKey.ONBOARDING_STATE)
                        ?.let { BelbelioOnboardingState.valueOf(it) }
                    // The when is an expression without else, so adding a BelbelioOnboardingState
                    // constant fails to compile until it gets a branch here.
                    return when (current) {
                        // no stored state yet or still in INIT: decide between migration and new user
                        null, INIT -> {
                            // an updated install with a valid stored uuid belongs to an existing user to migrate
                            val packageInfo = context.packageManager.getPackageInfoCompat(context.packageName, 0)
                            // firstInstallTime equals lastUpdateTime for a package that was never
                            // updated, so a fresh install always goes to NewUserStart. Only an
                            // updated package whose preferences hold a uuid key reaches the format
                            // check.
                            if (packageInfo.firstInstallTime != packageInfo.lastUpdateTime &&
                                context.getSharedPreferences("ch.belbelio.android_preferences", 0).contains("uuid")
                            ) {
                                // Mode 0 is Context.MODE_PRIVATE. A null result is replaced so the
                                // regex gets a non-null String.
                                val uuid = context.getSharedPreferences("ch.belbelio.android_preferences", 0)
                                    .getString("uuid", "") ?: ""
                                // Example: an updated install whose uuid fails
                                // MigrationChecker.validUuidRegex drops through to NewUserStart
                                // instead of MigrationStart.
                                if (MigrationChecker.validUuidRegex.matches(uuid)) {
                                    return MigrationStart(onboardingSettings)
                                }
                            }
                            NewUserStart(onboardingSettings)
                        }
                        // Each restored state is rebuilt through its constructor, which writes the
                        // same name back, so resuming leaves the stored value unchanged. A stored
                        // MIGRATION_START is restored without repeating the install and uuid
                        // checks.
                        NEW_USER_START -> NewUserStart(onboardingSettings)
                        NEW_USER_CREATED -> NewUserCreated(onboardingSettings)
                        NEW_USER_LOCATION_REQUEST -> UserLocationRequest(onboardingSettings)
                        NEW_USER_OUTSIDE_CH_ENTER_ZIP -> UserLocationOutsideSupportedCountry(onboardingSettings)
                        NEW_USER_ENTER_ZIP -> EnterZip(onboardingSettings)
                        NEW_USER_SELECT_FAVOURITES -> SelectFavourites(onboardingSettings)
                        MIGRATION_START -> MigrationStart(onboardingSettings)
                        MIGRATION_USER_MIGRATED -> MigrationUserMigrated(onboardingSettings)
                        MIGRATION_USER_LOCATION_ACQUIRED -> MigrationLocationAcquired(onboardingSettings)
                        MIGRATION_USER_LOCATION_DENIED -> MigrationLocationDenied(onboardingSettings)
                        MIGRATION_ZIP_ENTER -> MigrationZipEnter(onboardingSettings)
                        FINISHED -> Finished(onboardingSettings)
                    }
                }
                else -> {
                    // Every action other than INIT lands here, and the base method throws for it,
                    // so Init never returns itself for a real action.
                    super.performAction(action)
                }
            }
            return this
        }
    }

    internal class NewUserStart(
        private val onboardingSettings: BelbelioOnboardingSettings
    ) :
        BelbelioOnboardingFsmState(NEW_USER_START, onboardingSettings, true) {

        override fun performAction(action: OnboardingAction): BelbelioOnboardingFsmState {
            when (action) {
                // Creating the user is the only forward step from here. Constructing
                // NewUserCreated stores NEW_USER_CREATED right away.
                OnboardingAction.CREATE_USER -> return NewUserCreated(onboardingSettings)
                else -> {
                    super.performAction(action)
                }
            }
            // Reached only for INIT, because the base call throws for every other action. The
            // state stays the same and nothing is rewritten.
            return this
        }
    }

    internal class NewUserCreated(private val onboardingSettings: BelbelioOnboardingSettings) :
        BelbelioOnboardingFsmState(NEW_USER_CREATED, onboardingSettings, true) {

        override fun performAction(action: OnboardingAction): BelbelioOnboardingFsmState {
            when (action) {
                // CONTINUE serves as the generic "step done" action, and
                // its target depends on the current state. Here it leads to UserLocationRequest;
                // from SelectFavourites it leads to Finished.
                OnboardingAction.CONTINUE -> return UserLocationRequest(onboardingSettings)
                else -> {
                    super.performAction(action)
                }
            }
            return this
        }
    }

    internal class UserLocationRequest(private val onboardingSettings: BelbelioOnboardingSettings) :
        BelbelioOnboardingFsmState(NEW_USER_LOCATION_REQUEST, onboardingSettings, true) {

        override fun performAction(action: OnboardingAction): BelbelioOnboardingFsmState {
            when (action) {
                // Three location outcomes split the new-user track. A found location goes straight
                // to favourites, while unavailable and out-of-country each add a zip state first.
                OnboardingAction.LOCATION_ACQUIRED -> return SelectFavourites(onboardingSettings)
                OnboardingAction.LOCATION_UNAVAILABLE -> return EnterZip(onboardingSettings)
                OnboardingAction.LOCATION_OUTSIDE_SUPPORTED_COUNTRY -> return UserLocationOutsideSupportedCountry(onboardingSettings)
                else -> {
                    super.performAction(action)
                }
            }
            return this
        }
    }

    internal class UserLocationOutsideSupportedCountry(private val onboardingSettings: BelbelioOnboardingSettings) :
        BelbelioOnboardingFsmState(NEW_USER_OUTSIDE_CH_ENTER_ZIP, onboardingSettings, true) {

        override fun performAction(action: OnboardingAction): BelbelioOnboardingFsmState {
            when (action) {
                // Gives the same result as EnterZip on CONTINUE, so both zip states rejoin the
                // track at SelectFavourites.
                OnboardingAction.CONTINUE -> return SelectFavourites(onboardingSettings)
                else -> {
                    super.performAction(action)
                }
            }
            return this
        }
    }

    internal class EnterZip(private val onboardingSettings: BelbelioOnboardingSettings) :
        BelbelioOnboardingFsmState(NEW_USER_ENTER_ZIP, onboardingSettings, true) {

        override fun performAction(action: OnboardingAction): BelbelioOnboardingFsmState {
            when (action) {
                OnboardingAction.CONTINUE -> return SelectFavourites(onboardingSettings)
                else -> {
                    super.performAction(action)
                }
            }
            return this
        }
    }

    internal class SelectFavourites(private val onboardingSettings: BelbelioOnboardingSettings) :
        BelbelioOnboardingFsmState(NEW_USER_SELECT_FAVOURITES, onboardingSettings, true) {

        override fun performAction(action: OnboardingAction): BelbelioOnboardingFsmState {
            when (action) {
                OnboardingAction.CONTINUE -> return Finished(onboardingSettings)
                else -> {
                    super.performAction(action)
                }
            }
            return this
        }
    }

    internal class MigrationStart(private val onboardingSettings: BelbelioOnboardingSettings) :
        BelbelioOnboardingFsmState(MIGRATION_START, onboardingSettings, true) {

        override fun performAction(action: OnboardingAction): BelbelioOnboardingFsmState {
            when (action) {
                // MIGRATE is the only way out of MigrationStart. This method only switches state
                // and stores the new name.
                OnboardingAction.MIGRATE -> return MigrationUserMigrated(onboardingSettings)
                else -> {
                    super.performAction(action)
                }
            }
            return this
        }
    }

    internal class MigrationUserMigrated(private val onboardingSettings: BelbelioOnboardingSettings) :
        BelbelioOnboardingFsmState(MIGRATION_USER_MIGRATED, onboardingSettings, true) {

        override fun performAction(action: OnboardingAction): BelbelioOnboardingFsmState {
            when (action) {
                // Unlike the new-user track, there is no out-of-country case here.
                // LOCATION_UNAVAILABLE leads to MigrationLocationDenied, which adds
                // MigrationZipEnter before Finished.
                OnboardingAction.LOCATION_ACQUIRED -> return MigrationLocationAcquired(onboardingSettings)
                OnboardingAction.LOCATION_UNAVAILABLE -> return MigrationLocationDenied(onboardingSettings)
                else -> {
                    super.performAction(action)
                }
            }
            return this
        }
    }

    internal class MigrationLocationDenied(private val onboardingSettings: BelbelioOnboardingSettings) :
        BelbelioOnboardingFsmState(MIGRATION_USER_LOCATION_DENIED, onboardingSettings, true) {

        override fun performAction(action: OnboardingAction): BelbelioOnboardingFsmState {
            when (action) {
                OnboardingAction.CONTINUE -> return MigrationZipEnter(onboardingSettings)
                else -> {
                    super.performAction(action)
                }
            }
            return this
        }
    }

    internal class MigrationLocationAcquired(
        private val onboardingSettings: BelbelioOnboardingSettings
    ) :
        BelbelioOnboardingFsmState(MIGRATION_USER_LOCATION_ACQUIRED, onboardingSettings, true) {

        override fun performAction(action: OnboardingAction): BelbelioOnboardingFsmState {
            when (action) {
                OnboardingAction.CONTINUE -> return Finished(onboardingSettings)
                else -> {
                    super.performAction(action)
                }
            }
            return this
        }
    }

    internal class MigrationZipEnter(private val onboardingSettings: BelbelioOnboardingSettings) :
        BelbelioOnboardingFsmState(MIGRATION_ZIP_ENTER, onboardingSettings, true) {

        override fun performAction(action: OnboardingAction): BelbelioOnboardingFsmState {
            when (action) {
                // Last step of the denied-location path. For example, MigrationUserMigrated then
                // LOCATION_UNAVAILABLE, CONTINUE and CONTINUE reaches Finished.
                OnboardingAction.CONTINUE -> return Finished(onboardingSettings)
                else -> {
                    super.performAction(action)
                }
            }
            return this
        }
    }

    /**
     * Terminal state. Without an override it inherits the base method, so INIT returns it
     * unchanged and every other action throws. Constructing it stores FINISHED.
     */
    internal class Finished(onboardingSettings: BelbelioOnboardingSettings) :
        BelbelioOnboardingFsmState(FINISHED, onboardingSettings, true)
}
