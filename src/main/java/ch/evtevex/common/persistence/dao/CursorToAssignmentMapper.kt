/*
 * Adapts the feature toggle assignment mapper into a plain function from a cursor row to an
 * assignment, delegating all the work to it.
 */
package ch.evtevex.common.persistence.dao

import android.database.Cursor

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.persistence.FeatureToggleAssignmentMapper

class CursorToAssignmentMapper(private val mapper: FeatureToggleAssignmentMapper) : Function1<Cursor, FeatureToggleAssignment?> {
	/**
	 * Null for a row missing a required column.
	 */
	override fun invoke(cursor: Cursor): FeatureToggleAssignment? {
		return mapper.mapWithoutClosing(cursor)
	}
}
