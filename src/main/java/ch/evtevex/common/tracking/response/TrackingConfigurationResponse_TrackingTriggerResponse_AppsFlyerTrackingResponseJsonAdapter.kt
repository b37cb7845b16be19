/*
 * Converts an AppsFlyerTrackingResponse to and from a JSON object of six string keys, of which
 * only "eventName" is required. fromJson fills one local per key. It fails if "eventName" is null
 * or missing and leaves any other missing key null. The constructor is called directly with every
 * property named, so no bit mask or reflective lookup is needed. toJson writes the six names in
 * the same order as the options list.
 */
package ch.evtevex.common.tracking.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse.TrackingTriggerResponse.AppsFlyerTrackingResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrackingConfigurationResponse_TrackingTriggerResponse_AppsFlyerTrackingResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppsFlyerTrackingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eventName", "contentId", "contentType",
      "revenue", "currency", "quantity")

  /**
   * This adapter and nullableStringAdapter come from the same String lookup and differ only in
   * declared type. Null is rejected by the ?: throw on eventName in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "contentId")

  /**
   * The capacity 101 is the exact length of the result: 21 characters of prefix, 79 for the type
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(101) {
      append("GeneratedJsonAdapter(").append("TrackingConfigurationResponse.TrackingTriggerResponse.AppsFlyerTrackingResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): AppsFlyerTrackingResponse {
    var eventName: String? = null
    var contentId: String? = null
    var contentType: String? = null
    var revenue: String? = null
    var currency: String? = null
    var quantity: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName", "eventName", reader)
        // The five optional fields share one adapter. A JSON null and a missing key both give
        // null, and a repeated key keeps its last value.
        1 -> contentId = nullableStringAdapter.fromJson(reader)
        2 -> contentType = nullableStringAdapter.fromJson(reader)
        3 -> revenue = nullableStringAdapter.fromJson(reader)
        4 -> currency = nullableStringAdapter.fromJson(reader)
        5 -> quantity = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return AppsFlyerTrackingResponse(
        eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
        contentId = contentId,
        contentType = contentType,
        revenue = revenue,
        currency = currency,
        quantity = quantity
    )
  }

  /**
   * Null fields go through nullableStringAdapter, so whether their keys appear as JSON null in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AppsFlyerTrackingResponse?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventName")
    stringAdapter.toJson(writer, value_.eventName)
    writer.name("contentId")
    nullableStringAdapter.toJson(writer, value_.contentId)
    writer.name("contentType")
    nullableStringAdapter.toJson(writer, value_.contentType)
    writer.name("revenue")
    nullableStringAdapter.toJson(writer, value_.revenue)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("quantity")
    nullableStringAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }
}
