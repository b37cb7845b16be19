/*
 * Maps IndustriesOffers to and from a JSON object with one optional string "path". Unlike the
 * required-field adapters, nothing here throws for absent or null data. fromJson passes whatever
 * path it read, possibly null, straight to the constructor. toJson hands the stored path to the
 * same adapter.
 */
package ch.evtevex.common.offersfront.response

import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.IndustriesOffers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OffersFrontResponse_Module_IndustriesOffersJsonAdapter(moshi: Moshi) : JsonAdapter<IndustriesOffers>() {
    private val options: JsonReader.Options = JsonReader.Options.of("path")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")

    override fun fromJson(reader: JsonReader): IndustriesOffers {
        var path: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, so {"path":null} and {} both produce IndustriesOffers(null).
                0 -> path = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return IndustriesOffers(path)
    }

    override fun toJson(writer: JsonWriter, value: IndustriesOffers?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OffersFrontResponse.Module.IndustriesOffers)"
    }
}
