/*
 * Implements FeatureToggleService on top of Retrofit. Only featureToggleRetrofitService is called
 * here. Configuration loads go through mapNetworkResponse with an identity mapping, so the body is
 * not changed. Assignment loads wrap the feature id in a request body and hand the raw response
 * Single to mapToBringFeatureToggleAssignments.
 */
package ch.belbelio.android.featuretoggles

import ch.belbelio.android.featuretoggles.retrofit.request.BelbelioFeatureToggleRequest
import ch.belbelio.android.featuretoggles.retrofit.service.BelbelioRetrofitFeatureTogglePublicService
import ch.belbelio.android.featuretoggles.retrofit.service.BelbelioRetrofitFeatureToggleService
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.featuretoggles.rest.response.FeatureTogglesAssignmentResponse
import ch.evtevex.common.featuretoggles.service.FeatureToggleService
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import retrofit2.Response

class BelbelioFeatureToggleService @Inject constructor(
    private val featureToggleRetrofitService: BelbelioRetrofitFeatureToggleService,
    private val featureTogglePublicService: BelbelioRetrofitFeatureTogglePublicService,
) : FeatureToggleService {

    override fun loadAllFeatureToggleConfigurationWithError(userIdentifier: String) =
        featureToggleRetrofitService.loadFeatureToggleConfiguration(userIdentifier)
            .mapNetworkResponse { it }

    /**
     * A null featureId goes into BelbelioFeatureToggleRequest as it stands.
     */
    override fun loadFeatureToggleAssignment(userIdentifier: String, featureId: String?) =
        run {
            val single: Single<Response<FeatureTogglesAssignmentResponse>> =
                featureToggleRetrofitService.loadFeatureToggleAssignment(
                    userIdentifier,
                    BelbelioFeatureToggleRequest(featureId)
                )
            mapToBringFeatureToggleAssignments(single)
        }
}
