/*
 * Turns rows of the assignments table back into FeatureToggleAssignment objects. mapWithoutClosing
 * decodes only the row the cursor is on and leaves closing to the caller, while mapAll walks the
 * whole cursor and closes it. Text columns are read by name through readString. The three JSON
 * columns are decoded with the shared Moshi and fall back to empty collections when they are
 * missing, null or unparsable, and parse failures are logged.
 */
package ch.evtevex.common.featuretoggles.persistence

import android.database.Cursor
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope
import ch.evtevex.common.tracking.model.ConfigurableTracking
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ch.evtevex.common.persistence.dao.readString
import timber.log.Timber

class FeatureToggleAssignmentMapper(val moshi: Moshi) {

    /**
     * Maps every row of the cursor, skipping rows missing a required column, and closes it.
     */
    fun mapAll(c: Cursor): List<FeatureToggleAssignment> {
        // use closes the cursor even if mapping a row throws, for example when valueOf meets a
        // scope name the enum lacks.
        return c.use { cursor ->
            val assignments = mutableListOf<FeatureToggleAssignment>()
            while (cursor.moveToNext()) {
                mapWithoutClosing(cursor)?.let { assignments.add(it) }
            }
            assignments
        }
    }

    /**
     * The caller must have moved the cursor onto a row beforehand and is still responsible for
     * closing it.
     */
    fun mapWithoutClosing(c: Cursor): FeatureToggleAssignment? {
        val toggleId = c.readString(FeatureToggleAssignment.COLUMN_TOGGLE_ID)
        val featureId = c.readString(FeatureToggleAssignment.COLUMN_FEATURE_ID)
        // A null scope column defaults to CLIENT; an unknown name makes valueOf throw, and that is
        // not caught here.
        val featureScope = c.readString(FeatureToggleAssignment.COLUMN_FEATURE_SCOPE)?.let { FeatureToggleScope.valueOf(it) } ?: FeatureToggleScope.CLIENT
        val toggleStateId = c.readString(FeatureToggleAssignment.COLUMN_TOGGLE_STATE_ID)
        val toggleStateName = c.readString(FeatureToggleAssignment.COLUMN_TOGGLE_STATE_NAME)
        // A JSON literal null makes fromJson return null, which becomes an empty map. A parse
        // error is logged with the raw text and also gives an empty map.
        val tracking = c.readString(FeatureToggleAssignment.COLUMN_TRACKING)?.let {
            try {
                moshi.adapter<Map<String, List<ConfigurableTracking>>>(
                    Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        Types.newParameterizedType(List::class.java, ConfigurableTracking::class.java)
                    )
                ).fromJson(it) ?: emptyMap()
            } catch (e: Exception) {
                Timber.e(e, "Failed to parse feature toggle tracking json from database: $it")
                emptyMap()
            }
        } ?: emptyMap()
        // Follows the same fallback rules as tracking, applied to the list stored under the
        // "assignment" column.
        val stateAssignmentTracking = c.readString(FeatureToggleAssignment.COLUMN_ASSIGNMENT)?.let {
            try {
                moshi.adapter<List<ConfigurableTracking>>(
                    Types.newParameterizedType(List::class.java, ConfigurableTracking::class.java)
                ).fromJson(it) ?: emptyList()
            } catch (e: Exception) {
                Timber.e(e, "Failed to parse feature toggle assignment json from database: $it")
                emptyList()
            }
        } ?: emptyList()
        // Values come back in the shapes Moshi's Any adapter produces, for example a JSON number 3
        // is read back as the Double 3.0.
        val payload = c.readString(FeatureToggleAssignment.COLUMN_PAYLOAD)?.let {
            try {
                moshi.adapter<Map<String, Any>>(
                    Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        Any::class.java
                    )
                ).fromJson(it) ?: emptyMap()
            } catch (e: Exception) {
                Timber.e(e, "Failed to parse feature toggle payload json from database: $it")
                emptyMap()
            }
        } ?: emptyMap()
        // rows missing any of the required columns are skipped
        if (toggleId == null || featureId == null || toggleStateId == null || toggleStateName == null) {
            return null
        }
        // The JSON columns are decoded before the required-column check, so a row that is then
        // skipped can still have logged parse errors.
        return FeatureToggleAssignment(
            toggleId = toggleId,
            featureId = featureId,
            featureScope = featureScope,
            toggleStateId = toggleStateId,
            toggleStateName = toggleStateName,
            tracking = tracking,
            stateAssignmentTracking = stateAssignmentTracking,
            payload = payload
        )
    }
}
