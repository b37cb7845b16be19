/*
 * Converts the Attribution Config object to and from JSON with Moshi. Both keys are optional:
 * fromJson leaves an absent or null key as null and ignores unknown keys, and toJson always writes
 * both names in the same order.
 */
package ch.evtevex.bring.firebase.rest.retrofit.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BringCreateShortDynamicLinkRequest_Attribution_ConfigJsonAdapter(moshi: Moshi) :
  JsonAdapter<BringCreateShortDynamicLinkRequest.Attribution.Config>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feature", "type")

  /**
   * One nullable String adapter serves both fields, since they have the same type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "feature")

  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("BringCreateShortDynamicLinkRequest.Attribution.Config")
      append(')')
    }

  override
      fun fromJson(reader: JsonReader): BringCreateShortDynamicLinkRequest.Attribution.Config {
    var feature: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the required fields of Attribution, a JSON null here is accepted without error.
        0 -> feature = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BringCreateShortDynamicLinkRequest.Attribution.Config(
        feature = feature,
        type = type
    )
  }

  override
      fun toJson(writer: JsonWriter, value: BringCreateShortDynamicLinkRequest.Attribution.Config?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feature")
    // A null field is passed to the adapter as a JSON null. Whether its name is kept in the output
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.feature)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
