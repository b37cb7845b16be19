/*
 * Passes a favourites front response through unchanged, as a function value where no conversion is
 * needed.
 */
package ch.evtevex.common.offersfront.services

import ch.evtevex.common.offersfront.response.FavouritesFrontResponse

internal object FavouritesFrontIdentity : (FavouritesFrontResponse) -> FavouritesFrontResponse {
	override fun invoke(favouritesFrontResponse: FavouritesFrontResponse): FavouritesFrontResponse {
		return favouritesFrontResponse
	}
}
