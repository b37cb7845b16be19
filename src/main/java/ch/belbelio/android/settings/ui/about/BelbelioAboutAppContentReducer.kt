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
 * Being a data class, two reducers with the same version string and developer-mode flag compare
 * equal.
 */
data class BelbelioAboutAppContentReducer(
    val appVersion: String,
    val isDeveloperModeEnabled: Boolean
) : BringMviReducer<BelbelioAboutAppViewState> {

    val paddingCell = BelbelioPaddingCell(
        viewType = BelbelioAboutAppViewType.PADDING
    )

    val socialMediaSettingCell = BelbelioSettingsCell(
        -1,
        titleResId = R.string.BELBELIO_PROFILE_ABOUT_SOCIAL_MEDIA_MENU_TITLE,
        listItems = listOf(
            BelbelioProfileListItemCell(item = BelbelioProfileOptions.AppLinks.Facebook),
            BelbelioProfileListItemCell(item = BelbelioProfileOptions.AppLinks.Instagram),
            BelbelioProfileListItemCell(item = BelbelioProfileOptions.AppLinks.Tiktok),
            BelbelioProfileListItemCell(item = BelbelioProfileOptions.AppLinks.LinkedIn),
            BelbelioProfileListItemCell(item = BelbelioProfileOptions.AppLinks.Website)
        ),
        viewType = BelbelioAboutAppViewType.SOCIAL_MEDIA
    )

    val legalSettingsCell = BelbelioSettingsCell(
        -1,
        titleResId = R.string.BELBELIO_PROFILE_ABOUT_LEGAL_MENU_TITLE,
        listItems = listOf(
            BelbelioProfileListItemCell(item = BelbelioProfileOptions.AppLinks.TermsOfUse),
            BelbelioProfileListItemCell(item = BelbelioProfileOptions.AppLinks.Privacy)
        ),
        viewType = BelbelioAboutAppViewType.LEGAL
    )

    val appInfoCell = BelbelioSettingsCell(
        -1,
        titleResId = R.string.BELBELIO_PROFILE_ABOUT_APP_INFO_MENU_TITLE,
        listItems = listOf(
            BelbelioProfileListItemWithTextsCell(
                startText = AndroidResourcePreferredText(
                    resourceId = R.string.BELBELIO_PROFILE_ABOUT_APP_INFO_VERSION
                ),
                endText = AndroidResourcePreferredText(
                    text = appVersion
                ),
                isClickable = isDeveloperModeEnabled
            ),
            BelbelioProfileListItemWithTextsCell(
                startText = AndroidResourcePreferredText(
                    resourceId = R.string.BELBELIO_PROFILE_ABOUT_APP_INFO_COPYRIGHT
                ),
                endText = AndroidResourcePreferredText(
                    resourceId = R.string.BELBELIO_PROFILE_BRING_LABS_AG
                ),
                isClickable = false
            )
        ),
        viewType = BelbelioAboutAppViewType.ABOUT_APP
    )

    /**
     * The previous state is ignored and the whole list is rebuilt each time. The sections always
     * appear as social media, legal, then app info, with the padding cell last.
     */
    override fun reduce(previousState: BelbelioAboutAppViewState): BelbelioAboutAppViewState = BelbelioAboutAppViewState(
        cells = listOf(socialMediaSettingCell, legalSettingsCell, appInfoCell, paddingCell)
    )
}
