/*
 * Converts StoreResponse to and from a JSON object using Moshi. At construction it looks up one
 * adapter per field type from the given Moshi instance, and fromJson and toJson both delegate each
 * value to those adapters. fromJson accepts keys in any order and skips unknown ones. Every field
 * may be missing or null except openingHours, which must be present and non-null or reading fails.
 * toJson writes all fifteen names in the same order as the options table.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StoreResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<StoreResponse>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson rely on those indices. Inserting or reordering a name shifts every branch after
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "brn", "companyId",
            "companyBrn", "providerId", "source", "title", "logoUrl", "address", "latitude",
            "longitude", "website", "email", "phone", "openingHours")

    /**
     * This single adapter is shared by all ten String fields. The last argument only labels the
     * lookup in Moshi's diagnostics.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableSourceResponseAdapter: JsonAdapter<SourceResponse?> =
            moshi.adapter(SourceResponse::class.java, emptySet(), "source")

    private val nullableStoreAddressResponseAdapter: JsonAdapter<StoreAddressResponse?> =
            moshi.adapter(StoreAddressResponse::class.java, emptySet(), "address")

    /**
     * javaObjectType asks for the boxed Double, so a JSON null can be read as null. The primitive
     * double adapter would reject it.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "latitude")

    /**
     * The parameterized List type makes each element decode through the adapter that Moshi
     * resolves for StoreHoursResponse.
     */
    private val listOfStoreHoursResponseAdapter: JsonAdapter<List<StoreHoursResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            StoreHoursResponse::class.java), emptySet(), "openingHours")

    override fun fromJson(reader: JsonReader): StoreResponse {
        // Every local starts as null, so a key absent from the JSON leaves its field null. If a
        // key appears twice, the last value wins.
        var id: String? = null
        var brn: String? = null
        var companyId: String? = null
        var companyBrn: String? = null
        var providerId: String? = null
        var source: SourceResponse? = null
        var title: String? = null
        var logoUrl: String? = null
        var address: StoreAddressResponse? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var website: String? = null
        var email: String? = null
        var phone: String? = null
        var openingHours: List<StoreHoursResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matching name in options, or -1 when the name is not
            // listed.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> brn = nullableStringAdapter.fromJson(reader)
                2 -> companyId = nullableStringAdapter.fromJson(reader)
                3 -> companyBrn = nullableStringAdapter.fromJson(reader)
                4 -> providerId = nullableStringAdapter.fromJson(reader)
                5 -> source = nullableSourceResponseAdapter.fromJson(reader)
                6 -> title = nullableStringAdapter.fromJson(reader)
                7 -> logoUrl = nullableStringAdapter.fromJson(reader)
                8 -> address = nullableStoreAddressResponseAdapter.fromJson(reader)
                9 -> latitude = nullableDoubleAdapter.fromJson(reader)
                10 -> longitude = nullableDoubleAdapter.fromJson(reader)
                11 -> website = nullableStringAdapter.fromJson(reader)
                12 -> email = nullableStringAdapter.fromJson(reader)
                13 -> phone = nullableStringAdapter.fromJson(reader)
                // An explicit null fails at this point. For example, {"openingHours": null} throws
                // here, while an object with no openingHours key passes the loop and fails at
                // construction below.
                14 -> openingHours = listOfStoreHoursResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("openingHours", "openingHours", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips a nested object or array as a whole, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // openingHours is the only argument checked here. For example, {"id":"a"} yields an
        // exception, while {"openingHours":[]} yields a StoreResponse whose other fields are all
        // null.
        return StoreResponse(
                id = id,
                brn = brn,
                companyId = companyId,
                companyBrn = companyBrn,
                providerId = providerId,
                source = source,
                title = title,
                logoUrl = logoUrl,
                address = address,
                latitude = latitude,
                longitude = longitude,
                website = website,
                email = email,
                phone = phone,
                openingHours = openingHours ?: throw Util.missingProperty("openingHours",
                        "openingHours", reader)
        )
    }

    /**
     * Rejects a null value outright instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: StoreResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each field is written under the same name it is read from. Null fields are passed to the
        // writer, and the writer's settings decide whether they appear.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("brn")
        nullableStringAdapter.toJson(writer, value.brn)
        writer.name("companyId")
        nullableStringAdapter.toJson(writer, value.companyId)
        writer.name("companyBrn")
        nullableStringAdapter.toJson(writer, value.companyBrn)
        writer.name("providerId")
        nullableStringAdapter.toJson(writer, value.providerId)
        writer.name("source")
        nullableSourceResponseAdapter.toJson(writer, value.source)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value.logoUrl)
        writer.name("address")
        nullableStoreAddressResponseAdapter.toJson(writer, value.address)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.name("website")
        nullableStringAdapter.toJson(writer, value.website)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("openingHours")
        listOfStoreHoursResponseAdapter.toJson(writer, value.openingHours)
        writer.endObject()
    }

    /**
     * The capacity matches the result exactly: 21 characters for the prefix, 13 for the class name
     * and 1 for the closing parenthesis make 35.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("StoreResponse").append(')')
    }
}
