/*
 * Converts JSON objects to and from OffersFrontResponse.Navigation with Moshi, where path is
 * required and title is optional. fromJson collects the matched keys into locals, skips unknown
 * keys, and checks path only after the whole object has been read. toJson always writes path and
 * then title.
 */
package ch.evtevex.common.offersfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OffersFrontResponse_NavigationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OffersFrontResponse.Navigation>() {
  /**
   * Index 0 is path and index 1 is title, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("path", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  public override fun fromJson(reader: JsonReader): OffersFrontResponse.Navigation {
    var path: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for path throws here, while a missing path throws missingProperty when the
        // object is built.
        0 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader in step for the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OffersFrontResponse.Navigation(
        path = path ?: throw Util.missingProperty("path", "path", reader),
        title = title
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OffersFrontResponse.Navigation?): Unit {
    // A null value cannot be written directly, so callers need the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * The 52 is the exact result length: 21 for the prefix, 30 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("OffersFrontResponse.Navigation").append(')') }
}
