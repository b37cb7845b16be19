/*
 * Returns an assignment's featureId and serves as the joinToString transform when enabled toggles
 * are logged.
 */
package ch.evtevex.common.featuretoggles.service

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment

object AssignmentToFeatureId : Function1<FeatureToggleAssignment, String> {
	override fun invoke(it: FeatureToggleAssignment): String {
		return it.featureId
	}
}
