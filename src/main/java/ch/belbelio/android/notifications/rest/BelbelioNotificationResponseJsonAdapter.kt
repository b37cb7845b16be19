/*
 * Converts BelbelioNotificationResponse to and from JSON with Moshi's streaming reader and writer.
 * Reading matches each key against a fixed option table and sends its value through one shared
 * nullable-string adapter. Writing emits all ten keys in the same fixed order.
 */
package ch.belbelio.android.notifications.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BelbelioNotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BelbelioNotificationResponse>() {

    /**
     * The index of each name here must match the when branches in fromJson, so reordering names
     * without renumbering puts values into the wrong fields.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "brn", "title", "message", "imageUrl", "bigImageUrl",
        "deeplink", "channel", "sendDateTime", "campaign", "type"
    )

    /**
     * One adapter serves all ten fields because each is a nullable String, and a JSON null reads
     * back as null.
     */
    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brn")

    /**
     * Keys that are missing stay null, so an empty object yields a response with all fields null,
     * and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): BelbelioNotificationResponse? {
        var brn: String? = null
        var title: String? = null
        var message: String? = null
        var imageUrl: String? = null
        var bigImageUrl: String? = null
        var deeplink: String? = null
        var channel: String? = null
        var sendDateTime: String? = null
        var campaign: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index, or -1 when the key is not in options.
            when (reader.selectName(options)) {
                0 -> brn = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> bigImageUrl = nullableStringAdapter.fromJson(reader)
                5 -> deeplink = nullableStringAdapter.fromJson(reader)
                6 -> channel = nullableStringAdapter.fromJson(reader)
                7 -> sendDateTime = nullableStringAdapter.fromJson(reader)
                8 -> campaign = nullableStringAdapter.fromJson(reader)
                9 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields in the
                    // JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BelbelioNotificationResponse(brn, title, message, imageUrl, bigImageUrl, deeplink, channel, sendDateTime, campaign, type)
    }

    override fun toJson(writer: JsonWriter, response: BelbelioNotificationResponse?) {
        if (response == null) {
            // A null response is refused rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Fields are written in options order, null ones included, and the writer's serializeNulls
        // setting decides whether those nulls appear.
        writer.name("brn").run { nullableStringAdapter.toJson(writer, response.brn) }
        writer.name("title").run { nullableStringAdapter.toJson(writer, response.title) }
        writer.name("message").run { nullableStringAdapter.toJson(writer, response.message) }
        writer.name("imageUrl").run { nullableStringAdapter.toJson(writer, response.imageUrl) }
        writer.name("bigImageUrl").run { nullableStringAdapter.toJson(writer, response.bigImageUrl) }
        writer.name("deeplink").run { nullableStringAdapter.toJson(writer, response.deeplink) }
        writer.name("channel").run { nullableStringAdapter.toJson(writer, response.channel) }
        writer.name("sendDateTime").run { nullableStringAdapter.toJson(writer, response.sendDateTime) }
        writer.name("campaign").run { nullableStringAdapter.toJson(writer, response.campaign) }
        writer.name("type").run { nullableStringAdapter.toJson(writer, response.type) }
        writer.endObject()
    }

    /**
     * The capacity of 50 only presizes the builder, and the result reads
     * GeneratedJsonAdapter(BelbelioNotificationResponse).
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("BelbelioNotificationResponse").append(')')
    }
}
