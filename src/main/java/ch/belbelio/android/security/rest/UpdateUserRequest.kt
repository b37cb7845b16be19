package ch.belbelio.android.security.rest

/**
 * Request model for updating the user's country and language.
 */
data class UpdateUserRequest(
    val country: String,
    val language: String
)
