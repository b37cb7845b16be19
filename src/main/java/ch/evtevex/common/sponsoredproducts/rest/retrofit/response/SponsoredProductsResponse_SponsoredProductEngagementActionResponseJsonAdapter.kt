/*
 * Maps the JSON object for a sponsored product's engagement action onto
 * SponsoredProductEngagementActionResponse, whose six fields are all nullable strings. One String
 * adapter from Moshi reads and writes every field. fromJson matches each key to its option index
 * and fills the matching local variable, and toJson writes the six keys back in a fixed order.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SponsoredProductsResponse_SponsoredProductEngagementActionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SponsoredProductsResponse.SponsoredProductEngagementActionResponse>() {
  /**
   * The order of these names fixes the indices 0 to 5 that the when branches in fromJson test, so
   * reordering them would route values into the wrong fields.
   */
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "title", "text",
      "buttonText", "linkoutUrl", "adIndicator")

  /**
   * This one adapter serves all six keys, and "imageUrl" is only the name it was looked up under.
   */
  @JvmField
  public val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "imageUrl")

  public override fun toString(): String = buildString(88) {
      append("GeneratedJsonAdapter(").append("SponsoredProductsResponse.SponsoredProductEngagementActionResponse").append(')')
      }

  public override fun fromJson(reader: JsonReader): SponsoredProductsResponse.SponsoredProductEngagementActionResponse {
    var imageUrl: String? = null
    var title: String? = null
    var text: String? = null
    var buttonText: String? = null
    var linkoutUrl: String? = null
    var adIndicator: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"title":"A","extra":1}, selectName gives 1 for "title", so title becomes "A"; "extra"
      // gives -1 and both its name and value are skipped, leaving the other five fields null.
      when (reader.selectName(options)) {
        0 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          text = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          buttonText = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          linkoutUrl = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          adIndicator = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SponsoredProductsResponse.SponsoredProductEngagementActionResponse(
        imageUrl = imageUrl,
        title = title,
        text = text,
        buttonText = buttonText,
        linkoutUrl = linkoutUrl,
        adIndicator = adIndicator,
    )
  }

  /**
   * Keys are written in the order listed here, whatever order they had in the JSON that was read.
   */
  public override fun toJson(writer: JsonWriter,
      value_: SponsoredProductsResponse.SponsoredProductEngagementActionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("buttonText")
    nullableStringAdapter.toJson(writer, value_.buttonText)
    writer.name("linkoutUrl")
    nullableStringAdapter.toJson(writer, value_.linkoutUrl)
    writer.name("adIndicator")
    nullableStringAdapter.toJson(writer, value_.adIndicator)
    writer.endObject()
  }
}
