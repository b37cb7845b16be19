/*
 * Converts GeoLocation to and from JSON objects with Moshi. Reading matches names against a fixed
 * options table and records the fields it sees in a bit mask. If all five appear, the normal
 * constructor runs. Otherwise a reflected default-argument constructor fills in the missing ones.
 * Writing always emits all five fields.
 */
package ch.evtevex.common.location.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeoLocationJsonAdapter(moshi: Moshi) : JsonAdapter<GeoLocation>() {
  /**
   * The order of these names sets the indexes selectName returns, so the when branches 0 to 4
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude",
      "altitude", "accuracy", "provider")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  private val geoLocationProviderAdapter: JsonAdapter<GeoLocationProvider> =
      moshi.adapter(GeoLocationProvider::class.java, emptySet(), "provider")

  /**
   * Looked up on the first partial object and then reused; concurrent first calls may each look it
   * up.
   */
  @Volatile
  private var constructorRef: Constructor<GeoLocation>? = null

  override fun fromJson(reader: JsonReader): GeoLocation {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var altitude: Double = 0.0
    var accuracy: Double = 0.0
    var provider: GeoLocationProvider? = null
    // Starts with all bits set, and each field read clears its bit (latitude 0x1 through provider
    // 0x10), so a set low bit marks a field to default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any field throws rather than falling back to the default.
          latitude = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("latitude", "latitude", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          longitude = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("longitude", "longitude", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          altitude = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("altitude", "altitude", reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          accuracy = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("accuracy", "accuracy", reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          provider = geoLocationProviderAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("provider", "provider", reader)
          mask = mask and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only latitude and provider, the mask is 0xffffffee; bits 0x2, 0x4 and 0x8 stay
    // set, so the reflective branch runs.
    if (mask == 0xffffffe0.toInt()) {
      // All parameters are present
      return GeoLocation(
          latitude = latitude,
          longitude = longitude,
          altitude = altitude,
          accuracy = accuracy,
          provider = provider!!
      )
    } else {
      @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
          GeoLocation::class.java.getDeclaredConstructor(Double::class.java, Double::class.java,
          Double::class.java, Double::class.java, GeoLocationProvider::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Kotlin's default-argument constructor swaps in the declared default for each parameter
      // whose mask bit is set, so an absent provider becomes FALLBACK; the trailing null fills the
      // marker slot.
      return localConstructor.newInstance(
          latitude,
          longitude,
          altitude,
          accuracy,
          provider,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GeoLocation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.name("altitude")
    doubleAdapter.toJson(writer, value.altitude)
    writer.name("accuracy")
    doubleAdapter.toJson(writer, value.accuracy)
    writer.name("provider")
    geoLocationProviderAdapter.toJson(writer, value.provider)
    writer.endObject()
  }

  /**
   * Capacity 33 is exactly the length of GeneratedJsonAdapter(GeoLocation).
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("GeoLocation").append(')') }
}
