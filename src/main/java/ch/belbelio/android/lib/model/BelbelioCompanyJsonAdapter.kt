/*
 * Converts BelbelioCompany to and from JSON objects by hand with Moshi. fromJson reads the keys in
 * any order into local nullable variables, then builds the object and fails if a required field
 * never appeared. toJson writes the three names in a fixed order. The name options and the two
 * delegate adapters are built once, when the adapter is constructed, and reused on every call.
 */
package ch.belbelio.android.lib.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BelbelioCompanyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BelbelioCompany>() {
    /**
     * selectName returns the index of a name in this list, so the order must match the when
     * branches below.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("providerId", "companyIdentifier", "storeIdentifier")

    @JvmField
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "providerId")

    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "storeIdentifier")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BelbelioCompany").append(')')
    }

    override fun fromJson(reader: JsonReader): BelbelioCompany {
        var providerId: String? = null
        var companyIdentifier: String? = null
        var storeIdentifier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name is none of the three known keys.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once, before the object is
                // finished.
                0 -> providerId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("providerId", "providerId", reader)
                1 -> companyIdentifier = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("companyIdentifier", "companyIdentifier", reader)
                // Null is accepted here, and a missing key also leaves null, so storeIdentifier is
                // always optional.
                2 -> storeIdentifier = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields that never appeared fail here: for example, input with only providerId
        // throws a missing-property error for companyIdentifier.
        return BelbelioCompany(
            providerId = providerId
                ?: throw Util.missingProperty("providerId", "providerId", reader),
            companyIdentifier = companyIdentifier
                ?: throw Util.missingProperty("companyIdentifier", "companyIdentifier", reader),
            storeIdentifier = storeIdentifier,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BelbelioCompany?) {
        // Null input is rejected before any output is written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providerId")
        stringAdapter.toJson(writer, value_.providerId)
        writer.name("companyIdentifier")
        stringAdapter.toJson(writer, value_.companyIdentifier)
        writer.name("storeIdentifier")
        nullableStringAdapter.toJson(writer, value_.storeIdentifier)
        writer.endObject()
    }
}
