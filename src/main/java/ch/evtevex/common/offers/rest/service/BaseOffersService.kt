/*
 * Maps offers API responses into brochure, page, clickout and store models, and wraps the path and
 * favourite brochure requests in RxJava Singles. Both requests call the Retrofit service with
 * coordinates from getLatitude and getLongitude. They then pass each BrochureResponse through
 * mapBrochure, which uses mapStoreDetails and getProviderId. getBrochuresForPath reports outcomes
 * as NetworkResult values and turns error signals into failures, while
 * getFavouriteBrochuresForPath reduces every non-success result to an empty BrochureList. The
 * response mappers in this package and AutoOpenBrochuresFunction reuse mapBrochure and the
 * coordinate helpers.
 */
package ch.evtevex.common.offers.rest.service

import ch.belbelio.android.service.BelbelioOffersService
import ch.evtevex.bring.networking.GSON
import ch.evtevex.bring.networking.NO_BODY_EXCEPTION
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.utils.getMillisFromDateString
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.BrochureImage
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.BrochurePage
import ch.evtevex.common.offers.model.BrochurePageClickout
import ch.evtevex.common.offers.model.OffersSource
import ch.evtevex.common.offers.model.Store
import ch.evtevex.common.offers.model.StoreAddress
import ch.evtevex.common.offers.model.StoreHours
import ch.evtevex.common.offers.model.StoreTime
import ch.evtevex.common.offers.rest.retrofit.response.BrochureImageResponse
import ch.evtevex.common.offers.rest.retrofit.response.BrochureLinkoutResponse
import ch.evtevex.common.offers.rest.retrofit.response.BrochureListResponse
import ch.evtevex.common.offers.rest.retrofit.response.BrochureResponse
import ch.evtevex.common.offers.rest.retrofit.response.StoreResponse
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Optional
import retrofit2.Response
import timber.log.Timber

/**
 * Shared mapping from offers responses to model types. Members cast `this` to
 * BelbelioOffersService, so every subclass must be one or the cast throws ClassCastException.
 */
abstract class BaseOffersService : OffersService {

    /**
     * Retrieves the brochures for the given path
     */
    fun getBrochuresForPath(path: String?, location: Optional<GeoLocation>, zipCode: String?, imageWidth: Int): Single<NetworkResult<Optional<BrochureList>>> {
        // A null or empty path skips the network and resolves to Success(empty), which the merge
        // in AutoOpenBrochuresFunction treats as an absent list.
        return if (path == null || path.isEmpty()) {
            Single.just<NetworkResult<Optional<BrochureList>>>(NetworkResult.Success(Optional.empty<BrochureList>()))
        } else {
            (this as BelbelioOffersService).retrofitService
                    .getBrochuresForPath(
                            path,
                            imageWidth,
                            getLatitude(location),
                            getLongitude(location),
                            zipCode)
                    .flatMap { listResponse: Response<BrochureListResponse> ->
                        val raw = listResponse.raw()

                        // Set only for a failing status other than 301 or 302 whose error body is
                        // non-blank and parses as BringErrorResponse. isSuccessful covers 200 to
                        // 299, so the check sends for example 404 or 500 to the error branch and
                        // lets 301 and 302 through to the body checks.
                        var errorResponse: BringErrorResponse? = null

                        // 301 and 302 are not treated as errors
                        if (!raw.isSuccessful
                                && (HttpURLConnection.HTTP_MOVED_PERM > raw.code || raw.code >= HttpURLConnection.HTTP_SEE_OTHER)) {
                            val errorBodyString = listResponse.errorBody()?.string()
                            if (errorBodyString.isNotNullOrBlank()) {
                                Timber.e("Parsing error body $errorBodyString")
                                try {
                                    // Parse failures are ignored, so the HttpError is still
                                    // returned, carrying a null error response.
                                    errorResponse = GSON.fromJson(errorBodyString, BringErrorResponse::class.java)
                                } catch (ignored: Throwable) {
                                }
                            }
                            Timber.e("Parsed error body $errorResponse")

                            // The HttpError keeps the status code, message, parsed error and full
                            // Retrofit response.
                            return@flatMap Single.just(NetworkResult.Failure.HttpError(raw.code, raw.message, errorResponse, listResponse))
                        }

                        val body = listResponse.body()
                        if (body != null) {
                            // Null offers give an empty list, and brochures that mapBrochure
                            // rejects are dropped, so the result may be shorter than the response.
                            val brochures = body.offers?.mapNotNull { brochureResponse: BrochureResponse -> mapBrochure(brochureResponse) }
                                    ?: emptyList()
                            // The requested path becomes dataPath and the title is left empty.
                            return@flatMap Single.just(NetworkResult.Success(Optional.of(BrochureList("", brochures, path))))
                        } else if (raw.code == HttpURLConnection.HTTP_NO_CONTENT) {
                            // A bodiless 204 is reported as a failure here, unlike
                            // AutoOpenBrochuresFunction, where it means an empty success.
                            return@flatMap Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
                        }

                        // Any other bodiless response ends here, such as a 301 or 302 that passed
                        // the status check.
                        return@flatMap Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
                    }
                    .doOnError { throwable: Throwable -> Timber.e(throwable, "Could not parse response") }
                    .onErrorReturn { throwable: Throwable ->
                        when (throwable) {
                            is IOException -> NetworkResult.Failure.NetworkException(throwable)
                            else -> NetworkResult.Failure.GenericException(throwable)
                        }
                    }
        }
    }

