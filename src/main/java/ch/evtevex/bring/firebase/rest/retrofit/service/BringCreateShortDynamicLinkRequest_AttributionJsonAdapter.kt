/*
 * Converts the Attribution part of a short dynamic link request to and from JSON with Moshi.
 * fromJson reads the object's keys once, matches each against the options table, and passes the
 * value to the String or Config adapter taken from the Moshi instance at construction. toJson
 * writes both keys in a fixed order. Both properties are required, so a JSON null or an absent key
 * raises an error instead of producing an object.
 */
package ch.evtevex.bring.firebase.rest.retrofit.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BringCreateShortDynamicLinkRequest_AttributionJsonAdapter(moshi: Moshi) :
  JsonAdapter<BringCreateShortDynamicLinkRequest.Attribution>() {
  /**
   * selectName returns an index into this list, so 0 means configId and 1 means configValues.
   * Reordering the list means the when branches below must change to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("configId", "configValues")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "configId")

  private val configAdapter: JsonAdapter<BringCreateShortDynamicLinkRequest.Attribution.Config> =
      moshi.adapter(BringCreateShortDynamicLinkRequest.Attribution.Config::class.java, emptySet(),
      "configValues")

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("BringCreateShortDynamicLinkRequest.Attribution")
      append(')')
    }

  override
      fun fromJson(reader: JsonReader): BringCreateShortDynamicLinkRequest.Attribution {
    var configId: String? = null
    var configValues: BringCreateShortDynamicLinkRequest.Attribution.Config? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          configId = stringAdapter.fromJson(reader)
          if (configId == null) {
            // This check rejects an explicit JSON null, while an absent key is only caught after
            // the loop.
            throw Util.unexpectedNull("configId", "configId", reader)
          }
        }
        1 -> {
          configValues = configAdapter.fromJson(reader)
          if (configValues == null) {
            throw Util.unexpectedNull("configValues", "configValues", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read is the one used.
    return BringCreateShortDynamicLinkRequest.Attribution(
        configId = configId ?: throw Util.missingProperty("configId", "configId", reader),
        configValues = configValues ?: throw Util.missingProperty("configValues", "configValues",
            reader)
    )
  }

  override
      fun toJson(writer: JsonWriter, value: BringCreateShortDynamicLinkRequest.Attribution?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configId")
    stringAdapter.toJson(writer, value.configId)
    writer.name("configValues")
    configAdapter.toJson(writer, value.configValues)
    writer.endObject()
  }
}
