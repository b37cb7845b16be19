/*
 * Holds a parsed error body whose only field is a nullable error code.
 */
package ch.evtevex.bring.networking.retrofit

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringErrorResponse(val errorCode: BringErrorCode?)
