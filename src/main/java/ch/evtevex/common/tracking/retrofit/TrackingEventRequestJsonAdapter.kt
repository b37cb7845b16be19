/*
 * Converts between TrackingEventRequest and a flat JSON object with six required string fields: t,
 * mt, c, a, l and v. The parse loop reads the object once and records each recognised field by its
 * options index. It throws as soon as a value is JSON null. After the object closes, it throws for
 * the first field in declaration order that never appeared. Writing emits all six names in the
 * same fixed order and rejects a null event unless the adapter is wrapped with nullSafe.
 */
package ch.evtevex.common.tracking.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TrackingEventRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TrackingEventRequest>() {

    /**
     * Index positions 0 to 5 in this table must line up with the when branches in fromJson, so the
     * names and the branches have to change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("t", "mt", "c", "a", "l", "v")

    /**
     * A single non-null String adapter is shared by all six fields, because none of them accepts
     * null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "t")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TrackingEventRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackingEventRequest {
        var t: String? = null
        var mt: String? = null
        var c: String? = null
        var a: String? = null
        var l: String? = null
        var v: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch converts a JSON null into an unexpectedNull error naming the field;
                // if a key repeats, its last value wins.
                0 -> t = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("t", "t", reader)

                1 -> mt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mt", "mt", reader)

                2 -> c = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("c", "c", reader)

                3 -> a = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("a", "a", reader)

                4 -> l = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("l", "l", reader)

                5 -> v = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("v", "v", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names and their values, including nested objects, are skipped whole,
                    // so the reader stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported one at a time: if both t and v are absent, only t is named,
        // because the elvis checks run in argument order.
        return TrackingEventRequest(
                t = t ?: throw Util.missingProperty("t", "t", reader),
                mt = mt ?: throw Util.missingProperty("mt", "mt", reader),
                c = c ?: throw Util.missingProperty("c", "c", reader),
                a = a ?: throw Util.missingProperty("a", "a", reader),
                l = l ?: throw Util.missingProperty("l", "l", reader),
                v = v ?: throw Util.missingProperty("v", "v", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackingEventRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Field order in the output follows this sequence, not the order of the JSON that was
        // read.
        writer.beginObject()
        writer.name("t")
        stringAdapter.toJson(writer, value_.t)
        writer.name("mt")
        stringAdapter.toJson(writer, value_.mt)
        writer.name("c")
        stringAdapter.toJson(writer, value_.c)
        writer.name("a")
        stringAdapter.toJson(writer, value_.a)
        writer.name("l")
        stringAdapter.toJson(writer, value_.l)
        writer.name("v")
        stringAdapter.toJson(writer, value_.v)
        writer.endObject()
    }
}
