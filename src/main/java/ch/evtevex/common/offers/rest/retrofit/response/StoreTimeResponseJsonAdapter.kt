/*
 * Reads and writes StoreTimeResponse as a JSON object with the keys from and to, through one
 * shared nullable String adapter. Both keys are optional: a missing or null key leaves its field
 * null, and unknown keys are skipped. Reading therefore never fails on absent data, and writing
 * always emits both names in fixed order.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StoreTimeResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<StoreTimeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "from")

    override fun fromJson(reader: JsonReader): StoreTimeResponse {
        var from: String? = null
        var to: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is from and 1 is to, matching the options order. For example,
            // {"to":"b","x":1} gives from = null and to = "b".
            when (reader.selectName(options)) {
                0 -> from = nullableStringAdapter.fromJson(reader)
                1 -> to = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StoreTimeResponse(
                from = from,
                to = to
        )
    }

    /**
     * A null value throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: StoreTimeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        nullableStringAdapter.toJson(writer, value.from)
        writer.name("to")
        nullableStringAdapter.toJson(writer, value.to)
        writer.endObject()
    }

    /**
     * 21 prefix characters, 17 for the class name and 1 for the parenthesis give the capacity of
     * 39.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("StoreTimeResponse").append(')')
    }
}
