/*
 * Converts between a JSON object with four optional strings and NativeTrackingResponse using
 * Moshi. The fields are category, action, label and value. Reading is tolerant: a JSON null and an
 * absent key both leave the field null, and nothing throws for missing data. Unknown keys are
 * skipped. If a key repeats, its last value wins. Writing always emits the four names in a fixed
 * order, and a null value is rejected unless the adapter is wrapped with nullSafe.
 */
package ch.evtevex.common.tracking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TrackingConfigurationResponse_TrackingTriggerResponse_NativeTrackingResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TrackingConfigurationResponse.TrackingTriggerResponse.NativeTrackingResponse>() {

    /**
     * The order here fixes the indexes 0 to 3 used in the when branches below, so reordering one
     * list without the other assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "action", "label", "value")

    /**
     * One nullable adapter serves all four fields, because each accepts null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "category")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(98) {
        append("GeneratedJsonAdapter(").append("TrackingConfigurationResponse.TrackingTriggerResponse.NativeTrackingResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackingConfigurationResponse.TrackingTriggerResponse.NativeTrackingResponse {
        var category: String? = null
        var action: String? = null
        var label: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike a required field, a JSON null is simply stored here, so {"category":null}
                // and {} give the same result.
                0 -> category = nullableStringAdapter.fromJson(reader)

                1 -> action = nullableStringAdapter.fromJson(reader)

                2 -> label = nullableStringAdapter.fromJson(reader)

                3 -> value = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No presence checks are made, so an empty object {} yields an instance with all four
        // fields null.
        return TrackingConfigurationResponse.TrackingTriggerResponse.NativeTrackingResponse(
                category = category,
                action = action,
                label = label,
                value = value
        )
    }

    override fun toJson(
            writer: JsonWriter,
            value_: TrackingConfigurationResponse.TrackingTriggerResponse.NativeTrackingResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the same fixed order as the options table, whatever the values
        // hold.
        writer.beginObject()
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
