/*
 * Maps a Unit signal to the held deeplink generator; Optional.get throws NoSuchElementException if
 * the Optional is empty, so callers need a present value.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

import ch.belbelio.android.deeplinkgenerator.BelbelioDeeplinkGenerator

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class ConfigureContentDeeplinkFunction(
    private val deeplink: Optional<BelbelioDeeplinkGenerator>
) : Function<Unit, BelbelioDeeplinkGenerator> {
    override fun apply(t: Unit) =
        deeplink.get()
}
