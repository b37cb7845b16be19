package ch.belbelio.android.deeplinkgenerator

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Resolves against the user API base URL (see the module's provider).
 */
interface BelbelioRetrofitDeeplinkGeneratorService {

    @POST("v1/deeplinks")
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    fun generateDeeplinks(@Body requests: List<BelbelioDeeplinkRequest>): Single<Response<List<BelbelioDeeplinkResponse>>>
}
