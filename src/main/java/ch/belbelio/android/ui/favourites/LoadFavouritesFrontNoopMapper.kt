/*
 * Ignores the boolean intent and emits a single noop reducer, so this load intent alone never
 * changes the view state.
 */
package ch.belbelio.android.ui.favourites

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal object LoadFavouritesFrontNoopMapper : Function<Boolean, Any> {
   override fun apply(it: Boolean) = Observable.just(BelbelioFavouritesNoopReducer)
}
