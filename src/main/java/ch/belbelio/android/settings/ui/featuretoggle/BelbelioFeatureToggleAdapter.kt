/*
 * Builds the rows of a feature toggle settings list: a header row per toggle, a row per variant,
 * and rows for loading, errors, empty content and spacing. onCreateViewHolder turns the integer
 * view type into a holder and gives each holder the relays it should push user actions into. The
 * two private holders subscribe to their clicks once, in init. Each render stores the bound cell,
 * so later clicks build their event from that cell. All user actions leave through the
 * PublishRelays passed to the constructor, and reload requests from the error rows go to
 * reloadContent.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import android.view.ViewGroup
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ch.belbelio.android.R
import ch.belbelio.android.base.viewholder.BelbelioSpacerViewHolder
import ch.belbelio.android.settings.databinding.ViewFeatureToggleBinding
import ch.belbelio.android.settings.databinding.ViewFeatureToggleOptionBinding
import ch.belbelio.android.settings.ui.featuretoggle.BelbelioFeatureToggleEvents.FeatureToggleVariantClicked
import ch.belbelio.android.settings.ui.featuretoggle.BelbelioFeatureToggleEvents.OverriddenFeatureToggleInfo
import ch.belbelio.android.settings.ui.featuretoggle.BelbelioFeatureToggleEvents.ResetFeatureToggleAssignment
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The relays are shared by every holder this adapter creates, so clicks from any row arrive on one
 * stream per kind of action. The context is used only to build layoutInflater.
 */
