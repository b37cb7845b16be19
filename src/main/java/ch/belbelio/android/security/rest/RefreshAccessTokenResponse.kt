/*
 * Maps the snake_case access_token and refresh_token JSON keys of a token refresh reply onto
 * camelCase properties.
 */
package ch.belbelio.android.security.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshAccessTokenResponse(
    val brn: String,
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String
)
