/*
 * Sends a batch of link requests and maps the raw responses into a BelbelioDeeplinksGenerator
 * through DeeplinksResponseMapper, wrapped in a NetworkResult. Each successful emission of the
 * returned Single is then logged.
 */
package ch.belbelio.android.deeplinkgenerator

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BelbelioDeeplinkGeneratorService @Inject constructor(private val deeplinkService: BelbelioRetrofitDeeplinkGeneratorService) {

    /**
     * One request per item; the result holds one generated link per request id.
     */
    fun loadDeeplink(requests: List<BelbelioDeeplinkRequest>): Single<NetworkResult<BelbelioDeeplinksGenerator>> {
        return deeplinkService.generateDeeplinks(requests)
            .mapNetworkResponse(DeeplinksResponseMapper())
            .doOnSuccess(DeeplinkLoadedLogger)
    }
}
