/*
 * Holds the user endpoints and the locale sources the authentication manager reads directly. It
 * also turns a refresh token into a RefreshTokenResult. The refresh runs one blocking HTTP call. A
 * 2xx response with both tokens becomes Success, and a 2xx with a missing token becomes
 * ReceivedInvalidTokens. A 401 whose body parses to the invalid-refresh-token code becomes
 * InvalidRefreshToken, and every other failure becomes FailedDueToOtherThanAuthorization. Thrown
 * errors are logged and rethrown.
 */
package ch.belbelio.android.security

import ch.belbelio.android.security.rest.BelbelioUserRetrofitService
import ch.belbelio.android.security.rest.RefreshAccessTokenResponse
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.location.LanguageManager
import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.security.model.RefreshTokenResult
import ch.evtevex.common.security.rest.response.AuthErrorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import javax.inject.Inject
import timber.log.Timber

class BelbelioUserService @Inject constructor(
    val belbelioUserRetrofitService: BelbelioUserRetrofitService,
    private val crashReporting: BringCrashReporting,
    val languageManager: LanguageManager,
    val locationProvider: LocationProvider
) {

    /**
     * This adapter is built once per instance and is used only to read error bodies of 401
     * responses.
     */
    private val errorParser: JsonAdapter<AuthErrorResponse> =
        Moshi.Builder().buildWithBaseAdapters().adapter(AuthErrorResponse::class.java)

    /**
     * execute() blocks the calling thread, so on Android this must run off the main thread.
     */
    internal fun refreshAccessToken(refreshToken: String?): RefreshTokenResult {
        return try {
            when {
                // A null, empty or whitespace token returns at once, without a network call.
                refreshToken.isNullOrBlank() -> {
                    Timber.e("cannot refresh access token with empty refresh token")
                    crashReporting.log("InterceptorRequestFailedDueToInvalidRefreshToken: cannot refresh access token with empty refresh token")
                    RefreshTokenResult.InvalidRefreshToken
                }

                else -> {
                    val belbelioUserRetrofitResult = belbelioUserRetrofitService.refreshAccessTokenAsCall(
                        grant_type = "refresh_token",
                        refreshToken = refreshToken,
                        accessToken = ""
                    ).execute()
                    // The raw OkHttp response provides the status code. isSuccessful is true for
                    // 2xx codes.
                    val response = belbelioUserRetrofitResult.raw()
                    when {
                        response.isSuccessful -> {
                            val refreshAccessTokenResponse: RefreshAccessTokenResponse? = belbelioUserRetrofitResult.body()
                            val accessToken = refreshAccessTokenResponse?.accessToken
                            val newRefreshToken = refreshAccessTokenResponse?.refreshToken
                            // Both tokens must be non-blank. A 200 with an empty body, or with
                            // only an access token, gives ReceivedInvalidTokens.
                            if (!accessToken.isNullOrBlank() && !newRefreshToken.isNullOrBlank()) {
                                Timber.i("received new tokens")
                                crashReporting.log("InterceptorReceivedTokenOnRefresh")
                                RefreshTokenResult.Success(accessToken, newRefreshToken)
                            } else {
                                Timber.e("received invalid tokens")
                                crashReporting.log("InterceptorTokenInvalid")
                                RefreshTokenResult.ReceivedInvalidTokens
                            }
                        }

                        else -> {
                            // This stays null unless a 401 body parses, so it can never match the
                            // invalid-token code in any other case.
                            var brnErrorCode: String? = null
                            // An OkHttp response body can be read only once, so its text is kept
                            // in error for parsing.
                            val error: String? = belbelioUserRetrofitResult.errorBody()?.string()
                            // Only a 401 with a body is parsed. For example, a 500 response, or a
                            // 401 carrying another errorCode, ends in
                            // FailedDueToOtherThanAuthorization.
                            if (response.code == 401 && error != null) {
                                // Malformed JSON makes Moshi throw here, and the outer catch logs
                                // and rethrows that error.
                                val authErrorResponse: AuthErrorResponse? = errorParser.fromJson(error)
                                if (authErrorResponse != null) {
                                    brnErrorCode = authErrorResponse.errorCode.toString()
                                }
                            }
                            when {
                                // The codes are compared as strings: the parsed errorCode and the
                                // enum's intValue are both converted with toString.
                                brnErrorCode == AuthErrorResponse.AuthErrorCode.INVALID_REFRESH_TOKEN.intValue.toString() -> {
                                    Timber.e("request to get a new access token failed. ${response.code}")
                                    crashReporting.log("InterceptorRequestFailedDueToInvalidRefreshToken: request to get a new access token failed. ${response.code}")
                                    RefreshTokenResult.InvalidRefreshToken
                                }

                                else -> {
                                    Timber.e("request to get a new access token failed. ${response.code}")
                                    crashReporting.log("InterceptorTokenRefreshRequestUnsuccessful: request to get a new access token failed." + response.code + " ")
                                    RefreshTokenResult.FailedDueToOtherThanAuthorization
                                }
                            }
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // The error is logged and then rethrown unchanged, so the caller decides how to handle
            // it.
            Timber.e(t, "failed to get a new access token")
            throw t
        }
    }
}
