/*
 * Holds a user's brn, country, language and token pair as immutable values.
 */
package ch.belbelio.android.security.model

data class User(
    val brn: String,
    val country: String,
    val language: String,
    val accessToken: String,
    val refreshToken: String
)
