/*
 * Declares the screen's inputs as publish relays for the presenter to subscribe to; a publish
 * relay only passes on values pushed after subscription, so earlier taps are not replayed.
 */
package ch.belbelio.android.settings.ui.devsettings

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioDeveloperSettingsViewEvents : BringMviView<BelbelioDeveloperSettingsViewState> {

    val loadContents: PublishRelay<Boolean>

    val developerSettingsClicked: PublishRelay<DevSetting>

    val onIncrementAppCounterClicked: PublishRelay<Unit>

    val onDecrementAppCounterClicked: PublishRelay<Unit>

    val onAppRunCounterChanged: PublishRelay<Int>
}
