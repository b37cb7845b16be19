/*
 * Converts BrochureIdResponse to and from a JSON object with the single required string field
 * brochureId. fromJson matches each key against the options table, skips unknown keys and throws
 * if brochureId is null or absent. toJson writes that one field.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class BrochureIdResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BrochureIdResponse>() {
  /**
   * selectName returns an index into this table: 0 means brochureId and -1 means an unknown name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brochureId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "brochureId")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BrochureIdResponse").append(')') }

  override fun fromJson(reader: JsonReader): BrochureIdResponse {
    var brochureId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here at once, because the property cannot hold null.
        0 -> brochureId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brochureId", "brochureId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, brochureId is still null and a missing-property error is thrown;
    // if the key repeats, the last value wins.
    return BrochureIdResponse(
        brochureId = brochureId ?: throw Util.missingProperty("brochureId", "brochureId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BrochureIdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brochureId")
    stringAdapter.toJson(writer, value_.brochureId)
    writer.endObject()
  }
}
