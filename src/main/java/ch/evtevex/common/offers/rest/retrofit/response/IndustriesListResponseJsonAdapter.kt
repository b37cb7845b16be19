/*
 * Reads and writes IndustriesListResponse as a JSON object with a single industries key,
 * delegating each element to the IndustryResponse adapter that Moshi supplies for the
 * parameterized List type.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class IndustriesListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IndustriesListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("industries")

  /**
   * Types.newParameterizedType builds List<IndustryResponse> at runtime so Moshi can find a list
   * adapter that decodes each element as IndustryResponse.
   */
  private val nullableListOfIndustryResponseAdapter: JsonAdapter<List<IndustryResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IndustryResponse::class.java),
      emptySet(), "industries")

  public override fun fromJson(reader: JsonReader): IndustriesListResponse {
    var industries: List<IndustryResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> industries = nullableListOfIndustryResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No presence tracking is needed: a missing key and a JSON null both leave industries null.
    return IndustriesListResponse(
        industries = industries
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IndustriesListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("industries")
    nullableListOfIndustryResponseAdapter.toJson(writer, value_.industries)
    writer.endObject()
  }

  /**
   * 44 = 21 characters of prefix + 22 of the class name + 1 parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("IndustriesListResponse").append(')') }
}
