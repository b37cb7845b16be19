/*
 * Describes the row that shows the user UUID value with a copy icon, view type 2. It is a plain
 * class with hand-written equals, hashCode and toString covering the setting, the value and both
 * flags. As a result, two cells with the same value compare equal, just as they would for a data
 * class.
 */
package ch.belbelio.android.settings.ui.devsettings

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class DevSettingWithValueCell(
    val value: String,
) : BringRecyclerViewCell {

    /**
     * These three fields are fixed in every instance, so only value can differ between cells; the
     * diff checks still compare them.
     */
    val devSetting: DevSetting = DevSetting.USER_UUID
    val isLastSettingsInGroup: Boolean = false
    val showCopyIcon: Boolean = true

    override val viewType: Int = 2

    override fun getItemId(): Long = -1L

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is DevSettingWithValueCell &&
            other.devSetting == devSetting
    }

    override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
        return cell is DevSettingWithValueCell &&
            cell.isLastSettingsInGroup == isLastSettingsInGroup &&
            cell.value == value &&
            cell.showCopyIcon == showCopyIcon
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DevSettingWithValueCell) return false
        return devSetting == other.devSetting &&
            value == other.value &&
            isLastSettingsInGroup == other.isLastSettingsInGroup &&
            showCopyIcon == other.showCopyIcon
    }

    /**
     * Uses the usual 31 multiplier and maps each Boolean to 1 or 0, so cells that are equal under
     * equals always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = devSetting.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + (if (isLastSettingsInGroup) 1 else 0)
        result = 31 * result + (if (showCopyIcon) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DevSettingWithValueCell(devSetting=$devSetting, value=$value, " +
            "isLastSettingsInGroup=$isLastSettingsInGroup, showCopyIcon=$showCopyIcon)"
    }
}
