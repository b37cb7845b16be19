/*
 * Builds NavDirections for the two actions leaving the offers screen, each pairing a fixed action
 * id with a Bundle of arguments. The outer class cannot be instantiated and the action classes are
 * private, so callers go through the companion factories and pass the returned directions to a
 * navigation controller.
 */
package ch.belbelio.android.ui.offers

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.belbelio.android.R

abstract class BelbelioOffersFragmentDirections private constructor() {
  private data class ActionOffersFragmentToSponsoredProductDetailsFragment(
    public val selectedSponsoredProductIdentification: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_OffersFragment_to_SponsoredProductDetailsFragment

    public override val arguments: Bundle
      get() {
        // Each read of arguments builds a fresh Bundle, so editing a returned Bundle never changes
        // the action.
        val result = Bundle()
        result.putString("selectedSponsoredProductIdentification",
            this.selectedSponsoredProductIdentification)
        return result
      }
  }

  private data class ActionOffersFragmentToBrochureViewerFragment(
    public val providerId: String,
    public val brochureId: String,
    public val pageNumber: Int,
    public val openedViaDeeplink: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_offersFragment_to_brochureViewerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("brochureId", this.brochureId)
        result.putString("providerId", this.providerId)
        result.putInt("pageNumber", this.pageNumber)
        result.putBoolean("openedViaDeeplink", this.openedViaDeeplink)
        return result
      }
  }

  public companion object {
    public fun actionOffersFragmentToSponsoredProductDetailsFragment(selectedSponsoredProductIdentification: String): NavDirections =
        ActionOffersFragmentToSponsoredProductDetailsFragment(selectedSponsoredProductIdentification)

    /**
     * The parameter order here (providerId, pageNumber, brochureId, openedViaDeeplink) differs
     * from the constructor order, which the call below reorders, so positional callers must follow
     * this signature; the navigator passes named arguments.
     */
    public fun actionOffersFragmentToBrochureViewerFragment(
      providerId: String,
      pageNumber: Int,
      brochureId: String,
      openedViaDeeplink: Boolean,
    ): NavDirections = ActionOffersFragmentToBrochureViewerFragment(providerId, brochureId,
            pageNumber, openedViaDeeplink)
  }
}
