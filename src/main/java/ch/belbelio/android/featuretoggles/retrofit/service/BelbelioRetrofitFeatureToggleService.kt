/*
 * Retrofit interface for a user's feature toggles. A POST sends a JSON request body to load the
 * toggle assignment, and a GET loads the toggle configurations. Both put the user identifier into
 * the userBrn path segment. Both return a Single wrapping the raw Response, so callers read the
 * HTTP status and body themselves.
 */
package ch.belbelio.android.featuretoggles.retrofit.service

import ch.belbelio.android.featuretoggles.retrofit.request.BelbelioFeatureToggleRequest
import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse
import ch.evtevex.common.featuretoggles.rest.response.FeatureTogglesAssignmentResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface BelbelioRetrofitFeatureToggleService {

    @POST("v1/users/{userBrn}/featuretoggles")
    @Headers(
        value = [
            "Accept: application/json",
            "Content-Type: application/json",
        ]
    )
    fun loadFeatureToggleAssignment(
        @Path("userBrn") userIdentifier: String,
        @Body request: BelbelioFeatureToggleRequest,
    ): Single<Response<FeatureTogglesAssignmentResponse>>

    /**
     * The result is a list with one element per configuration, and only Accept is set because the
     * request has no body.
     */
    @GET("v1/users/{userBrn}/featuretoggleconfigs")
    @Headers("Accept: application/json")
    fun loadFeatureToggleConfiguration(
        @Path("userBrn") userIdentifier: String,
    ): Single<Response<List<FeatureToggleConfigurationResponse>>>

}
