/*
 * Declares the Retrofit endpoint that posts a migration request to a path built from the brn. It
 * returns the raw response so callers can inspect its status.
 */
package ch.belbelio.android.onboarding.rest.retrofit

import ch.belbelio.android.onboarding.rest.request.BelbelioUserMigrationRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface BelbelioRetrofitMigrationService {

    @Headers("Accept: application/json")
    @POST("v1/belbelio/{brn}/migrate")
    fun migrateUser(
        @Path("brn") brn: String,
        @Body payload: BelbelioUserMigrationRequest
    ): Single<Response<Void>>
}
