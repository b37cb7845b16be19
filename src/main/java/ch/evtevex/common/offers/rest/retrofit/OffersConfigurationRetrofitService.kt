/*
 * Retrofit endpoint that fetches the offers provider configuration as JSON, returning the raw
 * Response so callers can check status and body.
 */
package ch.evtevex.common.offers.rest.retrofit

import ch.evtevex.common.offers.rest.retrofit.response.OffersConfigurationResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface OffersConfigurationRetrofitService {

	@GET("v1/providers/")
	@Headers("Accept: application/json")
	fun fetchOffersConfiguration(): Single<Response<OffersConfigurationResponse>>
}
