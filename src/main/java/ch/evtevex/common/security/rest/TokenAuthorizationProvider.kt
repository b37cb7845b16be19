/*
 * Supplies the headers for outgoing requests. While the AuthenticationManager holds an access
 * token it returns an Authorization header of "Bearer <token>". Without a token it returns an
 * empty map.
 */
package ch.evtevex.common.security.rest

import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.common.security.AuthenticationManager
import javax.inject.Inject

class TokenAuthorizationProvider @Inject constructor(private val authenticationManager: AuthenticationManager) : HeaderProvider {
    override fun provideHeaders(): Map<String, String> {
        val noHeaders = mapOf<String, String>()
        return authenticationManager.accessToken?.let {
            mapOf("Authorization" to "Bearer $it")
        } ?: noHeaders
    }
}
