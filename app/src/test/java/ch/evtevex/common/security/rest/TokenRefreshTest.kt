/*
 * Sends a real OkHttp call through SecurityAuthenticator to a local JDK server that accepts only
 * token-2. An interceptor copies TokenAuthorizationProvider's headers onto the request when
 * withBearer is set. A 401 then hands the response to the authenticator, which may ask Tokens for
 * a new token. authorizations records each request's Authorization header in arrival order, with
 * null where the header was missing.
 */
package ch.evtevex.common.security.rest

import ch.evtevex.common.security.AuthenticationManager
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/**
 * A secure call answered with 401 gets a new access token once and is repeated with it; a call
 * sent without a bearer token is not repeated.
 */
class TokenRefreshTest {

    private lateinit var server: HttpServer
    private val authorizations = mutableListOf<String?>()

    /** Holds one access token; a refresh replaces it with the next one. */
    private class Tokens : AuthenticationManager {
        var token: String? = "token-1"
        var refreshes = 0
        override fun getAccessToken(): String? = token
        override fun isUserUnlocked() = Unit
        override fun hasAndroidAccountBeenDeleted() = Unit
        // Each refresh moves on to the next numbered token: the first call turns token-1 into
        // token-2 and sets refreshes to 1.
        override fun invalidateAndTryToGetNewAccessToken(): String? {
            refreshes++
            token = "token-${refreshes + 1}"
            return token
        }
    }

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // only the second token is accepted
        server.createContext("/v1/secure") { exchange ->
            val authorization = exchange.requestHeaders.getFirst("Authorization")
            authorizations.add(authorization)
            val code = if (authorization == "Bearer token-2") 200 else 401
            // A length of -1 means the answer has no body. close ends the exchange because no
            // response stream is written.
            exchange.sendResponseHeaders(code, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun client(tokens: Tokens, withBearer: Boolean): OkHttpClient {
        val headers = TokenAuthorizationProvider(tokens)
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                // The provider's headers are copied only when withBearer is set. header replaces
                // any existing value of the same name.
                if (withBearer) headers.provideHeaders().forEach { (name, value) -> builder.header(name, value) }
                chain.proceed(builder.build())
            }
            .authenticator(SecurityAuthenticator(tokens))
            .build()
    }

    private fun call(client: OkHttpClient): Int {
        val url = "http://${server.address.hostString}:${server.address.port}/v1/secure"
        // execute includes any repeat the authenticator triggers, so the code returned is the
        // final one. use closes the response.
        return client.newCall(Request.Builder().url(url).build()).execute().use { it.code }
    }

    @Test
    fun unauthorizedCallIsRepeatedWithRefreshedToken() {
        val tokens = Tokens()
        assertEquals(200, call(client(tokens, withBearer = true)))
        assertEquals(1, tokens.refreshes)
        // token-1 gets 401, the authenticator refreshes once, and the repeat carries token-2,
        // which gets 200.
        assertEquals(listOf("Bearer token-1", "Bearer token-2"), authorizations)
    }

    @Test
    fun callWithoutBearerTokenIsNotRepeated() {
        val tokens = Tokens()
        assertEquals(401, call(client(tokens, withBearer = false)))
        assertEquals(0, tokens.refreshes)
        // A single null entry: the 401 went back to the caller with no second request and no
        // refresh.
        assertEquals(listOf<String?>(null), authorizations)
    }
}
