/*
 * Converts BrochureImageResponse to and from a JSON object whose imageUrl, width and height may
 * each be null or absent. fromJson walks the object once, routes each known key to its local
 * variable through the options table and skips every other key. toJson writes all three names in a
 * fixed order, and null fields are handled according to the writer's null setting.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST")
class BrochureImageResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BrochureImageResponse>() {
  /**
   * The indexes of these names must match the when branches in fromJson: 0 is imageUrl, 1 is width
   * and 2 is height.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "width", "height")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "imageUrl")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null becomes a Kotlin null
   * instead of being rejected as it would be for a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "width")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BrochureImageResponse").append(')') }

  override fun fromJson(reader: JsonReader): BrochureImageResponse {
    var imageUrl: String? = null
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imageUrl = nullableStringAdapter.fromJson(reader)
        1 -> width = nullableIntAdapter.fromJson(reader)
        2 -> height = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that were never seen stay null, so an empty object {} yields all three fields null; a
    // repeated key keeps its last value.
    return BrochureImageResponse(
        imageUrl = imageUrl,
        width = width,
        height = height
    )
  }

  override fun toJson(writer: JsonWriter, value_: BrochureImageResponse?) {
    // Only a null object is rejected here; null fields inside a non-null object are still written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
