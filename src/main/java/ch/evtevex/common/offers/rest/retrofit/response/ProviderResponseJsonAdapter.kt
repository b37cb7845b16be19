/*
 * Converts ProviderResponse to and from JSON with Moshi. The constructor resolves one delegate
 * adapter per field type from the given Moshi, so nested brochure viewer and tracking objects use
 * whatever adapters Moshi holds for those classes. fromJson reads the object's keys once,
 * dispatches each by its index in the options table, and builds the response only after endObject.
 * toJson writes all five keys in a fixed order.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProviderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderResponse>() {

    /**
     * Key order here defines the indices 0 to 4 that fromJson switches on, so adding or reordering
     * a name needs matching changes to the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("providerId", "belbelioOnboarding", "belbelioFavourites", "brochureViewer", "tracking")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "providerId")

    /**
     * Both belbelio fields share this adapter. Their values come back in Moshi's default untyped
     * form: maps, lists, strings, doubles or booleans.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "belbelioOnboarding")

    private val nullableBrochureViewerConfigurationResponseAdapter: JsonAdapter<BrochureViewerConfigurationResponse?> =
        moshi.adapter(BrochureViewerConfigurationResponse::class.java, emptySet(), "brochureViewer")

    private val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> =
        moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

    override fun fromJson(reader: JsonReader): ProviderResponse {
        var providerId: String? = null
        var belbelioOnboarding: Any? = null
        var belbelioFavourites: Any? = null
        var brochureViewer: BrochureViewerConfigurationResponse? = null
        var tracking: TrackingConfigurationResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key repeated in the input is read again and its last value wins; a key never
                // seen leaves its field null.
                0 -> providerId = nullableStringAdapter.fromJson(reader)
                1 -> belbelioOnboarding = nullableAnyAdapter.fromJson(reader)
                2 -> belbelioFavourites = nullableAnyAdapter.fromJson(reader)
                3 -> brochureViewer = nullableBrochureViewerConfigurationResponseAdapter.fromJson(reader)
                4 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProviderResponse(
            providerId = providerId,
            belbelioOnboarding = belbelioOnboarding,
            belbelioFavourites = belbelioFavourites,
            brochureViewer = brochureViewer,
            tracking = tracking,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProviderResponse?) {
        // Only non-null values are accepted; a nullable ProviderResponse has to go through
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields still call name(); whether they appear as null or are dropped depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("providerId")
        nullableStringAdapter.toJson(writer, value.providerId)
        writer.name("belbelioOnboarding")
        nullableAnyAdapter.toJson(writer, value.belbelioOnboarding)
        writer.name("belbelioFavourites")
        nullableAnyAdapter.toJson(writer, value.belbelioFavourites)
        writer.name("brochureViewer")
        nullableBrochureViewerConfigurationResponseAdapter.toJson(writer, value.brochureViewer)
        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProviderResponse)"
}
