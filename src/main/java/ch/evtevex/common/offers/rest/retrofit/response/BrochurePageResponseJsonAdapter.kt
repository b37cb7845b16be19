/*
 * Converts a JSON object with "number", "linkouts" and "image" keys to and from
 * BrochurePageResponse. Reading accepts the keys in any order and hands each value to the Moshi
 * adapter for that field's type; writing emits all three keys in a fixed order through the same
 * adapters.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BrochurePageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BrochurePageResponse>() {
    /**
     * The position of each name sets the index selectName returns, which fromJson's when branches
     * map to fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of("number", "linkouts", "image")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null can be read as a null
     * number.
     */
    val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "number")

    val nullableListOfBrochureLinkoutResponseAdapter: JsonAdapter<List<BrochureLinkoutResponse?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BrochureLinkoutResponse::class.java), emptySet(), "linkouts")

    val nullableBrochureImageResponseAdapter: JsonAdapter<BrochureImageResponse?> =
            moshi.adapter(BrochureImageResponse::class.java, emptySet(), "image")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BrochurePageResponse").append(')') }

    override fun fromJson(reader: JsonReader): BrochurePageResponse {
        var result0: Int? = null
        var result1: List<BrochureLinkoutResponse?>? = null
        var result2: BrochureImageResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name not in options yields -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> result0 = nullableIntAdapter.fromJson(reader)
                1 -> result1 = nullableListOfBrochureLinkoutResponseAdapter.fromJson(reader)
                2 -> result2 = nullableBrochureImageResponseAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Absent keys leave their fields null: {"number":3} gives a page with null linkouts and
        // image.
        return BrochurePageResponse(result0, result1, result2)
    }

    override fun toJson(writer: JsonWriter, value_: BrochurePageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        nullableIntAdapter.toJson(writer, value_.number)
        writer.name("linkouts")
        nullableListOfBrochureLinkoutResponseAdapter.toJson(writer, value_.linkouts)
        writer.name("image")
        nullableBrochureImageResponseAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
