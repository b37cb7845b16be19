/*
 * Converts CompanyListResponse to and from a JSON object holding one required companies array,
 * whose elements go through the CompanyResponse adapter supplied by Moshi. Reading skips unknown
 * keys and fails when companies is null or missing, so {"companies":[]} gives an empty list but {}
 * throws.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CompanyListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CompanyListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("companies")

  private val listOfCompanyResponseAdapter: JsonAdapter<List<CompanyResponse>> =
      moshi.adapter<List<CompanyResponse>>(Types.newParameterizedType(List::class.java,
      CompanyResponse::class.java), emptySet(), "companies")

  override fun fromJson(reader: JsonReader): CompanyListResponse {
    var companies: List<CompanyResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here through unexpectedNull instead of being stored.
        0 -> companies = listOfCompanyResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("companies", "companies", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null local at this point means the key never appeared, which missingProperty reports.
    return CompanyListResponse(
        companies = companies ?: throw Util.missingProperty("companies", "companies", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CompanyListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("companies")
    listOfCompanyResponseAdapter.toJson(writer, value_.companies)
    writer.endObject()
  }

  /**
   * 41 is the label length: 21 characters, plus 19 for "CompanyListResponse", plus 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CompanyListResponse").append(')') }
}
