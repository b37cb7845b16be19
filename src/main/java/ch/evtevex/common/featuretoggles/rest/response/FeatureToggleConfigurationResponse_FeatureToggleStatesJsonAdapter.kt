/*
 * Reads and writes the FeatureToggleStates JSON object with Moshi: a "variants" array and a
 * "default" object, both handled by the adapter Moshi resolves for FeatureToggleStateVariant. Like
 * the parent adapter, it tracks seen properties in a two-bit mask. It builds the object directly
 * when both properties appear and otherwise uses a reflective defaults constructor cached in
 * constructorRef.
 */
package ch.evtevex.common.featuretoggles.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class FeatureToggleConfigurationResponse_FeatureToggleStatesJsonAdapter(moshi: Moshi) :
        JsonAdapter<FeatureToggleConfigurationResponse.FeatureToggleStates>() {
    /**
     * selectName yields 0 for "variants" and 1 for "default", matching the when branches; any
     * other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("variants", "default")
    /**
     * Built from a parameterized List<FeatureToggleStateVariant> type, so each array element is
     * read as a variant.
     */
    private val listOfFeatureToggleStateVariantAdapter:
            JsonAdapter<List<FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant::class.java),
                    emptySet(), "variants")
    /**
     * A separate single-variant adapter for the "default" object. No check in this code ties the
     * default variant to the entries of variants.
     */
    private val featureToggleStateVariantAdapter:
            JsonAdapter<FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant> =
            moshi.adapter(FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant::class.java,
                    emptySet(), "default")
    @Volatile
    private
    var constructorRef: Constructor<FeatureToggleConfigurationResponse.FeatureToggleStates>? = null
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FeatureToggleConfigurationResponse.FeatureToggleStates {
        var variants: List<FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant>? =
                null
        var default: FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant? = null
        // Bit 0x1 tracks variants and 0x2 tracks default. A key repeated in the JSON overwrites
        // the earlier value and leaves the mask as it was.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    variants = listOfFeatureToggleStateVariantAdapter.fromJson(reader)
                    if (variants == null) {
                        throw Util.unexpectedNull("variants", "variants", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    default = featureToggleStateVariantAdapter.fromJson(reader)
                    if (default == null) {
                        throw Util.unexpectedNull("default", "default", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. With only "variants" present the mask is -3, so the
        // defaults constructor receives bit 1 set and supplies default itself.
        return if (mask == -4) {
            FeatureToggleConfigurationResponse.FeatureToggleStates(
                    variants = variants as List<FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant>,
                    default = default as FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant
            )
        } else {
            // Some fields were missing: the synthetic defaults constructor fills them using the mask
            val localConstructor: Constructor<FeatureToggleConfigurationResponse.FeatureToggleStates>? = constructorRef
            if (localConstructor == null) {
                val localConstructorIns : Constructor<FeatureToggleConfigurationResponse.FeatureToggleStates> =
                        FeatureToggleConfigurationResponse.FeatureToggleStates::class.java.getDeclaredConstructor(
                    List::class.java,
                    FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Stored once found, so later objects with missing properties skip the reflective
                // lookup.
                constructorRef = localConstructorIns;
                localConstructorIns
            } else {
                localConstructor
            }.newInstance(
                    variants,
                    default,
                    mask, null);
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter,
                        value: FeatureToggleConfigurationResponse.FeatureToggleStates?) {
        // Null values are refused; wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Always writes both properties, variants first.
        writer.name("variants")
        listOfFeatureToggleStateVariantAdapter.toJson(writer, value.variants)
        writer.name("default")
        featureToggleStateVariantAdapter.toJson(writer, value.default)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeatureToggleConfigurationResponse.FeatureToggleStates)"
}
