/*
 * Converts IndustryResponse to and from a JSON object with id, brn, providerId, source and title
 * keys. fromJson collects whichever keys appear, in any order, and calls the constructor directly.
 * toJson writes the five keys back in a fixed order. The derived identifier property is neither
 * read nor written.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class IndustryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IndustryResponse>() {
  /**
   * Branch numbers in fromJson are indexes into this list, so reordering it requires reordering
   * the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "brn", "providerId",
      "source", "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableSourceResponseAdapter: JsonAdapter<SourceResponse?> =
      moshi.adapter(SourceResponse::class.java, emptySet(), "source")

  public override fun fromJson(reader: JsonReader): IndustryResponse {
    var id: String? = null
    var brn: String? = null
    var providerId: String? = null
    var source: SourceResponse? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> brn = nullableStringAdapter.fromJson(reader)
        2 -> providerId = nullableStringAdapter.fromJson(reader)
        3 -> source = nullableSourceResponseAdapter.fromJson(reader)
        4 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because every constructor parameter is nullable and has no default, absent keys simply stay
    // null and no defaults constructor is needed.
    return IndustryResponse(
        id = id,
        brn = brn,
        providerId = providerId,
        source = source,
        title = title
    )
  }

  /**
   * Throws rather than writing null; wrapping this adapter with nullSafe() makes a null value come
   * out as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: IndustryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("brn")
    nullableStringAdapter.toJson(writer, value_.brn)
    writer.name("providerId")
    nullableStringAdapter.toJson(writer, value_.providerId)
    writer.name("source")
    nullableSourceResponseAdapter.toJson(writer, value_.source)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * 38 = 21 + 16 + 1 characters.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("IndustryResponse").append(')') }
}
