/*
 * Maps one feature-toggle variant between JSON and FeatureToggleStateVariant with Moshi. A variant
 * has three strings, a free-form "payload" map, a "tracking" map of ConfigurableTracking lists and
 * a "stateAssignmentTracking" list. fromJson walks the object once, storing each known property
 * and clearing its bit in a six-bit mask. After the object ends, a mask of -64 builds through the
 * plain constructor; any other value goes through the reflective defaults constructor kept in
 * constructorRef. toJson writes all six properties back in a fixed order.
 */
package ch.evtevex.common.featuretoggles.rest.response

import ch.evtevex.common.tracking.model.ConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class FeatureToggleConfigurationResponse_FeatureToggleStates_FeatureToggleStateVariantJsonAdapter(moshi: Moshi) :
        JsonAdapter<FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant>() {
    /**
     * Key order sets the selectName indices 0 to 5 and so the bit each branch clears: id 0x1, name
     * 0x2, description 0x4, payload 0x8, tracking 0x10, stateAssignmentTracking 0x20.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
            "payload", "tracking", "stateAssignmentTracking")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")
    /**
     * Values typed Any go through Moshi's built-in object adapter, so payload holds plain maps,
     * lists, strings and booleans. Numbers come back as Double, so a JSON 1 is read as 1.0.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "payload")

    /**
     * A nested parameterized type Map<String, List<ConfigurableTracking>>. Each list element is
     * read by the adapter Moshi has for ConfigurableTracking, which is also what the
     * stateAssignmentTracking list below uses.
     */
    private val mapOfStringListOfConfigurableTrackingAdapter:
            JsonAdapter<Map<String, List<ConfigurableTracking>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java,
                    String::class.java,
                    Types.newParameterizedType(List::class.java, ConfigurableTracking::class.java)),
                    emptySet(), "tracking")

    private val listOfConfigurableTrackingAdapter:
            JsonAdapter<List<ConfigurableTracking>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ConfigurableTracking::class.java),
                    emptySet(), "stateAssignmentTracking")

    @Volatile
    private
    /**
     * Holds the defaults constructor once it has been looked up. fromJson copies it into a local
     * first, so the null check and the call use the same reference.
     */
    var constructorRef: Constructor<FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant>? =
            null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var payload: Map<String, Any>? = null
        var tracking: Map<String, List<ConfigurableTracking>>? = null
        var stateAssignmentTracking: List<ConfigurableTracking>? = null
        // Starts as -1 with all bits set; a bit still set after the loop means that property never
        // appeared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    payload = mapOfStringAnyAdapter.fromJson(reader)
                    // Every property, the collections included, rejects an explicit null. An empty
                    // value such as {} or [] is accepted and still clears the bit.
                    if (payload == null) {
                        throw Util.unexpectedNull("payload", "payload", reader)
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    tracking = mapOfStringListOfConfigurableTrackingAdapter.fromJson(reader)
                    if (tracking == null) {
                        throw Util.unexpectedNull("tracking", "tracking", reader)
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    stateAssignmentTracking = listOfConfigurableTrackingAdapter.fromJson(reader)
                    if (stateAssignmentTracking == null) {
                        throw Util.unexpectedNull("stateAssignmentTracking", "stateAssignmentTracking", reader)
                    }
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unrecognized keys are skipped, name first and then value, so extra
                    // properties do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared. If tracking and stateAssignmentTracking are
        // both absent, the mask ends at -16 with bits 0x10 and 0x20 still set. That routes to the
        // constructor below, and those bits tell it which two parameters it fills itself.
        return if (mask == -64) {
            FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant(
                    id = id as String,
                    name = name as String,
                    description = description as String,
                    payload = payload as Map<String, Any>,
                    tracking = tracking as Map<String, List<ConfigurableTracking>>,
                    stateAssignmentTracking = stateAssignmentTracking as List<ConfigurableTracking>
            )
        } else {
            // Some fields were missing: the synthetic defaults constructor fills them using the mask
            val localConstructor: Constructor<FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant>? =
                    constructorRef
            if (localConstructor == null) {
                val localConstructorIns : Constructor<FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant> =
                        FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, Map::class.java,
                    Map::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructorIns;
                localConstructorIns
            } else {
                localConstructor
            }.newInstance(
                    id,
                    name,
                    description,
                    payload,
                    tracking,
                    stateAssignmentTracking,
                    mask, null);
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter,
                        value: FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant?) {
        // Null values are refused; the message points to nullSafe() for nullable writes.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("payload")
        // payload is written through the Any-typed adapter, which chooses a concrete adapter from
        // each value's runtime type.
        mapOfStringAnyAdapter.toJson(writer, value.payload)
        writer.name("tracking")
        mapOfStringListOfConfigurableTrackingAdapter.toJson(writer, value.tracking)
        writer.name("stateAssignmentTracking")
        listOfConfigurableTrackingAdapter.toJson(writer, value.stateAssignmentTracking)
        writer.endObject()
    }

    /**
     * This is the label returned when the adapter is printed; the literal is only split across two
     * lines.
     */
    override fun toString(): String = "GeneratedJsonAdapter(FeatureToggleConfigurationResponse" +
            ".FeatureToggleStates.FeatureToggleStateVariant)"
}
