/*
 * Converts FavouriteCompanyResponse to and from a JSON object with eight keys. Source goes through
 * the SourceResponse adapter and every other key is a nullable string. fromJson reads the keys in
 * any order into locals and records in a bitmask which ones appeared. It then builds the object
 * through the primary constructor, or, if any key was absent, through a reflective defaults
 * constructor cached in constructorRef. toJson writes all eight keys back in a fixed order.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FavouriteCompanyResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FavouriteCompanyResponse>() {
  /**
   * Names are matched by position: selectName returns the index into this list, so its order must
   * match the branch numbers in fromJson, and a name outside the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "brn", "providerId",
      "source", "companyBrn", "companyId", "storeId", "storeBrn")

  /**
   * One String adapter is shared by all seven string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  private val nullableSourceResponseAdapter: JsonAdapter<SourceResponse?> =
      moshi.adapter(SourceResponse::class.java, emptySet(), "source")

  @Volatile
  private var constructorRef: Constructor<FavouriteCompanyResponse>? = null

  public override fun fromJson(reader: JsonReader): FavouriteCompanyResponse {
    var uuid: String? = null
    var brn: String? = null
    var providerId: String? = null
    var source: SourceResponse? = null
    var companyBrn: String? = null
    var companyId: String? = null
    var storeId: String? = null
    var storeBrn: String? = null
    // Each read property clears its bit; set bits mark parameters that keep their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          // A key present with a JSON null still clears its bit, so null is passed instead of the
          // default; a repeated key overwrites the earlier value.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          brn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          providerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          source = nullableSourceResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          companyBrn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          companyId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          storeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          storeBrn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all eight low bits cleared the mask equals 0xffffff00; if only uuid and brn were read
    // it is 0xfffffffc, and bits 2 to 7 select defaults for providerId through storeBrn.
    if (mask0 == 0xffffff00.toInt()) {
      // All properties were present, so the primary constructor can be used directly.
      return FavouriteCompanyResponse(
          uuid = uuid,
          brn = brn,
          providerId = providerId,
          source = source,
          companyBrn = companyBrn,
          companyId = companyId,
          storeId = storeId,
          storeBrn = storeBrn
      )
    } else {
      // Use the synthetic defaults constructor so missing properties get their default values.
      val localConstructor: Constructor<FavouriteCompanyResponse> = this.constructorRef
          ?: FavouriteCompanyResponse::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, SourceResponse::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The arguments follow the synthetic constructor's layout: the eight properties in
      // declaration order, then the mask of defaulted parameters, then null for the marker
      // parameter.
      return localConstructor.newInstance(
          uuid,
          brn,
          providerId,
          source,
          companyBrn,
          companyId,
          storeId,
          storeBrn,
          mask0,
          null
      )
    }
  }

  /**
   * Every key is written even when its value is null; whether nulls appear in the output is left
   * to the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: FavouriteCompanyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("brn")
    nullableStringAdapter.toJson(writer, value_.brn)
    writer.name("providerId")
    nullableStringAdapter.toJson(writer, value_.providerId)
    writer.name("source")
    nullableSourceResponseAdapter.toJson(writer, value_.source)
    writer.name("companyBrn")
    nullableStringAdapter.toJson(writer, value_.companyBrn)
    writer.name("companyId")
    nullableStringAdapter.toJson(writer, value_.companyId)
    writer.name("storeId")
    nullableStringAdapter.toJson(writer, value_.storeId)
    writer.name("storeBrn")
    nullableStringAdapter.toJson(writer, value_.storeBrn)
    writer.endObject()
  }

  /**
   * The capacity 46 is the exact length: 21 characters of prefix, 24 of the class name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("FavouriteCompanyResponse").append(')') }
}
