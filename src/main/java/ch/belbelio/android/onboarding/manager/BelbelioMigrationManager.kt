package ch.belbelio.android.onboarding.manager

import ch.belbelio.android.onboarding.rest.BelbelioMigrationService
import javax.inject.Inject

/**
 * Holds the migration service; the migration screen calls through it.
 */
class BelbelioMigrationManager @Inject constructor(
    val migrationService: BelbelioMigrationService
)
