/*
 * Declares the Retrofit call that registers a device under a user and returns the parsed device
 * response once through an RxJava Single.
 */
package ch.belbelio.android.messaging.rest

import ch.belbelio.android.messaging.rest.request.BelbelioUpdatePushTokenRequest
import ch.belbelio.android.messaging.rest.response.BelbelioDeviceResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit definition for the belbelio device registration.
 */
interface RetrofitBelbelioDeviceService {

    /**
     * Wrapping the result in Response keeps the HTTP status available, so non-2xx replies arrive
     * as values rather than as stream errors.
     */
    @POST("v1/users/{userBrn}/devices")
    @Headers("Accept: application/json")
    fun registerDevice(
        @Path("userBrn") userBrn: String,
        @Body deviceInfo: BelbelioUpdatePushTokenRequest
    ): Single<Response<BelbelioDeviceResponse>>
}
