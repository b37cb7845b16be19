/*
 * Converts the notifications response to and from JSON with Moshi. Reading walks the object key by
 * key, hands the two known keys to nested adapters and skips any other key. Writing always emits
 * both keys in a fixed order. The nested adapters are fetched once from the Moshi instance given
 * to the constructor and reused for every call.
 */
package ch.belbelio.android.notifications.rest

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class BelbelioNotificationsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BelbelioNotificationsResponse>() {
    /**
     * The order of the names fixes the indices that selectName returns: 0 for notifications and 1
     * for tracking, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notifications", "tracking")

    /**
     * The list type is built as a parameterized List of the element type, so Moshi resolves an
     * adapter that also knows how to read each element.
     */
    private val nullableListOfBelbelioNotificationResponseAdapter:
            JsonAdapter<List<BelbelioNotificationResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BelbelioNotificationResponse::class.java
            ),
            emptySet(),
            "notifications"
        )

    private val nullableTrackingConfigurationResponseAdapter:
            JsonAdapter<TrackingConfigurationResponse?> =
        moshi.adapter(
            TrackingConfigurationResponse::class.java,
            emptySet(),
            "tracking"
        )

    /**
     * A key missing from the JSON leaves its variable at null. If a key appears twice, the value
     * read last wins.
     */
    override fun fromJson(reader: JsonReader): BelbelioNotificationsResponse {
        var notifications: List<BelbelioNotificationResponse>? = null
        var tracking: TrackingConfigurationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> notifications =
                    nullableListOfBelbelioNotificationResponseAdapter.fromJson(reader)
                1 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, both the name and its value have to be skipped, so the
                    // reader stops at the next key or at the end of the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BelbelioNotificationsResponse(
            notifications = notifications,
            tracking = tracking,
        )
    }

    override fun toJson(writer: JsonWriter, value: BelbelioNotificationsResponse?) {
        // Only the wrapper object has to be non-null. Its two fields may be null and are passed to
        // the nested adapters as they are.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notifications")
        nullableListOfBelbelioNotificationResponseAdapter.toJson(writer, value.notifications)
        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    /**
     * The capacity of 51 only presizes the builder, since the text is always the same.
     */
    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("BelbelioNotificationsResponse")
            append(')')
        }
}
