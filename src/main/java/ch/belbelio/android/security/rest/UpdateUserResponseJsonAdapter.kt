/*
 * Maps a JSON object keyed brn, country and language to an UpdateUserResponse and back, using a
 * single String adapter obtained from Moshi for all three values. Reading accepts the keys in any
 * order and skips unrecognized keys. It throws if any value is JSON null or if any of the three
 * keys never appears. Writing emits the three keys in the order brn, country, language.
 */
package ch.belbelio.android.security.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class UpdateUserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateUserResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("brn", "country", "language")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "brn")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UpdateUserResponse {
        var brn: String? = null
        var country: String? = null
        var language: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0, 1 or 2 matches the position of the name in options, and a key seen twice
            // keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    // A null value is rejected at the moment it is read, naming both the property
                    // and the JSON key.
                    brn = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("brn", "brn", reader)
                }

                1 -> {
                    country = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("country", "country", reader)
                }

                2 -> {
                    language = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("language", "language", reader)
                }

                -1 -> {
                    // -1 means the name is not in options, and consuming both name and value keeps
                    // the loop aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any variable still null means its key never appeared, and missingProperty reports both
        // the Kotlin name and the JSON name.
        return UpdateUserResponse(
            brn = brn ?: throw Util.missingProperty("brn", "brn", reader),
            country = country ?: throw Util.missingProperty("country", "country", reader),
            language = language ?: throw Util.missingProperty("language", "language", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: UpdateUserResponse?) {
        // Only non-null values can be written, and the exception message points callers to
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("brn")
        stringAdapter.toJson(writer, value.brn)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 40 is the exact length of the result: 21 prefix characters, 18 for the type
        // name and 1 for the parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("UpdateUserResponse").append(')')
        }
    }
}
