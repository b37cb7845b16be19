/*
 * Side effect for the save intent: shows the progress dialog before the favourites are sent.
 */
package ch.belbelio.android.onboarding.ui.favourites

import io.reactivex.rxjava3.functions.Consumer

internal class SaveFavouritesProgressConsumer(
    private val interactor: BelbelioFavouritesSelectionInteractor
) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        interactor.dialogHandler.showProgressDialog()
    }
}
