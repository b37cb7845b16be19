/*
 * Converts StoreHoursResponse to and from JSON, reading times as a list of StoreTimeResponse
 * through a parameterized List adapter. Unlike weekday, times is non-null, so fromJson rejects
 * input that omits it or sets it to null.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StoreHoursResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StoreHoursResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("weekday", "times")

    /**
     * The boxed Integer type is requested so that a JSON null or absent weekday stays null rather
     * than becoming 0.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "weekday")

    private val listOfStoreTimeResponseAdapter: JsonAdapter<List<StoreTimeResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StoreTimeResponse::class.java), emptySet(), "times")

    override fun fromJson(reader: JsonReader): StoreHoursResponse {
        var weekday: Int? = null
        var times: List<StoreTimeResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> weekday = nullableIntAdapter.fromJson(reader)
                // An explicit null for times fails at once with a JsonDataException naming the
                // path, e.g. for {"weekday":1,"times":null}.
                1 -> times = listOfStoreTimeResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("times", "times", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the times key never appeared, missingProperty throws here, e.g. for {"weekday":1};
        // weekday alone may still be null.
        return StoreHoursResponse(
            weekday = weekday,
            times = times ?: throw Util.missingProperty("times", "times", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: StoreHoursResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("weekday")
        nullableIntAdapter.toJson(writer, value.weekday)
        writer.name("times")
        listOfStoreTimeResponseAdapter.toJson(writer, value.times)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoreHoursResponse)"
}
