package ch.evtevex.common.offersfront.services

import ch.evtevex.common.offersfront.response.FavouritesFrontResponse

import kotlin.jvm.functions.Function1

/**
 * Passes a favourites response through unchanged wherever a function is required.
 */
internal object FavouritesFrontIdentity : Function1<FavouritesFrontResponse, FavouritesFrontResponse> {
	override fun invoke(favouritesFrontResponse: FavouritesFrontResponse): FavouritesFrontResponse {
		return favouritesFrontResponse
	}
}