    /**
     * Retrieves the brochures for a given path but passes the user brn / uuid.
     */
    fun getFavouriteBrochuresForPath(path: String, currentLocation: Optional<GeoLocation>, zipCode: String?, imageWidth: Int): Single<BrochureList> {
        // Both placeholders are filled with the same userIdentifier; for example
        // /fav/{userBrn}/{userUuid} with identifier u1 becomes /fav/u1/u1.
        val preparedPath = path
                .replace("{userBrn}", (this as BelbelioOffersService).userSettings.userIdentifier)
                .replace("{userUuid}", userSettings.userIdentifier)

        // An empty prepared path returns an empty BrochureList without a network call.
        if (preparedPath.isEmpty()) {
            return Single.just(BrochureList())
        }

        return retrofitService
                .getFavouriteBrochuresForPath(
                        preparedPath,
                        getLatitude(currentLocation),
                        getLongitude(currentLocation),
                        zipCode,
                        imageWidth)
                .mapNetworkResponse { offersResponse ->
                    val brochures = offersResponse.offers?.mapNotNull { brochureResponse: BrochureResponse -> mapBrochure(brochureResponse) }
                            ?: emptyList()
                    // The prepared path, not the template, is stored as dataPath.
                    return@mapNetworkResponse BrochureList("", brochures, preparedPath)
                }.map {
                    // Any non-success result, and a Success whose data is not a BrochureList,
                    // becomes an empty BrochureList, so callers see a failure and an empty result
                    // the same way.
                    when (it) {
                        is NetworkResult.Success -> return@map it.data as? BrochureList ?: BrochureList()
                        else -> BrochureList()
                    }
                }
    }

    /**
     * Returns the latitude as its toString text. An empty location is logged as an error and
     * replaced by the service's locationFallback.
     */
    fun getLatitude(currentLocation: Optional<GeoLocation>): String {
        if (!currentLocation.isPresent) {
            Timber.e("Location Fallback for latitude used -> should never happen")
            return (this as BelbelioOffersService).locationFallback.latitude.toString()
        }
        return currentLocation.get().latitude.toString()
    }

    /**
     * Same fallback rule as getLatitude, applied to the longitude.
     */
    fun getLongitude(currentLocation: Optional<GeoLocation>): String {
        if (!currentLocation.isPresent) {
            Timber.e("Location fallback for longitude used -> should never happen")
            return (this as BelbelioOffersService).locationFallback.longitude.toString()
        }
        return currentLocation.get().longitude.toString()
    }

