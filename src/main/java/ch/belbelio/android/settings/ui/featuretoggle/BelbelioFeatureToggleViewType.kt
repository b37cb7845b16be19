package ch.belbelio.android.settings.ui.featuretoggle

/**
 * Row types of the feature toggle list; the ordinals match the cells' fixed view types (toggle 0,
 * variant 1).
 */
enum class BelbelioFeatureToggleViewType {
    FEATURE_TOGGLE,
    FEATURE_TOGGLE_VARIANT,
    LOADING,
    ERROR_INTERNET,
    ERROR_GENERIC,
    EMPTY_STATE,
    SPACER,
}
