/*
 * Flattens a feature toggles response into one FeatureToggleAssignment per entry of features, in
 * the same order, taking the ids from the entry and the id and name from its nested toggle state.
 */
package ch.evtevex.common.featuretoggles.service

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.rest.response.FeatureTogglesAssignmentResponse

object FeatureToggleAssignmentsResponseMapper : Function1<FeatureTogglesAssignmentResponse, List<FeatureToggleAssignment>> {
	override fun invoke(response: FeatureTogglesAssignmentResponse): List<FeatureToggleAssignment> {
		return response.features.map { assignmentResponse ->
			val toggleState = assignmentResponse.toggleState
			// Null tracking, stateAssignmentTracking and payload become empty collections, so the
			// mapped assignments never hold null for them; an empty features list maps to an empty
			// list.
			FeatureToggleAssignment(
				toggleId = assignmentResponse.id,
				featureId = assignmentResponse.featureId,
				toggleStateId = toggleState.id,
				toggleStateName = toggleState.name,
				tracking = toggleState.tracking ?: emptyMap(),
				stateAssignmentTracking = toggleState.stateAssignmentTracking ?: emptyList(),
				payload = toggleState.payload ?: emptyMap()
			)
		}
	}
}
