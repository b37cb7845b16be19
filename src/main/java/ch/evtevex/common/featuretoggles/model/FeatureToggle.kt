package ch.evtevex.common.featuretoggles.model

/**
 * Reading tracking before it has been assigned throws UninitializedPropertyAccessException.
 */
class FeatureToggle(
    name: String,
    val payload: Map<String, Any>,
    settings: LinkedHashMap<*, *>
) {
    lateinit var tracking: Map<String, List<FeatureToggleTracking>>
}
