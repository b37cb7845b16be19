/*
 * Declares the two relays the screen exposes to its presenter: load requests on resume, and
 * options the user tapped.
 */
package ch.belbelio.android.settings.ui.about

import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioAboutAppViewEvents : BringMviView<BelbelioAboutAppViewState> {
    val loadContents: PublishRelay<Boolean>
    val openLinks: PublishRelay<BelbelioProfileOptions>
}
