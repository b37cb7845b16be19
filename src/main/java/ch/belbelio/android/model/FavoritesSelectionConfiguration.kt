/*
 * Keep-annotated configuration holding an optional data path for favorites selection.
 */
package ch.belbelio.android.model

import androidx.annotation.Keep

@Keep
data class FavoritesSelectionConfiguration(
    val dataPath: String?
)
