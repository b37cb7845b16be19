/*
 * Reads and writes the top-level sponsored-products JSON object with Moshi, mapping the JSON key
 * "ads" to the sponsoredProducts property and keeping "tracking" and "totalSPCount" under their
 * own names. Nested values go to adapters that the Moshi instance supplies at construction, so
 * element and tracking parsing happen inside those adapters. All three properties are required. A
 * JSON null fails as soon as it is read, and an absent key fails only after the whole object has
 * been consumed.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse.SponsoredProductResponse
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SponsoredProductsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SponsoredProductsResponse>() {
  /**
   * The key order here fixes the indices that selectName returns in fromJson, so adding or
   * reordering keys means updating the when branches to match.
   */
  val options: JsonReader.Options = JsonReader.Options.of("ads", "tracking", "totalSPCount")

  val setOfSponsoredProductResponseAdapter: JsonAdapter<Set<SponsoredProductResponse>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, SponsoredProductResponse::class.java), emptySet(), "sponsoredProducts")

  val trackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse> =
      moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalSPCount")

  override fun toString(): String =
      buildString(47) { append("GeneratedJsonAdapter(").append("SponsoredProductsResponse").append(')') }

  override fun fromJson(reader: JsonReader): SponsoredProductsResponse {
    var sponsoredProducts: Set<SponsoredProductResponse>? = null
    var tracking: TrackingConfigurationResponse? = null
    var totalSPCount: Int? = null

    return reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          // If a key is repeated, each later value overwrites the earlier one, so the last
          // occurrence wins.
          0 -> sponsoredProducts = setOfSponsoredProductResponseAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sponsoredProducts", "ads", reader)
          1 -> tracking = trackingConfigurationResponseAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("tracking", "tracking", reader)
          2 -> totalSPCount = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("totalSPCount", "totalSPCount", reader)
          -1 -> {
            // selectName returns -1 for an unknown key, and its name and whole value, however
            // deeply nested, are skipped so parsing goes on at the next key.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // The absence checks run only here, after endObject, in argument order. For example,
      // {"ads":[]} passes the loop but fails on tracking, because it is the first unset property
      // checked.
      SponsoredProductsResponse(
          sponsoredProducts = sponsoredProducts ?: throw Util.missingProperty("sponsoredProducts", "ads", reader),
          tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
          totalSPCount = totalSPCount ?: throw Util.missingProperty("totalSPCount", "totalSPCount", reader))
    }
  }

  override fun toJson(writer: JsonWriter, value: SponsoredProductsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.run {
      beginObject()
      name("ads")
      setOfSponsoredProductResponseAdapter.toJson(writer, value.sponsoredProducts)
      name("tracking")
      trackingConfigurationResponseAdapter.toJson(writer, value.tracking)
      name("totalSPCount")
      intAdapter.toJson(writer, value.totalSPCount)
      endObject()
    }
  }
}
