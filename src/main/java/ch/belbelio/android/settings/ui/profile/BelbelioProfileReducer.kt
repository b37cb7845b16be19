package ch.belbelio.android.settings.ui.profile

import ch.belbelio.android.R
import ch.belbelio.android.settings.ui.common.BelbelioPaddingCell
import ch.belbelio.android.settings.ui.common.BelbelioProfileListItemCell
import ch.belbelio.android.settings.ui.common.BelbelioProfileTileCell
import ch.belbelio.android.settings.ui.common.BelbelioSettingsCell
import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

/**
 * Top-level instances are shared, so every state reuses the same cell objects.
 */
internal val paddingCell = BelbelioPaddingCell(BelbelioProfileViewType.PADDING_CELL)
internal val recommendationCell = BringStaticCell(0)

/**
 * App settings section, a tile pairing Location with Theme.
 */
internal val appSettingsCell = BelbelioSettingsCell(
        iconRes = R.drawable.ic_app_settings,
        titleRes = R.string.BELBELIO_PROFILE_SETTINGS_MENU,
        menuCells = listOf(
                BelbelioProfileTileCell(
                        profilePart = BelbelioProfileOptions.AppSettings.Location,
                        profileOption = BelbelioProfileOptions.AppSettings.Theme
                )
        ),
        viewType = BelbelioProfileViewType.SETTINGS_CELL
)

/**
 * About section, a single list item pointing at AboutApp.
 */
internal val aboutBelbelioCell = BelbelioSettingsCell(
        iconRes = R.drawable.ic_about,
        titleRes = R.string.BELBELIO_PROFILE_TIPS_MENU,
        menuCells = listOf(
                BelbelioProfileListItemCell(
                        profilePart = BelbelioProfileOptions.AppSettings.AboutApp,
                )
        ),
        viewType = BelbelioProfileViewType.ABOUT_CELL
)

/**
 * Developer corner section, a tile pairing DeveloperSettings with FeatureToggleSettings.
 */
internal val developerSettingsCell = BelbelioSettingsCell(
        iconRes = R.drawable.ic_user_profile_header_developer,
        titleRes = R.string.BELBELIO_DEV_CORNER,
        menuCells = listOf(
                BelbelioProfileTileCell(
                        profilePart = BelbelioProfileOptions.AppSettings.DeveloperSettings,
                        profileOption = BelbelioProfileOptions.AppSettings.FeatureToggleSettings
                )
        ),
        viewType = BelbelioProfileViewType.DEVELOPER_CELL
)
