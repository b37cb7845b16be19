/*
 * RxJava mapping function that replaces the value it receives with every assignment stored in the
 * local table, read through the store's DAO and its mapper.
 */
package ch.evtevex.common.featuretoggles.persistence

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import io.reactivex.rxjava3.functions.Function

class LoadAllAssignments(private val store: LocalFeatureToggleStore) : Function<List<FeatureToggleAssignment>, List<FeatureToggleAssignment>> {

	override fun apply(featureAssignmentList: List<FeatureToggleAssignment>): List<FeatureToggleAssignment> {
		val featureToggleAssignmentDao = store.featureToggleAssignmentDao
		// There is no WHERE clause, so rows of every scope come back, developer overwrites
		// included.
		val cursor = featureToggleAssignmentDao.database.rawQuery("SELECT toggleId, featureId, featureScope, toggleStateId, toggleStateName, tracking, assignment, payload FROM FEATURE_TOGGLE_ASSIGNMENTS", null)
		return featureToggleAssignmentDao.featureToggleAssignmentMapper.mapAll(cursor)
	}
}
