/*
 * Converts a TrackingEvent to and from a JSON object with six named fields, handing each value to
 * an adapter obtained from the supplied Moshi instance. Reading goes through the object's names
 * and stores each value in a local, then builds the event only after endObject, so every field
 * must be present and none may be JSON null. Writing emits all six fields in a fixed order through
 * the same adapters.
 */
package ch.evtevex.common.tracking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class TrackingEventJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingEvent>() {
    /**
     * The position of each name here is the index selectName returns, so reordering this list
     * without changing the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "timestamp", "metricType", "category", "action", "label", "value"
    )

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "timestamp")

    private val trackingMetricTypeAdapter: JsonAdapter<TrackingMetricType> = moshi.adapter(
        TrackingMetricType::class.java,
        emptySet(),
        "metricType"
    )

    /**
     * One String adapter serves all four string fields, even though it is requested under the name
     * category.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "category")

    override fun fromJson(reader: JsonReader): TrackingEvent {
        reader.beginObject()

        var timestamp: DateTime? = null
        var metricType: TrackingMetricType? = null
        var category: String? = null
        var action: String? = null
        var label: String? = null
        var value: String? = null

        while (reader.hasNext()) {
            // Names not in options give -1 and are skipped together with their values, so unknown
            // keys are ignored; if a key repeats, the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a known field throws at once instead of counting as an
                    // absent field.
                    timestamp = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }
                1 -> {
                    metricType = trackingMetricTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metricType", "metricType", reader)
                }
                2 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                }
                3 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                }
                4 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                }
                5 -> {
                    value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                }
            }
        }
        reader.endObject()
        // Any local still null here means its key never appeared; the first one in argument order
        // is reported, e.g. an object holding only timestamp fails on metricType.
        return TrackingEvent(
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            metricType = metricType ?: throw Util.missingProperty("metricType", "metricType", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackingEvent?) {
        // Null input is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("timestamp")
        dateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("metricType")
        trackingMetricTypeAdapter.toJson(writer, value_.metricType)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * The capacity of 35 is exactly the length of the appended text, so the builder never grows.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(TrackingEvent)")
    }
}
