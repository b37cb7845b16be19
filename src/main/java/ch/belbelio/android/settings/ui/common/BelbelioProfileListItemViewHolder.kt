/*
 * Renders a profile option as a text row with its icon and a trailing arrow, and forwards taps on
 * that row into the shared relay as an option. render stores the cell it last drew. The click
 * stream built in init reads that stored cell, so the option it emits is the one most recently
 * rendered.
 */
package ch.belbelio.android.settings.ui.common

import android.os.Bundle

import ch.belbelio.android.R
import ch.belbelio.android.settings.databinding.ViewSettingsListItemBinding
import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

internal data class BelbelioProfileListItemViewHolder(
    val binding: ViewSettingsListItemBinding,
    val onSettingsClicked: PublishRelay<BelbelioProfileOptions>
) : BringBaseViewHolder(binding) {
    /**
     * Null until the first render, then replaced on every bind.
     */
    private var cell: BelbelioProfileListItemCell? = null

    init {
        addDisposable(
            binding.tvSettings.clicks().mapCellIfNotNull(
                { cell },
                { cell!!.settings }
            ).subscribe(onSettingsClicked)
        )
    }

    override fun render(cell: BringRecyclerViewCell, payload: Bundle?) = with(binding) {
        cell as BelbelioProfileListItemCell
        tvSettings.setText(cell.settings.name)

        // An icon of -1 becomes 0, which leaves the start slot empty, so such a row shows only the
        // end arrow.
        tvSettings.setCompoundDrawablesRelativeWithIntrinsicBounds(cell.settings.icon.takeIf { it != -1 } ?: 0, 0, R.drawable.ic_belbelio_next, 0)

        // Stored only after the views are filled, so the click mapping reads the option now on
        // screen.
        this@BelbelioProfileListItemViewHolder.cell = cell
    }
}
