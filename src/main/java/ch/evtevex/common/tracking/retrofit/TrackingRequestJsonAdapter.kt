/*
 * Converts between TrackingRequest and a JSON object whose single key, events, holds an array of
 * events. Each element is delegated to the list adapter that Moshi resolves. Reading fails if
 * events is JSON null or absent. Unknown keys are skipped. Writing emits only the events field.
 */
package ch.evtevex.common.tracking.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TrackingRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TrackingRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("events")

    /**
     * A parameterized List<TrackingEventRequest> type lets Moshi supply a list adapter that reads
     * and writes each element through the event adapter.
     */
    private val listOfTrackingEventRequestAdapter: JsonAdapter<List<TrackingEventRequest>> = moshi.adapter(
            Types.newParameterizedType(
                    List::class.java,
                    TrackingEventRequest::class.java
            ), emptySet(), "events"
    )

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TrackingRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackingRequest {
        var events: List<TrackingEventRequest>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted as an empty list; only a JSON null throws here.
                0 -> events = listOfTrackingEventRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The key has to be present at least once, or missingProperty is thrown.
        return TrackingRequest(
                events = events ?: throw Util.missingProperty("events", "events", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackingRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("events")
        // The whole batch is written as one JSON array, one object per event, in list order.
        listOfTrackingEventRequestAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
