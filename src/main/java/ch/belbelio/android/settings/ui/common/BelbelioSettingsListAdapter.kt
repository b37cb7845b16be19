/*
 * Creates view holders for the settings list and supplies a layout for each
 * BelbelioProfileSettingsType. The incoming view type is turned back into a constant of that enum
 * by its ordinal, and the matching binding is inflated. List items and tiles receive the same
 * onClick relay, so one subscriber sees taps from both.
 */
package ch.belbelio.android.settings.ui.common

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

import ch.belbelio.android.settings.databinding.ViewSettingsListItemBinding
import ch.belbelio.android.settings.databinding.ViewSettingsListItemWithTextviewsBinding
import ch.belbelio.android.settings.databinding.ViewSettingsTileBinding
import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter

import com.jakewharton.rxrelay3.PublishRelay

class BelbelioSettingsListAdapter(val onClick: PublishRelay<BelbelioProfileOptions>) : BringBaseRecyclerViewAdapter() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
		when (BelbelioProfileSettingsType.values()[viewType]) {
			// attachToParent is false because the RecyclerView adds the item view itself.
			BelbelioProfileSettingsType.LIST_SETTING -> BelbelioProfileListItemViewHolder(
				ViewSettingsListItemBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				), onClick
			)
			BelbelioProfileSettingsType.LIST_SETTING_WITH_VALUE -> {
				val binding = ViewSettingsListItemWithTextviewsBinding.inflate(
					LayoutInflater.from(parent.context),
					parent
				)
				// This holder is given no relay, so these rows push nothing into onClick.
				BelbelioProfileListItemWithTextViewHolder(binding)
			}
			BelbelioProfileSettingsType.TILE_SETTING -> BelbelioProfileTileViewHolder(
				ViewSettingsTileBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				), onClick
			)
		}
}
