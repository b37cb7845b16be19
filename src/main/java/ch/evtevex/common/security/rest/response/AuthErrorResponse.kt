/*
 * Moshi model of an authentication error body. The JSON key "errorcode" is mapped to errorCode.
 * AuthErrorCode lists the known numeric codes, but errorCode stays a raw Int and is never
 * converted to it.
 */
package ch.evtevex.common.security.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AuthErrorResponse(
    val message: String,
    @Json(name = "errorcode") val errorCode: Int
) {

    @Keep
    enum class AuthErrorCode constructor(val intValue: Int) {
        UNAUTHORIZED(100),
        LOGIN_FAILED(200),
        INVALID_ACCESS_TOKEN(201),
        INVALID_REFRESH_TOKEN(202),
        INVALID_API_KEY(300)
    }
}
