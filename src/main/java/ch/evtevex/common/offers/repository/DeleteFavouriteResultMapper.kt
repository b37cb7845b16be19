/*
 * Handles the result of one favourite deletion call. On success it drops that favourite identifier
 * from the stored list, and in both outcomes it takes the company off the updating list. The
 * network result is returned unchanged for later reduction.
 */
package ch.evtevex.common.offers.repository

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

internal class DeleteFavouriteResultMapper(
	private val store: LocalOffersStore,
	private val companyIdentifier: String,
	private val favouriteIdentifier: String
) : Function<NetworkResult<Any>, Any> {

	override fun apply(t: NetworkResult<Any>): Any {
		if (t is NetworkResult.Success<*>) {
			store.offersPreferences.setCompanyFavourite(store.localFavourites.filter { it.favouriteIdentifier != favouriteIdentifier })
			store.offersPreferences.removeCompanyFromUpdatingList(companyIdentifier)
		} else {
			store.offersPreferences.removeCompanyFromUpdatingList(companyIdentifier)
		}
		return t
	}
}
