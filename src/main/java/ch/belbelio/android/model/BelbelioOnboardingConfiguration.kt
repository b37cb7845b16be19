/*
 * Keep-annotated onboarding configuration whose favorites selection settings may be null.
 */
package ch.belbelio.android.model

import androidx.annotation.Keep

@Keep
data class BelbelioOnboardingConfiguration(
    val favoritesSelection: FavoritesSelectionConfiguration?
)
