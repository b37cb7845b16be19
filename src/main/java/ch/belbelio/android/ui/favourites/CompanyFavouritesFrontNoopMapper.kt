/*
 * Maps any offers front to the noop reducer without reading it, leaving the view state as it is.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.common.offersfront.model.OffersFront
import io.reactivex.rxjava3.functions.Function

internal object CompanyFavouritesFrontNoopMapper : Function<OffersFront, Any> {
   override fun apply(it: OffersFront) = BelbelioFavouritesNoopReducer
}
