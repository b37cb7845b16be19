package ch.belbelio.android.tracking.triggers

/**
 * Ad tracking triggers of the Favourites screens; triggerName is the trigger looked up in the tracking
 * configuration.
 */
enum class BelbelioFavouritesTrigger(val triggerName: String) {
    FAVOURITE_PICKER_ADD("FavouritePickerAdd"),
    FAVOURITE_PICKER_REMOVE("FavouritePickerRemove"),
}
