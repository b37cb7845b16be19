package ch.belbelio.android.settings.ui.profile

/**
 * Row types of the profile list; the adapter matches the ordinals (0 recommend card, 1–3 setting
 * sections, 4 padding).
 */
enum class BelbelioProfileViewType {
    RECOMMENDATION_CELL,
    SETTINGS_CELL,
    ABOUT_CELL,
    DEVELOPER_CELL,
    PADDING_CELL,
}
