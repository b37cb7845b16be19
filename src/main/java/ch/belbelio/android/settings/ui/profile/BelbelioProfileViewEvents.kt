/*
 * Declares the relays that the fragment exposes and the presenter subscribes to: a load request,
 * the developer-settings unlock, a chosen settings option and a recommendation link string.
 */
package ch.belbelio.android.settings.ui.profile

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay
import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions

interface BelbelioProfileViewEvents : BringMviView<BelbelioProfileViewState> {

    val loadContents: PublishRelay<Boolean>

    val enableDeveloperSettings: PublishRelay<Boolean>

    val openSettings: PublishRelay<BelbelioProfileOptions>

    val openRecommendation: PublishRelay<String>
}
