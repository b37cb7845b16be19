/*
 * Keeps the local assignment table in step with the backend while keeping developer overwrites.
 * sync fetches assignments from the service and, on success, rewrites the table.
 * resetFeatureToggleAssignmentOverwrite deletes one overwrite first and then runs sync, so that
 * toggle gets its backend value back. The reset's delete runs only when its returned Single is
 * subscribed.
 */
package ch.evtevex.common.featuretoggles.persistence

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope
import ch.evtevex.common.featuretoggles.service.FeatureToggleService
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import javax.inject.Inject

class LocalFeatureToggleStore @Inject constructor(val featureToggleService: FeatureToggleService,
                                                  val featureToggleAssignmentDao: FeatureToggleAssignmentDao) {

	fun sync(userIdentifier: String, bringFeatureID: String?): Single<List<FeatureToggleAssignment>> =
			featureToggleService.loadFeatureToggleAssignment(userIdentifier, bringFeatureID)
					.doOnSuccess { bringFeatures ->
						// developer overwrites survive the sync and take precedence over the loaded assignments
						val cursor = featureToggleAssignmentDao.database.rawQuery("SELECT toggleId, featureId, featureScope, toggleStateId, toggleStateName, tracking, assignment, payload FROM FEATURE_TOGGLE_ASSIGNMENTS WHERE featureScope='DEVELOPER_OVERWRITE'", null)
						// Keyed by toggleId, so if two overwrite rows share a toggleId, the later
						// row replaces the earlier one in the map.
						val developerAssignments = featureToggleAssignmentDao.featureToggleAssignmentMapper.mapAll(cursor).associateBy { it.toggleId }
						// The overwrites were read into memory above, so this delete does not lose
						// them; they are written back below.
						featureToggleAssignmentDao.database.delete("FEATURE_TOGGLE_ASSIGNMENTS", "", arrayOf<String>())
						// Backend assignments for toggles that have an overwrite are skipped. For
						// example, backend rows for toggles A and B plus an overwrite for B leave
						// backend A and overwrite B in the table.
						bringFeatures.filter { !developerAssignments.containsKey(it.toggleId) }
								.forEach { featureToggleAssignmentDao.create(it) }
						developerAssignments.values.forEach { featureToggleAssignmentDao.create(it) }
					}

	/**
	 * Drops the developer overwrite of the toggle and syncs again; emits the toggle's assignment
	 * from the backend, empty when it has none.
	 */
	fun resetFeatureToggleAssignmentOverwrite(featureId: String, toggleId: String, userIdentifier: String, bringFeatureID: String?): Single<Optional<FeatureToggleAssignment>> =
			Single.fromCallable {
				featureToggleAssignmentDao.database.delete(
						"FEATURE_TOGGLE_ASSIGNMENTS",
						"featureId=? AND toggleId=? AND featureScope=?",
						arrayOf(featureId, toggleId, FeatureToggleScope.DEVELOPER_OVERWRITE.name))
			}
					.flatMap { sync(userIdentifier, bringFeatureID) }
					.map { assignments -> Optional.ofNullable(assignments.firstOrNull { it.featureId == featureId && it.toggleId == toggleId }) }
}
