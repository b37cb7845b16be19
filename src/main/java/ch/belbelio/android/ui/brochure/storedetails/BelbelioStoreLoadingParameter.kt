/*
 * Holds the store identifier and the provider id as one pair that compares by value.
 */
package ch.belbelio.android.ui.brochure.storedetails

data class BelbelioStoreLoadingParameter(
    val storeIdentifier: String,
    val providerId: String
)
