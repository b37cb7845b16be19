package ch.belbelio.android.settings.ui.common

/**
 * Row types inside a settings section; the ordinals are the cells' view types (list item 0, item
 * with value 1, tile 2).
 */
enum class BelbelioProfileSettingsType {
    LIST_SETTING,
    LIST_SETTING_WITH_VALUE,
    TILE_SETTING,
}
