/*
 * Declares two POST calls to the same users offerslocation path that differ only in body type.
 * Each one wraps the raw Response in a Single, so non-2xx replies arrive as values, not as stream
 * errors.
 */
package ch.belbelio.android.location.rest.retrofit

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface BelbelioLocationRetrofitService {

    /**
     * Retrofit puts brn into the path as a URL-encoded segment.
     */
    @POST("v1/users/{brn}/offerslocation")
    @Headers("Accept: application/json")
    fun offersLocation(@Path("brn") brn: String, @Body payload: OffersLocationRequest): Single<Response<BelbelioOffersLocationResponse>>

    @POST("v1/users/{brn}/offerslocation")
    @Headers("Accept: application/json")
    fun offersLocationOverride(
        @Path("brn") brn: String,
        @Body payload: OffersLocationOverrideRequest,
    ): Single<Response<BelbelioOffersLocationResponse>>
}
