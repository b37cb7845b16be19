package ch.belbelio.android.settings.ui.about

/**
 * Sections of the about screen; the ordinal is the adapter's view type.
 */
enum class BelbelioAboutAppViewType {
    SOCIAL_MEDIA,
    LEGAL,
    ABOUT_APP,
    PADDING,
}
