/*
 * Pairs a non-null shortLink with a non-null previewLink, kept through code shrinking.
 */
package ch.evtevex.bring.firebase.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class ShortenDynamicLinkResponse(
    val shortLink: String,
    val previewLink: String
)
