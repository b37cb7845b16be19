/*
 * Checks how mapNetworkResponse turns a Single of a Retrofit Response into a NetworkResult. A
 * successful body goes through the mapper, an error code becomes HttpError, an IOException becomes
 * NetworkException and any other throwable becomes GenericException, so blockingGet returns a
 * value instead of throwing.
 */
package ch.evtevex.bring.networking

import io.reactivex.rxjava3.core.Single
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/**
 * The rules of mapNetworkResponse: a Retrofit response becomes Success, HttpError,
 * NetworkException or GenericException, and the returned Single never errors.
 */
class MapNetworkResponseTest {

    /**
     * The mapper prefixes "mapped ", so Success("mapped 42") shows that the body went through it.
     */
    private fun <T : Any> result(source: Single<Response<T>>, noContentDefault: String? = null): NetworkResult<String> =
        source.mapNetworkResponse({ body: T -> "mapped $body" }, noContentDefault).blockingGet()

    @Test
    fun successfulResponseIsMappedToSuccess() {
        assertEquals(NetworkResult.Success("mapped 42"), result(Single.just(Response.success(42))))
    }

    @Test
    fun errorCodeBecomesHttpErrorWithCodeAndErrorBody() {
        // The error body's text is kept exactly as it came in.
        val response = Response.error<String>(404, "{\"errorCode\":\"NOT_FOUND\"}".toResponseBody("application/json".toMediaType()))
        val failure = result(Single.just(response)) as NetworkResult.Failure.HttpError<*>
        assertEquals(404, failure.code)
        assertEquals("{\"errorCode\":\"NOT_FOUND\"}", failure.errorBody)
    }

    @Test
    fun ioErrorBecomesNetworkException() {
        val exception = IOException("offline")
        val failure = result(Single.error<Response<String>>(exception)) as NetworkResult.Failure.NetworkException
        assertSame(exception, failure.exception)
        assertEquals("offline", failure.message)
    }

    @Test
    fun otherErrorsBecomeGenericException() {
        // The mapper throws an IllegalStateException, which ends up as GenericException, not as
        // NetworkException.
        val failing = Single.just(Response.success("x")).mapNetworkResponse({ _: String -> error("mapper failed") })
        val failure = failing.blockingGet() as NetworkResult.Failure.GenericException
        assertTrue(failure.exception is IllegalStateException)
    }

    @Test
    fun noContentGivesDefaultOrNoBodyException() {
        // A 204 with no body: the default comes back as "empty", unmapped; without a default, the
        // result carries the shared NO_BODY_EXCEPTION instance.
        assertEquals(NetworkResult.Success("empty"), result(Single.just(Response.success<String>(204, null)), "empty"))
        val failure = result(Single.just(Response.success<String>(204, null))) as NetworkResult.Failure.GenericException
        assertSame(NO_BODY_EXCEPTION, failure.exception)
    }
}
