/*
 * Converts one product flavour between JSON and its model, with two required strings,
 * "packshotImg" and "specification", and two optional members, "engagementAction" and "tracking",
 * read through nullable adapters. fromJson records in mask0 whether "engagementAction" appeared.
 * If it did, the plain constructor receives the values that were read. Otherwise a reflective
 * constructor that takes the mask applies that parameter's declared default. The reflective
 * constructor is looked up once and kept in constructorRef. toJson writes all four names in a
 * fixed order.
 */
package ch.evtevex.common.sponsoredproducts.models

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [SponsoredProduct.ProductFlavourConfig.ProductFlavour].
 */
class SponsoredProduct_ProductFlavourConfig_ProductFlavourJsonAdapter(
    moshi: Moshi) : JsonAdapter<SponsoredProduct.ProductFlavourConfig.ProductFlavour>() {
    @Volatile
    private var constructorRef: Constructor<SponsoredProduct.ProductFlavourConfig.ProductFlavour>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("packshotImg", "specification", "engagementAction",
            "tracking")

    /**
     * A single String adapter serves both "packshotImg" and "specification".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "packshotImg")

    /**
     * Because these adapters are nullable, a JSON null for "engagementAction" or "tracking" is
     * stored as null instead of raising an error.
     */
    private val nullableEngagementActionAdapter: JsonAdapter<SponsoredProduct.EngagementAction?> =
        moshi.adapter(SponsoredProduct.EngagementAction::class.java, emptySet(), "engagementAction")

    private val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> =
        moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

    override fun fromJson(reader: JsonReader): SponsoredProduct.ProductFlavourConfig.ProductFlavour? {
        // Bit 2 is cleared once engagementAction has been read; otherwise its default value is used.
        var mask0 = -1
        var packshotImg: String? = null
        var specification: String? = null
        var engagementAction: SponsoredProduct.EngagementAction? = null
        var tracking: TrackingConfigurationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, while a missing member is reported only after
                // the whole object has been read.
                0 -> packshotImg = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("packshotImg", "packshotImg", reader)
                1 -> specification = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("specification", "specification", reader)
                2 -> {
                    // An explicit JSON null still clears the bit, so the object gets null rather
                    // than the default; only an absent member gets the default.
                    engagementAction = nullableEngagementActionAdapter.fromJson(reader)
                    // 4.inv() has every bit set except bit 2, so starting from -1 this gives -5
                    // (binary ...11111011); reading the member twice leaves it at -5.
                    mask0 = mask0 and 4.inv()
                }
                // There is no mask bit for tracking, so a missing "tracking" and a JSON null both
                // pass null to the constructor.
                3 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -5 means bit 2 was cleared, that is, "engagementAction" was present, so every argument
        // is known and no defaults are needed.
        if (mask0 == -5) {
            return SponsoredProduct.ProductFlavourConfig.ProductFlavour(packshotImg ?: throw Util.missingProperty(
                "packshotImg", "packshotImg", reader), specification ?: throw Util.missingProperty("specification",
                "specification", reader), engagementAction, tracking)
        } else {
            // Use the synthetic default-arguments constructor so that missing values get their defaults.
            val localConstructor: Constructor<SponsoredProduct.ProductFlavourConfig.ProductFlavour> =
                this.constructorRef ?: SponsoredProduct.ProductFlavourConfig.ProductFlavour::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java,
                        SponsoredProduct.EngagementAction::class.java, TrackingConfigurationResponse::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The parameter types looked up above are the four properties, an Int mask and the
            // marker type; the trailing null fills the marker slot, and mask0 (still -1) tells the
            // constructor to use the default for engagementAction. The required-string checks run
            // here too, so a missing "packshotImg" fails in either branch.
            return localConstructor.newInstance(
                packshotImg ?: throw Util.missingProperty("packshotImg", "packshotImg", reader),
                specification ?: throw Util.missingProperty("specification", "specification", reader),
                engagementAction,
                tracking,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SponsoredProduct.ProductFlavourConfig.ProductFlavour?) {
        // Null input throws; callers that must write null should use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packshotImg")
        stringAdapter.toJson(writer, value_.packshotImg)
        writer.name("specification")
        stringAdapter.toJson(writer, value_.specification)
        writer.name("engagementAction")
        nullableEngagementActionAdapter.toJson(writer, value_.engagementAction)
        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    override fun toString(): String {
        // 74 is the exact output length: 21 prefix characters, 52 for the type name and one for
        // ')'.
        return buildString(74) {
            append("GeneratedJsonAdapter(").append("SponsoredProduct.ProductFlavourConfig.ProductFlavour")
            append(')')
        }
    }
}
