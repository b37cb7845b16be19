/*
 * Turns the response of a favourite save into a Boolean result while updating preferences. On
 * success, the returned favourites are put ahead of the stored local ones and written back. In
 * either outcome the company is taken off the updating list, and failures pass through unchanged.
 */
package ch.evtevex.common.offers.repository

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.CompanyFavourite

import io.reactivex.rxjava3.functions.Function

internal class AddFavouriteResultMapper(
	private val store: LocalOffersStore,
	private val companyIdentifier: String
) : Function<NetworkResult<Any>, NetworkResult<*>> {

	override fun apply(t: NetworkResult<Any>): NetworkResult<*> = when (t) {
		is NetworkResult.Success<*> -> {
			store.offersPreferences.setCompanyFavourite((t.data as List<CompanyFavourite>) + store.localFavourites)
			store.offersPreferences.removeCompanyFromUpdatingList(companyIdentifier)
			NetworkResult.Success(true)
		}
		is NetworkResult.Failure -> {
			store.offersPreferences.removeCompanyFromUpdatingList(companyIdentifier)
			t
		}
	}
}
