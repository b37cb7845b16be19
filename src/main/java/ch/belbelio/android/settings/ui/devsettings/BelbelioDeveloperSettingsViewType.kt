package ch.belbelio.android.settings.ui.devsettings

/**
 * Row types of the developer settings; the ordinals match the cells' fixed view types (header 0,
 * option 1, with value 2, app count 4).
 */
enum class BelbelioDeveloperSettingsViewType {
    HEADER,
    OPTION,
    WITH_VALUE,
    WHITESPACE_16dp,
    APP_COUNT,
}
