/*
 * Answers brochure, store and company queries by calling the Retrofit offers API and turning
 * replies into NetworkResult, Optional or list values. Each request method unwraps the Optional
 * zip code to a nullable string, gets latitude and longitude from the Optional location, and adds
 * fixed constructor values such as provider id and image width. Replies then pass through mapper,
 * logger and error-mapper objects. Three request methods end in onErrorReturn, so their failures
 * arrive as Failure values rather than stream errors. The class holds no mutable fields of its
 * own.
 */
package ch.belbelio.android.service

import ch.belbelio.android.lib.preferences.BelbelioUserSettings
import ch.belbelio.android.model.BelbelioFavouritesConfiguration
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.GSON
import ch.evtevex.bring.networking.NO_BODY_EXCEPTION
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.location.model.FallbackLocation
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.manager.OffersConfigurationManager
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.CompanyList
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.model.Store
import ch.evtevex.common.offers.rest.retrofit.RetrofitOffersService
import ch.evtevex.common.offers.rest.service.AutoOpenBrochuresFunction
import ch.evtevex.common.offers.rest.service.BaseOffersService
import ch.evtevex.common.offers.rest.service.BrochureForIdErrorLogger
import ch.evtevex.common.offers.rest.service.BrochureForIdErrorMapper
import ch.evtevex.common.offers.rest.service.BrochureForIdResponseMapper
import ch.evtevex.common.offers.rest.service.BrochuresForStoreErrorLogger
import ch.evtevex.common.offers.rest.service.BrochuresForStoreErrorMapper
import ch.evtevex.common.offers.rest.service.BrochuresForStoreResponseMapper
import ch.evtevex.common.offers.rest.service.CompaniesListMapper
import ch.evtevex.common.offers.rest.service.FirstAvailableBrochureSelector
import ch.evtevex.common.offers.rest.service.FirstBrochureFormListFunction

import com.squareup.moshi.Moshi

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Optional

import java.io.IOException
import java.net.HttpURLConnection

import org.json.JSONObject

import timber.log.Timber

