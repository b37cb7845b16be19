/*
 * Side effect for the initial-load intent: shows the progress dialog, whatever flag is emitted.
 */
package ch.belbelio.android.onboarding.ui.favourites

import io.reactivex.rxjava3.functions.Consumer

internal class LoadFavouritesProgressConsumer(
    private val interactor: BelbelioFavouritesSelectionInteractor
) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        interactor.dialogHandler.showProgressDialog()
    }
}
