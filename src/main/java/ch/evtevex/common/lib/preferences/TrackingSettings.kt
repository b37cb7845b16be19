/*
 * Defines a readable list of feature toggle assignment strings and an append method.
 */
package ch.evtevex.common.lib.preferences

interface TrackingSettings {

    val trackedFeatureToggleAssignments: List<String>

    fun addTrackedFeatureToggleAssignment(assignment: String)
}
