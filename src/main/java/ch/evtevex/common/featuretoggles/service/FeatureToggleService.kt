package ch.evtevex.common.featuretoggles.service

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn

interface FeatureToggleService {

	/**
	 * The onErrorReturn type means failures arrive as a fallback value, not as an error.
	 */
	fun loadAllFeatureToggleConfigurationWithError(uuid: String): SingleOnErrorReturn<*>

	fun loadFeatureToggleAssignment(
		uuid: String,
		featureId: String
	): SingleDoOnSuccess<List<FeatureToggleAssignment>>
}
