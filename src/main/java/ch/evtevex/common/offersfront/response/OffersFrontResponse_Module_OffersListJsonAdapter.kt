/*
 * Maps OffersList to and from a JSON object holding two mandatory strings, "name" and "path".
 * Parsing assigns each matched field as it appears, skips names outside the options, and refuses
 * nulls. It checks both fields are present only once the object is closed. Serializing writes both
 * through the single shared string adapter.
 */
package ch.evtevex.common.offersfront.response

import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.OffersList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OffersFrontResponse_Module_OffersListJsonAdapter(moshi: Moshi) : JsonAdapter<OffersList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "path")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): OffersList {
        var name: String? = null
        var path: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                // A later duplicate overwrites an earlier value. {"path":"p","path":"q"} keeps q.
                1 -> { path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // With {"path":"p","name":"n"} the key order does not matter: the result is
        // OffersList("n", "p"). If a key is absent, the missingProperty error for that field is
        // thrown.
        return OffersList(name ?: throw Util.missingProperty("name", "name", reader),
            path ?: throw Util.missingProperty("path", "path", reader))
    }

    override fun toJson(writer: JsonWriter, value: OffersList?) {
        // The adapter itself refuses a null value. Callers that may pass null need the nullSafe
        // wrapper the message names.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OffersFrontResponse.Module.OffersList)"
    }
}
