/*
 * Converts StoreAddressResponse to and from JSON through one nullable String adapter that all four
 * keys share. fromJson collects the keys in any order, leaves unseen ones null and ignores unknown
 * ones; toJson writes the four keys in a fixed order.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StoreAddressResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StoreAddressResponse>() {

    /**
     * Indices 0 to 3 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("street", "streetNumber", "zipCode", "city")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "street")

    override fun fromJson(reader: JsonReader): StoreAddressResponse {
        var street: String? = null
        var streetNumber: String? = null
        var zipCode: String? = null
        var city: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key given twice keeps its last value; a JSON null and a missing key both yield
            // null.
            when (reader.selectName(options)) {
                0 -> street = nullableStringAdapter.fromJson(reader)
                1 -> streetNumber = nullableStringAdapter.fromJson(reader)
                2 -> zipCode = nullableStringAdapter.fromJson(reader)
                3 -> city = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StoreAddressResponse(
            street = street,
            streetNumber = streetNumber,
            zipCode = zipCode,
            city = city,
        )
    }

    override fun toJson(writer: JsonWriter, value: StoreAddressResponse?) {
        // Writing a null address throws; callers with a nullable value wrap this adapter in
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("street")
        nullableStringAdapter.toJson(writer, value.street)
        writer.name("streetNumber")
        nullableStringAdapter.toJson(writer, value.streetNumber)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value.zipCode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoreAddressResponse)"
}
