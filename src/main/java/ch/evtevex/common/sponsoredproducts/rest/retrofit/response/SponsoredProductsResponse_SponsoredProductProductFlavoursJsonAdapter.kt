/*
 * Converts a sponsored product's flavours block, which holds a list of flavours and a title, to
 * and from JSON. Both constructor parameters have defaults, so fromJson records in a bitmask which
 * keys actually appeared. When both appear it calls the constructor directly; otherwise it calls
 * Kotlin's synthetic defaults constructor by reflection so that absent keys get their declared
 * defaults. That constructor is found once and cached in constructorRef.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SponsoredProductsResponse_SponsoredProductProductFlavoursJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SponsoredProductsResponse.SponsoredProductProductFlavours>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("flavours", "title")

  @JvmField
  public val nullableListOfSponsoredProductFlavourAdapter:
      JsonAdapter<List<SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour::class.java), emptySet(), "flavours")

  @JvmField
  public val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "title")

  public override fun toString(): String = buildString(79) {
      append("GeneratedJsonAdapter(").append("SponsoredProductsResponse.SponsoredProductProductFlavours").append(')')
      }

  @Volatile
  @JvmField
  public var constructorRef: Constructor<SponsoredProductsResponse.SponsoredProductProductFlavours>? = null

  public override fun fromJson(reader: JsonReader): SponsoredProductsResponse.SponsoredProductProductFlavours {
    var flavours: List<SponsoredProductsResponse.SponsoredProductProductFlavours.SponsoredProductFlavour>? = null
    var title: String? = null
    // All bits start set: bit 0 stands for flavours and bit 1 for title. A bit is cleared whenever
    // its key is read, even when the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          flavours = nullableListOfSponsoredProductFlavourAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were seen. For {"title":"T"}
    // the mask is -1 and 2.inv(), which is 0xfffffffd, so the else branch runs.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SponsoredProductsResponse.SponsoredProductProductFlavours(
          flavours = flavours,
          title = title
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SponsoredProductsResponse.SponsoredProductProductFlavours> =
          this.constructorRef ?:
          SponsoredProductsResponse.SponsoredProductProductFlavours::class.java.getDeclaredConstructor(List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The marker argument is only there to match the signature, so null is passed.
      localConstructor.newInstance(
          flavours,
          title,
          mask0,
          null
      )
    }
  }

  /**
   * Both keys are always written, so the output cannot show whether a value came from a default or
   * from the JSON.
   */
  public override fun toJson(writer: JsonWriter,
      value_: SponsoredProductsResponse.SponsoredProductProductFlavours?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flavours")
    nullableListOfSponsoredProductFlavourAdapter.toJson(writer, value_.flavours)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
