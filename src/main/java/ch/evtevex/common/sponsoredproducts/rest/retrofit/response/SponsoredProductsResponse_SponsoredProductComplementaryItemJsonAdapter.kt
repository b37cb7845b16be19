/*
 * Converts one complementary item between a JSON object and
 * SponsoredProductsResponse.SponsoredProductComplementaryItem, using only the "itemId" key and a
 * String adapter taken from the given Moshi instance. fromJson reads the keys in any order and
 * builds the item at the end, while toJson writes the same key back.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SponsoredProductsResponse_SponsoredProductComplementaryItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SponsoredProductsResponse.SponsoredProductComplementaryItem>() {
  /**
   * selectName returns 0 for "itemId", so any name added here needs a matching branch in fromJson.
   */
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("itemId")

  @JvmField
  public val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "itemId")

  /**
   * The capacity 81 is the exact length of the built text: 21 for the prefix, 59 for the type name
   * and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(81) {
      append("GeneratedJsonAdapter(").append("SponsoredProductsResponse.SponsoredProductComplementaryItem").append(')')
      }

  public override fun fromJson(reader: JsonReader): SponsoredProductsResponse.SponsoredProductComplementaryItem {
    // A missing key leaves itemId null, and if the key appears twice the later value overwrites
    // the earlier one.
    var itemId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          itemId = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SponsoredProductsResponse.SponsoredProductComplementaryItem(
        itemId = itemId,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SponsoredProductsResponse.SponsoredProductComplementaryItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemId")
    nullableStringAdapter.toJson(writer, value_.itemId)
    writer.endObject()
  }
}
