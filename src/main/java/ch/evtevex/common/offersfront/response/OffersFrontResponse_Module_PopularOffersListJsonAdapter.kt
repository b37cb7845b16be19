/*
 * Reads and writes a PopularOffersList as a JSON object with one required string key, "name".
 * fromJson scans the object's keys, keeps the last "name" value it finds, skips every other key,
 * and throws if "name" is null or never appears. toJson writes that single key back.
 */
package ch.evtevex.common.offersfront.response

import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.PopularOffersList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class OffersFrontResponse_Module_PopularOffersListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopularOffersList>() {
    /**
     * For this Options, selectName returns 0 only for "name" and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): PopularOffersList {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the object repeats "name", each later value overwrites the earlier one, so
                // the last occurrence wins.
                0 -> name =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the loop never saw a "name" key, the exception from missingProperty is thrown and no
        // object is built.
        return PopularOffersList(
            name = name ?: throw missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopularOffersList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("OffersFrontResponse.Module.PopularOffersList").append(')')
    }
}
