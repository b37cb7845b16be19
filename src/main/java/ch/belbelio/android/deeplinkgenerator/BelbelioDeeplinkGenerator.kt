/*
 * Holds one generated link: its request id and the resulting url.
 */
package ch.belbelio.android.deeplinkgenerator

data class BelbelioDeeplinkGenerator(
    val id: String,
    val url: String
)
