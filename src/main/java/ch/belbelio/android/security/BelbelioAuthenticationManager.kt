/*
 * Signs up a new user and manages that user's tokens. Sign-up saves the returned BRN in user
 * settings and saves both tokens in the local token store. Access tokens come from an in-memory
 * cache, which is filled from the store only while a BRN is saved. A refresh clears the cache and
 * gets new tokens synchronously through BelbelioUserService. On success it stores both tokens and
 * caches the new access token; without a usable refresh token it invalidates the stored tokens of
 * a known user.
 */
package ch.belbelio.android.security

import ch.belbelio.android.security.model.User
import ch.belbelio.android.security.rest.NewUserRequest
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.security.AuthenticationManager
import ch.evtevex.common.security.model.RefreshTokenFailureException
import ch.evtevex.common.security.model.RefreshTokenResult
import ch.evtevex.common.security.store.LocalApiTokenStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BelbelioAuthenticationManager @Inject constructor(
    private val authService: BelbelioUserService,
    private val localAccountStore: LocalApiTokenStore,
    val userSettings: UserSettings,
    private val crashReporting: BringCrashReporting
) : AuthenticationManager {

    /**
     * A null value means the next getAccessToken call reloads the token from the store. A refresh
     * clears or replaces this value.
     */
    private var cachedApiAccessToken: String? = null

    fun authenticateUser(): Observable<NetworkResult<User>> {
        val newUserRequest = NewUserRequest(
            authService.locationProvider.getCountry(),
            authService.languageManager.getPreferredLanguage()
        )
        // The request subscribes on the io scheduler. BRN and tokens are saved inside map, so they
        // are already stored when a subscriber receives Success. Other results pass through
        // unstored.
        return authService.belbelioUserRetrofitService.createNewUser(newUserRequest)
            .mapNetworkResponse(NewUserResponseToUser)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .map { result ->
                if (result is NetworkResult.Success) {
                    val user: User = result.data
                    val brn: String = user.brn
                    // getAccessToken only reads the store while this value is non-blank, so saving
                    // it here is what lets later calls get the token.
                    userSettings.userIdentifier = brn
                    Timber.i("Saving BELBELIO User BRN ------ ${userSettings.userIdentifier}")
                    userSettings.userAccountName
                    localAccountStore.initiallyStoreTokensForNewUser(
                        accountName = "Belbelio User",
                        accessToken = user.accessToken,
                        refreshToken = user.refreshToken
                    )
                }
                result
            }
    }

    override fun getAccessToken(): String? {
        // Once set, the cached value is returned without touching the store. A null result stays
        // uncached, so the next call tries the store again.
        if (cachedApiAccessToken == null) {
            val brn: String? = userSettings.userIdentifier
            if (brn.isNotNullOrBlank()) {
                val hasAccessToken = localAccountStore.getAccessToken()
                // These logs record only whether each token is present, never its value.
                crashReporting.log("has access token in belbelioLocalAccountStore?: ${hasAccessToken.isPresent}")
                val hasRefreshToken = localAccountStore.getRefreshToken()
                crashReporting.log("has refresh token in belbelioLocalAccountStore?: ${hasRefreshToken.isPresent}")
                cachedApiAccessToken = hasAccessToken.orElse(null)
            }
        }
        return cachedApiAccessToken
    }

    /**
     * Both tokens are persisted before the cache is updated. Later getAccessToken calls then
     * return the new token straight from memory.
     */
    fun handleSuccessfulAccessTokenRefresh(refreshResult: RefreshTokenResult.Success): String {
        val accessToken = refreshResult.newAccessToken
        localAccountStore.storeNewAccessToken(refreshResult.newAccessToken)
        localAccountStore.storeNewRefreshToken(refreshResult.newRefreshToken)
        Timber.i("successfully got new tokens")
        crashReporting.log("AuthenticatorReceivedTokenOnRefresh")
        cachedApiAccessToken = refreshResult.newAccessToken
        return accessToken
    }

    override fun isUserUnlocked() {}

    override fun hasAndroidAccountBeenDeleted() {}

    override fun invalidateAndTryToGetNewAccessToken(): String? {
        // The cache is cleared first, so even a failed refresh makes the next getAccessToken call
        // reload from the store.
        cachedApiAccessToken = null
        return try {
            val hasRefreshToken = localAccountStore.getRefreshToken()
            // A present but blank refresh token takes the same path as a missing one.
            if (hasRefreshToken.isPresent && hasRefreshToken.get().isNotBlank()) {
                val refreshResult = authService.refreshAccessToken(refreshToken = hasRefreshToken.orElse(null))

                when (refreshResult) {
                    is RefreshTokenResult.Success -> {
                        handleSuccessfulAccessTokenRefresh(refreshResult)
                    }

                    else -> {
                        crashReporting.logAndReport(
                            RefreshTokenFailureException("Error fetching refresh token $refreshResult", null),
                            "authorization failed due to error while refreshing $refreshResult"
                        )
                        null
                    }
                }
            } else {
                // A null or empty BRN means no user was created, so nothing is invalidated.
                if (userSettings.userIdentifier.orEmpty().isEmpty()) {
                    Timber.e("user is not logged in, ignore")
                } else {
                    Timber.e("no refresh token --> logging user out of Bring! Bye bye!!")
                    crashReporting.log("No refresh tokens found in local account store")
                    localAccountStore.invalidateAccessAndRefreshTokens()
                }
                null
            }
        } catch (t: Throwable) {
            crashReporting.logAndReport(
                RefreshTokenFailureException("unexpected exception occurred", t),
                "unexpected exception during refresh ${t.message}"
            )
            null
        }
    }
}
