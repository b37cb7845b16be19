/*
 * Declares a Retrofit GET endpoint that fetches one user's notification tracking data as an RxJava
 * Single.
 */
package ch.belbelio.android.tracking.service

import ch.belbelio.android.tracking.model.BelbelioNotificationTrackingResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface BelbelioNotificationTrackingRetrofitService {

    //FOR NOTIFICATIONS
    @GET("v1/users/{userBrn}/notifications")
    @Headers("Accept: application/json")
    fun getNotificationTrackingConfig(@Path("userBrn") userBrn: String): Single<Response<BelbelioNotificationTrackingResponse>>
}
