/*
 * Converts between a JSON object with the keys brn, access_token and refresh_token and a
 * RefreshAccessTokenResponse. One String adapter taken from the Moshi instance reads and writes
 * all three values. fromJson accepts the keys in any order and ignores unknown keys, but throws
 * when a value is null or a key is absent. toJson writes all three keys in a fixed order.
 */
package ch.belbelio.android.security.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class RefreshAccessTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshAccessTokenResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("brn", "access_token", "refresh_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),"brn")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RefreshAccessTokenResponse {
        var brn: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the matched name in options, so 0, 1 and 2 mean
            // brn, access_token and refresh_token. If a key appears twice, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here while reading, which is separate from
                    // the absent-key check after the loop.
                    brn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brn", "brn", reader)
                }
                1 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                }
                2 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                }
                -1 -> {
                    // An unknown key yields -1, and skipping both its name and its value leaves
                    // the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A variable that is still null here means its key never appeared, so a partial response
        // throws instead of producing an object.
        return RefreshAccessTokenResponse(
            brn = brn ?: throw Util.missingProperty("brn", "brn", reader),
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: RefreshAccessTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brn")
        stringAdapter.toJson(writer, value.brn)
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    /**
     * The capacity 48 is the exact length of the result: 21 characters of prefix, 26 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("RefreshAccessTokenResponse").append(')')
    }
}
