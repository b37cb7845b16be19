package ch.belbelio.android.onboarding.rest.request

/**
 * Holds the brn and user UUID sent as the migration request body.
 */
data class BelbelioUserMigrationRequest(
    val brn: String,
    val belbelioUserUuid: String
)
