/*
 * Converts a BrochureList to and from a JSON object with two required keys, "image" and
 * "navigation", and four optional ones. fromJson reads keys in any order and skips unknown ones.
 * It throws if a required key is null, at the point it is read, or absent, after the object
 * closes; optional keys simply stay null. Navigation and tracking values are parsed by adapters
 * taken from the Moshi instance, and toJson writes all six names in the order listed in options.
 */
package ch.evtevex.common.offersfront.response

import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.Slide.Hero.BrochureList
import ch.evtevex.common.offersfront.response.OffersFrontResponse.Navigation
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class OffersFrontResponse_Module_Slide_Hero_BrochureListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrochureList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attribution", "title", "image",
            "navigation", "campaign", "tracking")

    /**
     * Both this adapter and stringAdapter are looked up for String. What matters is that reads
     * through stringAdapter are followed by a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "attribution")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "image")

    private val navigationAdapter: JsonAdapter<Navigation> = moshi.adapter(Navigation::class.java,
            emptySet(), "navigation")

    private val nullableTrackingConfigurationResponseAdapter:
            JsonAdapter<TrackingConfigurationResponse?> = moshi.adapter(TrackingConfigurationResponse::class.java,
            emptySet(), "tracking")

    override fun fromJson(reader: JsonReader): BrochureList {
        var attribution: String? = null
        var title: String? = null
        var image: String? = null
        var navigation: Navigation? = null
        var campaign: String? = null
        var tracking: TrackingConfigurationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attribution = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                // A JSON null for "image" throws here, naming the key and the reader path, instead
                // of waiting for the missing-key check.
                2 -> image =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("image", "image",
                            reader)
                // The same rule applies to "navigation": a null value fails immediately, while an
                // absent key fails only when the object is built.
                3 -> navigation = navigationAdapter.fromJson(reader) ?: throw unexpectedNull("navigation", "navigation", reader)
                4 -> campaign = nullableStringAdapter.fromJson(reader)
                5 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"image":"a.png"} with no "navigation" reads without error up to endObject.
        // Then the exception from missingProperty for navigation is thrown. The optional keys
        // never cause this.
        return BrochureList(
            attribution = attribution,
            title = title,
            image = image ?: throw missingProperty("image", "image", reader),
            navigation = navigation ?: throw missingProperty("navigation", "navigation", reader),
            campaign = campaign,
            tracking = tracking
        )
    }

    override fun toJson(writer: JsonWriter, value_: BrochureList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attribution")
        nullableStringAdapter.toJson(writer, value_.attribution)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("navigation")
        // image and navigation are non-null in BrochureList, so their names are always followed by
        // a value, unlike the optional keys.
        navigationAdapter.toJson(writer, value_.navigation)
        writer.name("campaign")
        nullableStringAdapter.toJson(writer, value_.campaign)
        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("OffersFrontResponse.Module.Slide.Hero.BrochureList").append(')')
    }
}
