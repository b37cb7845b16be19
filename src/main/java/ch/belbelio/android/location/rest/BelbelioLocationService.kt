package ch.belbelio.android.location.rest

import ch.belbelio.android.location.rest.retrofit.BelbelioLocationRetrofitService

/**
 * Holds the Retrofit interface for the offers-location endpoints.
 */
class BelbelioLocationService(
    val retorfitLocationService: BelbelioLocationRetrofitService,
)
