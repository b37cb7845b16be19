/*
 * Converts JSON objects to and from OffersFrontResponse.Module.SponsoredProducts with Moshi.
 * fromJson takes keys in any order, matched by their index in options, and skips unknown keys. It
 * builds the object after endObject, requiring name and positionAfterBrochure while path may be
 * null or absent. toJson writes the three keys in a fixed order through the same delegate
 * adapters.
 */
package ch.evtevex.common.offersfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OffersFrontResponse_Module_SponsoredProductsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OffersFrontResponse.Module.SponsoredProducts>() {
  /**
   * Index order here must stay aligned with the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "positionAfterBrochure",
      "path")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "positionAfterBrochure")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "path")

  public override fun fromJson(reader: JsonReader): OffersFrontResponse.Module.SponsoredProducts {
    var name: String? = null
    // A nullable Int lets a missing key be told apart from a real value of 0.
    var positionAfterBrochure: Int? = null
    var path: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // A JSON null for positionAfterBrochure is rejected at once, and only an absent key
        // reaches the missingProperty check below.
        1 -> positionAfterBrochure = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positionAfterBrochure", "positionAfterBrochure", reader)
        2 -> path = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OffersFrontResponse.Module.SponsoredProducts(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        positionAfterBrochure = positionAfterBrochure ?: throw Util.missingProperty("positionAfterBrochure", "positionAfterBrochure", reader),
        path = path
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: OffersFrontResponse.Module.SponsoredProducts?): Unit {
    // Null roots are refused here, so nullable output needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("positionAfterBrochure")
    intAdapter.toJson(writer, value_.positionAfterBrochure)
    writer.name("path")
    nullableStringAdapter.toJson(writer, value_.path)
    writer.endObject()
  }

  /**
   * The 66 equals the exact length: a 21-character prefix, a 44-character type name and a closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("OffersFrontResponse.Module.SponsoredProducts")
      append(')') }
}
