package ch.evtevex.common.persistence.dao

import android.database.Cursor

import ch.evtevex.common.featuretoggles.persistence.FeatureToggleAssignmentMapper

class CursorToAssignmentMapper(private val mapper: FeatureToggleAssignmentMapper) : Function1<Cursor, Any> {
	/**
	 * The result is typed Any, so callers must cast it.
	 */
	override fun invoke(cursor: Cursor): Any {
		return mapper.mapWithoutClosing(cursor)
	}
}
