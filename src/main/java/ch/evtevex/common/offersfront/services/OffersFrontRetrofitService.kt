/*
 * Declares the Retrofit HTTP calls for a provider's offers front and favourites front, each a
 * single GET asking for JSON, with the provider id filling the path and the full HTTP response
 * emitted once.
 */
package ch.evtevex.common.offersfront.services

import ch.evtevex.common.offersfront.response.FavouritesFrontResponse
import ch.evtevex.common.offersfront.response.OffersFrontResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface OffersFrontRetrofitService {

	@Headers("Accept: application/json")
	@GET("v1/providers/{providerId}/offersfront/")
	fun getOffersFront(@Path("providerId") partner: String): Single<Response<OffersFrontResponse>>

	@Headers("Accept: application/json")
	@GET("v1/providers/{providerId}/favouritesfront/")
	fun getFavouritesFront(@Path("providerId") providerId: String): Single<Response<FavouritesFrontResponse>>
}
