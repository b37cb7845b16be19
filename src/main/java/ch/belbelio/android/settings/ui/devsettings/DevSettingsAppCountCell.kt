/*
 * Describes the app run count row, view type 4, and can report which of its fields changed as a
 * payload.
 */
package ch.belbelio.android.settings.ui.devsettings

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class DevSettingsAppCountCell(
    val devSetting: DevSetting,
    val value: Int,
    val isLastSettingsInGroup: Boolean,
) : BringRecyclerViewCell {

    override val viewType: Int = 4

    override fun getItemId(): Long = -1L

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is DevSettingsAppCountCell &&
            other.devSetting == devSetting
    }

    override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
        return cell is DevSettingsAppCountCell &&
            cell.isLastSettingsInGroup == isLastSettingsInGroup &&
            cell.value == value
    }

    /**
     * Returns an empty bundle when the other cell is a different type. Otherwise it puts only the
     * changed fields, under the keys APP_COUNT and IS_LAST_ITEM, taking the other cell's values.
     * For example, going from 3 to 4 with the flag unchanged yields a bundle holding just
     * APP_COUNT = 4.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
        if (other !is DevSettingsAppCountCell) {
            return Bundle(0)
        }
        val bundle = Bundle()
        if (other.value != value) {
            bundle.putInt("APP_COUNT", other.value)
        }
        if (other.isLastSettingsInGroup != isLastSettingsInGroup) {
            bundle.putBoolean("IS_LAST_ITEM", other.isLastSettingsInGroup)
        }
        return bundle
    }
}