class BelbelioFeatureToggleAdapter(
    context: Context,
    private val reloadContent: PublishRelay<Boolean>,
    private val featureToggleClicked: PublishRelay<FeatureToggleVariantClicked>,
    private val featureToggleOverriddenInfoClicked: PublishRelay<OverriddenFeatureToggleInfo>,
    private val featureToggleResetClicked: PublishRelay<ResetFeatureToggleAssignment>,
) : BringBaseRecyclerViewAdapter() {

    /**
     * Used only for the state layouts; the toggle and variant bindings inflate with the parent's
     * context instead.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewTypeAsInt: Int): RecyclerView.ViewHolder {
        // The int view type is used as an index into the enum's values, so it must equal the
        // ordinal of a BelbelioFeatureToggleViewType. Reordering the enum changes which holder
        // each type gets, and an index outside the enum throws.
        return when (BelbelioFeatureToggleViewType.values()[viewTypeAsInt]) {
            BelbelioFeatureToggleViewType.FEATURE_TOGGLE -> {
                val binding = ViewFeatureToggleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The header holder gets only the info and reset relays, because variant selection
                // is handled by the variant rows.
                BelbelioFeatureToggleViewHolder(binding, featureToggleOverriddenInfoClicked, featureToggleResetClicked)
            }

            BelbelioFeatureToggleViewType.FEATURE_TOGGLE_VARIANT -> {
                val binding = ViewFeatureToggleOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BelbelioFeatureToggleVariantViewHolder(binding, featureToggleClicked)
            }

            BelbelioFeatureToggleViewType.LOADING -> {
                val view = layoutInflater.inflate(R.layout.belbelio_loading_state, parent, false)
                // Loading and empty rows pass null for both the button id and the relay. The error
                // rows below pass R.id.btReload and reloadContent, so their reload button feeds
                // that relay.
                BringSimpleStateViewHolder(view, null, null)
            }

            BelbelioFeatureToggleViewType.ERROR_INTERNET -> {
                val view = layoutInflater.inflate(R.layout.view_belbelio_internet_error, parent, false)
                BringSimpleStateViewHolder(view, R.id.btReload, reloadContent)
            }

            BelbelioFeatureToggleViewType.ERROR_GENERIC -> {
                val view = layoutInflater.inflate(R.layout.view_belbelio_generic_error, parent, false)
                BringSimpleStateViewHolder(view, R.id.btReload, reloadContent)
            }

            BelbelioFeatureToggleViewType.EMPTY_STATE -> {
                val view = layoutInflater.inflate(R.layout.view_belbelio_empty_content, parent, false)
                BringSimpleStateViewHolder(view, null, null)
            }

            BelbelioFeatureToggleViewType.SPACER -> {
                // Empty frame padded by half the spacer height at top and bottom
                val spacerHeight = 80.dip2px()
                val view = FrameLayout(parent.context)
                val holder = BelbelioSpacerViewHolder(view)
                view.setPadding(0, spacerHeight / 2, 0, spacerHeight / 2)
                holder
            }
        }
    }

    private class BelbelioFeatureToggleViewHolder constructor(
        val binding: ViewFeatureToggleBinding,
        featureToggleOverriddenInfoClicked: PublishRelay<OverriddenFeatureToggleInfo>,
        featureToggleResetClicked: PublishRelay<ResetFeatureToggleAssignment>,
    ) : BringBaseViewHolder(binding) {

        /**
         * Null until the first render, then replaced on each rebind because the holder is recycled
         * across rows. The click streams pass this::cell as a property reference rather than its
         * value, so they can see the cell from the latest render.
         */
        private var cell: BelbelioFeatureToggleCell? = null

        init {
            addDisposable(
                binding.ivOverriddenIndicator.clicks()
                    .mapCellIfNotNull(this::cell) {
                        // The cast assumes the stored cell is a header cell, which holds because
                        // render only stores that type.
                        val cell = it as BelbelioFeatureToggleCell
                        OverriddenFeatureToggleInfo(
                            cell.featureToggleName,
                            cell.overriddenFeatureToggles,
                        )
                    }
                    .subscribe(featureToggleOverriddenInfoClicked)
            )

            addDisposable(
                binding.ivResetSettings.clicks()
                    .mapCellIfNotNull(this::cell) {
                        val cell = it as BelbelioFeatureToggleCell
                        ResetFeatureToggleAssignment(
                            cell.featureToggleId,
                            cell.featureToggleFeatureId,
                        )
                    }
                    .subscribe(featureToggleResetClicked)
            )
        }

        override fun render(cell: BringRecyclerViewCell, uiState: Bundle?) {
            // Throws ClassCastException if any other cell type is bound here. After this
            // assignment the safe calls below never see a null cell.
            this.cell = cell as BelbelioFeatureToggleCell

            // A null list makes the comparison null rather than true, so the indicator is hidden
            // for both null and empty lists.
            binding.ivOverriddenIndicator.isVisible = this.cell?.overriddenFeatureToggles?.isNotEmpty() == true
            binding.tvFeatureToggleName.text = this.cell?.featureToggleName
            binding.tvFeatureToggleId.text = this.cell?.featureToggleId
            // Only DEVELOPER_OVERWRITE shows "User Config"; any other scope, including null, falls
            // to "Server Config".
            binding.tvFeatureToggleSelection.text = when (this.cell?.scope) {
                FeatureToggleScope.DEVELOPER_OVERWRITE -> "User Config"
                else -> "Server Config"
            }
            // Uses the same condition as the label, so reset is offered only for a user override.
            // Both views are set on every render so a recycled row does not keep the previous
            // toggle's state.
            binding.ivResetSettings.isVisible = this.cell?.scope == FeatureToggleScope.DEVELOPER_OVERWRITE
        }
    }

    private class BelbelioFeatureToggleVariantViewHolder(
        val binding: ViewFeatureToggleOptionBinding,
        featureToggleClicked: PublishRelay<FeatureToggleVariantClicked>,
    ) : BringBaseViewHolder(binding) {

        private var cell: BelbelioFeatureToggleVariantCell? = null

        init {
            addDisposable(
                binding.llBackground.clicks()
                    .mapCellIfNotNull(this::cell) {
                        val cell = it as BelbelioFeatureToggleVariantCell
                        // The event carries both ids and the variant, so the receiver knows which
                        // variant of which toggle was picked.
                        FeatureToggleVariantClicked(
                            cell.featureToggleId,
                            cell.featureToggleFeatureId,
                            cell.variant,
                        )
                    }
                    .subscribe(featureToggleClicked)
            )
        }

        override fun render(cell: BringRecyclerViewCell, uiState: Bundle?) {
            this.cell = cell as BelbelioFeatureToggleVariantCell

            binding.tvFeatureToggleVariantName.text = this.cell?.variant?.name
            binding.tvFeatureToggleVariantId.text = this.cell?.variant?.id
            // A null variant or payload leaves the text null rather than the string "null",
            // because the safe call stops before toString.
            binding.tvFeatureTogglePayload.text = this.cell?.variant?.payload?.toString()

            // Only the last variant in a group gets the rounded bottom, which closes the group
            // visually. The background is set on every render because a recycled row would
            // otherwise keep the shape from its previous position.
            val resId = if (this.cell?.isLastVariant == true) {
                R.drawable.shape_background_settings_rounded_bottom
            } else {
                R.drawable.shape_background_settings_normal
            }
            binding.llBackground.setBackgroundResource(resId)
            // The check mark shows only when isActive is true; a null or false value hides it. It
            // is set both ways so recycled rows do not keep a stale selection.
            binding.ivSelected.isVisible = this.cell?.isActive == true
        }
    }
}
