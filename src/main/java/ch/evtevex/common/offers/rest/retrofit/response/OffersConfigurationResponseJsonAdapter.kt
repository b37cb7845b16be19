/*
 * Converts OffersConfigurationResponse to and from a JSON object whose providers key is required.
 * fromJson fails when the key is missing or null, since the constructor takes a non-null list.
 * toJson writes the list through the same List<ProviderResponse> adapter.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class OffersConfigurationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OffersConfigurationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("providers")

  private val listOfProviderResponseAdapter: JsonAdapter<List<ProviderResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProviderResponse::class.java),
      emptySet(), "providers")

  public override fun fromJson(reader: JsonReader): OffersConfigurationResponse {
    var providers: List<ProviderResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for providers is rejected here with a JsonDataException naming the
        // property and the reader's path.
        0 -> providers = listOfProviderResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("providers", "providers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The local starts as null, so reaching this point without having read providers throws a
    // missing-property JsonDataException.
    return OffersConfigurationResponse(
        providers = providers ?: throw Util.missingProperty("providers", "providers", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OffersConfigurationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("providers")
    listOfProviderResponseAdapter.toJson(writer, value_.providers)
    writer.endObject()
  }

  /**
   * 49 = 21 + 27 + 1 characters.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("OffersConfigurationResponse").append(')') }
}
