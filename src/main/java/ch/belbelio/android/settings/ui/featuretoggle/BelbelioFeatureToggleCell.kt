/*
 * Describes one feature toggle row so that a diffing list can tell whether two rows are the same
 * toggle and whether a row's shown contents changed.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import android.os.Bundle

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope

data class BelbelioFeatureToggleCell(
    val featureToggleId: String,
    val featureToggleFeatureId: String,
    val featureToggleName: String,
    val scope: FeatureToggleScope,
    val overriddenFeatureToggles: List<String>
) : BringRecyclerViewCell {

    override val viewType: Int
        get() = 0

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return if (other is BelbelioFeatureToggleCell) {
            // Identity rests only on the id pair; name, scope and overridden names are left to
            // contentsTheSame.
            featureToggleId == other.featureToggleId && featureToggleFeatureId == other.featureToggleFeatureId
        } else {
            false
        }
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return if (other is BelbelioFeatureToggleCell) {
            // The size check plus containsAll ignores order, so ["a","b"] and ["b","a"] count as
            // the same contents.
            featureToggleName == other.featureToggleName
                && scope == other.scope
                && overriddenFeatureToggles.size == other.overriddenFeatureToggles.size
                && overriddenFeatureToggles.containsAll(other.overriddenFeatureToggles)
        } else {
            false
        }
    }

    /**
     * No payload is offered, so a change is never sent as a partial update.
     */
    override fun getChangePayload(newItem: BringRecyclerViewCell): Bundle? {
        return null
    }

    override fun getItemId(): Long = -1L
}
