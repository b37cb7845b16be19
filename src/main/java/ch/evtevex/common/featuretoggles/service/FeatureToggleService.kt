package ch.evtevex.common.featuretoggles.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse
import ch.evtevex.common.featuretoggles.rest.response.FeatureTogglesAssignmentResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

interface FeatureToggleService {

	/**
	 * The network mapping turns failures into a NetworkResult.Failure value, not an error.
	 */
	fun loadAllFeatureToggleConfigurationWithError(uuid: String): Single<NetworkResult<List<FeatureToggleConfigurationResponse>>>

	fun loadFeatureToggleAssignment(
		uuid: String,
		featureId: String?
	): Single<List<FeatureToggleAssignment>>

	/**
	 * Any failed response gives an empty list, just as if no toggles were assigned.
	 */
	fun mapToBringFeatureToggleAssignments(
		single: Single<Response<FeatureTogglesAssignmentResponse>>
	): Single<List<FeatureToggleAssignment>> =
		single.mapNetworkResponse(FeatureToggleAssignmentsResponseMapper)
			.map(FeatureToggleAssignmentsOrEmpty)
			.doOnSuccess(EnabledFeatureTogglesLogger)
}
