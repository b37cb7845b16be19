/*
 * Converts between a JSON object with one string field, trackerUrl, and ExternalTrackingResponse
 * using Moshi. The parse loop reads the object once and matches each name against a prebuilt
 * options table. It fails if trackerUrl is JSON null or absent. Writing emits that single field
 * and rejects a null value unless the adapter is wrapped with nullSafe.
 */
package ch.evtevex.common.tracking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TrackingConfigurationResponse_TrackingTriggerResponse_ExternalTrackingResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse>() {

    /**
     * Option indexes match the when branches in fromJson: selectName returns 0 for trackerUrl and
     * -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trackerUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "trackerUrl")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(100) {
        append("GeneratedJsonAdapter(").append("TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse {
        var trackerUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once, naming the field and the reader's path, so null
                // never reaches the constructor; if the key repeats, the last value wins.
                0 -> trackerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackerUrl", "trackerUrl", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value drops fields the model does not know,
                    // so extra server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If trackerUrl is still null here, the key never appeared, and missingProperty is thrown
        // instead of a partial object being built.
        return TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse(
                trackerUrl = trackerUrl ?: throw Util.missingProperty("trackerUrl", "trackerUrl", reader)
        )
    }

    override fun toJson(
            writer: JsonWriter,
            value_: TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("trackerUrl")
        stringAdapter.toJson(writer, value_.trackerUrl)
        writer.endObject()
    }
}
