/*
 * Opens the brochure viewer once a provider sync delivers an OffersConfiguration, whose contents
 * it ignores.
 */
package ch.belbelio.android.deeplink

import ch.evtevex.common.offers.model.OffersConfiguration

import io.reactivex.rxjava3.functions.Function

class ProviderSyncCompletionFunction(private val helper: BelbelioDeeplinkHelper) :
    Function<OffersConfiguration, Unit> {
    override fun apply(t: OffersConfiguration) {
        helper.openBrochureViewer()
    }
}
