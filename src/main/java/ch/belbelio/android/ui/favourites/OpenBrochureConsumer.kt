/*
 * Opening a brochure first marks it as read in the offers manager, then hands it to the navigator
 * to show the viewer.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.common.offers.model.Brochure
import io.reactivex.rxjava3.functions.Consumer

internal class OpenBrochureConsumer(
   val interactor: BelbelioFavouritesInteractor
) : Consumer<Brochure> {
   override fun accept(brochure: Brochure) {
      interactor.offersManager.markBrochureAsRead(brochure.identifier)
      interactor.navigator.openBrochureViewer(brochure)
   }
}
