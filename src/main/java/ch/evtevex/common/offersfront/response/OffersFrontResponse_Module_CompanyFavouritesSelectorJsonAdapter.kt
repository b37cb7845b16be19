/*
 * Reads and writes CompanyFavouritesSelector as JSON with Moshi, following the same name-and-path
 * pattern as the CompanyFavourites adapter. One String adapter handles both required fields.
 * fromJson skips any key other than name and path and builds the object directly. A missing key or
 * an explicit null for either field throws rather than leaving the field empty.
 */
package ch.evtevex.common.offersfront.response

import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.CompanyFavouritesSelector
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OffersFrontResponse_Module_CompanyFavouritesSelectorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CompanyFavouritesSelector>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "path")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): CompanyFavouritesSelector? {
    var name: String? = null
    var path: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here with unexpectedNull; when a key repeats, the last value read is
        // kept.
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
    // If both keys are missing, only name is reported, because the name check throws first.
    return CompanyFavouritesSelector(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        path = path ?: throw Util.missingProperty("path", "path", reader)
    )
  }

  /**
   * Null input throws; the output always has exactly the name and path keys, in that order.
   */
  override fun toJson(writer: JsonWriter, value_: CompanyFavouritesSelector?) {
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
   * 74 is only the starting buffer capacity for this description.
   */
  override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("OffersFrontResponse.Module.CompanyFavouritesSelector").append(
      ')') }
}
