package ch.belbelio.android.ui.brochure.storedetails

/**
 * Identifies which store to load, together with its provider id.
 */
internal data class BelbelioStoreLoadingParameter(
    val storeIdentifier: String,
    val providerId: String
)