    /**
     * Returns null when isValidBrochureResponse rejects the response; callers drop such results
     * with mapNotNull or Optional.ofNullable. identifier and pages are read with !!, so an
     * accepted response must carry both, or a NullPointerException is thrown.
     */
    fun mapBrochure(brochureResponse: BrochureResponse): Brochure? {
        if (brochureResponse.isValidBrochureResponse()) {
            var defaultPage: BrochurePage? = null

            // The default page comes from the first page only when that page has an image. It uses
            // the page's number or 0, gets no clickouts, and reads the image's imageUrl with !!.
            val defaultImage: BrochureImageResponse? = brochureResponse.pages?.firstOrNull()?.image
            if (defaultImage != null) {
                defaultPage = BrochurePage(
                        BrochureImage(
                                brochureResponse.pages?.firstOrNull()?.number?.toLong() ?: 0L,
                                defaultImage.imageUrl!!,
                                defaultImage.width ?: 0,
                                defaultImage.height ?: 0
                        ),
                        listOf()
                )
            }

            // Missing title, company identifier and company title become empty strings. A missing
            // providerId falls back to the service's own, and a missing source becomes
            // OffersSource.UNKNOWN.
            return Brochure(
                    brochureResponse.identifier!!,
                    brochureResponse.title ?: "",
                    brochureResponse.company?.companyIdentifier ?: "",
                    brochureResponse.company?.title ?: "",
                    brochureResponse.store?.identifier,
                    getMillisFromDateString(brochureResponse.activeFrom),
                    getMillisFromDateString(brochureResponse.activeTo),
                    brochureResponse.providerId ?: getProviderId(),
                    defaultPage,
                    mapStoreDetails(brochureResponse.store),
                    brochureResponse.pages!!.mapNotNull {
                        // Pages lacking an image or image URL are skipped, so the page list can be
                        // shorter than the response's; a missing number or size becomes 0.
                        val image = it.image
                        val imageUrl = image?.imageUrl
                        if (image == null || imageUrl == null) null else BrochurePage(
                                BrochureImage(
                                        it.number?.toLong() ?: 0L,
                                        imageUrl,
                                        image.width ?: 0,
                                        image.height ?: 0
                                ),
                                it.linkouts?.filterNotNull()?.mapNotNull { pageClick: BrochureLinkoutResponse ->
                                    val url = pageClick.linkoutUrl
                                    // Null linkouts and linkouts without a URL are dropped, and
                                    // missing position or size values default to 0f; a page with
                                    // null linkouts gets an empty list.
                                    if (url == null) null else BrochurePageClickout(
                                            url,
                                            pageClick.top ?: 0f,
                                            pageClick.left ?: 0f,
                                            pageClick.width ?: 0f,
                                            pageClick.height ?: 0f
                                    )
                                } ?: emptyList()
                        )
                    },
                    brochureResponse.source?.toOffersSource()
                            ?: OffersSource.UNKNOWN,
                    brochureResponse.tracking
            )
        }

        return null
    }

    fun mapStoreDetails(storeResponse: StoreResponse?): Store? {
        // A store is built only when the response, its identifier and its companyIdentifier are
        // all non-null; otherwise the result is null. A missing providerId takes the service's
        // own, and a missing source defaults to OffersSource.BRING, unlike brochures, which
        // default to UNKNOWN.
        return if (storeResponse != null && storeResponse.identifier != null && storeResponse.companyIdentifier != null) {
            Store(
                    storeResponse.identifier!!,
                    storeResponse.companyIdentifier!!,
                    storeResponse.providerId ?: getProviderId(),
                    storeResponse.source?.toOffersSource() ?: OffersSource.BRING,
                    storeResponse.title,
                    storeResponse.logoUrl,
                    storeResponse.address?.let { addressResponse ->
                        StoreAddress(
                                addressResponse.street,
                                addressResponse.streetNumber,
                                addressResponse.zipCode,
                                addressResponse.city
                        )
                    },
                    storeResponse.latitude,
                    storeResponse.longitude,
                    storeResponse.website,
                    storeResponse.email,
                    storeResponse.phone,
                    storeResponse.openingHours.mapTo(ArrayList()) {
                        // Each opening-hours entry keeps its weekday and its time ranges in the
                        // same order.
                        StoreHours(
                                it.weekday,
                                it.times.map { time ->
                                    StoreTime(
                                            time.from,
                                            time.to
                                    )
                                }
                        )
                    })
        } else {
            null
        }
    }
}
