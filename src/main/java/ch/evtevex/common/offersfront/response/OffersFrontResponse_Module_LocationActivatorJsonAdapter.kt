/*
 * Converts LocationActivator to and from a JSON object with three optional fields: "title", "text"
 * and "maxNumberOfShows". The two text fields share one string adapter and the count uses a boxed
 * integer adapter. fromJson collects whichever fields appear, ignores others, and builds the value
 * with nulls for the rest. toJson writes the three names in fixed order.
 */
package ch.evtevex.common.offersfront.response

import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.LocationActivator
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OffersFrontResponse_Module_LocationActivatorJsonAdapter(moshi: Moshi) : JsonAdapter<LocationActivator>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "maxNumberOfShows")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null can be held in the Int?
     * field rather than rejected as a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxNumberOfShows")

    override fun fromJson(reader: JsonReader): LocationActivator {
        var title: String? = null
        var text: String? = null
        var maxNumberOfShows: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order given to Options.of: 0 title, 1 text, 2 maxNumberOfShows.
            // {"text":"T","maxNumberOfShows":3} gives LocationActivator(null, "T", 3).
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> maxNumberOfShows = nullableIntAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Missing and null fields are not told apart. Both reach the constructor as null.
        return LocationActivator(title, text, maxNumberOfShows)
    }

    override fun toJson(writer: JsonWriter, value: LocationActivator?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("maxNumberOfShows")
        nullableIntAdapter.toJson(writer, value.maxNumberOfShows)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OffersFrontResponse.Module.LocationActivator)"
    }
}
