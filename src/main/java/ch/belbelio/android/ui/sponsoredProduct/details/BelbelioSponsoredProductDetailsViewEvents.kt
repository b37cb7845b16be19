/*
 * Declares the view-side relays the presenter subscribes to: a Boolean load trigger, a
 * String-valued open-detail event and an add-to-Bring event carrying a deeplink generator.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

import ch.belbelio.android.deeplinkgenerator.BelbelioDeeplinkGenerator
import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioSponsoredProductDetailsViewEvents: BringMviView<BelbelioSponsoredProductDetailsViewState> {

    val loadSponsoredProductDetailsIntent: PublishRelay<Boolean>

    val openDetailEvent: PublishRelay<String>

    val addToBringEvent: PublishRelay<BelbelioDeeplinkGenerator>
}
