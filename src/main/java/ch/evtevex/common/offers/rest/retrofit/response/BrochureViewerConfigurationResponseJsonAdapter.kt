/*
 * Reads and writes BrochureViewerConfigurationResponse as a JSON object with two keys. fromJson
 * matches each key through the options table and hands the value to a String adapter or a list
 * adapter, both obtained from Moshi at construction; unknown keys are skipped. Unlike the optional
 * fallbackOffersPath, autoOpenBrochures is mandatory: an explicit null and an absent key each
 * raise an exception, so a decoded instance always holds a list, possibly empty.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BrochureViewerConfigurationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrochureViewerConfigurationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fallbackOffersPath",
      "autoOpenBrochures")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "fallbackOffersPath")

  private val listOfBrochureIdResponseAdapter: JsonAdapter<List<BrochureIdResponse>> =
      moshi.adapter<List<BrochureIdResponse>>(Types.newParameterizedType(List::class.java,
      BrochureIdResponse::class.java), emptySet(), "autoOpenBrochures")

  override fun fromJson(reader: JsonReader): BrochureViewerConfigurationResponse {
    var fallbackOffersPath: String? = null
    var autoOpenBrochures: List<BrochureIdResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fallbackOffersPath = nullableStringAdapter.fromJson(reader)
        // A JSON null here fails at once through unexpectedNull, which names the field and the
        // reader's path, instead of waiting for the end of the object.
        1 -> autoOpenBrochures = listOfBrochureIdResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("autoOpenBrochures", "autoOpenBrochures", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If autoOpenBrochures is still null here, the key never appeared, and missingProperty reports
    // that. {"fallbackOffersPath":"x"} fails here, while {"autoOpenBrochures":[]} succeeds with a
    // null path.
    return BrochureViewerConfigurationResponse(
        fallbackOffersPath = fallbackOffersPath,
        autoOpenBrochures = autoOpenBrochures ?: throw
            Util.missingProperty("autoOpenBrochures", "autoOpenBrochures", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BrochureViewerConfigurationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fallbackOffersPath")
    nullableStringAdapter.toJson(writer, value_.fallbackOffersPath)
    writer.name("autoOpenBrochures")
    listOfBrochureIdResponseAdapter.toJson(writer, value_.autoOpenBrochures)
    writer.endObject()
  }

  /**
   * 57 is 21 characters for "GeneratedJsonAdapter(", plus 35 for the class name, plus 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("BrochureViewerConfigurationResponse").append(')') }
}
