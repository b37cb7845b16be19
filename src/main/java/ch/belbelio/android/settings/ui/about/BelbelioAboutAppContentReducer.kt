/*
 * Builds the fixed content of the about screen: three menu sections followed by a padding cell.
 * Only the app-info section depends on the constructor's version text and developer-mode flag. All
 * cells are created once, when the reducer is constructed. reduce ignores the previous state, so
 * each reducer that is applied replaces the whole cell list instead of merging into it.
 */
package ch.belbelio.android.settings.ui.about

import ch.belbelio.android.R
import ch.belbelio.android.settings.ui.common.BelbelioPaddingCell
import ch.belbelio.android.settings.ui.common.BelbelioProfileListItemCell
import ch.belbelio.android.settings.ui.common.BelbelioProfileListItemWithTextsCell
import ch.belbelio.android.settings.ui.common.BelbelioSettingsCell
import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * As a data class, equality covers only appVersion and isDeveloperModeEnabled. The cell properties
 * are declared in the body, so they take no part in equals or copy.
 */
data class BelbelioAboutAppContentReducer(
    val appVersion: String,
    val isDeveloperModeEnabled: Boolean
) : BringMviReducer<BelbelioAboutAppViewState> {

    val paddingCell = BelbelioPaddingCell(
        enum = BelbelioAboutAppViewType.PADDING
    )

    /**
     * Each section's type must be one of the view types that the adapter maps to the settings
     * holder. The same -1 first argument is passed to all three sections.
     */
    val socialMediaSettingCell = BelbelioSettingsCell(
        -1,
        settingsTitle = R.string.BELBELIO_PROFILE_ABOUT_SOCIAL_MEDIA_MENU_TITLE,
        settingsList = listOf(
            BelbelioProfileListItemCell(settings = BelbelioProfileOptions.AppLinks.Facebook),
            BelbelioProfileListItemCell(settings = BelbelioProfileOptions.AppLinks.Instagram),
            BelbelioProfileListItemCell(settings = BelbelioProfileOptions.AppLinks.Tiktok),
            BelbelioProfileListItemCell(settings = BelbelioProfileOptions.AppLinks.LinkedIn),
            BelbelioProfileListItemCell(settings = BelbelioProfileOptions.AppLinks.Website)
        ),
        type = BelbelioAboutAppViewType.SOCIAL_MEDIA
    )

    val legalSettingsCell = BelbelioSettingsCell(
        -1,
        settingsTitle = R.string.BELBELIO_PROFILE_ABOUT_LEGAL_MENU_TITLE,
        settingsList = listOf(
            BelbelioProfileListItemCell(settings = BelbelioProfileOptions.AppLinks.TermsOfUse),
            BelbelioProfileListItemCell(settings = BelbelioProfileOptions.AppLinks.Privacy)
        ),
        type = BelbelioAboutAppViewType.LEGAL
    )

    val appInfoCell = BelbelioSettingsCell(
        -1,
        settingsTitle = R.string.BELBELIO_PROFILE_ABOUT_APP_INFO_MENU_TITLE,
        settingsList = listOf(
            BelbelioProfileListItemWithTextsCell(
                optionName = AndroidResourcePreferredText(
                    resId = R.string.BELBELIO_PROFILE_ABOUT_APP_INFO_VERSION
                ),
                optionValue = AndroidResourcePreferredText(
                    text = appVersion
                ),
                enableCopy = isDeveloperModeEnabled
            ),
            BelbelioProfileListItemWithTextsCell(
                optionName = AndroidResourcePreferredText(
                    resId = R.string.BELBELIO_PROFILE_ABOUT_APP_INFO_COPYRIGHT
                ),
                optionValue = AndroidResourcePreferredText(
                    resId = R.string.BELBELIO_PROFILE_BRING_LABS_AG
                ),
                enableCopy = false
            )
        ),
        type = BelbelioAboutAppViewType.ABOUT_APP
    )

    /**
     * The cells list runs social media, legal, app info, then padding. The padding cell always
     * comes last.
     */
    override fun reduce(previousState: BelbelioAboutAppViewState): BelbelioAboutAppViewState = BelbelioAboutAppViewState(
        cells = listOf(socialMediaSettingCell, legalSettingsCell, appInfoCell, paddingCell)
    )
}
