/*
 * Reads and writes OffersGrid as a JSON object with two required strings, "name" and "path". One
 * string adapter serves both fields. fromJson fills local vars as names arrive in any order, then
 * requires both before constructing. toJson writes name first, then path.
 */
package ch.evtevex.common.offersfront.response

import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.OffersGrid
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OffersFrontResponse_Module_OffersGridJsonAdapter(moshi: Moshi) : JsonAdapter<OffersGrid>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "path")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): OffersGrid {
        var name: String? = null
        var path: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "name" and index 1 is "path", as listed in the options. A null value
                // for either throws here, naming the offending field.
                0 -> { name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> { path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Arguments are evaluated left to right, so {} reports name as missing first. {"name":"n"}
        // reaches the path check and throws for path.
        return OffersGrid(name ?: throw Util.missingProperty("name", "name", reader),
            path ?: throw Util.missingProperty("path", "path", reader))
    }

    override fun toJson(writer: JsonWriter, value: OffersGrid?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OffersFrontResponse.Module.OffersGrid)"
    }
}
