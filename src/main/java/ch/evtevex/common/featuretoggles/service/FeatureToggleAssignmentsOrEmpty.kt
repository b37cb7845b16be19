/*
 * Unwraps a network result: Success yields its data and any other result yields an empty list, so
 * downstream a failure looks the same as having no assignments.
 */
package ch.evtevex.common.featuretoggles.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment

object FeatureToggleAssignmentsOrEmpty : io.reactivex.rxjava3.functions.Function<NetworkResult<List<FeatureToggleAssignment>>, List<FeatureToggleAssignment>> {
	override fun apply(t: NetworkResult<List<FeatureToggleAssignment>>): List<FeatureToggleAssignment> {
		if (t is NetworkResult.Success) {
			return t.data
		}
		return emptyList()
	}
}
