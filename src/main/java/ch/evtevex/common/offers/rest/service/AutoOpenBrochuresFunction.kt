/*
 * Combines two brochure requests into one result: the brochures at the configuration's fallback
 * path and the auto-open brochures fetched by id. Both requests end as a NetworkResult value
 * rather than an error signal, and Observable.zip pairs their single emissions. The combiner
 * prefers successes and merges two present lists. Among failures it prefers a network exception,
 * otherwise the fallback-path failure. The service is cast to BelbelioOffersService, so any other
 * BaseOffersService subclass makes apply throw ClassCastException.
 */
package ch.evtevex.common.offers.rest.service

import ch.belbelio.android.service.BelbelioOffersService
import ch.evtevex.bring.networking.GSON
import ch.evtevex.bring.networking.NO_BODY_EXCEPTION
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.rest.retrofit.response.BrochureResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Optional
import timber.log.Timber

internal class AutoOpenBrochuresFunction(
        private val service: BaseOffersService,
        private val location: Optional<GeoLocation>,
        private val zipCode: String?,
        private val imageWidth: Int
) : io.reactivex.rxjava3.functions.Function<OffersConfiguration, Observable<NetworkResult<Optional<BrochureList>>>> {

    override fun apply(offersConfiguration: OffersConfiguration): Observable<NetworkResult<Optional<BrochureList>>> {
        val fallbackPath = offersConfiguration.brochureViewerConfig.fallbackPath
        val autoOpenBrochures = offersConfiguration.brochureViewerConfig.autoOpenBrochures

        // When fallbackPath is null or empty this resolves to Success(empty) without a network
        // call, so the auto-open list alone decides the result.
        val regularBrochuresRequest = service
                .getBrochuresForPath(
                        fallbackPath,
                        location,
                        zipCode,
                        imageWidth)
                .toObservable()

        // Coordinates come from getLatitude and getLongitude, which use the service's
        // locationFallback when location is empty.
        val autoOpenBrochuresRequest = (service as BelbelioOffersService).retrofitService
                .getBrochuresForIds(
                        service.getLatitude(location),
                        service.getLongitude(location),
                        zipCode,
                        service.getProviderId(),
                        imageWidth,
                        autoOpenBrochures)
                .flatMap {
                    val raw = it.raw()

                    // Set only for a failing status outside 301 and 302 whose error body is
                    // non-blank and parses as BringErrorResponse. isSuccessful covers 200 to 299,
                    // so for example 404 or 500 reach the error branch, while 301 and 302 fall
                    // through to the body checks.
                    var errorResponse: BringErrorResponse? = null

                    // 301 and 302 are not treated as errors
                    if (!raw.isSuccessful
                            && (HttpURLConnection.HTTP_MOVED_PERM > raw.code || raw.code >= HttpURLConnection.HTTP_SEE_OTHER)) {
                        val errorBodyString = it.errorBody()?.string()
                        if (errorBodyString.isNotNullOrBlank()) {
                            Timber.e("Parsing error body $errorBodyString")
                            try {
                                // A parse failure is swallowed, so an unreadable error body still
                                // yields an HttpError, just with a null error response.
                                errorResponse = GSON.fromJson(errorBodyString, BringErrorResponse::class.java)
                            } catch (ignored: Throwable) {
                            }
                        }
                        Timber.e("Parsed error body $errorResponse")

                        return@flatMap Single.just(NetworkResult.Failure.HttpError(raw.code, raw.message, errorResponse, it))
                    }

                    val body = it.body()
                    if (body != null) {
                        // Null offers give an empty list, and entries that mapBrochure rejects are
                        // dropped, so the list can be shorter than the response.
                        val brochures = body.offers?.mapNotNull { brochureResponse: BrochureResponse -> service.mapBrochure(brochureResponse) }
                                ?: emptyList()
                        // Title stays empty and dataPath null, so in the merge below the fallback
                        // list's title and path are used.
                        return@flatMap Single.just(NetworkResult.Success(Optional.of(BrochureList("", brochures, null))))
                    } else if (raw.code == HttpURLConnection.HTTP_NO_CONTENT) {
                        // A bodiless 204 means there are no auto-open brochures and is a success
                        // with an empty Optional, whereas getBrochuresForPath reports a 204 as a
                        // failure.
                        return@flatMap Single.just<NetworkResult<Optional<BrochureList>>>(NetworkResult.Success(Optional.empty()))
                    }

                    // Reached by any other bodiless response, including a 301 or 302 that passed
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
                .toObservable()

        // Each side emits one item, so zip emits one combined result.
        return Observable.zip(
                regularBrochuresRequest,
                autoOpenBrochuresRequest,
                BiFunction { brochureList, autoBrochureList ->

                    when {
                        brochureList is NetworkResult.Success && autoBrochureList is NetworkResult.Success -> {

                            val brochureResult = brochureList.data
                            val autoBrochureResult = autoBrochureList.data

                            when {
                                brochureResult.isPresent && autoBrochureResult.isPresent -> {

                                    val brochureListValue = brochureResult.get()
                                    val autoBrochureListValue = autoBrochureResult.get()

                                    // Auto-open brochures come first: toSet keeps their order and
                                    // drops duplicates, and fallback brochures equal to one
                                    // already present are skipped. Example: auto [A, B] and
                                    // fallback [B, C] give [A, B, C].
                                    NetworkResult.Success(Optional.of(BrochureList(
                                            autoBrochureListValue.title.ifEmpty { brochureListValue.title },
                                            (autoBrochureListValue.brochures.toSet() + brochureListValue.brochures).toList(),
                                            autoBrochureListValue.dataPath
                                                    ?.takeIf { it.isNotEmpty() }
                                                    ?: brochureListValue.dataPath
                                    )))
                                }

                                brochureResult.isPresent -> {
                                    NetworkResult.Success(brochureResult)
                                }

                                else -> {
                                    // Covers the case where only the auto-open list is present,
                                    // and the case where both are empty, which returns
                                    // Success(empty).
                                    NetworkResult.Success(autoBrochureResult)
                                }
                            }
                        }

                        // With one success, that result is returned even if its Optional is empty.
                        // With two failures a NetworkException wins, with the fallback side
                        // checked first; otherwise the fallback-path failure is kept. For example,
                        // a fallback HttpError 500 and an auto NetworkException give the
                        // NetworkException.
                        brochureList is NetworkResult.Success -> brochureList
                        autoBrochureList is NetworkResult.Success -> autoBrochureList
                        brochureList is NetworkResult.Failure.NetworkException -> brochureList
                        autoBrochureList is NetworkResult.Failure.NetworkException -> autoBrochureList

                        else -> brochureList
                    }
                }
        )
    }

}
