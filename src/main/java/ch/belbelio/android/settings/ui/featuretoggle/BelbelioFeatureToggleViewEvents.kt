package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

/**
 * Every relay emits Unit, so subscribers learn only that an event fired and never which toggle or
 * variant it concerned.
 */
interface BelbelioFeatureToggleViewEvents : BringMviView<BelbelioFeatureToggleViewState> {
    val reloadContents: PublishRelay<Unit>
    val loadContents: PublishRelay<Unit>
    val featureToggleVariantClicked: PublishRelay<Unit>
    val resetAllFeatureToggleClicked: PublishRelay<Unit>
    val resetFeatureToggleClicked: PublishRelay<Unit>
}
