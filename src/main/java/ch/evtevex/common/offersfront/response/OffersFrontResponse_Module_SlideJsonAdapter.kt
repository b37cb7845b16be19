/*
 * Maps a Slide to and from a JSON object holding a required "slides" list of Hero items and an
 * optional "tracking" object. Both nested values are handed to adapters obtained from the Moshi
 * instance in the constructor, so the Hero and tracking formats live in those adapters. Reading
 * ignores key order and unknown keys, and writing always emits "slides" and then "tracking".
 */
package ch.evtevex.common.offersfront.response

import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.Slide
import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.Slide.Hero
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class OffersFrontResponse_Module_SlideJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Slide>() {
    /**
     * The positions matter: 0 is "slides" and 1 is "tracking", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slides", "tracking")

    private val listOfHeroAdapter: JsonAdapter<List<Hero>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Hero::class.java
        ),
        emptySet(),
        "slides"
    )

    private val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> = moshi.adapter(
        TrackingConfigurationResponse::class.java,
        emptySet(),
        "tracking"
    )

    override fun fromJson(reader: JsonReader): Slide {
        var slides: List<Hero>? = null
        var tracking: TrackingConfigurationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "slides" value fails at once and reports the reader's path. An empty
                // array is accepted and gives an empty list.
                0 -> slides =
                    listOfHeroAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "slides",
                        "slides",
                        reader
                    )
                // A null "tracking" and a missing one both leave tracking null, so after reading
                // the two cases cannot be told apart.
                1 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Slide(
            slides = slides ?: throw missingProperty("slides", "slides", reader),
            tracking = tracking
        )
    }

    override fun toJson(writer: JsonWriter, value_: Slide?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slides")
        listOfHeroAdapter.toJson(writer, value_.slides)
        writer.name("tracking")
        // A null tracking is still passed to the adapter. Whether "tracking": null appears in the
        // output depends on the writer's serializeNulls setting.
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("OffersFrontResponse.Module.Slide").append(')')
    }
}
