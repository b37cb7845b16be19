/*
 * Maps DiscountFavouriteProviders to and from a JSON object that must carry a non-null string
 * "title". Reading goes through the object once, matching names against the precomputed options
 * and dropping unknown ones. The value is created only after endObject. Writing emits the title
 * under the same key through the shared string adapter.
 */
package ch.evtevex.common.offersfront.response

import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.DiscountFavouriteProviders
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OffersFrontResponse_Module_DiscountFavouriteProvidersJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountFavouriteProviders>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): DiscountFavouriteProviders {
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "title" appears twice, each read overwrites the last, so
                // {"title":"a","title":"b"} yields b. A JSON null value throws instead of being
                // stored.
                0 -> { title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // The elvis throw tells a missing key apart from an explicit null. The null case is
        // already rejected inside the loop.
        return DiscountFavouriteProviders(title ?: throw Util.missingProperty("title", "title", reader))
    }

    override fun toJson(writer: JsonWriter, value: DiscountFavouriteProviders?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OffersFrontResponse.Module.DiscountFavouriteProviders)"
    }
}
