/*
 * Inserts feature toggle assignments into the FEATURE_TOGGLE_ASSIGNMENTS table and picks a single
 * assignment out of a query cursor. On insert, the three collection fields are turned into JSON
 * text with the Moshi instance held by the mapper. Reading hands each row to that same mapper, so
 * it decodes what create wrote. The read path consumes and closes the cursor it is given.
 */
package ch.evtevex.common.featuretoggles.persistence

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope
import ch.evtevex.common.tracking.model.ConfigurableTracking
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject

class FeatureToggleAssignmentDao @Inject constructor(val database: SQLiteDatabase, moshi: Moshi) {

    /**
     * Built from the injected Moshi; create uses its moshi property, so writing and reading go
     * through the same adapter setup.
     */
    val featureToggleAssignmentMapper = FeatureToggleAssignmentMapper(moshi)

    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 if the insert fails instead of
     * throwing.
     */
    fun create(featureToggleAssignment: FeatureToggleAssignment): Long {
        val contentValues = ContentValues().apply {
            put(FeatureToggleAssignment.COLUMN_TOGGLE_ID, featureToggleAssignment.toggleId)
            put(FeatureToggleAssignment.COLUMN_FEATURE_ID, featureToggleAssignment.featureId)
            // Stores the enum's name, which the mapper turns back into the enum with valueOf.
            put(FeatureToggleAssignment.COLUMN_FEATURE_SCOPE, featureToggleAssignment.featureScope.name)
            put(FeatureToggleAssignment.COLUMN_TOGGLE_STATE_ID, featureToggleAssignment.toggleStateId)
            put(FeatureToggleAssignment.COLUMN_TOGGLE_STATE_NAME, featureToggleAssignment.toggleStateName)
            // A map of tracking lists is stored as one JSON object whose values are arrays.
            put(FeatureToggleAssignment.COLUMN_TRACKING, featureToggleAssignmentMapper.moshi.adapter<Map<String, List<ConfigurableTracking>>>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Types.newParameterizedType(List::class.java, ConfigurableTracking::class.java)
                )).toJson(featureToggleAssignment.tracking))
            // The state-assignment tracking list is stored under the "assignment" column.
            put(FeatureToggleAssignment.COLUMN_ASSIGNMENT, featureToggleAssignmentMapper.moshi.adapter<List<ConfigurableTracking>>(
                Types.newParameterizedType(List::class.java, ConfigurableTracking::class.java)
            ).toJson(featureToggleAssignment.stateAssignmentTracking))
            put(FeatureToggleAssignment.COLUMN_PAYLOAD, featureToggleAssignmentMapper.moshi.adapter<Map<String, Any>>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
            ).toJson(featureToggleAssignment.payload))
        }
        return database.insert("FEATURE_TOGGLE_ASSIGNMENTS", null, contentValues)
    }

    /**
     * The cursor is closed whatever happens. No rows gives null, and one row gives that row, or
     * null if it lacks a required column. With several rows, the first DEVELOPER_OVERWRITE among
     * the mapped rows is returned; otherwise the first mapped row is.
     */
    fun mapFeatureToggleAssignment(cursor: Cursor): FeatureToggleAssignment? {
        cursor.use {
            return when (it.count) {
                0 -> null
                1 -> {
                    // A single row needs an explicit move onto it before mapWithoutClosing reads
                    // the current position.
                    it.moveToFirst()
                    featureToggleAssignmentMapper.mapWithoutClosing(it)
                }
                else -> {
                    // A fresh cursor sits before its first row, so moveToNext visits every row.
                    // Rows the mapper rejects are left out of the list.
                    val assignments: List<FeatureToggleAssignment> = mutableListOf<FeatureToggleAssignment>().also { assignments ->
                        while (it.moveToNext()) {
                            featureToggleAssignmentMapper.mapWithoutClosing(it)?.let(assignments::add)
                        }
                    }
                    // a developer overwrite takes precedence over the client assignment
                    assignments.firstOrNull { assignment -> assignment.featureScope == FeatureToggleScope.DEVELOPER_OVERWRITE } ?: assignments.first()
                }
            }
        }
    }
}
