/*
 * Reads and writes a LinkedItem JSON object with Moshi, where itemId is required and threshold and
 * distance are optional integers. A null itemId fails during reading, and an absent one fails
 * after the closing brace. The two numbers stay null when they are absent or null in the JSON.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse.LinkedItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SponsoredProductsResponse_LinkedItemJsonAdapter(moshi: Moshi) : JsonAdapter<LinkedItem>() {
  val options: JsonReader.Options = JsonReader.Options.of("itemId", "threshold", "distance")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "itemId")

  /**
   * Boxed Integer adapter shared by threshold and distance, so either one can be JSON null.
   */
  val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "threshold")

  override fun toString(): String =
      buildString(58) { append("GeneratedJsonAdapter(").append("SponsoredProductsResponse.LinkedItem").append(')') }

  override fun fromJson(reader: JsonReader): LinkedItem {
    var itemId: String? = null
    var threshold: Int? = null
    var distance: Int? = null

    return reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          // stringAdapter yields null for a JSON null, and that null is turned into an error here
          // instead of being kept.
          0 -> itemId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("itemId", "itemId", reader)
          1 -> threshold = nullableIntAdapter.fromJson(reader)
          2 -> distance = nullableIntAdapter.fromJson(reader)
          -1 -> {
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // For example, {"itemId":"a","distance":2} gives itemId "a", threshold null and distance 2.
      LinkedItem(
          itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
          threshold = threshold, distance = distance)
    }
  }

  /**
   * Keys are always written in the order itemId, threshold, distance.
   */
  override fun toJson(writer: JsonWriter, value: LinkedItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.run {
      beginObject()
      name("itemId")
      stringAdapter.toJson(writer, value.itemId)
      name("threshold")
      nullableIntAdapter.toJson(writer, value.threshold)
      name("distance")
      nullableIntAdapter.toJson(writer, value.distance)
      endObject()
    }
  }
}
