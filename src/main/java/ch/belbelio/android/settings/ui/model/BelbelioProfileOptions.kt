/*
 * Defines the fixed set of profile screen options as singleton objects, each pairing a string
 * resource for its label with a drawable resource for its icon. Options fall into app settings and
 * app links, and links also carry the URL to open. Because the hierarchy is sealed, every option
 * is known at compile time, so a when over the options can be exhaustive without an else branch.
 */
package ch.belbelio.android.settings.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.belbelio.android.R

sealed class BelbelioProfileOptions(
    @field:StringRes val name: Int,
    @field:DrawableRes val icon: Int
) {
    /**
     * AppSettings declares no properties of its own; it passes name and icon straight to the
     * parent, which stores them.
     */
    sealed class AppSettings(@StringRes name: Int, @DrawableRes icon: Int) : BelbelioProfileOptions(name, icon) {
        /**
         * An icon of -1 is not a drawable id, so any code that loads icon has to check for -1
         * before doing a resource lookup.
         */
        object AboutApp : AppSettings(
            name = R.string.BELBELIO_PROFILE_ABOUT_TITLE,
            icon = -1
        )

        object Theme : AppSettings(
            name = R.string.BELBELIO_PROFILE_SETTINGS_MENU_THEME,
            icon = R.drawable.ic_theme
        )

        object Location : AppSettings(
            name = R.string.BELBELIO_PROFILE_SETTINGS_MENU_LOCATION,
            icon = R.drawable.ic_location
        )

        object FeatureToggleSettings : AppSettings(
            name = R.string.BELBELIO_FEATURE_TOGGLE_SETTINGS,
            icon = R.drawable.ic_feature_toggle
        )

        object DeveloperSettings : AppSettings(
            name = R.string.BELBELIO_DEV_SETTINGS,
            icon = R.drawable.ic_dev_settings
        )

    }

    /**
     * appLinkUrl is the only property AppLinks adds, and each link object below fixes it to an
     * absolute https address.
     */
    sealed class AppLinks(@StringRes name: Int, @DrawableRes icon: Int, val appLinkUrl: String) : BelbelioProfileOptions(name, icon) {

        /**
         * TermsOfUse and Privacy use -1 for icon, like AboutApp, while the website and social
         * media links further down have real drawables.
         */
        object TermsOfUse : AppLinks(
            name = R.string.BELBELIO_PROFILE_ABOUT_LEGAL_TERMS_OF_USE,
            icon = -1,
            appLinkUrl = "https://legal.shop.example/nutzungsbedingungen/"
        )

        object Privacy : AppLinks(
            name = R.string.BELBELIO_PROFILE_ABOUT_LEGAL_PRIVACY_POLICY,
            icon = -1,
            appLinkUrl = "https://legal.shop.example/datenschutz/"
        )

        object Website : AppLinks(
            name = R.string.BELBELIO_PROFILE_ABOUT_SOCIAL_MEDIA_WEBSITE,
            icon = R.drawable.ic_website_icon,
            appLinkUrl = "https://www.shop.example/"
        )

        object Facebook : AppLinks(
            name = R.string.BELBELIO_PROFILE_ABOUT_SOCIAL_MEDIA_FACEBOOK,
            icon = R.drawable.ic_facebook_icon,
            appLinkUrl = "https://www.facebook.com/exampleapp/"
        )

        object Instagram : AppLinks(
            name = R.string.BELBELIO_PROFILE_ABOUT_SOCIAL_MEDIA_INSTAGRAM,
            icon = R.drawable.ic_instagram_icon,
            appLinkUrl = "https://www.instagram.com/exampleapp"
        )

        object Tiktok : AppLinks(
            name = R.string.BELBELIO_PROFILE_ABOUT_SOCIAL_MEDIA_TIKTOK,
            icon = R.drawable.ic_tiktok_icon,
            appLinkUrl = "https://www.tiktok.com/@exampleapp"
        )

        object LinkedIn : AppLinks(
            name = R.string.BELBELIO_PROFILE_ABOUT_SOCIAL_MEDIA_LINKEDIN,
            icon = R.drawable.ic_linkedin_icon,
            appLinkUrl = "https://ca.linkedin.com/company/exampleapp"
        )
    }
}
