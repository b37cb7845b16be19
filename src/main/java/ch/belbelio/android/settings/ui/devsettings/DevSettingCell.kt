/*
 * Describes one tappable developer setting row, view type 1, for list diffing.
 */
package ch.belbelio.android.settings.ui.devsettings

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class DevSettingCell(
    val devSetting: DevSetting,
    val isLastSettingsInGroup: Boolean,
) : BringRecyclerViewCell {

    override val viewType: Int = 1

    override fun getItemId(): Long = -1L

    /**
     * Rows are matched by their setting. Because the setting already matched, contentsTheSame then
     * compares only the last-in-group flag.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is DevSettingCell &&
            other.devSetting == devSetting
    }

    override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
        return cell is DevSettingCell &&
            cell.isLastSettingsInGroup == isLastSettingsInGroup
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null
}
