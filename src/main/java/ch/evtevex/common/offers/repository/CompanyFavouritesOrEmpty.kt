/*
 * Extracts the favourites list from a successful result. A failure, or a success whose data is
 * null, gives an empty list.
 */
package ch.evtevex.common.offers.repository

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.CompanyFavourite

import io.reactivex.rxjava3.functions.Function

internal object CompanyFavouritesOrEmpty : Function<NetworkResult<Any>, List<CompanyFavourite>> {

	override fun apply(t: NetworkResult<Any>): List<CompanyFavourite> = (t as? NetworkResult.Success<*>)
		?.data as List<CompanyFavourite>?
		?: emptyList()
}
