/*
 * Converts JSON objects to FeatureToggleConfigurationResponse values and back with Moshi. It reads
 * five named properties and hands the nested "states" object to the adapter Moshi resolves for
 * FeatureToggleStates. While reading, it fills local variables and records in a bit mask which
 * properties appeared. It then builds the object through the plain constructor or through the
 * reflective defaults constructor cached in constructorRef. Writing emits all five properties in a
 * fixed order.
 */
package ch.evtevex.common.featuretoggles.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Resolves its String and FeatureToggleStates adapters from the given Moshi once, at construction,
 * and reuses them for every call.
 */
class FeatureToggleConfigurationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureToggleConfigurationResponse>() {
    /**
     * Name order fixes the indices selectName returns: 0 id, 1 featureId, 2 name, 3 description, 4
     * states. These must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "featureId", "name", "description",
            "states")
    /**
     * One String adapter is shared by all four string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")
    private val featureToggleStatesAdapter:
            JsonAdapter<FeatureToggleConfigurationResponse.FeatureToggleStates> =
            moshi.adapter(FeatureToggleConfigurationResponse.FeatureToggleStates::class.java, emptySet(),
                    "states")
    @Volatile
    private
    var constructorRef: Constructor<FeatureToggleConfigurationResponse>? = null
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FeatureToggleConfigurationResponse {
        var id: String? = null
        var featureId: String? = null
        var name: String? = null
        var description: String? = null
        var states: FeatureToggleConfigurationResponse.FeatureToggleStates? = null
        // Starts with all bits set, and each property read clears its own bit (id 0x1 through
        // states 0x10). Bits still set after the loop mark properties absent from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null throws here instead of falling back to a default;
                        // only a key that is absent reaches the defaults path.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    featureId = stringAdapter.fromJson(reader)
                    if (featureId == null) {
                        throw Util.unexpectedNull("featureId", "featureId", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    states = featureToggleStatesAdapter.fromJson(reader)
                    if (states == null) {
                        throw Util.unexpectedNull("states", "states", reader)
                    }
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown keys are discarded together with their values, so they do not
                    // survive a round trip through toJson.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the five low bits cleared, meaning every property was read. If only
        // description is missing, bits 0, 1, 2 and 4 are cleared, the mask is -24, and the
        // reflective branch runs with bit 3 still set.
        return if (mask == -32) {
            FeatureToggleConfigurationResponse(
                    id = id as String,
                    featureId = featureId as String,
                    name = name as String,
                    description = description as String,
                    states = states as FeatureToggleConfigurationResponse.FeatureToggleStates
            )
        } else {
            // Some fields were missing: the synthetic defaults constructor fills them using the mask
            val localConstructor: Constructor<FeatureToggleConfigurationResponse>? = constructorRef
            if (localConstructor == null) {
                // The lookup lists the primary constructor's parameter types in declaration order,
                // followed by the Int mask and the marker type. Changing the class's parameters
                // changes the signature this call must match.
                val localConstructorIns : Constructor<FeatureToggleConfigurationResponse> =
                        FeatureToggleConfigurationResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java, FeatureToggleConfigurationResponse.FeatureToggleStates::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructorIns;
                localConstructorIns
            } else {
                localConstructor
            }.newInstance(
                    id,
                    featureId,
                    name,
                    description,
                    states,
                    mask, null);
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FeatureToggleConfigurationResponse?) {
        // Null is rejected rather than written as JSON null; wrapping the adapter with nullSafe()
        // allows it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are always written in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("featureId")
        stringAdapter.toJson(writer, value.featureId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("states")
        featureToggleStatesAdapter.toJson(writer, value.states)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeatureToggleConfigurationResponse)"
}
