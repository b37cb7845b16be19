/*
 * Describes one settings section: an icon, a title, its child cells, and an enum constant whose
 * ordinal gives the view type. For diffing, a section is identified by its title and icon. Its
 * content counts as unchanged when both child lists are the same size and this list contains every
 * child of the other. It never supplies a change payload.
 */
package ch.belbelio.android.settings.ui.common

import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BelbelioSettingsCell(
	@DrawableRes val settingsIcon: Int,
	@StringRes val settingsTitle: Int,
	val settingsList: List<BringRecyclerViewCell>,
	val type: Enum<*>,
) : BringRecyclerViewCell {

	/**
	 * The adapter uses this ordinal to index BelbelioProfileSettingsType values, so type must be a
	 * constant of that enum.
	 */
	override val viewType = type.ordinal

	override fun getItemId(): Long {
		// NO_ID gives the section no stable id.
		return RecyclerView.NO_ID
	}

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is BelbelioSettingsCell && other.settingsTitle == settingsTitle &&
				other.settingsIcon == settingsIcon
	}

	override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
		// Order is ignored: [a, b] and [b, a] compare as the same content.
		return cell is BelbelioSettingsCell && settingsList.size == cell.settingsList.size &&
				settingsList.containsAll(cell.settingsList)
	}

	override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
		// A null payload means a changed section is rebound in full.
		return null
	}

}
