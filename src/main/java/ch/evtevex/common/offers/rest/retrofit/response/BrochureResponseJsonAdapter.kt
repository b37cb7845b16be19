/*
 * Converts BrochureResponse to and from a JSON object, one property at a time. A child adapter for
 * each property type is fetched from Moshi once, at construction. fromJson matches each key
 * against a fixed name table and passes its value to the matching child adapter, while toJson
 * writes the same twelve keys in table order. Every property is nullable, so an absent, null or
 * unknown key never fails decoding by itself.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

class BrochureResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrochureResponse>() {
  /**
   * The position of each name is the index selectName returns, so this order must match the
   * numbered branches in fromJson; inserting a name mid-list would send values to the wrong
   * variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "brn",
      "source",
      "title",
      "activeFrom",
      "activeTo",
      "company",
      "store",
      "pages",
      "totalPages",
      "providerId",
      "tracking")

  /**
   * Shared by all six String properties, for both reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  private val nullableSourceResponseAdapter: JsonAdapter<SourceResponse?> =
      moshi.adapter<SourceResponse?>(SourceResponse::class.java, emptySet(), "source")

  private val nullableCompanyResponseAdapter: JsonAdapter<CompanyResponse?> =
      moshi.adapter<CompanyResponse?>(CompanyResponse::class.java, emptySet(), "company")

  private val nullableStoreResponseAdapter: JsonAdapter<StoreResponse?> =
      moshi.adapter<StoreResponse?>(StoreResponse::class.java, emptySet(), "store")

  private val nullableListOfBrochurePageResponseAdapter:
      JsonAdapter<List<BrochurePageResponse>?> =
      moshi.adapter<List<BrochurePageResponse>?>(Types.newParameterizedType(List::class.java,
      BrochurePageResponse::class.java), emptySet(), "pages")

  /**
   * javaObjectType requests the boxed Integer adapter, which accepts a JSON null; the primitive
   * int adapter would throw on it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "totalPages")

  private val nullableTrackingConfigurationResponseAdapter:
      JsonAdapter<TrackingConfigurationResponse?> =
      moshi.adapter<TrackingConfigurationResponse?>(TrackingConfigurationResponse::class.java,
      emptySet(), "tracking")

  /**
   * A repeated key overwrites the earlier value because each match just reassigns its local. A key
   * that never appears leaves its property null, so {"title":"A"} yields title "A" with every
   * other field null.
   */
  override fun fromJson(reader: JsonReader): BrochureResponse {
    var id: String? = null
    var brn: String? = null
    var source: SourceResponse? = null
    var title: String? = null
    var activeFrom: String? = null
    var activeTo: String? = null
    var company: CompanyResponse? = null
    var store: StoreResponse? = null
    var pages: List<BrochurePageResponse>? = null
    var totalPages: Int? = null
    var providerId: String? = null
    var tracking: TrackingConfigurationResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> brn = nullableStringAdapter.fromJson(reader)
        2 -> source = nullableSourceResponseAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> activeFrom = nullableStringAdapter.fromJson(reader)
        5 -> activeTo = nullableStringAdapter.fromJson(reader)
        6 -> company = nullableCompanyResponseAdapter.fromJson(reader)
        7 -> store = nullableStoreResponseAdapter.fromJson(reader)
        8 -> pages = nullableListOfBrochurePageResponseAdapter.fromJson(reader)
        9 -> totalPages = nullableIntAdapter.fromJson(reader)
        10 -> providerId = nullableStringAdapter.fromJson(reader)
        11 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so skipName must run first; skipValue
          // then drops the whole value, nested objects and arrays included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BrochureResponse(
        id = id,
        brn = brn,
        source = source,
        title = title,
        activeFrom = activeFrom,
        activeTo = activeTo,
        company = company,
        store = store,
        pages = pages,
        totalPages = totalPages,
        providerId = providerId,
        tracking = tracking
    )
  }

  /**
   * Whether a null property produces a "key": null pair depends on the writer's serializeNulls
   * setting. A null value_ itself is rejected, so nullable output needs nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: BrochureResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("brn")
    nullableStringAdapter.toJson(writer, value_.brn)
    writer.name("source")
    nullableSourceResponseAdapter.toJson(writer, value_.source)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("activeFrom")
    nullableStringAdapter.toJson(writer, value_.activeFrom)
    writer.name("activeTo")
    nullableStringAdapter.toJson(writer, value_.activeTo)
    writer.name("company")
    nullableCompanyResponseAdapter.toJson(writer, value_.company)
    writer.name("store")
    nullableStoreResponseAdapter.toJson(writer, value_.store)
    writer.name("pages")
    nullableListOfBrochurePageResponseAdapter.toJson(writer, value_.pages)
    writer.name("totalPages")
    nullableIntAdapter.toJson(writer, value_.totalPages)
    writer.name("providerId")
    nullableStringAdapter.toJson(writer, value_.providerId)
    writer.name("tracking")
    nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }

  /**
   * 38 is the exact label length: 21 characters for "GeneratedJsonAdapter(", 16 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BrochureResponse").append(')') }
}
