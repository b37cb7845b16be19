/*
 * Maps a Unit signal to the linkout URL, turning a null URL into an empty string.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

import io.reactivex.rxjava3.functions.Function

internal class ConfigureContentLinkoutFunction(private val linkoutUrl: String?) : Function<Unit, String> {
    override fun apply(t: Unit) =
            linkoutUrl ?: ""
}
