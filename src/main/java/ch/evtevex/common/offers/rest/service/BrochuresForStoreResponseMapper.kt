/*
 * Turns a Retrofit response for a store's brochure list into a NetworkResult, mapping each entry
 * with the given service's mapBrochure. Failing statuses other than 301 and 302 become an
 * HttpError, with the error body parsed when possible. A bodiless 204 becomes a success holding
 * noContentDefault, and any other bodiless response becomes a GenericException with
 * NO_BODY_EXCEPTION.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.GSON
import ch.evtevex.bring.networking.NO_BODY_EXCEPTION
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.rest.retrofit.response.BrochureListResponse
import ch.evtevex.common.offers.rest.retrofit.response.BrochureResponse
import io.reactivex.rxjava3.core.Single
import java.net.HttpURLConnection
import java.util.Optional
import retrofit2.Response
import timber.log.Timber

class BrochuresForStoreResponseMapper(private val noContentDefault: Optional<BrochureList>, private val service: BaseOffersService) : io.reactivex.rxjava3.functions.Function<Response<BrochureListResponse>, Single<NetworkResult<Optional<BrochureList>>>> {
    override fun apply(listResponse: Response<BrochureListResponse>): Single<NetworkResult<Optional<BrochureList>>> {
        val raw = listResponse.raw()

        // Filled only when the error body is non-blank and parses as BringErrorResponse; otherwise
        // the HttpError carries null.
        var errorResponse: BringErrorResponse? = null

        // 301 and 302 are not treated as errors
        if (!raw.isSuccessful
                && (HttpURLConnection.HTTP_MOVED_PERM > raw.code || raw.code >= HttpURLConnection.HTTP_SEE_OTHER)) {
            val errorBodyString = listResponse.errorBody()?.string()
            if (errorBodyString.isNotNullOrBlank()) {
                Timber.e("Parsing error body $errorBodyString")
                try {
                    // Parse failures are swallowed, so the HttpError is still returned.
                    errorResponse = GSON.fromJson(errorBodyString, BringErrorResponse::class.java)
                } catch (ignored: Throwable) {
                }
            }
            Timber.e("Parsed error body $errorResponse")

            return Single.just(NetworkResult.Failure.HttpError(raw.code, raw.message, errorResponse, listResponse))
        }

        val body = listResponse.body()
        if (body != null) {
            // Null offers give an empty list, and brochures that mapBrochure rejects are dropped.
            val brochures = body.offers?.mapNotNull { brochureResponse: BrochureResponse -> service.mapBrochure(brochureResponse) }
                    ?: emptyList()
            // The list gets an empty title and no dataPath.
            return Single.just(NetworkResult.Success(Optional.of(BrochureList("", brochures, null))))
        } else if (raw.code == HttpURLConnection.HTTP_NO_CONTENT && noContentDefault != null) {
            // The caller decides what a 204 means; noContentDefault may itself be an empty
            // Optional.
            return Single.just(NetworkResult.Success(noContentDefault))
        } else {
            return Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
        }
    }
}
