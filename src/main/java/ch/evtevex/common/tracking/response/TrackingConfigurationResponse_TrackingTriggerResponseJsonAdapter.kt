/*
 * Maps a TrackingTriggerResponse to and from a JSON object with an optional "trigger" string and
 * four optional lists: native, external and AppsFlyer tracking entries, plus a list of strings.
 * fromJson accepts keys in any order, skips unknown ones, and tracks in a bit mask which of the
 * four list keys it read. When all four were read, it calls the constructor directly. Otherwise it
 * builds the object through a reflective constructor, looked up once and kept in constructorRef,
 * so missing lists take their Kotlin defaults. toJson names all five keys in a fixed order.
 */
package ch.evtevex.common.tracking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackingConfigurationResponse_TrackingTriggerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingConfigurationResponse.TrackingTriggerResponse>() {
  /**
   * Positions 0 to 4 are the selectName results handled in fromJson. Bit n of mask0 belongs to
   * position n, except that bit 0 is never cleared.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("trigger", "nativeTracking", "externalTracking",
      "appsFlyerTracking", "triggerList")

  /**
   * A JSON null and a missing "trigger" key both leave localTrigger null, and neither raises an
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "trigger")

  private val nullableListOfNativeTrackingResponseAdapter: JsonAdapter<List<TrackingConfigurationResponse.TrackingTriggerResponse.NativeTrackingResponse>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      TrackingConfigurationResponse.TrackingTriggerResponse.NativeTrackingResponse::class.java), emptySet(),
      "nativeTracking")

  private val nullableListOfExternalTrackingResponseAdapter:
      JsonAdapter<List<TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse::class.java), emptySet(),
          "externalTracking")

  private val nullableListOfAppsFlyerTrackingResponseAdapter:
      JsonAdapter<List<TrackingConfigurationResponse.TrackingTriggerResponse.AppsFlyerTrackingResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          TrackingConfigurationResponse.TrackingTriggerResponse.AppsFlyerTrackingResponse::class.java), emptySet(),
          "appsFlyerTracking")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "triggerList")

  @Volatile
  private var constructorRef: Constructor<TrackingConfigurationResponse.TrackingTriggerResponse>? = null

  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("TrackingConfigurationResponse.TrackingTriggerResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): TrackingConfigurationResponse.TrackingTriggerResponse {
    var localTrigger: String? = null
    var localNativeTracking: List<TrackingConfigurationResponse.TrackingTriggerResponse.NativeTrackingResponse>? =
        null
    var localExternalTracking:
        List<TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse>? = null
    var localAppsFlyerTracking:
        List<TrackingConfigurationResponse.TrackingTriggerResponse.AppsFlyerTrackingResponse>? = null
    var localTriggerList: List<String>? = null
    // All bits start set. Bits 1 to 4 are cleared as the four list keys are read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Unlike the other cases, this one leaves mask0 untouched, so the presence of "trigger"
          // never decides which constructor is used.
          localTrigger = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          localNativeTracking = nullableListOfNativeTrackingResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          localExternalTracking = nullableListOfExternalTrackingResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          localAppsFlyerTracking = nullableListOfAppsFlyerTrackingResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          localTriggerList = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFE1 is -1 with bits 1 to 4 cleared, meaning every list key was read (each possibly as
    // JSON null). Bit 0 stays set either way.
    return if (mask0 == 0xFFFFFFE1.toInt()) {
      TrackingConfigurationResponse.TrackingTriggerResponse(localTrigger, localNativeTracking, localExternalTracking,
          localAppsFlyerTracking, localTriggerList)
    } else {
      // Example: an object with only "trigger" and "nativeTracking" leaves mask0 at 0xFFFFFFFD.
      // Bits 2, 3 and 4 then ask for the defaults of externalTracking, appsFlyerTracking and
      // triggerList. The trailing null passed to newInstance fills the marker parameter.
      val constructorRef:
          Constructor<TrackingConfigurationResponse.TrackingTriggerResponse> =
          this.constructorRef ?:
              TrackingConfigurationResponse.TrackingTriggerResponse::class.java.getDeclaredConstructor(String::class.java,
              List::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      constructorRef.newInstance(localTrigger, localNativeTracking, localExternalTracking, localAppsFlyerTracking,
          localTriggerList, mask0, null)
    }
  }

  /**
   * Throws on a null value instead of writing JSON null. Each property is written through the same
   * adapter that reads it, so nested lists use the element adapters Moshi resolved when this
   * adapter was built.
   */
  override fun toJson(writer: JsonWriter, value_: TrackingConfigurationResponse.TrackingTriggerResponse?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trigger")
    nullableStringAdapter.toJson(writer, value_.trigger)
    writer.name("nativeTracking")
    nullableListOfNativeTrackingResponseAdapter.toJson(writer, value_.nativeTracking)
    writer.name("externalTracking")
    nullableListOfExternalTrackingResponseAdapter.toJson(writer, value_.externalTracking)
    writer.name("appsFlyerTracking")
    nullableListOfAppsFlyerTrackingResponseAdapter.toJson(writer, value_.appsFlyerTracking)
    writer.name("triggerList")
    nullableListOfStringAdapter.toJson(writer, value_.triggerList)
    writer.endObject()
  }
}
