/*
 * Renders a titled group with an optional header icon and a nested list of profile options. The
 * inner adapter is built once per holder and receives the same click relay the holder was given.
 * Each render swaps only the list that adapter shows.
 */
package ch.belbelio.android.settings.ui.common

import android.os.Bundle

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import ch.belbelio.android.settings.databinding.ViewSettingsBinding
import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

import com.jakewharton.rxrelay3.PublishRelay

internal data class BelbelioProfileSettingViewHolder(
    val binding: ViewSettingsBinding,
    val onSettingsClicked: PublishRelay<BelbelioProfileOptions>
) : BringBaseViewHolder(binding) {

    /**
     * Created with the holder and reused across binds, so rebinding does not build a new adapter.
     */
    private val adapter = BelbelioSettingsListAdapter(onSettingsClicked)

    init {
        binding.rvSettings.apply {
            val linearLayoutManager = LinearLayoutManager(binding.root.context)
            layoutManager = linearLayoutManager
            adapter = this@BelbelioProfileSettingViewHolder.adapter
        }
    }

    override fun render(cell: BringRecyclerViewCell, payload: Bundle?) = with(binding) {
        cell as BelbelioSettingsCell

        // A value of -1 marks no icon, and isGone removes the image from the layout instead of
        // leaving blank space.
        if (cell.settingsIcon == -1) {
            ivHeader.isGone = true
        } else {
            ivHeader.isVisible = true
            ivHeader.setImageResource(cell.settingsIcon)
        }
        tvHeaderTitle.setText(cell.settingsTitle)

        adapter.render(cell.settingsList)
    }
}
