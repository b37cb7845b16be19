/*
 * Sends the device's current country and preferred language as an update for the given BRN. The
 * network result is returned with the same response type, because the mapper returns its input.
 */
package ch.belbelio.android.security

import ch.belbelio.android.security.rest.BelbelioSecureUserRetrofitService
import ch.belbelio.android.security.rest.UpdateUserRequest
import ch.belbelio.android.security.rest.UpdateUserResponse
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.location.LanguageManager
import ch.evtevex.common.location.LocationProvider
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BelbelioSecureUserService @Inject constructor(
    private val belbelioSecureUserRetrofitService: BelbelioSecureUserRetrofitService,
    private val languageManager: LanguageManager,
    private val locationProvider: LocationProvider
) {

    /**
     * updates belbelio user with new language or country
     */
    internal fun updateUser(brn: String): Single<NetworkResult<UpdateUserResponse>> {

        // get language and country
        val country = locationProvider.getCountry()
        // Country and language are read when updateUser is called, not when the returned Single is
        // subscribed. A later locale change therefore needs a new call.
        val language = languageManager.getPreferredLanguage()

        val updateUserRequest = UpdateUserRequest(
            country = country,
            language = language
        )

        // The BRN goes to the endpoint as its own argument, while the request body carries only
        // country and language.
        return belbelioSecureUserRetrofitService.updateUser(brn = brn, updateUserRequestBody = updateUserRequest)
            .mapNetworkResponse(UpdateUserResponseMapper)
    }
}
