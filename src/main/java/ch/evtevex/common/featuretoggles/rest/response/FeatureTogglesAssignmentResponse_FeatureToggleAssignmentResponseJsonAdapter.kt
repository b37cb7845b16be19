/*
 * Reads and writes one FeatureToggleAssignmentResponse as a JSON object with the keys "id",
 * "featureId" and "toggleState". Both strings share one String adapter, and the nested state goes
 * to the adapter Moshi returns for ToggleState. Keys may come in any order and unknown ones are
 * skipped, but all three must be present and non-null or reading throws.
 */
package ch.evtevex.common.featuretoggles.rest.response

import ch.evtevex.common.featuretoggles.rest.response.FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse
import ch.evtevex.common.featuretoggles.rest.response.FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse.ToggleState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FeatureTogglesAssignmentResponse_FeatureToggleAssignmentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeatureToggleAssignmentResponse>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is id, 1 is featureId and 2
     * is toggleState.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "featureId", "toggleState")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val toggleStateAdapter: JsonAdapter<ToggleState> = moshi.adapter(ToggleState::class.java, emptySet(),
            "toggleState")

    override fun toString(): String =
            "GeneratedJsonAdapter(FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse)"

    override fun fromJson(reader: JsonReader): FeatureToggleAssignmentResponse {
        var id: String? = null
        var featureId: String? = null
        var toggleState: ToggleState? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, as in {"id":null}, throws at once rather than waiting for the
                // missing-key check.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> featureId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureId",
                        "featureId", reader)
                2 -> toggleState = toggleStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toggleState",
                        "toggleState", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys are checked in the order id, featureId, toggleState, so {"id":"a","featureId":"b"}
        // fails with a missing toggleState.
        return FeatureToggleAssignmentResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            featureId = featureId ?: throw Util.missingProperty("featureId", "featureId", reader),
            toggleState = toggleState ?: throw Util.missingProperty("toggleState", "toggleState", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeatureToggleAssignmentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all three keys in a fixed order, and none is ever omitted.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("featureId")
        stringAdapter.toJson(writer, value.featureId)
        writer.name("toggleState")
        toggleStateAdapter.toJson(writer, value.toggleState)
        writer.endObject()
    }
}