class BelbelioOffersService(
    private val moshi: Moshi,
    val userSettings: BelbelioUserSettings,
    val retrofitService: RetrofitOffersService,
    private val deviceDimension: Pair<Int, Int>,
    val locationFallback: FallbackLocation,
    private val offersConfigurationManager: OffersConfigurationManager,
    private val providerId: String,
    private val companyPickerMaxWidth: Float,
    private val imageWidth: Int
) : BaseOffersService() {

    /**
     * concatMapSingle queries the identifiers one at a time in list order, and toList waits for
     * all of them. FirstAvailableBrochureSelector then reduces that ordered list to one Optional.
     * An empty identifier list reaches the selector as an empty list.
     */
    override fun getBrochureForHeroBanner(
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>,
        brochureIdentifiers: List<String>
    ): Single<Optional<Brochure>> =
        Observable.fromIterable(brochureIdentifiers)
            .concatMapSingle(FirstBrochureFormListFunction(this, currentLocation, zipCode.orElseGet { null }, imageWidth))
            .toList()
            .map(FirstAvailableBrochureSelector)

    override fun getBrochureForId(
        brochureIdentifier: String,
        providerId: String,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Single<NetworkResult<Optional<Brochure>>> {
        // Unlike the other brochure calls, this one sends deviceDimension.first as the width, not
        // imageWidth.
        return retrofitService.getBrochure(
            brochureIdentifier,
            getLatitude(currentLocation),
            getLongitude(currentLocation),
            zipCode.orElseGet { null },
            deviceDimension.first,
            providerId
        )
            .flatMap(BrochureForIdResponseMapper(this))
            .doOnError(BrochureForIdErrorLogger)
            .onErrorReturn(BrochureForIdErrorMapper)
    }

    override fun getBrochuresForBadgeIndicator(
        configuration: Optional<OffersConfiguration>,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Single<List<Brochure>> {
        // Any missing link gives a null path and an empty list with no request: no configuration,
        // no badge config, a failed parse, or no badgeCountDataPath.
        val path = configuration.map {
            val favouriteBadgeConfig = it.favouriteBadgeConfig
            val favouriteConfig = if (favouriteBadgeConfig != null) {
                // The badge config must be a Map; it is turned into JSON text with JSONObject,
                // then read back by Moshi as BelbelioFavouritesConfiguration.
                moshi.adapter(BelbelioFavouritesConfiguration::class.java)
                    .fromJson(JSONObject(favouriteBadgeConfig as Map<*, *>).toString())
            } else {
                null
            }
            favouriteConfig?.badgeCountDataPath
        }.orElseGet { null } ?: return Single.just(emptyList())

        // Only the brochures are kept; the rest of the BrochureList is dropped.
        return getFavouriteBrochuresForPath(path, currentLocation, zipCode.orElseGet { null }, imageWidth)
            .map { brochureList -> brochureList.brochures }
    }

    override fun getBrochuresForPath(
        path: String?,
        location: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Single<NetworkResult<Optional<BrochureList>>> {
        // Same zip unwrapping as orElseGet { null } elsewhere; adds imageWidth and delegates to
        // the four-argument overload.
        return getBrochuresForPath(path, location, if (zipCode.isPresent) zipCode.get() else null, imageWidth)
    }

    override fun getBrochuresForStore(
        storeIdentifier: String,
        providerId: String,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Single<NetworkResult<Optional<BrochureList>>> {
        return retrofitService.getBrochuresForStoreId(
            providerId,
            imageWidth,
            storeIdentifier,
            getLatitude(currentLocation),
            getLongitude(currentLocation),
            zipCode.orElseGet { null }
        )
            .flatMap(BrochuresForStoreResponseMapper(Optional.empty(), this))
            .doOnError(BrochuresForStoreErrorLogger)
            .onErrorReturn(BrochuresForStoreErrorMapper)
    }

    override fun getCompaniesForPath(
        path: String,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Single<NetworkResult<CompanyList>> {
        return retrofitService.getCompaniesListForPath(
            path,
            getLatitude(currentLocation),
            getLongitude(currentLocation),
            zipCode.orElseGet { null },
            companyPickerMaxWidth.toInt()
        ).mapNetworkResponse(CompaniesListMapper(this))
    }

    override fun getFavouriteBrochuresForPath(
        path: String,
        currentLocation: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Single<BrochureList> {
        return getFavouriteBrochuresForPath(path, currentLocation, zipCode.orElseGet { null }, imageWidth)
    }

    override fun getProviderId(): String = providerId

    override fun getRecommendedBrochures(
        location: Optional<GeoLocation>,
        zipCode: Optional<String>
    ): Observable<NetworkResult<Optional<BrochureList>>> {
        // Each configuration emission starts a new AutoOpenBrochuresFunction request. With
        // unbounded concurrency, every inner request runs at once, and a newer configuration does
        // not cancel older ones as switchMap would.
        return offersConfigurationManager.observeForOffersConfigurationSync()
            .flatMap(
                AutoOpenBrochuresFunction(this, location, zipCode.orElseGet { null }, imageWidth),
                Int.MAX_VALUE
            ) // results can be returned out of order
    }

    override fun getStoreDetails(
        storeIdentifier: String,
        providerId: String
    ): Single<NetworkResult<Optional<Store>>> {
        return retrofitService.getStore(
            storeIdentifier,
            providerId
        ).flatMap { storeResponse ->
            val coreResponse = storeResponse.raw()
            val responseCode = coreResponse.code

            // 301 until 303 covers only 301 and 302. These skip the failure branch and, with no
            // body, end as NO_BODY_EXCEPTION; a 303 or a 404 is treated as an HttpError.
            return@flatMap if (!coreResponse.isSuccessful && responseCode !in 301 until 303) {
                var errorBody: BringErrorResponse? = null
                // The error body is read as a string once here and reused below.
                val errorBodyString = storeResponse.errorBody()?.string()
                if (errorBodyString.isNotNullOrBlank()) {
                    Timber.e("Parsing error body $errorBodyString")
                    try {
                        // A body that fails to parse is ignored, so the HttpError then carries a
                        // null error body.
                        errorBody = GSON.fromJson(errorBodyString, BringErrorResponse::class.java)
                    } catch (ignored: Throwable) { }
                }
                Timber.e("Parsed error body $errorBody")
                Single.just(NetworkResult.Failure.HttpError(responseCode, coreResponse.message, errorBody, storeResponse))
            } else {
                val storeDetails = storeResponse.body()
                when {
                    storeDetails != null -> {
                        // ofNullable lets a null from mapStoreDetails become an empty Store rather
                        // than an exception.
                        val store = Optional.ofNullable(mapStoreDetails(storeDetails))
                        Single.just(NetworkResult.Success(store))
                    }
                    // A 204 with no body counts as success with no store.
                    responseCode == HttpURLConnection.HTTP_NO_CONTENT -> {
                        Single.just(NetworkResult.Success(Optional.empty<Store>()))
                    }
                    else -> {
                        Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
                    }
                }
            }
        }.doOnError {
            // Anything thrown upstream, including from Retrofit, is logged here.
            Timber.e(it, "Could not parse response")
        }.onErrorReturn {
            // IOException becomes NetworkException and every other throwable becomes
            // GenericException, so this Single never ends in error.
            if (it is IOException) NetworkResult.Failure.NetworkException(it) else NetworkResult.Failure.GenericException(it)
        }
    }
}
