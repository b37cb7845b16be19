/*
 * Converts BrivitroTrackingRequest to and from a JSON object with Moshi. The Options list maps
 * each JSON key to an index that fromJson switches on. Each field's value is read or written by
 * one of the child adapters fetched from the Moshi instance in the constructor and shared across
 * fields. fromJson gathers values into nullable locals and builds the request only after the
 * object ends, so a missing required key is reported only then; toJson writes every key in a fixed
 * order.
 */
package ch.evtevex.common.offers.tracking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes BrivitroTrackingRequest. Eight fields are required; brochurePage, duration,
 * target and relatedTrackUuid may be null or absent.
 */
class BrivitroTrackingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BrivitroTrackingRequest>() {
    /**
     * selectName returns the position of the matched key in this list, so this order must stay in
     * step with the when branches in fromJson; reordering names would send values to the wrong
     * fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "type",
            "objectId",
            "brochurePage",
            "duration",
            "target",
            "createdAt",
            "trackUuid",
            "relatedTrackUuid",
            "location",
            "client",
            "userUuid"
    )
    /**
     * One adapter serves every non-null string property: type, createdAt, trackUuid, client and
     * userUuid.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "objectId")
    /**
     * Looks up the boxed Integer type so brochurePage and duration can both hold null.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "brochurePage")
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "target")
    val trackingLocationAdapter: JsonAdapter<BrivitroTrackingRequest.TrackingLocation> = moshi.adapter(
            BrivitroTrackingRequest.TrackingLocation::class.java, emptySet(), "location")

    override fun fromJson(reader: JsonReader): BrivitroTrackingRequest? {
        reader.beginObject()
        var type: String? = null
        var objectId: Long? = null
        var brochurePage: Int? = null
        var duration: Int? = null
        var target: String? = null
        var createdAt: String? = null
        var trackUuid: String? = null
        var relatedTrackUuid: String? = null
        var location: BrivitroTrackingRequest.TrackingLocation? = null
        var client: String? = null
        var userUuid: String? = null
        // Keys may arrive in any order, and a key seen twice keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gave -1 for a key not in options, so both the name and its value
                    // are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here at once with
                    // unexpectedNull, while an absent key is caught later by missingProperty.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                1 -> {
                    objectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
                            "objectId", reader)
                }
                // Nullable fields keep whatever the adapter returns, so an explicit null and an
                // absent key both leave null.
                2 -> brochurePage = nullableIntAdapter.fromJson(reader)
                3 -> duration = nullableIntAdapter.fromJson(reader)
                4 -> target = nullableStringAdapter.fromJson(reader)
                5 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                            "createdAt", reader)
                }
                6 -> {
                    trackUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackUuid",
                            "trackUuid", reader)
                }
                7 -> relatedTrackUuid = nullableStringAdapter.fromJson(reader)
                8 -> {
                    location = trackingLocationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("location", "location", reader)
                }
                9 -> {
                    client = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client",
                            "client", reader)
                }
                10 -> {
                    userUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userUuid",
                            "userUuid", reader)
                }
            }
        }
        reader.endObject()
        // Required values are checked in argument order, and the first missing one is reported:
        // for {"type":"x","objectId":5} the nullable fields pass, and createdAt is the key named
        // in the error.
        return BrivitroTrackingRequest(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
                brochurePage = brochurePage,
                duration = duration,
                target = target,
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                trackUuid = trackUuid ?: throw Util.missingProperty("trackUuid", "trackUuid", reader),
                relatedTrackUuid = relatedTrackUuid,
                location = location ?: throw Util.missingProperty("location", "location", reader),
                client = client ?: throw Util.missingProperty("client", "client", reader),
                userUuid = userUuid ?: throw Util.missingProperty("userUuid", "userUuid", reader)
        )
    }

    override fun toJson(
            writer: JsonWriter,
            value_: BrivitroTrackingRequest?,
    ) {
        // Null input is rejected rather than written as JSON null; wrapping with nullSafe()
        // handles that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("objectId")
        longAdapter.toJson(writer, value_.objectId)
        // Nullable fields are still named; whether a null value then appears in the output depends
        // on the writer's serializeNulls setting.
        writer.name("brochurePage")
        nullableIntAdapter.toJson(writer, value_.brochurePage)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.target)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("trackUuid")
        stringAdapter.toJson(writer, value_.trackUuid)
        writer.name("relatedTrackUuid")
        nullableStringAdapter.toJson(writer, value_.relatedTrackUuid)
        writer.name("location")
        trackingLocationAdapter.toJson(writer, value_.location)
        writer.name("client")
        stringAdapter.toJson(writer, value_.client)
        writer.name("userUuid")
        stringAdapter.toJson(writer, value_.userUuid)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable name for logging and debugging.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BrivitroTrackingRequest").append(')')
    }
}
