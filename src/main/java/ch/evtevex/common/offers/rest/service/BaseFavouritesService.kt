/*
 * Talks to the favourites endpoints of the backend for the current user and one provider, and
 * turns the raw responses into CompanyFavourite values. Each method takes userIdentifier and
 * retrofitService from the cast receiver, calls the matching endpoint and wraps the reply in a
 * NetworkResult through mapNetworkResponse. A favourite counts only when both its identifier and
 * its source are present. Incomplete entries are dropped from loaded lists, and an incomplete
 * saved favourite becomes a failure. When a response entry has no provider id, the one the caller
 * passed is used instead.
 */
package ch.evtevex.common.offers.rest.service

import ch.belbelio.android.service.BelbelioFavouritesService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.rest.retrofit.request.CompanyFavouriteRequest
import ch.evtevex.common.offers.rest.retrofit.response.FavouriteCompanyResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Every method casts this to BelbelioFavouritesService, so a subclass that does not also implement
 * it fails with ClassCastException on the first call.
 */
abstract class BaseFavouritesService : OffersFavouritesService {

    /**
     * The with block brings userIdentifier and retrofitService of the cast receiver into scope,
     * and userIdentifier is read once per call.
     */
    override fun loadFavourites(providerId: String): Single<NetworkResult<List<CompanyFavourite>>> = with(this as BelbelioFavouritesService) {
        val bringUserId = userIdentifier

        // Example: three entries where one has a null source yield a list of two favourites, in
        // the original order.
        retrofitService.getFavouriteCompanies(bringUserId, providerId).mapNetworkResponse { response ->
            // Entries without identifier or source are skipped
            response.companyFavourites.mapNotNull { favouriteResponse ->
                if (favouriteResponse.favouriteIdentifier != null && favouriteResponse.source != null) {
                    // The !! operators rely on the null check just above. providerId falls back to
                    // the method argument for entries that omit it.
                    CompanyFavourite(
                        favouriteIdentifier = favouriteResponse.favouriteIdentifier!!,
                        source = favouriteResponse.source!!.toOffersSource(),
                        providerId = favouriteResponse.providerId ?: providerId,
                        companyIdentifier = favouriteResponse.companyIdentifier,
                        storeIdentifier = favouriteResponse.storeIdentifier,
                    )
                } else null
            }
        }
    }

    /**
     * The raw response is mapped twice: first into a NetworkResult unchanged, then by the
     * map below into a CompanyFavourite.
     */
    override fun saveCompanyFavourite(request: CompanyFavouriteRequest): Single<NetworkResult<CompanyFavourite>> = with(this as BelbelioFavouritesService) {
        val bringUserId = userIdentifier

        // Mapping with { it } keeps the body as a FavouriteCompanyResponse, so the check and the
        // conversion happen in the map step below.
        val favouriteResponse = retrofitService.saveCompanyFavourite(
            bringUserId,
            request.providerId,
            request
        ).mapNetworkResponse { it }

        // Returns null under the same rule as loadFavourites, an entry without identifier or
        // source, and that null is what the map step turns into a failure.
        val mapper: (FavouriteCompanyResponse) -> CompanyFavourite? = { companyFavouriteResponse ->
            if (companyFavouriteResponse.favouriteIdentifier != null && companyFavouriteResponse.source != null) {
                CompanyFavourite(
                    favouriteIdentifier = companyFavouriteResponse.favouriteIdentifier!!,
                    source = companyFavouriteResponse.source!!.toOffersSource(),
                    providerId = companyFavouriteResponse.providerId ?: request.providerId,
                    companyIdentifier = companyFavouriteResponse.companyIdentifier,
                    storeIdentifier = companyFavouriteResponse.storeIdentifier,
                )
            } else null
        }

        // A successful response that can't be mapped becomes a failure; failures are passed on unchanged
        favouriteResponse.map(Function<NetworkResult<FavouriteCompanyResponse>, NetworkResult<CompanyFavourite>> { result ->
            when (result) {
                is NetworkResult.Success -> mapper(result.data)?.let { NetworkResult.Success(it) }
                    ?: NetworkResult.Failure.GenericException(IllegalArgumentException("Invalid values in favourite company response"))
                is NetworkResult.Failure.GenericException -> NetworkResult.Failure.GenericException(result.exception)
                is NetworkResult.Failure.HttpError<*> -> NetworkResult.Failure.HttpError(result.code, result.msg, result.errorBody, result.response)
                is NetworkResult.Failure.NetworkException -> NetworkResult.Failure.NetworkException(result.exception)
            }
        })
    }

    override fun deleteCompanyFavourite(providerId: String, favouriteUuid: String): Single<NetworkResult<String>> = with(this as BelbelioFavouritesService) {
        val bringUserId = userIdentifier

        // The response body is handed on without conversion.
        retrofitService.deleteCompanyFavourite(bringUserId, providerId, favouriteUuid).mapNetworkResponse({ it }, "")
    }
}
