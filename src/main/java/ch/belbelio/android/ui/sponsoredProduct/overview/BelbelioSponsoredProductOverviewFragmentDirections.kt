/*
 * Builds navigation from the sponsored-product overview to the details screen. The companion
 * factory wraps an identification string in a NavDirections. That object pairs the action id with
 * a Bundle under the key "selectedSponsoredProductIdentification". When no identification is
 * passed, the string "-1L" is sent.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import android.os.Bundle

import androidx.navigation.NavDirections

import ch.belbelio.android.R

internal class BelbelioSponsoredProductOverviewFragmentDirections private constructor() {
  public companion object {
    public fun actionSponsoredProductOverviewFragmentToSponsoredProductDetailsFragment(
      selectedSponsoredProductIdentification: String = "-1L"
    ): NavDirections =
        ActionSponsoredProductOverviewFragmentToSponsoredProductDetailsFragment(
          selectedSponsoredProductIdentification
        )
  }

  /**
   * Being a data class, two directions with the same identification compare equal.
   */
  private data class ActionSponsoredProductOverviewFragmentToSponsoredProductDetailsFragment(
    public val selectedSponsoredProductIdentification: String = "-1L"
  ) : NavDirections {
    override public val actionId: Int =
        R.id.action_SponsoredProductOverviewFragment_to_SponsoredProductDetailsFragment

    override public val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so callers never share one instance.
        val result = Bundle()
        result.putString("selectedSponsoredProductIdentification",
            this.selectedSponsoredProductIdentification)
        return result
      }
  }
}
