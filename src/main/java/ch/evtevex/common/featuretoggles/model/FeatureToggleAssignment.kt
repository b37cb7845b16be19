/*
 * Holds one toggle's assignment to a state, together with its tracking definitions and payload,
 * which default to empty collections, and a scope that defaults to CLIENT. The companion's column
 * names are the keys the DAO writes and the mapper reads back, so renaming one changes the stored
 * table layout.
 */
package ch.evtevex.common.featuretoggles.model

import androidx.annotation.Keep
import ch.evtevex.common.tracking.model.ConfigurableTracking

@Keep
data class FeatureToggleAssignment(
    val toggleId: String,
    val featureId: String,
    val featureScope: FeatureToggleScope = FeatureToggleScope.CLIENT,
    val toggleStateId: String,
    val toggleStateName: String,
    val tracking: Map<String, List<ConfigurableTracking>> = mapOf(),
    val stateAssignmentTracking: List<ConfigurableTracking> = listOf(),
    val payload: Map<String, Any> = mapOf()
) {

    /**
     * Joins the toggle id and the state id with a hyphen, so toggle "a" in state "b" gives "a-b".
     */
    val identification: String
        get() = "$toggleId-$toggleStateId"

    companion object {

        const val COLUMN_TOGGLE_ID = "toggleId"
        const val COLUMN_FEATURE_ID = "featureId"
        const val COLUMN_FEATURE_SCOPE = "featureScope"
        const val COLUMN_TOGGLE_STATE_ID = "toggleStateId"
        const val COLUMN_TOGGLE_STATE_NAME = "toggleStateName"
        const val COLUMN_TRACKING = "tracking"
        const val COLUMN_ASSIGNMENT = "assignment"
        const val COLUMN_PAYLOAD = "payload"
    }
}
