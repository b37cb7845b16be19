/*
 * Converts a ServerLocation to and from a JSON object with the keys latitude, longitude, accuracy,
 * provider and postalCode, using Moshi's reader and writer. When reading, an integer mask records
 * which of accuracy, provider and postalCode were present. If all three were found, the primary
 * constructor is called directly. Otherwise a defaults constructor is looked up by reflection,
 * cached, and given the mask so it fills in the keys that were absent. Writing always emits all
 * five keys in a fixed order.
 */
package ch.evtevex.common.location.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServerLocationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServerLocation>() {
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ServerLocation").append(')')
  }

  /**
   * The position of each name here is the index that selectName returns in fromJson, so the order
   * must match the branches 0 to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "accuracy",
      "provider", "postalCode")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "provider")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "postalCode")

  /**
   * The reflective constructor is looked up on first need and reused; volatile makes the cached
   * value visible across threads, and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ServerLocation>? = null

  public override fun fromJson(reader: JsonReader): ServerLocation {
    var latitude: Double? = null
    var longitude: Double? = null
    var accuracy = 0.0
    var provider: String? = null
    var postalCode: String? = null
    // Starts with all bits set; bits 2, 3 and 4 are cleared when accuracy, provider and postalCode
    // are read, so after reading all three the mask equals 0xffffffe3.
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude",
              reader)
        }
        1 -> {
          longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
              "longitude", reader)
        }
        2 -> {
          accuracy = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accuracy",
              "accuracy", reader)
          // Clears bit 2, which marks accuracy as supplied.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
              "provider", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null is accepted here and still counts as supplied, so bit 4 is cleared.
          postalCode = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Keys not in options are consumed with their values, so unknown fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only accuracy was read, the mask is 0xfffffffb, which is not equal to this
    // value, so the reflective branch runs with bits 3 and 4 still set.
    return if (mask == 0xffffffe3.toInt()) {
      ServerLocation(
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        accuracy = accuracy,
        provider = provider as String,
        postalCode = postalCode,
      )
    } else {
      // The parameter list is the five properties plus an int mask and Moshi's default-constructor
      // marker type.
      val localConstructor: Constructor<ServerLocation> = this.constructorRef ?:
          ServerLocation::class.java.getDeclaredConstructor(Double::class.java, Double::class.java,
          Double::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // Latitude and longitude have no fallback, so a missing key throws in both branches; the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
          latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
          longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
          accuracy,
          provider,
          postalCode,
          mask,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: ServerLocation?) {
    if (value == null) {
      // A null value cannot be written directly, so the caller must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.name("accuracy")
    doubleAdapter.toJson(writer, value.accuracy)
    writer.name("provider")
    stringAdapter.toJson(writer, value.provider)
    writer.name("postalCode")
    nullableStringAdapter.toJson(writer, value.postalCode)
    writer.endObject()
  }
}
