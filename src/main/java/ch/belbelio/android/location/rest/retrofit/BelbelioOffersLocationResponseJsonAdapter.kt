/*
 * Converts between JSON objects and BelbelioOffersLocationResponse with Moshi's streaming reader
 * and writer. fromJson reads the object once and matches each name to an index in options. It
 * builds the data class only after endObject. toJson writes the six fields in a fixed order. Two
 * delegate adapters do the work for each value: one for primitive doubles and one shared by the
 * four strings.
 */
package ch.belbelio.android.location.rest.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes BelbelioOffersLocationResponse, treating all six fields as required.
 */
@Suppress("DEPRECATION")
class BelbelioOffersLocationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BelbelioOffersLocationResponse>() {
    /**
     * The index order must match the when branches in fromJson, with lat at 0 and countryIsoCode
     * at 5. Reordering only this list would put values into the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "lat",
        "long",
        "zipCode",
        "cityName",
        "countryName",
        "countryIsoCode",
    )

    /**
     * The last argument is the field name Moshi uses in its error messages.
     */
    private val doubleAdapter = moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "lat")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "zipCode")
    override fun fromJson(reader: JsonReader): BelbelioOffersLocationResponse {
        reader.beginObject()
        // Each local starts as null, so after the loop a key that never appeared can be told apart
        // from one that did.
        var lat: Double? = null
        var long: Double? = null
        var zipCode: String? = null
        var cityName: String? = null
        var countryName: String? = null
        var countryIsoCode: String? = null

        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name not in it.
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull and is not kept until
                // the end.
                0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                1 -> long = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("long", "long", reader)
                2 -> zipCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCode", "zipCode", reader)
                3 -> cityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityName", "cityName", reader)
                4 -> countryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryName", "countryName", reader)
                5 -> countryIsoCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryIsoCode", "countryIsoCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested objects or arrays, so
                    // extra fields in a reply do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that was never read leaves its local null and throws missingProperty. For example,
        // a reply without countryIsoCode fails here even though the other five fields were read.
        return BelbelioOffersLocationResponse(
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            long = long ?: throw Util.missingProperty("long", "long", reader),
            zipCode = zipCode ?: throw Util.missingProperty("zipCode", "zipCode", reader),
            cityName = cityName ?: throw Util.missingProperty("cityName", "cityName", reader),
            countryName = countryName ?: throw Util.missingProperty("countryName", "countryName", reader),
            countryIsoCode = countryIsoCode ?: throw Util.missingProperty("countryIsoCode", "countryIsoCode", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BelbelioOffersLocationResponse?) {
        if (value_ == null) {
            // Writing a null value directly always throws. Nullable values need the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The names and their order match options, so the output reads back through fromJson.
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("long")
        doubleAdapter.toJson(writer, value_.long)
        writer.name("zipCode")
        stringAdapter.toJson(writer, value_.zipCode)
        writer.name("cityName")
        stringAdapter.toJson(writer, value_.cityName)
        writer.name("countryName")
        stringAdapter.toJson(writer, value_.countryName)
        writer.name("countryIsoCode")
        stringAdapter.toJson(writer, value_.countryIsoCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 is only the starting capacity of the builder. The result is
        // GeneratedJsonAdapter(BelbelioOffersLocationResponse).
        return buildString(52) {
            append("GeneratedJsonAdapter").append('(').append("BelbelioOffersLocationResponse").append(')')
        }
    }
}
