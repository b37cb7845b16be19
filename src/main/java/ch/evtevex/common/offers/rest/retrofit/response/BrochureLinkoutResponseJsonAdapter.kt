/*
 * Converts BrochureLinkoutResponse to and from a JSON object with a nullable linkoutUrl and four
 * nullable float position fields. fromJson maps each known key to a local variable through the
 * options index, skips unknown keys and builds the object once the closing brace is read. toJson
 * writes all five names in a fixed order. One string adapter and one float adapter are shared
 * across the fields.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST")
class BrochureLinkoutResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BrochureLinkoutResponse>() {
  /**
   * The branch numbers in fromJson follow this order: 0 is linkoutUrl, 1 is top, 2 is left, 3 is
   * width and 4 is height.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("linkoutUrl", "top", "left",
      "width", "height")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "linkoutUrl")

  /**
   * This single boxed Float adapter is used for top, left, width and height, even though it is
   * created with the name top. Because it is boxed, a JSON null becomes a Kotlin null.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
      emptySet(), "top")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BrochureLinkoutResponse").append(')') }

  override fun fromJson(reader: JsonReader): BrochureLinkoutResponse {
    var linkoutUrl: String? = null
    var top: Float? = null
    var left: Float? = null
    var width: Float? = null
    var height: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> linkoutUrl = nullableStringAdapter.fromJson(reader)
        // Numbers are narrowed to Float here, so a value such as 0.25 is read as 0.25f.
        1 -> top = nullableFloatAdapter.fromJson(reader)
        2 -> left = nullableFloatAdapter.fromJson(reader)
        3 -> width = nullableFloatAdapter.fromJson(reader)
        4 -> height = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys stay null. Nothing checks that the four position values appear together or fall
    // within any range.
    return BrochureLinkoutResponse(
        linkoutUrl = linkoutUrl,
        top = top,
        left = left,
        width = width,
        height = height
    )
  }

  override fun toJson(writer: JsonWriter, value_: BrochureLinkoutResponse?) {
    // Only a null object is rejected; null fields inside it still go through the nullable
    // adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("linkoutUrl")
    nullableStringAdapter.toJson(writer, value_.linkoutUrl)
    writer.name("top")
    nullableFloatAdapter.toJson(writer, value_.top)
    writer.name("left")
    nullableFloatAdapter.toJson(writer, value_.left)
    writer.name("width")
    nullableFloatAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableFloatAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
