/*
 * OkHttp authenticator that runs when a response demands authentication. It either rebuilds the
 * request with a fresh bearer token or returns null to give up. Only requests that were sent with
 * a Bearer Authorization header are retried. The access token is read before the lock and read
 * again inside it. A thread that finds the token already changed by another thread reuses that
 * token instead of refreshing again.
 */
package ch.evtevex.common.security.rest

import ch.evtevex.bring.networking.retrofit.BringTokenAuthenticator
import ch.evtevex.common.security.AuthenticationManager
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

@Singleton
class SecurityAuthenticator @Inject
constructor(private val authenticationManager: AuthenticationManager) : BringTokenAuthenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // Read outside the lock so that the check inside it can detect a refresh done by another
        // thread in the meantime.
        val oldAccessToken = authenticationManager.accessToken

        val authorizationHeader = response.request.headers["Authorization"]
        // Returning null tells OkHttp not to retry, so the original failed response is passed back
        // to the caller.
        if (authorizationHeader == null || !authorizationHeader.startsWith("Bearer")) {
            authenticationManager.hasAndroidAccountBeenDeleted()
            Timber.d("Ignoring response ${response.request.url.encodedPath} because it has no bearer token")
            return null
        }

        authenticationManager.isUserUnlocked()
        Timber.d("Call ${response.request.url.encodedPath} needs authentication")

        // Locks the singleton instance so that concurrent failing calls do not each start a
        // refresh.
        synchronized(this) {
            val accessTokenFromAccountPrefs = authenticationManager.accessToken
            if (oldAccessToken != accessTokenFromAccountPrefs) {
                Timber.d("Access token has being refreshed by other thread")
                // If the changed token is null, the result is null and the call is not retried.
                return accessTokenFromAccountPrefs?.let { accessToken ->
                    response.request.newBuilder().header("Authorization", "Bearer $accessToken").build()
                }
            }

            val newAccessToken = authenticationManager.invalidateAndTryToGetNewAccessToken()
            Timber.d("Refreshing token worked :${newAccessToken != null}")
            // Null from the manager means no new token was obtained, so the request is not
            // retried.
            return newAccessToken?.let { accessToken ->
                response.request.newBuilder().header("Authorization", "Bearer $accessToken").build()
            }
        }
    }
}
