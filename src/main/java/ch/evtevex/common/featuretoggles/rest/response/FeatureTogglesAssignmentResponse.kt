/*
 * Models a feature toggle assignment body: a list of entries, each linking an assignment id and a
 * feature id to its toggle state, all read and written through Moshi adapters.
 */
package ch.evtevex.common.featuretoggles.rest.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.model.ConfigurableTracking
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FeatureTogglesAssignmentResponse(

	val features: List<FeatureToggleAssignmentResponse>

) {

	@Keep
	@JsonClass(generateAdapter = true)
	data class FeatureToggleAssignmentResponse(

		val id: String,
		val featureId: String,
		val toggleState: ToggleState

	) {

		/**
		 * A key absent from the JSON takes the empty default below, while an explicit JSON null
		 * stays null.
		 */
		@Keep
		@JsonClass(generateAdapter = true)
		data class ToggleState(

			val id: String,
			val name: String,
			val tracking: Map<String, List<ConfigurableTracking>>? = emptyMap(),
			val stateAssignmentTracking: List<ConfigurableTracking>? = emptyList(),
			val payload: Map<String, Any>? = emptyMap()

		)
	}
}
