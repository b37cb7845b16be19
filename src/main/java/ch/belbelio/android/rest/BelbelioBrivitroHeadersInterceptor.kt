/*
 * Rewrites each outgoing OkHttp request. It removes the countryIdentifier header, asks for JSON,
 * and adds the injected Authorization value only when that header was CH in any letter case.
 */
package ch.belbelio.android.rest

import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

class BelbelioBrivitroHeadersInterceptor @Inject constructor(
    val chAuthorization: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val countryIdentifier: String? = originalRequest.header("countryIdentifier")
        val requestBuilder =
            originalRequest.newBuilder().apply {
                removeHeader("countryIdentifier")
                addHeader("Accept", "application/json")
                // A missing header, or any other value such as DE, sends the request without
                // Authorization.
                if (countryIdentifier != null && countryIdentifier.equals("CH", ignoreCase = true)) {
                    addHeader("Authorization", chAuthorization)
                }
            }
        return chain.proceed(requestBuilder.build())
    }
}
