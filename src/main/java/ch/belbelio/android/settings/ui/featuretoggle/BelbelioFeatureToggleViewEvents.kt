package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The variant and reset relays carry the toggle they concern; the others only signal that an event
 * fired.
 */
interface BelbelioFeatureToggleViewEvents : BringMviView<BelbelioFeatureToggleViewState> {
    val reloadContents: PublishRelay<Boolean>
    val loadContents: PublishRelay<Boolean>
    val featureToggleVariantClicked: PublishRelay<BelbelioFeatureToggleEvents.FeatureToggleVariantClicked>
    val resetAllFeatureToggleClicked: PublishRelay<Unit>
    val resetFeatureToggleClicked: PublishRelay<BelbelioFeatureToggleEvents.ResetFeatureToggleAssignment>
}
