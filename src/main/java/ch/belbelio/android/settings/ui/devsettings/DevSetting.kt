/*
 * Pairs each developer settings row with its English label, which is a plain string, not a
 * translated resource.
 */
package ch.belbelio.android.settings.ui.devsettings

/**
 * One row of the developer settings; settingsName is the label shown and returned after a reset.
 */
enum class DevSetting(val settingsName: String) {
    /**
     * The row shows the label, not the constant name.
     */
    USER_UUID("User BRN"),
    APP_COUNT("App launch count"),
    RESET_BROCHURE_READ_STATUS("Reset brochure read status"),
    RESET_FAVOURITES_NOTIFICATION("Reset favourites notification"),
    RESET_LOCATION_ACTIVATOR_BANNER("Reset location activator banner"),
    RESET_READ_NOTIFICATIONS("Reset read notifications"),
    RESET_EDUCATIONAL_BANNER("Reset educational banner"),
    RESET_ADDITIONAL_PUSH_PERMISSION_BANNER("Reset push permission banner"),
    RESET_SCROLL_TO_BOTTOM_OFFERS("Reset scroll to bottom offers"),
    RESET_SCROLL_TO_BOTTOM_FAVOURITES("Reset scroll to bottom favourites"),
    /**
     * This is the only label that names a disable rather than a reset.
     */
    RESET_DEVELOPER_MODE("Disable developer mode"),
    RESET_SPONSORED_PRODUCT_TIP_BANNER("Reset sponsored product tip"),
}
