/*
 * RxJava mapping function that keeps only the assignments whose featureId equals the one given at
 * construction.
 */
package ch.evtevex.common.featuretoggles.persistence

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class FilterAssignmentsByFeatureId(private val featureId: String) : Function<List<FeatureToggleAssignment>, Optional<List<FeatureToggleAssignment>>> {

	override fun apply(featureAssignmentList: List<FeatureToggleAssignment>): Optional<List<FeatureToggleAssignment>> {

		return featureAssignmentList.filter { assignment -> assignment.featureId == featureId }
				.let {
					// No match yields Optional.empty rather than an empty list, so callers test
					// for presence instead of size.
					if (it.isEmpty()) Optional.empty() else Optional.of(it)
				}
	}

}
