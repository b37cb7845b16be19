/*
 * Declares how a user's API tokens are persisted: first-time storage for a new user, separate
 * reads and replacements of the access and refresh tokens, and clearing both, with reads returning
 * Optional.
 */
package ch.evtevex.common.security.store

import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import java.util.Optional
import java.io.IOException

interface LocalApiTokenStore {

    @Throws(AuthenticatorException::class, OperationCanceledException::class, IOException::class)
    fun initiallyStoreTokensForNewUser(accountName: String, accessToken: String, refreshToken: String)

    fun getAccessToken(): Optional<String>

    fun storeNewAccessToken(accessToken: String)

    fun getRefreshToken(): Optional<String>

    fun storeNewRefreshToken(refreshToken: String)

    fun invalidateAccessAndRefreshTokens()
}
