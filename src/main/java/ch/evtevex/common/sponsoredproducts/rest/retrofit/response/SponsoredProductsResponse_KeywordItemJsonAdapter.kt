/*
 * Reads and writes a KeywordItem JSON object with Moshi. Only keyword is required: a JSON null for
 * it fails while reading, and its absence fails once the object is closed. Threshold, matchType
 * and position may be null or missing. Unknown keys are skipped, and a repeated key keeps its last
 * value.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse.KeywordItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SponsoredProductsResponse_KeywordItemJsonAdapter(moshi: Moshi) : JsonAdapter<KeywordItem>() {
  /**
   * This key order fixes the indices 0 to 3 matched in fromJson. It does not require any
   * particular key order in the incoming JSON.
   */
  val options: JsonReader.Options = JsonReader.Options.of("keyword", "threshold", "matchType", "position")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "keyword")

  /**
   * Boxed Integer, so a JSON null is accepted; this adapter is shared by threshold and position.
   */
  val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "threshold")

  val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "matchType")

  override fun toString(): String =
      buildString(59) { append("GeneratedJsonAdapter(").append("SponsoredProductsResponse.KeywordItem").append(')') }

  override fun fromJson(reader: JsonReader): KeywordItem {
    var keyword: String? = null
    var threshold: Int? = null
    var matchType: String? = null
    var position: Int? = null

    return reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> keyword = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("keyword", "keyword", reader)
          1 -> threshold = nullableIntAdapter.fromJson(reader)
          2 -> matchType = nullableStringAdapter.fromJson(reader)
          3 -> position = nullableIntAdapter.fromJson(reader)
          -1 -> {
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // For example, {"threshold":3} passes the loop but fails here, because keyword was never
      // set.
      KeywordItem(
          keyword = keyword ?: throw Util.missingProperty("keyword", "keyword", reader),
          threshold = threshold, matchType = matchType,
          position = position)
    }
  }

  /**
   * Nullable fields are written through their adapters even when null, and the writer's
   * serializeNulls setting decides whether those keys are emitted.
   */
  override fun toJson(writer: JsonWriter, value: KeywordItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.run {
      beginObject()
      name("keyword")
      stringAdapter.toJson(writer, value.keyword)
      name("threshold")
      nullableIntAdapter.toJson(writer, value.threshold)
      name("matchType")
      nullableStringAdapter.toJson(writer, value.matchType)
      name("position")
      nullableIntAdapter.toJson(writer, value.position)
      endObject()
    }
  }
}
