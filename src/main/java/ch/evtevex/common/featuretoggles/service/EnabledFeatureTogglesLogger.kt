/*
 * Logs the featureIds of each received assignment list through Timber at info level, joined with
 * ", "; an empty list leaves nothing after the colon.
 */
package ch.evtevex.common.featuretoggles.service

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object EnabledFeatureTogglesLogger : Consumer<List<FeatureToggleAssignment>> {
	override fun accept(t: List<FeatureToggleAssignment>) {
		Timber.i("enabled feature toggles: ${t.joinToString(transform = AssignmentToFeatureId)}")
	}
}
