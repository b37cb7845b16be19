/*
 * Converts BelbelioNotificationTrackingResponse to and from JSON with Moshi, passing the single
 * tracking field to the adapter Moshi supplies for TrackingConfigurationResponse. Reading matches
 * names against a prebuilt option list and skips everything else; writing emits the tracking key
 * every time, even when its value is null.
 */
package ch.belbelio.android.tracking.model

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BelbelioNotificationTrackingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BelbelioNotificationTrackingResponse>() {

    /**
     * Index 0 here is what selectName returns for the tracking key.
     */
    val options: JsonReader.Options = JsonReader.Options.of("tracking")

    val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> = moshi.adapter(
            TrackingConfigurationResponse::class.java,
            emptySet(),
            "tracking"
    )

    override fun fromJson(reader: JsonReader): BelbelioNotificationTrackingResponse? {
        var tracking: TrackingConfigurationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for tracking and -1 for any other name, so unknown fields never
            // fail the parse.
            when (reader.selectName(options)) {
                0 -> {
                    // If the key appears twice, the later value replaces the earlier one.
                    tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName() // Unknown name, skip it.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BelbelioNotificationTrackingResponse(tracking = tracking)
    }

    override fun toJson(writer: JsonWriter, value_: BelbelioNotificationTrackingResponse?) {
        if (value_ == null) {
            // Only non-null objects can be written; wrapping with nullSafe() lets a null object be
            // written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tracking")
        // A null tracking value is written through the nested adapter rather than left out.
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(58) {
            append("GeneratedJsonAdapter(")
            append("BelbelioNotificationTrackingResponse")
            append(')')
        }
    }

}
