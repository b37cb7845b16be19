package ch.evtevex.common.featuretoggles.model

/**
 * A feature toggle's stored assignment: payload and tracking are null when nothing is assigned.
 */
open class FeatureToggle(
    val name: String,
    open val payload: Map<String, Any>?,
    open val tracking: Map<String, List<FeatureToggleTracking>>?
)
