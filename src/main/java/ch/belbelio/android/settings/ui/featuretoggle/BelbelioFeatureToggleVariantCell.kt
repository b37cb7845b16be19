/*
 * Row for one selectable variant of a feature toggle, carrying whether that variant is active and
 * whether it is the toggle's last variant. Its diff methods let the list tell an existing variant
 * row from a new one and notice when its state changes.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse

internal data class BelbelioFeatureToggleVariantCell(
    val featureToggleId: String,
    val featureToggleFeatureId: String,
    val variant: FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant,
    val isLastVariant: Boolean,
    val isActive: Boolean
) : BringRecyclerViewCell {

    /**
     * Fixed view type 1, the same for every variant cell.
     */
    override val viewType: Int = 1

    /**
     * Identity uses the toggle ids together with the variant, so each variant cell of one toggle
     * counts as its own item.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return when (other) {
            is BelbelioFeatureToggleVariantCell -> {
                this.featureToggleId == other.featureToggleId &&
                    this.featureToggleFeatureId == other.featureToggleFeatureId &&
                    this.variant == other.variant
            }

            else -> false
        }
    }

    /**
     * Ids are not compared here, since areItemsTheSame has already matched them; a change in
     * isActive or isLastVariant marks the row as changed.
     */
    override fun contentsTheSame(nextItem: BringRecyclerViewCell): Boolean {
        return when (nextItem) {
            is BelbelioFeatureToggleVariantCell -> {
                this.variant == nextItem.variant &&
                    this.isActive == nextItem.isActive &&
                    this.isLastVariant == nextItem.isLastVariant
            }

            else -> false
        }
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null

    /**
     * RecyclerView.NO_ID: this cell gives no stable id.
     */
    override fun getItemId(): Long = RecyclerView.NO_ID
}
