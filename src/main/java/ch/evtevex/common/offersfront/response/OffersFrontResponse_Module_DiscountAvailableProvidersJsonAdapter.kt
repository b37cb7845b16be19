/*
 * Reads and writes DiscountAvailableProviders as a JSON object whose one required field is a
 * string "title". fromJson scans the object's names against the prepared options, keeps the last
 * title it meets, and builds the value after the closing brace. toJson writes the same field back.
 * Both directions use one string adapter that Moshi supplies at construction.
 */
package ch.evtevex.common.offersfront.response

import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.DiscountAvailableProviders
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OffersFrontResponse_Module_DiscountAvailableProvidersJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountAvailableProviders>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): DiscountAvailableProviders {
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "title" and -1 for any other name, so {"title":"A","x":1}
            // sets title to A and skips x along with its value.
            when (reader.selectName(options)) {
                0 -> { title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // A JSON null for title fails right away in the loop above. An absent key fails only here,
        // once the whole object has been read.
        return DiscountAvailableProviders(title ?: throw Util.missingProperty("title", "title", reader))
    }

    override fun toJson(writer: JsonWriter, value: DiscountAvailableProviders?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * Only names the target type for debugging. It plays no part in reading or writing.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OffersFrontResponse.Module.DiscountAvailableProviders)"
    }
}
