/*
 * Adds client-identification headers to each outgoing OkHttp request, then adds any extra headers
 * from the injected providers, and passes the rebuilt request down the chain. The application type
 * given at construction picks the API key, client and application values. The version, instance id
 * and user agent come straight from constructor fields. The timezone is read again on every
 * request.
 */
package ch.evtevex.bring.networking.okhttp.interceptors

import ch.evtevex.bring.networking.okhttp.headers.AndroidApplicationType
import ch.evtevex.bring.networking.okhttp.headers.AndroidApplicationType.ANDROID
import ch.evtevex.bring.networking.okhttp.headers.AndroidApplicationType.ANDROID_BELBELIO
import ch.evtevex.bring.networking.okhttp.headers.AndroidApplicationType.ANDROID_WEAR
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import java.io.IOException
import java.util.Collections
import java.util.TreeSet
import okhttp3.Interceptor
import okhttp3.Response
import org.joda.time.DateTime

class BringHeadersInterceptor(
	@JvmField val versionCode: String,
	@JvmField val clientInstanceId: String,
	@JvmField val headerProviders: Set<@JvmSuppressWildcards HeaderProvider>,
	@JvmField val userAgent: String,
	@JvmField val androidApp: AndroidApplicationType,
) : Interceptor {

	@Throws(IOException::class)
	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		val requestBuilder = request.newBuilder()

		// The Kotlin `when` covers every application type without an else branch, so a new enum
		// constant stops compilation until it gets a key; ANDROID and ANDROID_WEAR share one key.
		val apiKey = when (androidApp) {
			ANDROID, ANDROID_WEAR -> "BRING_API_KEY_PLACEHOLDER"
			ANDROID_BELBELIO      -> "BELBELIO_API_KEY_PLACEHOLDER"
		}
		requestBuilder.addHeader("X-BRING-API-KEY", apiKey)

		requestBuilder.addHeader("X-BRING-VERSION", versionCode)

		// Wear alone reports "androidWear"; BELBELIO reports "android" as the plain Android app
		// does.
		val clientType = when (androidApp) {
			ANDROID, ANDROID_BELBELIO -> "android"
			ANDROID_WEAR              -> "androidWear"
		}
		requestBuilder.addHeader("X-BRING-CLIENT", clientType)

		val application = when (androidApp) {
			ANDROID, ANDROID_WEAR -> "bring"
			ANDROID_BELBELIO      -> "belbelio"
		}
		requestBuilder.addHeader("X-BRING-APPLICATION", application)

		requestBuilder.addHeader("X-BRING-CLIENT-INSTANCE-ID", clientInstanceId)
		// Joda's zone toString gives the default zone's ID, for example "Europe/Zurich", so the
		// header follows the device setting at the time of each call.
		val timezone = DateTime.now().zone.toString()
		requestBuilder.addHeader("X-BRING-CLIENT-TIMEZONE", timezone)

		// addHeader appends rather than replaces, so a User-Agent already on the incoming request
		// is sent together with this one.
		requestBuilder.addHeader("User-Agent", userAgent)

		// The case-insensitive order makes "accept" and "Accept" count as the same name, matching
		// HTTP header rules.
		val originalHeaders = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
		for (i in 0 until request.headers.size) {
			originalHeaders.add(request.headers.name(i))
		}
		val unmodifiableHeaders = Collections.unmodifiableSet(originalHeaders)

		// Provider headers never override headers already present on the request
		headerProviders
			.flatMap { it.provideHeaders().entries }
			.forEach {
				// Only names from the incoming request are checked, so a provider can still add a
				// second value for a name this interceptor set above, and two providers giving the
				// same name both get added.
				if (!unmodifiableHeaders.contains(it.key)) {
					requestBuilder.addHeader(it.key, it.value)
				}
			}

		return chain.proceed(requestBuilder.build())
	}
}
