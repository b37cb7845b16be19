/*
 * Declares two Retrofit GET endpoints that fetch tracking configurations from fixed paths, one for
 * ad tracking and one for user behaviour tracking. Each returns an RxJava Single of a Response.
 */
package ch.belbelio.android.tracking.service

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface BelbelioTrackingRetrofitService {

    //THIS IS FOR AD TRACKINGS
    @GET("v1/trackingconfiguration/brn:belbelio:trackingconfiguration:offerstracking")
    @Headers("Accept: application/json")
    fun getAdTrackingConfig(): Single<Response<TrackingConfigurationResponse>>

    //THIS IS FOR BEHAVIOUR TRACKING
    @GET("v1/trackingconfiguration/brn:belbelio:trackingconfiguration:apptracking")
    @Headers("Accept: application/json")
    fun getUserBehaviourTrackingConfig(): Single<Response<TrackingConfigurationResponse>>

}
