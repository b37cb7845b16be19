/*
 * Collapses the results of several deletions into one: the first Failure found wins. With no
 * failures, or with an empty list, the result is Success(true).
 */
package ch.evtevex.common.offers.repository

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

internal object DeleteFavouriteResultReducer : Function<List<Any>, NetworkResult<*>> {

	override fun apply(t: List<Any>): NetworkResult<*> = t
		.filterIsInstance<NetworkResult.Failure>()
		.run { if (this.isNotEmpty()) first() else NetworkResult.Success(true) }
}
