/*
 * Converts a complementary linking object to and from JSON, using its single "items" key, which
 * holds an array of complementary items. The list adapter comes from the given Moshi instance, so
 * each element is read and written by whatever adapter Moshi resolves for
 * SponsoredProductComplementaryItem.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SponsoredProductsResponse_SponsoredProductComplementaryLinkingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SponsoredProductsResponse.SponsoredProductComplementaryLinking>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Types.newParameterizedType describes List<SponsoredProductComplementaryItem>, so Moshi returns
   * a list adapter that hands each element to the item type's adapter, not a list of raw maps.
   */
  @JvmField
  public val nullableListOfSponsoredProductComplementaryItemAdapter:
      JsonAdapter<List<SponsoredProductsResponse.SponsoredProductComplementaryItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      SponsoredProductsResponse.SponsoredProductComplementaryItem::class.java), emptySet(), "items")

  public override fun toString(): String = buildString(84) {
      append("GeneratedJsonAdapter(").append("SponsoredProductsResponse.SponsoredProductComplementaryLinking").append(')')
      }

  public override fun fromJson(reader: JsonReader): SponsoredProductsResponse.SponsoredProductComplementaryLinking {
    // If "items" never appears, the result holds null rather than an empty list.
    var items: List<SponsoredProductsResponse.SponsoredProductComplementaryItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = nullableListOfSponsoredProductComplementaryItemAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SponsoredProductsResponse.SponsoredProductComplementaryLinking(
        items = items,
    )
  }

  /**
   * A null argument throws NullPointerException, and the message points to nullSafe() for callers
   * that must write null.
   */
  public override fun toJson(writer: JsonWriter, value_: SponsoredProductsResponse.SponsoredProductComplementaryLinking?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfSponsoredProductComplementaryItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
