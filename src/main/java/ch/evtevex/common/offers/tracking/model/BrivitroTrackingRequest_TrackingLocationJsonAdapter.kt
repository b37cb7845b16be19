/*
 * Converts BrivitroTrackingRequest.TrackingLocation to and from a JSON object that holds latitude,
 * longitude and strategy, all of which are required. fromJson matches keys through the options
 * index, gathers values in nullable locals and builds the location after the object closes. toJson
 * writes the three keys in the same order.
 */
package ch.evtevex.common.offers.tracking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BrivitroTrackingRequest_TrackingLocationJsonAdapter(moshi: Moshi) : JsonAdapter<BrivitroTrackingRequest.TrackingLocation>() {
    /**
     * Indices 0 to 2 returned by selectName map to the when branches below, so this order must
     * match them.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "latitude",
            "longitude",
            "strategy"
    )
    /**
     * One primitive double adapter reads and writes both latitude and longitude.
     */
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "latitude")
    val strategyAdapter: JsonAdapter<BrivitroTrackingRequest.Strategy> = moshi.adapter(
            BrivitroTrackingRequest.Strategy::class.java, emptySet(), "strategy")

    override fun fromJson(reader: JsonReader): BrivitroTrackingRequest.TrackingLocation? {
        reader.beginObject()
        var latitude: Double? = null
        var longitude: Double? = null
        var strategy: BrivitroTrackingRequest.Strategy? = null
        // Keys may come in any order and unknown ones are skipped. A null for any of the three
        // fails at once, while a missing key fails only at construction: an object with latitude
        // and strategy but no longitude gets through the loop and then fails on longitude.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    latitude = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                }
                1 -> {
                    longitude = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                }
                2 -> {
                    strategy = strategyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("strategy", "strategy", reader)
                }
            }
        }
        reader.endObject()
        return BrivitroTrackingRequest.TrackingLocation(
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude",
                        reader),
                strategy = strategy ?: throw Util.missingProperty("strategy", "strategy", reader)
        )
    }

    override fun toJson(
            writer: JsonWriter,
            value_: BrivitroTrackingRequest.TrackingLocation?,
    ) {
        // Rejects null input; callers that need JSON null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the keys in the order that options lists them.
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("strategy")
        strategyAdapter.toJson(writer, value_.strategy)
        writer.endObject()
    }

    /**
     * Capacity 63 is 21 for "GeneratedJsonAdapter(" plus 41 for
     * "BrivitroTrackingRequest.TrackingLocation" plus 1 for ')'.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("BrivitroTrackingRequest.TrackingLocation").append(')')
    }
}
