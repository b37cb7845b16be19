/*
 * Holds the toolbar's title, date text and flags. The defaults give empty text with every flag
 * false.
 */
package ch.belbelio.android.ui.brochure.viewflipper

data class BelbelioToolbarData(
    val brochureTitle: String = "",
    val brochureDates: String = "",
    val isBrochureViewEnabled: Boolean = false,
    val isFavouriteButtonEnabled: Boolean = false,
    val isBrochureFavourite: Boolean = false,
)
