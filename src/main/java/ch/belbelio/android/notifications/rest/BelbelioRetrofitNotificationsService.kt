/*
 * Declares the Retrofit endpoints for listing and deleting a user's notifications, each returning
 * a single full HTTP Response.
 */
package ch.belbelio.android.notifications.rest

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface BelbelioRetrofitNotificationsService {

    /**
     * The userBrn value fills the path segment, so the list is fetched per user.
     */
    @GET("v1/users/{userBrn}/notifications")
    @Headers("Accept: application/json")
    fun getAllNotifications(
        @Path("userBrn") userBrn: String,
    ): Single<Response<BelbelioNotificationsResponse>>

    /**
     * Both path values are required, and the body is read as a String.
     */
    @DELETE("v1/users/{userBrn}/notifications/{notificationBrn}")
    @Headers("Accept: application/json")
    fun deleteNotification(
        @Path("userBrn") userBrn: String,
        @Path("notificationBrn") notificationBrn: String
    ): Single<Response<String>>
}
