/*
 * Converts JSON objects to and from OffersFrontResponse.Module.Slide.Hero.Generic with Moshi.
 * fromJson accepts keys in any order and matches each one to an index in the options table. It
 * keeps every value in a local nullable and builds the object only once the closing brace has been
 * read. toJson writes all six keys in a fixed order. Both directions share the three delegate
 * adapters, which are fetched once from the Moshi instance at construction, and image and deeplink
 * are the only required values.
 */
package ch.evtevex.common.offersfront.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OffersFrontResponse_Module_Slide_Hero_GenericJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OffersFrontResponse.Module.Slide.Hero.Generic>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the
   * numbered branches in fromJson; reordering one side alone would send values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attribution", "title", "image",
      "deeplink", "campaign", "tracking")

  /**
   * The same nullable adapter reads and writes attribution, title and campaign.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "attribution")

  /**
   * Both image and deeplink use this adapter, and a null result is turned into an error by the
   * caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  private val nullableTrackingConfigurationResponseAdapter:
      JsonAdapter<TrackingConfigurationResponse?> =
      moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

  public override fun fromJson(reader: JsonReader): OffersFrontResponse.Module.Slide.Hero.Generic {
    var attribution: String? = null
    var title: String? = null
    var image: String? = null
    var deeplink: String? = null
    var campaign: String? = null
    var tracking: TrackingConfigurationResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attribution = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for image fails here with unexpectedNull, while a key that never
        // appears is caught after the loop with missingProperty instead.
        2 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        3 -> deeplink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deeplink",
            "deeplink", reader)
        4 -> campaign = nullableStringAdapter.fromJson(reader)
        5 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped by both name and value, so extra server fields do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required value that is still null here was never present, so {"image":"a.png"} with no
    // deeplink throws missingProperty for deeplink.
    return OffersFrontResponse.Module.Slide.Hero.Generic(
        attribution = attribution,
        title = title,
        image = image ?: throw Util.missingProperty("image", "image", reader),
        deeplink = deeplink ?: throw Util.missingProperty("deeplink", "deeplink", reader),
        campaign = campaign,
        tracking = tracking
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: OffersFrontResponse.Module.Slide.Hero.Generic?): Unit {
    // The adapter itself rejects a null root value, and callers that need null output must wrap it
    // as the message says.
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
    writer.name("deeplink")
    stringAdapter.toJson(writer, value_.deeplink)
    writer.name("campaign")
    nullableStringAdapter.toJson(writer, value_.campaign)
    writer.name("tracking")
    nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }

  /**
   * The capacity 67 equals the result's length, which is 21 for the prefix, 45 for the type name
   * and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("OffersFrontResponse.Module.Slide.Hero.Generic")
      append(')') }
}
