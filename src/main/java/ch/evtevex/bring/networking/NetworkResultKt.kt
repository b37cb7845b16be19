/*
 * Turns RxJava Singles of Retrofit responses into NetworkResult values, and holds a shared Gson
 * with Joda-Time and String adapters. Both mapNetworkResponse overloads follow the same path. A
 * 2xx, 301 or 302 response with a body goes through the caller's mapper into Success. A missing
 * body becomes GenericException, except that the second overload can turn a 204 into a default
 * Success. Any other status becomes HttpError carrying the error body text. Errors from the
 * request itself or from mapping are logged and returned as Failure values instead of being
 * signalled.
 */
package ch.evtevex.bring.networking

import ch.evtevex.bring.networking.gson.DateTimeToISOWithUTCTimeZoneTypeAdapter
import ch.evtevex.bring.networking.gson.LocalDateTimeTypeAdapter
import ch.evtevex.bring.networking.gson.LocalTimeTypeAdapter
import ch.evtevex.bring.networking.gson.StringTypeAdapter
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import retrofit2.Response
import timber.log.Timber

/**
 * One shared instance serves every missing-body failure, so its stack trace points to where this
 * file is first loaded, not to the failing call.
 */
val NO_BODY_EXCEPTION = IllegalStateException("no body")
/**
 * The date format applies only to java.util.Date, since Joda types use their registered adapters;
 * serializeNulls writes null fields as JSON null instead of dropping them.
 */
val GSON: Gson = GsonBuilder()
		.registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter())
		.registerTypeAdapter(LocalTime::class.java, LocalTimeTypeAdapter())
		.registerTypeAdapter(String::class.java, StringTypeAdapter())
		.serializeNulls()
		.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
		.registerTypeAdapter(DateTime::class.java, DateTimeToISOWithUTCTimeZoneTypeAdapter())
		.create()

inline fun <T : Any, reified R : Any> Single<Response<T>>.mapNetworkResponse(
		crossinline mapper: (T) -> R
) = flatMap<NetworkResult<R>> { response ->
	val raw = response.raw()
	when {
		// isSuccessful covers 200 to 299; 301 and 302 are treated as success as well.
		raw.isSuccessful || raw.code in 301..302 -> {
			val body = response.body()
			if (body != null) {
				Single.just(mapper(body).let { NetworkResult.Success(it) })
			} else {
				if (raw.code == 204) { // no content
					Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
				} else {
					Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
				}
			}
		}
		else -> {
			var errorBodyParsed: String? = null
			// string() consumes the error body, so it can be read only once.
			val error = response.errorBody()?.string()
			if (error.isNotNullOrBlank()) {
				Timber.e("Parsing error body $error")
				try {
					errorBodyParsed = error
				} catch (throwable: Throwable) {
					//ignore
				}

			}
			Timber.e("Parsed error body $errorBodyParsed")
			Single.just(NetworkResult.Failure.HttpError(
					raw.code, raw.message.orEmpty(), errorBodyParsed, response
			))
		}
	}
}.doOnError {
	Timber.e(it, "Could not parse response")
}.onErrorReturn {
	when (it) {
		is IOException -> NetworkResult.Failure.NetworkException(it)
		else -> NetworkResult.Failure.GenericException(it)
	}
}

/**
 * Differs from the first overload only for a 204 without a body: it yields
 * Success(noContentDefault) when a default is given, and GenericException when the default is
 * null.
 */
inline fun <T : Any, reified R : Any> Single<Response<T>>.mapNetworkResponse(
		crossinline mapper: (T) -> R, noContentDefault: R? = null
) = flatMap<NetworkResult<R>> { response ->
	val raw = response.raw()
	when {
		raw.isSuccessful || raw.code in 301..302 -> {
			val body = response.body()
			if (body != null) {
				Single.just(NetworkResult.Success(mapper(body)))
			} else {
				if (raw.code == 204) { // no content
					Single.just(noContentDefault?.let { NetworkResult.Success(it) } ?: NetworkResult.Failure.GenericException(
							NO_BODY_EXCEPTION))
				} else {
					Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
				}
			}
		}
		else -> {
			var errorBodyParsed: String? = null
			val error = response.errorBody()?.string()
			if (error.isNotNullOrBlank()) {
				Timber.e("Parsing error body $error")
				try {
					errorBodyParsed = error
				} catch (throwable: Throwable) {
					//ignore
				}

			}
			Timber.e("Parsed error body $errorBodyParsed")
			Single.just(NetworkResult.Failure.HttpError(
					raw.code, raw.message.orEmpty(), errorBodyParsed, response
			))
		}
	}
}.doOnError {
	Timber.e(it, "Could not parse response")
}.onErrorReturn {
	when (it) {
		is IOException -> NetworkResult.Failure.NetworkException(it)
		else -> NetworkResult.Failure.GenericException(it)
	}
}
