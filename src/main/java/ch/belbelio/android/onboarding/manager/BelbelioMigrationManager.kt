package ch.belbelio.android.onboarding.manager

import ch.belbelio.android.onboarding.rest.BelbelioMigrationService
import javax.inject.Inject

/**
 * Holds the migration service but exposes no calls through it.
 */
class BelbelioMigrationManager @Inject constructor(
    private val migrationService: BelbelioMigrationService
)
