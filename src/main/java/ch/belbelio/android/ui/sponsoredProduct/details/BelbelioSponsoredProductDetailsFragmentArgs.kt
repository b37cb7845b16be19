/*
 * Rebuilds this screen's navigation arguments from a Bundle; the only argument is the
 * identification of the product to show first.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class BelbelioSponsoredProductDetailsFragmentArgs(
    val selectedSponsoredProductIdentification: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BelbelioSponsoredProductDetailsFragmentArgs {
            // The class loader is set before the bundle is read.
            bundle.classLoader = BelbelioSponsoredProductDetailsFragmentArgs::class.java.classLoader
            // A missing key and a null value fail with different messages, so either way the
            // screen never gets an empty argument.
            if (!bundle.containsKey("selectedSponsoredProductIdentification")) {
                throw IllegalArgumentException("Required argument \"selectedSponsoredProductIdentification\" is missing and does not have an android:defaultValue")
            }
            val selectedSponsoredProductIdentification = bundle.getString("selectedSponsoredProductIdentification")
                ?: throw IllegalArgumentException("Argument \"selectedSponsoredProductIdentification\" is marked as non-null but was passed a null value.")
            return BelbelioSponsoredProductDetailsFragmentArgs(selectedSponsoredProductIdentification)
        }
    }
}
