/*
 * Reads and writes a KeywordConfiguration JSON object with Moshi, using four keys whose names
 * match the properties. Every property is nullable, so neither a JSON null nor an absent key is an
 * error, and an empty object {} yields a configuration with all four values null. The keyword list
 * is parsed element by element by the list adapter that Moshi provides. The same nullable Int
 * adapter serves both threshold and position.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse.KeywordConfiguration
import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse.KeywordItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SponsoredProductsResponse_KeywordConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<KeywordConfiguration>() {
  /**
   * The indices 0 to 3 returned by selectName follow this order and must stay in step with the
   * when branches below.
   */
  val options: JsonReader.Options = JsonReader.Options.of("keywords", "threshold", "matchType", "position")

  val nullableListOfKeywordItemAdapter: JsonAdapter<List<KeywordItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KeywordItem::class.java), emptySet(), "keywords")

  /**
   * javaObjectType asks for boxed Integer, so a JSON null comes back as null instead of failing as
   * it would for a primitive int.
   */
  val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "threshold")

  val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "matchType")

  override fun toString(): String =
      buildString(68) { append("GeneratedJsonAdapter(").append("SponsoredProductsResponse.KeywordConfiguration").append(')') }

  override fun fromJson(reader: JsonReader): KeywordConfiguration {
    var keywords: List<KeywordItem>? = null
    var threshold: Int? = null
    var matchType: String? = null
    var position: Int? = null

    return reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> keywords = nullableListOfKeywordItemAdapter.fromJson(reader)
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
      KeywordConfiguration(
          keywords = keywords,
          threshold = threshold,
          matchType = matchType,
          position = position)
    }
  }

  /**
   * All four keys are written in this order on every call. For null properties, the writer's
   * serializeNulls setting decides whether the key appears.
   */
  override fun toJson(writer: JsonWriter, value: KeywordConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.run {
      beginObject()
      name("keywords")
      nullableListOfKeywordItemAdapter.toJson(writer, value.keywords)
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
