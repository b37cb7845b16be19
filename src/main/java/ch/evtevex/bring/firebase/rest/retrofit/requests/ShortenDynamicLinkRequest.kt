/*
 * Models a request body holding an optional long dynamic link and a suffix whose option is either
 * SHORT or UNGUESSABLE, all kept through code shrinking.
 */
package ch.evtevex.bring.firebase.rest.retrofit.requests

import androidx.annotation.Keep

@Keep
data class ShortenDynamicLinkRequest(
    val longDynamicLink: String?,
    val suffix: Suffix
) {
    @Keep
    data class Suffix(
        val option: Option
    ) {
        @Keep
        enum class Option {
            SHORT,
            UNGUESSABLE
        }
    }
}
