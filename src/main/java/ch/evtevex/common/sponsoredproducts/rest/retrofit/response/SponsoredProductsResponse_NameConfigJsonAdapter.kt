/*
 * Reads and writes a NameConfig JSON object with Moshi. No property is required, so any of name,
 * threshold and matchType may be null or absent. An empty object {} produces a NameConfig with all
 * three values null.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse.NameConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SponsoredProductsResponse_NameConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NameConfig>() {
  /**
   * selectName returns 0, 1 or 2 in this key order, matching the when branches. Any other key
   * gives -1 and is skipped.
   */
  val options: JsonReader.Options = JsonReader.Options.of("name", "threshold", "matchType")

  /**
   * One nullable String adapter serves both name and matchType.
   */
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "threshold")

  override fun toString(): String =
      buildString(58) { append("GeneratedJsonAdapter(").append("SponsoredProductsResponse.NameConfig").append(')') }

  override fun fromJson(reader: JsonReader): NameConfig {
    var name: String? = null
    var threshold: Int? = null
    var matchType: String? = null

    return reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> name = nullableStringAdapter.fromJson(reader)
          1 -> threshold = nullableIntAdapter.fromJson(reader)
          2 -> matchType = nullableStringAdapter.fromJson(reader)
          -1 -> {
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // No absence checks are needed, because every constructor argument accepts null.
      NameConfig(
          name = name, threshold = threshold, matchType = matchType)
    }
  }

  /**
   * This throws only for a null NameConfig itself; the nullable adapters cover null properties.
   */
  override fun toJson(writer: JsonWriter, value: NameConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.run {
      beginObject()
      name("name")
      nullableStringAdapter.toJson(writer, value.name)
      name("threshold")
      nullableIntAdapter.toJson(writer, value.threshold)
      name("matchType")
      nullableStringAdapter.toJson(writer, value.matchType)
      endObject()
    }
  }
}
