/*
 * Builds the navigation directions from the favourites screen to the brochure viewer, packing
 * provider and brochure ids, page number and a deeplink flag into the argument bundle.
 */
package ch.belbelio.android.ui.favourites

import android.os.Bundle

import androidx.navigation.NavDirections

import ch.belbelio.android.R

/**
 * The private constructor leaves the companion factory as the only way to create directions.
 */
abstract class BelbelioFavouritesFragmentDirections private constructor() {
    private data class ActionFavouritesFragmentToBrochureViewerFragment(
        val providerId: String,
        val pageNumber: Int,
        val brochureId: String,
        val openedViaDeeplink: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_favouritesFragment_to_brochureViewerFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("brochureId", this@ActionFavouritesFragmentToBrochureViewerFragment.brochureId)
                putString("providerId", this@ActionFavouritesFragmentToBrochureViewerFragment.providerId)
                putInt("pageNumber", this@ActionFavouritesFragmentToBrochureViewerFragment.pageNumber)
                putBoolean("openedViaDeeplink", this@ActionFavouritesFragmentToBrochureViewerFragment.openedViaDeeplink)
            }
    }

    companion object {
        /**
         * The returned data class has value equality, so two directions with the same arguments
         * compare equal.
         */
        fun actionFavouritesFragmentToBrochureViewerFragment(
            providerId: String,
            pageNumber: Int,
            brochureId: String,
            openedViaDeeplink: Boolean,
        ): NavDirections = ActionFavouritesFragmentToBrochureViewerFragment(providerId, pageNumber,
            brochureId, openedViaDeeplink)
    }
}
