/*
 * Reads and writes CompanyFavourites as JSON with Moshi; it has two required strings, name and
 * path. Both fields share one String adapter, and any other key is skipped. Neither field has a
 * default, so the object is built directly, with no bit mask or reflective constructor.
 */
package ch.evtevex.common.offersfront.response

import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.CompanyFavourites
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OffersFrontResponse_Module_CompanyFavouritesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CompanyFavourites>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "path")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): CompanyFavourites? {
    var name: String? = null
    var path: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once; if a key appears twice, the later value overwrites
        // the earlier one.
        0 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        1 -> path = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("path", "path", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty, and name is checked before path, so only the first
    // missing field is reported.
    return CompanyFavourites(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        path = path ?: throw Util.missingProperty("path", "path", reader)
    )
  }

  /**
   * Null is rejected, and both keys are always written, name first and then path.
   */
  override fun toJson(writer: JsonWriter, value_: CompanyFavourites?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.endObject()
  }

  /**
   * 66 is only the starting buffer capacity for the description string.
   */
  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("OffersFrontResponse.Module.CompanyFavourites").append(
      ')') }
}
