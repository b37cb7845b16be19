/*
 * Defines the fixed cells the profile list is built from: a padding cell, a recommendation cell
 * and three settings groups. Each group pairs an icon and a title resource with its option cells
 * and an adapter view type. Because these are top-level vals, each one is created once, and the
 * same instance is reused in every state that includes it.
 */
package ch.belbelio.android.settings.ui.profile

import ch.belbelio.android.R
import ch.belbelio.android.settings.ui.common.BelbelioPaddingCell
import ch.belbelio.android.settings.ui.common.BelbelioProfileListItemCell
import ch.belbelio.android.settings.ui.common.BelbelioProfileTileCell
import ch.belbelio.android.settings.ui.common.BelbelioSettingsCell
import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

internal val paddingCell = BelbelioPaddingCell(BelbelioProfileViewType.PADDING_CELL)
internal val recommendationCell = BringStaticCell(0)

/**
 * A tile cell holds two options, here Location and Theme.
 */
internal val appSettingsCell = BelbelioSettingsCell(
        settingsIcon = R.drawable.ic_app_settings,
        settingsTitle = R.string.BELBELIO_PROFILE_SETTINGS_MENU,
        settingsList = listOf(
                BelbelioProfileTileCell(
                        firstSettings = BelbelioProfileOptions.AppSettings.Location,
                        secondSettings = BelbelioProfileOptions.AppSettings.Theme
                )
        ),
        type = BelbelioProfileViewType.SETTINGS_CELL
)

/**
 * Uses a list-item cell, which holds a single option, rather than a tile.
 */
internal val aboutBelbelioCell = BelbelioSettingsCell(
        settingsIcon = R.drawable.ic_about,
        settingsTitle = R.string.BELBELIO_PROFILE_TIPS_MENU,
        settingsList = listOf(
                BelbelioProfileListItemCell(
                        settings = BelbelioProfileOptions.AppSettings.AboutApp,
                )
        ),
        type = BelbelioProfileViewType.ABOUT_CELL
)

/**
 * Holds the developer and feature-toggle options in one tile, under its own DEVELOPER_CELL view
 * type.
 */
internal val developerSettingsCell = BelbelioSettingsCell(
        settingsIcon = R.drawable.ic_user_profile_header_developer,
        settingsTitle = R.string.BELBELIO_DEV_CORNER,
        settingsList = listOf(
                BelbelioProfileTileCell(
                        firstSettings = BelbelioProfileOptions.AppSettings.DeveloperSettings,
                        secondSettings = BelbelioProfileOptions.AppSettings.FeatureToggleSettings
                )
        ),
        type = BelbelioProfileViewType.DEVELOPER_CELL
)
