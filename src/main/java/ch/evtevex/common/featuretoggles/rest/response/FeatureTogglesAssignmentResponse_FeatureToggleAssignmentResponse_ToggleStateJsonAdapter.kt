/*
 * Reads and writes the JSON object for a toggle state with Moshi. The constructor gets one
 * delegate adapter per property type from the given Moshi instance. fromJson reads the fields into
 * locals and builds the state, and toJson writes the five fields in a fixed order. id and name are
 * required non-null strings. tracking, stateAssignmentTracking and payload are nullable and may be
 * absent; a bitmask records which of them were absent, and the reflective constructor used in that
 * case is kept in constructorRef.
 */
package ch.evtevex.common.featuretoggles.rest.response

import ch.evtevex.common.tracking.model.ConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeatureTogglesAssignmentResponse_FeatureToggleAssignmentResponse_ToggleStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse.ToggleState>() {
  /**
   * selectName returns the index of a name in this list, so cases 0 to 4 in fromJson depend on
   * this order; reordering the names would send values to the wrong property.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "name", "tracking",
      "stateAssignmentTracking", "payload")

  /**
   * A single String adapter serves both id and name; the last argument only labels the property in
   * error messages.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  val nullableMapOfStringListOfConfigurableTrackingAdapter:
      JsonAdapter<Map<String, List<ConfigurableTracking>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, ConfigurableTracking::class.java)), emptySet(),
      "tracking")

  val nullableListOfConfigurableTrackingAdapter:
      JsonAdapter<List<ConfigurableTracking>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConfigurableTracking::class.java),
      emptySet(), "stateAssignmentTracking")

  val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "payload")

  /**
   * Holds the defaults-taking constructor after its first reflective lookup so later calls skip
   * the reflection; concurrent first calls may each look it up.
   */
  @Volatile
  var constructorRef:
      Constructor<FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse.ToggleState>? =
      null

  override fun toString(): String = buildString(98) {
      append("GeneratedJsonAdapter(").append("FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse.ToggleState").append(')')
    }

  override
      fun fromJson(reader: JsonReader): FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse.ToggleState {
    var id: String? = null
    var name: String? = null
    var tracking: Map<String, List<ConfigurableTracking>>? = null
    var stateAssignmentTracking: List<ConfigurableTracking>? = null
    var payload: Map<String, Any>? = null
    // Bits cleared here mark the optional properties that were present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id or name fails at once with unexpectedNull, while an absent key fails
        // only after endObject, through missingProperty; a repeated key keeps its last value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> {
          tracking = nullableMapOfStringListOfConfigurableTrackingAdapter.fromJson(reader)
          // The bit is cleared even when the value is an explicit JSON null, so null then reaches
          // the constructor in place of the property's default.
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          stateAssignmentTracking = nullableListOfConfigurableTrackingAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          payload = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 (all bits set), clearing bits 2, 3 and 4 subtracts 4 + 8 + 16, which gives
    // -29; any other value means at least one of the three keys was absent.
    if (mask0 == -29) {
      // All optional properties were present, so no defaults are needed
      return FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse.ToggleState(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          tracking = tracking,
          stateAssignmentTracking = stateAssignmentTracking,
          payload = payload
      )
    } else {
      // Use the synthetic defaults constructor for the properties that were absent
      val localConstructor = this.constructorRef
          ?: FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse.ToggleState::class.java
          .getDeclaredConstructor(String::class.java, String::class.java, Map::class.java,
          List::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // In a Kotlin defaults constructor, each bit still set in the mask makes that parameter take
      // its declared default. For example, if only payload was seen, mask0 is -17, so tracking and
      // stateAssignmentTracking take their defaults. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          tracking,
          stateAssignmentTracking,
          payload,
          mask0,
          null
      )
    }
  }

  override
      fun toJson(writer: JsonWriter,
      value_: FeatureTogglesAssignmentResponse.FeatureToggleAssignmentResponse.ToggleState?) {
    if (value_ == null) {
      // Every key is written, even for null properties; whether those null pairs appear in the
      // output depends on the writer's serializeNulls setting.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("tracking")
    nullableMapOfStringListOfConfigurableTrackingAdapter.toJson(writer, value_.tracking)
    writer.name("stateAssignmentTracking")
    nullableListOfConfigurableTrackingAdapter.toJson(writer, value_.stateAssignmentTracking)
    writer.name("payload")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
