/*
 * Converts a TrackingConfigurationResponse to and from a JSON object with two optional keys,
 * "triggers" and "triggerGroups", passing each list to a Moshi adapter for its element type.
 * fromJson records in a bit mask which keys it read. If both keys were read, it calls the
 * two-argument constructor directly. If either key is missing, it uses a cached reflective
 * constructor so the missing key keeps its Kotlin default. toJson writes both names on every call.
 */
package ch.evtevex.common.tracking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackingConfigurationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingConfigurationResponse>() {
  /**
   * The position in this list is what selectName returns (0 for triggers, 1 for triggerGroups),
   * and any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("triggers", "triggerGroups")

  private val nullableListOfTrackingTriggerResponseAdapter: JsonAdapter<List<TrackingConfigurationResponse.TrackingTriggerResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TrackingConfigurationResponse.TrackingTriggerResponse::class.java), emptySet(),
          "triggers")

  /**
   * MutableList and List are both java.util.List at runtime, so this resolves the same kind of
   * list adapter as the field above.
   */
  private val nullableListOfTrackingTriggerGroupResponseAdapter: JsonAdapter<List<TrackingConfigurationResponse.TrackingTriggerGroupResponse>?>
      = moshi.adapter(Types.newParameterizedType(MutableList::class.java, TrackingConfigurationResponse.TrackingTriggerGroupResponse::class.java),
      emptySet(), "triggerGroups")

  /**
   * Set the first time the fallback path runs. A race between threads only repeats the lookup and
   * stores an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<TrackingConfigurationResponse>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("TrackingConfigurationResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): TrackingConfigurationResponse {
    var localTriggers: List<TrackingConfigurationResponse.TrackingTriggerResponse>? = null
    var localTriggerGroups: List<TrackingConfigurationResponse.TrackingTriggerGroupResponse>? = null
    // Starts with every bit set. Bit n is cleared once key n is read, even if its value is JSON
    // null, so reading both keys gives 0xFFFFFFFC.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          localTriggers = nullableListOfTrackingTriggerResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          localTriggerGroups = nullableListOfTrackingTriggerGroupResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xFFFFFFFC.toInt()) {
      TrackingConfigurationResponse(localTriggers, localTriggerGroups)
    } else {
      // Example: if only "triggers" appears, mask0 is 0xFFFFFFFE. Bit 1 is still set, so the
      // constructor uses the default for triggerGroups and passes triggers as read.
      val constructorRef =
          this.constructorRef ?: TrackingConfigurationResponse::class.java.getDeclaredConstructor(List::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      constructorRef.newInstance(localTriggers, localTriggerGroups, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TrackingConfigurationResponse?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("triggers")
    nullableListOfTrackingTriggerResponseAdapter.toJson(writer, value_.triggers)
    writer.name("triggerGroups")
    nullableListOfTrackingTriggerGroupResponseAdapter.toJson(writer, value_.triggerGroups)
    writer.endObject()
  }
}
