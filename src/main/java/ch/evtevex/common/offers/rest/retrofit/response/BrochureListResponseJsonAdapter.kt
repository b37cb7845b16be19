/*
 * Converts a JSON object holding an "offers" array to and from BrochureListResponse, handing the
 * list itself to a Moshi adapter for List<BrochureResponse>. Reading collects the value while
 * scanning names, then builds the response after endObject; writing always emits the one key.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BrochureListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BrochureListResponse>() {
    /**
     * selectName returns 0 for "offers", the only branch fromJson handles besides -1.
     */
    val options: JsonReader.Options = JsonReader.Options.of("offers")

    val nullableListOfBrochureResponseAdapter: JsonAdapter<List<BrochureResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BrochureResponse::class.java), emptySet(), "offers")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BrochureListResponse").append(')') }

    override fun fromJson(reader: JsonReader): BrochureListResponse {
        var result0: List<BrochureResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "offers" key overwrites the earlier value; if the key never appears,
                // the response gets a null list.
                0 -> result0 = nullableListOfBrochureResponseAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return BrochureListResponse(result0)
    }

    override fun toJson(writer: JsonWriter, value_: BrochureListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offers")
        nullableListOfBrochureResponseAdapter.toJson(writer, value_.offers)
        writer.endObject()
    }
}
