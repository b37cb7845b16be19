/*
 * Converts between JSON objects and SponsoredProductSubstitutionalLinking values. fromJson
 * collects "items", "threshold" and "distance" into nullable locals and calls the constructor with
 * all three, so absent keys become null rather than defaults. toJson writes the three keys back in
 * the same order. One Int adapter serves both numeric keys.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse.LinkedItem
import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse.SponsoredProductSubstitutionalLinking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SponsoredProductsResponse_SponsoredProductSubstitutionalLinkingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SponsoredProductSubstitutionalLinking>() {
  /**
   * The indices 0 to 2 returned by selectName follow this order and must match the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "threshold", "distance")

  /**
   * Types.newParameterizedType builds List<LinkedItem>, so Moshi resolves a list adapter that uses
   * the LinkedItem adapter for each element.
   */
  private val nullableListOfLinkedItemAdapter: JsonAdapter<List<LinkedItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LinkedItem::class.java),
      emptySet(), "items")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "threshold")

  override fun toString(): String = buildString(85) {
      append("GeneratedJsonAdapter(").append("SponsoredProductsResponse.SponsoredProductSubstitutionalLinking"
          ).append(')')
    }

  /**
   * A repeated key keeps its last value, and unknown keys are skipped. Any JSON value that is not
   * an array under "items", or not an integer under "threshold" or "distance", makes the delegate
   * throw.
   */
  override fun fromJson(reader: JsonReader): SponsoredProductSubstitutionalLinking {
    var items: List<LinkedItem>? = null
    var threshold: Int? = null
    var distance: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = nullableListOfLinkedItemAdapter.fromJson(reader)

        1 -> threshold = nullableIntAdapter.fromJson(reader)

        2 -> distance = nullableIntAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no default mask here: every argument is passed, including nulls for keys that were
    // missing.
    return SponsoredProductSubstitutionalLinking(
      items = items,
      threshold = threshold,
      distance = distance,
    )
  }

  /**
   * Null properties are handed to the delegates, so whether their keys appear depends on the
   * writer's null setting.
   */
  override fun toJson(writer: JsonWriter, value_: SponsoredProductSubstitutionalLinking?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("items")
    nullableListOfLinkedItemAdapter.toJson(writer, value_.items)

    writer.name("threshold")
    nullableIntAdapter.toJson(writer, value_.threshold)

    writer.name("distance")
    nullableIntAdapter.toJson(writer, value_.distance)

    writer.endObject()
  }
}
