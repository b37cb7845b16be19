/*
 * Moshi adapter that reads and writes AuthErrorResponse by hand. fromJson walks the object once
 * and matches keys by index. It requires both fields to be present and non-null, and it skips any
 * unknown keys. toJson writes both fields under their JSON names, so errorCode is emitted as
 * "errorcode".
 */
package ch.evtevex.common.security.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AuthErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthErrorResponse>() {
    /**
     * Index 0 is "message" and 1 is "errorcode", matching the branches of the when below.
     * selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "errorcode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "message")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): AuthErrorResponse {
        var message: String? = null
        var errorCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 ->
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                1 -> {
                    errorCode = intAdapter.fromJson(reader)
                    if (errorCode == null) {
                        throw Util.unexpectedNull("errorCode", "errorcode", reader)
                    }
                }
                -1 -> {
                    /*
               * Unknown name, skip it.
               */
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here with missingProperty. An explicit JSON null instead
        // fails earlier, inside the loop, with unexpectedNull.
        return AuthErrorResponse(
            message ?: throw Util.missingProperty("message", "message", reader),
            errorCode ?: throw Util.missingProperty("errorCode", "errorcode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("errorcode")
        intAdapter.toJson(writer, value_.errorCode)
        writer.endObject()
    }

    /**
     * The capacity of 39 equals the length of "GeneratedJsonAdapter(AuthErrorResponse)": 20 + 1 +
     * 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter")
        append('(')
        append("AuthErrorResponse")
        append(')')
    }
}
