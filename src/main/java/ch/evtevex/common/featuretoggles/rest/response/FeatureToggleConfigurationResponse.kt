/*
 * Moshi-parsed description of one feature toggle, its state variants and a default variant. Every
 * field has a default value, so missing JSON keys fall back to empty values. @Keep holds the
 * classes through code shrinking.
 */
package ch.evtevex.common.featuretoggles.rest.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.model.ConfigurableTracking
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FeatureToggleConfigurationResponse(val id: String = "",
                                              val featureId: String = "",
                                              val name: String = "",
                                              val description: String = "",
                                              val states: FeatureToggleStates = FeatureToggleStates()) {

	@Keep
	@JsonClass(generateAdapter = true)
	data class FeatureToggleStates(val variants: List<FeatureToggleStateVariant> = listOf(),
								   val default: FeatureToggleStateVariant = FeatureToggleStateVariant()) {

		@Keep
		@JsonClass(generateAdapter = true)
		data class FeatureToggleStateVariant(val id: String = "",
											 val name: String = "",
											 val description: String = "",
											 val payload: Map<String, Any> = mapOf(),
											 val tracking: Map<String, List<ConfigurableTracking>> = mapOf(),
											 val stateAssignmentTracking: List<ConfigurableTracking> = listOf())

		/**
		 * True when the parsed default equals a variant built entirely from defaults, because
		 * data-class equality compares every field. For example, a missing "default" key yields
		 * true.
		 */
		fun isInvalidDefaultVariant(): Boolean = default == FeatureToggleStateVariant()

	}

}
