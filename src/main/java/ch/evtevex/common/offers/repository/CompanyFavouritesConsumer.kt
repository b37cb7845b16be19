/*
 * Acts as a side step when favourites load. A successful result's data, cast to a favourites list,
 * replaces the stored favourites; a failure leaves preferences untouched.
 */
package ch.evtevex.common.offers.repository

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.CompanyFavourite

import io.reactivex.rxjava3.functions.Consumer

internal class CompanyFavouritesConsumer(private val store: LocalOffersStore) : Consumer<NetworkResult<Any>> {

	override fun accept(t: NetworkResult<Any>) {
		if (t is NetworkResult.Success<*>) {
			store.offersPreferences.setCompanyFavourite(t.data as List<CompanyFavourite>)
		}
	}
}
