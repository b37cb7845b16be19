package ch.belbelio.android.ui.brochure.viewflipper

/**
 * The defaults give an empty title and a hidden, disabled favourite icon.
 */
internal data class BelbelioToolbarData(
    val title: String = "",
    val subTitle: String = "",
    val showFavouriteIcon: Boolean = false,
    val enableFavouriteIcon: Boolean = false,
    val isMarkedAsFavourite: Boolean = false,
)
