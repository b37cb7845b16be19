/*
 * Converts between JSON objects and BelbelioDeeplinkResponse with Moshi, reading and writing its
 * two string fields, id and url, through one shared string adapter. fromJson matches each name
 * against a prebuilt options table, and the index it returns picks the field to fill. Unknown
 * names are skipped, while a null or absent field throws.
 */
package ch.belbelio.android.deeplinkgenerator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BelbelioDeeplinkResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BelbelioDeeplinkResponse>() {
  /**
   * The index order here (id = 0, url = 1) must match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): BelbelioDeeplinkResponse {
    var id: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs only after endObject, so a missing field is reported once the whole object has been
    // read; for example {"id":"a"} passes the loop, then throws for url.
    return BelbelioDeeplinkResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BelbelioDeeplinkResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BelbelioDeeplinkResponse").append(')')
  }
}
