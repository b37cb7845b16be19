/*
 * Carries the brn, locale fields and token pair returned after user creation.
 */
package ch.belbelio.android.security.rest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewUserResponse(
    val brn: String,
    val country: String,
    val language: String,
    val accessToken: String,
    val refreshToken: String
)
