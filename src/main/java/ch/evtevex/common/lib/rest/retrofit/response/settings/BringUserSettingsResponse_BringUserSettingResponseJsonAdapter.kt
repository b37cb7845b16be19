/*
 * Reads and writes one key/value setting, where key is mandatory and value is optional. fromJson
 * loops over the object's names, assigns each match by its options index, and skips the rest.
 * After endObject it builds the setting, throwing if key never appeared.
 */
package ch.evtevex.common.lib.rest.retrofit.response.settings

import ch.evtevex.common.lib.rest.retrofit.response.settings.BringUserSettingsResponse.BringUserSettingResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class BringUserSettingsResponse_BringUserSettingResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringUserSettingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    /**
     * Both adapters come from the same String lookup; the rule that key is non-null is enforced by
     * the explicit checks in fromJson, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BringUserSettingResponse {
        var key: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "key": null throws here, before the rest of the object is read.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                // A JSON null for value is kept as null.
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"value":"x"} reaches this point with key still null, so missingProperty
        // throws.
        return BringUserSettingResponse(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BringUserSettingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        // key is non-null here, as its declared type guarantees.
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringUserSettingsResponse.BringUserSettingResponse)"
    }
}
