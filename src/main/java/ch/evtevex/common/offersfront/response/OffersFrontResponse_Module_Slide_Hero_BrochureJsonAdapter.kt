/*
 * Converts a Brochure to and from a JSON object whose six keys are all optional. fromJson fills
 * one local per key and skips unknown keys, then builds the Brochure from whatever it found. An
 * empty object {} therefore yields a Brochure with every field null and never throws for a missing
 * key. toJson writes all six names in a fixed order, each through the adapter for its type.
 */
package ch.evtevex.common.offersfront.response

import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.Slide.Hero.Brochure
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OffersFrontResponse_Module_Slide_Hero_BrochureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Brochure>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attribution", "title", "image",
            "brochureIds", "campaign", "tracking")

    /**
     * This one adapter instance serves all four string keys: attribution, title, image and
     * campaign.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "attribution")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "brochureIds")

    private val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> = moshi.adapter(TrackingConfigurationResponse::class.java,
            emptySet(), "tracking")

    override fun fromJson(reader: JsonReader): Brochure {
        var attribution: String? = null
        var title: String? = null
        var image: String? = null
        var brochureIds: List<String>? = null
        var campaign: String? = null
        var tracking: TrackingConfigurationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch index matches the key's position in options; for example, 3 selects
            // "brochureIds" and 5 selects "tracking". If options were reordered without reordering
            // these branches, values would be stored in the wrong fields.
            when (reader.selectName(options)) {
                0 -> attribution = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> image = nullableStringAdapter.fromJson(reader)
                3 -> brochureIds = nullableListOfStringAdapter.fromJson(reader)
                4 -> campaign = nullableStringAdapter.fromJson(reader)
                5 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must run first because selectName leaves an unmatched name
                    // unconsumed. skipValue then discards the value, which may be a whole nested
                    // object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Brochure(
            attribution = attribution,
            title = title,
            image = image,
            brochureIds = brochureIds,
            campaign = campaign,
            tracking = tracking
        )
    }

    override fun toJson(writer: JsonWriter, value_: Brochure?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // When serializeNulls is off on the writer, null fields are left out of the output, so a
        // written Brochure may have fewer than six keys.
        writer.beginObject()
        writer.name("attribution")
        nullableStringAdapter.toJson(writer, value_.attribution)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("brochureIds")
        nullableListOfStringAdapter.toJson(writer, value_.brochureIds)
        writer.name("campaign")
        nullableStringAdapter.toJson(writer, value_.campaign)
        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    /**
     * 68 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 46 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("OffersFrontResponse.Module.Slide.Hero.Brochure").append(')')
    }
}
