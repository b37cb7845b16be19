/*
 * Builds the developer settings screen content as a flat list of cells for the list adapter.
 * reduce ignores the previous state and returns a fresh view state built only from the user UUID
 * and the app run count. The cells are laid out as section headers, each followed by its setting
 * rows, with a closing padding cell.
 */
package ch.belbelio.android.settings.ui.devsettings

import ch.belbelio.android.settings.ui.common.BelbelioPaddingCell
import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * Converts the Belbelio developer settings data to cells for list adapter.
 */
data class BelbelioDeveloperSettingsContentReducer(
    private val userUuid: String,
    private val appRunCount: Int,
) : BringMviReducer<BelbelioDeveloperSettingsViewState> {

    override fun reduce(previousState: BelbelioDeveloperSettingsViewState): BelbelioDeveloperSettingsViewState {
        // Within each group the last row passes true for isLastSettingsInGroup and the others pass
        // false, so adding a row at the end of a group means moving the true flag to it. Lone
        // cells are joined with plus, which appends a single element, while lists are concatenated
        // in order.
        val cells = listOf(
            DevSettingHeaderCell("General Settings"),
            DevSettingWithValueCell(userUuid),
            DevSettingsAppCountCell(DevSetting.APP_COUNT, appRunCount, true),
            DevSettingHeaderCell("Offers"),
        ) +
            listOf(
                DevSettingCell(DevSetting.RESET_BROCHURE_READ_STATUS, false),
                DevSettingCell(DevSetting.RESET_FAVOURITES_NOTIFICATION, false),
                DevSettingCell(DevSetting.RESET_LOCATION_ACTIVATOR_BANNER, true),
            ) +
            DevSettingHeaderCell("Notifications") +
            listOf(
                DevSettingCell(DevSetting.RESET_READ_NOTIFICATIONS, false),
                DevSettingCell(DevSetting.RESET_EDUCATIONAL_BANNER, false),
                DevSettingCell(DevSetting.RESET_ADDITIONAL_PUSH_PERMISSION_BANNER, true),
            ) +
            DevSettingHeaderCell("Tracking") +
            listOf(
                DevSettingCell(DevSetting.RESET_SCROLL_TO_BOTTOM_OFFERS, false),
                DevSettingCell(DevSetting.RESET_SCROLL_TO_BOTTOM_FAVOURITES, true),
            ) +
            DevSettingHeaderCell("Miscellaneous") +
            listOf(
                DevSettingCell(DevSetting.RESET_DEVELOPER_MODE, true),
            ) +
            DevSettingHeaderCell("Sponsored Product") +
            listOf(
                DevSettingCell(DevSetting.RESET_SPONSORED_PRODUCT_TIP_BANNER, true),
            ) +
            BelbelioPaddingCell(BelbelioDeveloperSettingsViewType.WHITESPACE_16dp)
        return BelbelioDeveloperSettingsViewState(cells)
    }
}
