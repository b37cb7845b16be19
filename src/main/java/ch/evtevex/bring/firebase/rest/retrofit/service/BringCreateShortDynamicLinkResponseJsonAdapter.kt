/*
 * Reads and writes the short link creation response as JSON using Moshi. fromJson looks only for
 * shortDynamicLink and skips every other key along with its value. It fails if that key is null or
 * absent. toJson writes the value back as an object with one key.
 */
package ch.evtevex.bring.firebase.rest.retrofit.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BringCreateShortDynamicLinkResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<BringCreateShortDynamicLinkResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shortDynamicLink")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shortDynamicLink")

  /**
   * The capacity 57 equals the length of the finished text: 21 characters for the prefix, 35 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("BringCreateShortDynamicLinkResponse")
      append(')')
    }

  override
      fun fromJson(reader: JsonReader): BringCreateShortDynamicLinkResponse {
    var shortDynamicLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          shortDynamicLink = stringAdapter.fromJson(reader)
          if (shortDynamicLink == null) {
            throw Util.unexpectedNull("shortDynamicLink", "shortDynamicLink", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringCreateShortDynamicLinkResponse(
        shortDynamicLink = shortDynamicLink ?: throw
            Util.missingProperty("shortDynamicLink", "shortDynamicLink", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter, value: BringCreateShortDynamicLinkResponse?) {
    // Null is refused outright, so callers that need a nullable result must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shortDynamicLink")
    stringAdapter.toJson(writer, value.shortDynamicLink)
    writer.endObject()
  }
}
