package ch.belbelio.android.security.rest

import com.squareup.moshi.JsonClass

/**
 * Response model for updating the user's country and language.
 */
@JsonClass(generateAdapter = true)
data class UpdateUserResponse(
    val brn: String,
    val country: String,
    val language: String
)
