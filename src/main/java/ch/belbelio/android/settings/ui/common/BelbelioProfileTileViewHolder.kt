/*
 * Renders a row of up to two setting tiles and turns a tap on each tile into its
 * BelbelioProfileOptions, pushed into the relay that the adapter shares. render draws both tiles
 * and then stores the cell. The click streams subscribed in init read that stored cell when a tap
 * arrives. A missing setting hides its tile but keeps the tile's space.
 */
package ch.belbelio.android.settings.ui.common

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import ch.belbelio.android.settings.databinding.ViewSettingsTileBinding
import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

data class BelbelioProfileTileViewHolder(
	val binding: ViewSettingsTileBinding,
	val onSettingsClicked: PublishRelay<BelbelioProfileOptions>
) :
	BringBaseViewHolder(binding) {

	/**
	 * Set by render and read by the click streams, so it is null until the holder is first bound.
	 */
	private var cell: BelbelioProfileTileCell? = null

	init {
		// The first tile's setting is pushed straight into the relay.
		addDisposable(
			binding.llTile1.clicks().mapCellIfNotNull({ cell }) { cell!!.firstSettings }
				.subscribe(onSettingsClicked)
		)
		// The second tile is optional, so only forward a click when it has settings
		addDisposable(
			binding.llTile2.clicks().mapCellIfNotNull({ cell }) {
				cell!!.secondSettings?.let { onSettingsClicked.accept(it) }
				// The relay call is a side effect, so Unit is returned and the plain subscribe()
				// needs no handler.
				Unit
			}.subscribe()
		)
	}

	override fun render(cell: BringRecyclerViewCell, previousState: Bundle?) {
		// Any other cell type bound to this holder throws ClassCastException here.
		cell as BelbelioProfileTileCell

		updateSettings(binding.llTile1, binding.ivTile1, binding.tvTile1, cell.firstSettings)
		updateSettings(binding.llTile2, binding.ivTile2, binding.tvTile2, cell.secondSettings)

		// Stored after both tiles are drawn, so a later tap reads the settings that are now on
		// screen.
		this.cell = cell
	}

	companion object {

		@JvmStatic
		fun updateSettings(
			container: LinearLayout,
			image: ImageView,
			text: TextView,
			belbelioSettings: BelbelioProfileOptions?
		) {
			if (belbelioSettings == null) {
				// isInvisible keeps the slot's layout space rather than collapsing it.
				container.isInvisible = true
				return
			}
			container.isVisible = true

			// An icon of -1 becomes null, which hides the image. A real drawable id is shown
			// instead.
			belbelioSettings.icon.takeIf { it != -1 }.let {
				image.isInvisible = it == null
				if (it != null) {
					image.setImageResource(it)
				}
			}

			text.setText(belbelioSettings.name)
		}
	}
}
