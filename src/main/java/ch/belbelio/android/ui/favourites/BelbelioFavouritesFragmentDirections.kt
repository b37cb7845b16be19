package ch.belbelio.android.ui.favourites

import android.os.Bundle

import androidx.navigation.NavDirections

import ch.belbelio.android.R

/**
 * Navigation from the favourites screen to the brochure viewer.
 */
class BelbelioFavouritesFragmentDirections {
    class ActionFavouritesFragmentToBrochureViewerFragment(
        val providerId: String,
        val pageNumber: Int,
        val brochureId: String,
        val openedViaDeeplink: Boolean
    ) : NavDirections {
        override fun getActionId(): Int {
            return R.id.action_favouritesFragment_to_brochureViewerFragment
        }

        /**
         * These keys are the names the destination reads its arguments by. Renaming one here or
         * there alone breaks the lookup.
         */
        override fun getArguments(): Bundle {
            return Bundle().apply {
                putString("brochureId",this@ActionFavouritesFragmentToBrochureViewerFragment.brochureId)
                putString("providerId",this@ActionFavouritesFragmentToBrochureViewerFragment.providerId)
                putInt("pageNumber",this@ActionFavouritesFragmentToBrochureViewerFragment.pageNumber)
                putBoolean("openedViaDeeplink",this@ActionFavouritesFragmentToBrochureViewerFragment.openedViaDeeplink)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Exact class comparison keeps equality symmetric even if a subclass is passed.
            if (other == null || this::class.java != other::class.java) return false

            other as ActionFavouritesFragmentToBrochureViewerFragment

            if (providerId != other.providerId) return false
            if (brochureId != other.brochureId) return false
            if (pageNumber != other.pageNumber) return false
            if (openedViaDeeplink != other.openedViaDeeplink) return false

            return true
        }

        /**
         * This combines the same four fields that equals compares, so equal actions share a hash.
         * The flag counts as 1 or 0.
         */
        override fun hashCode(): Int {
            var result = providerId.hashCode()
            result = 31 * result + brochureId.hashCode()
            result = 31 * result + pageNumber
            result = 31 * result + if (openedViaDeeplink) 1 else 0
            return result
        }

        override fun toString(): String {
            return "ActionFavouritesFragmentToBrochureViewerFragment(providerId=$providerId, brochureId=$brochureId, pageNumber=$pageNumber, openedViaDeeplink=$openedViaDeeplink)"
        }
    }
}
