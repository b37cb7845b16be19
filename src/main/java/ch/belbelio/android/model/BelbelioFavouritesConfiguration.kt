/*
 * Keep-annotated configuration holding an optional data path for the favourites badge count.
 */
package ch.belbelio.android.model

import androidx.annotation.Keep

@Keep
data class BelbelioFavouritesConfiguration(
    val badgeCountDataPath: String?,
)
