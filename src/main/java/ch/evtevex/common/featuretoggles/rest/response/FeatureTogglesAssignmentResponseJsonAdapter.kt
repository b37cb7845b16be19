/*
 * Reads and writes a FeatureTogglesAssignmentResponse as a JSON object with a single "features"
 * key. The list itself goes through a Moshi-resolved adapter for
 * List<FeatureToggleAssignmentResponse>, which hands each element to that type's own adapter.
 * Reading ignores unknown keys but fails if "features" is missing or null, and writing fails on a
 * null value.
 */
package ch.evtevex.common.featuretoggles.rest.response

import ch.evtevex.common.featuretoggles.rest.response.FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FeatureTogglesAssignmentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeatureTogglesAssignmentResponse>() {
    /**
     * selectName returns 0 for "features" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("features")

    private val listOfFeatureToggleAssignmentResponseAdapter: JsonAdapter<List<FeatureToggleAssignmentResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            FeatureToggleAssignmentResponse::class.java), emptySet(), "features")

    override fun toString(): String = "GeneratedJsonAdapter(FeatureTogglesAssignmentResponse)"

    override fun fromJson(reader: JsonReader): FeatureTogglesAssignmentResponse {
        // Stays null until the key is read, so null after the loop means the key was absent; a
        // repeated key keeps the last value.
        var features: List<FeatureToggleAssignmentResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> features = listOfFeatureToggleAssignmentResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("features", "features", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeatureTogglesAssignmentResponse(
            features = features ?: throw Util.missingProperty("features", "features", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeatureTogglesAssignmentResponse?) {
        if (value == null) {
            // Callers that need null output must wrap this adapter with nullSafe(), which handles
            // null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        listOfFeatureToggleAssignmentResponseAdapter.toJson(writer, value.features)
        writer.endObject()
    }
}
