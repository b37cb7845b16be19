/*
 * Turns a Retrofit response for one brochure into a NetworkResult, using the given service's
 * mapBrochure for the body. Failing statuses other than 301 and 302 become an HttpError. Every
 * response without a body, 204 included, becomes a GenericException with NO_BODY_EXCEPTION.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.GSON
import ch.evtevex.bring.networking.NO_BODY_EXCEPTION
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.rest.retrofit.response.BrochureResponse
import io.reactivex.rxjava3.core.Single
import java.net.HttpURLConnection
import java.util.Optional
import retrofit2.Response
import timber.log.Timber

class BrochureForIdResponseMapper(private val service: BaseOffersService) : io.reactivex.rxjava3.functions.Function<Response<BrochureResponse>, Single<NetworkResult<Optional<Brochure>>>> {
    override fun apply(brochureResponse: Response<BrochureResponse>): Single<NetworkResult<Optional<Brochure>>> {
        val raw = brochureResponse.raw()

        // Set only when the status is a failure outside 301 and 302 and the error body is
        // non-blank and parses as BringErrorResponse.
        var errorResponse: BringErrorResponse? = null

        // 301 and 302 are not treated as errors
        if (!raw.isSuccessful
                && (HttpURLConnection.HTTP_MOVED_PERM > raw.code || raw.code >= HttpURLConnection.HTTP_SEE_OTHER)) {
            val errorBodyString = brochureResponse.errorBody()?.string()
            if (errorBodyString.isNotNullOrBlank()) {
                Timber.e("Parsing error body $errorBodyString")
                // A parse failure is ignored, leaving errorResponse null in the HttpError.
                try {
                    errorResponse = GSON.fromJson(errorBodyString, BringErrorResponse::class.java)
                } catch (ignored: Throwable) {
                }
            }
            Timber.e("Parsed error body $errorResponse")

            return Single.just(NetworkResult.Failure.HttpError(raw.code, raw.message, errorResponse, brochureResponse))
        }

        val body = brochureResponse.body()
        if (body != null) {
            // A brochure that mapBrochure rejects still gives Success, but with an empty Optional.
            return Single.just(NetworkResult.Success(Optional.ofNullable(service.mapBrochure(body))))
        } else if (raw.code == HttpURLConnection.HTTP_NO_CONTENT) {
            return Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
        } else {
            return Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
        }
    }
}
