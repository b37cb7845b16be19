/*
 * Reads and writes a TrackingTriggerGroupResponse as a JSON object in which the "groupName" string
 * and the "triggers" list are both required. fromJson skips unknown keys and keeps the last value
 * seen for a repeated key. A key given as JSON null fails at once, while a missing key fails only
 * after the whole object has been read. toJson throws on a null value and otherwise writes both
 * keys.
 */
package ch.evtevex.common.tracking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TrackingConfigurationResponse_TrackingTriggerGroupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingConfigurationResponse.TrackingTriggerGroupResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groupName", "triggers")

  /**
   * Non-null is not enforced by this adapter's declared type. It is enforced by the ?: throw
   * checks in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "groupName")

  private val listOfTrackingTriggerResponseAdapter: JsonAdapter<List<TrackingConfigurationResponse.TrackingTriggerResponse>>
      = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      TrackingConfigurationResponse.TrackingTriggerResponse::class.java), emptySet(), "triggers")

  override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("TrackingConfigurationResponse.TrackingTriggerGroupResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): TrackingConfigurationResponse.TrackingTriggerGroupResponse {
    var groupName: String? = null
    var triggers: List<TrackingConfigurationResponse.TrackingTriggerResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null fails right away with unexpectedNull, which reports the key and the reader's
        // current path.
        0 -> groupName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupName", "groupName", reader)
        1 -> triggers = listOfTrackingTriggerResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("triggers", "triggers", reader)
      }
    }
    reader.endObject()
    // This runs only after endObject, so a key that never appeared is reported by missingProperty,
    // not by a null passed to the constructor.
    return TrackingConfigurationResponse.TrackingTriggerGroupResponse(
        groupName = groupName ?: throw Util.missingProperty("groupName", "groupName", reader),
        triggers = triggers ?: throw Util.missingProperty("triggers", "triggers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrackingConfigurationResponse.TrackingTriggerGroupResponse?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupName")
    stringAdapter.toJson(writer, value_.groupName)
    writer.name("triggers")
    listOfTrackingTriggerResponseAdapter.toJson(writer, value_.triggers)
    writer.endObject()
  }
}
