/*
 * Retrofit endpoint that POSTs a batch of tracking requests to trackings, with an optional
 * countryIdentifier header, and emits the raw string response.
 */
package ch.evtevex.common.offers.tracking

import ch.evtevex.common.offers.tracking.model.BrivitroTrackingRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RetrofitBrivitroTrackingService {

	@POST("trackings")
	fun track(
		@Body trackingRequests: List<BrivitroTrackingRequest>,
		@Header("countryIdentifier") country: String?
	): Single<Response<String>>
}
