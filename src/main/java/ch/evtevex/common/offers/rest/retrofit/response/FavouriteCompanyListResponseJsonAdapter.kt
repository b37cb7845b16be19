/*
 * Converts FavouriteCompanyListResponse to and from JSON with Moshi, reading and writing the
 * single key companyFavourites, whose elements go through the FavouriteCompanyResponse adapter
 * that Moshi supplies. Unlike the fields in the company adapter, this field is required: parsing
 * fails both when the key holds JSON null and when the key never appears. Any other key is
 * skipped.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FavouriteCompanyListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FavouriteCompanyListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("companyFavourites")

    /**
     * The adapter is built from a parameterized List type so that Moshi can resolve an adapter for
     * the element type.
     */
    private val listOfFavouriteCompanyResponseAdapter: JsonAdapter<List<FavouriteCompanyResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FavouriteCompanyResponse::class.java),
            emptySet(),
            "companyFavourites",
        )

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("FavouriteCompanyListResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): FavouriteCompanyListResponse {
        var companyFavourites: List<FavouriteCompanyResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null throws at once, with the field name and reader
                // path.
                0 -> companyFavourites = listOfFavouriteCompanyResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyFavourites", "companyFavourites", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the variable is still null here, the key was absent, so missingProperty is thrown
        // instead of building an object with a null list.
        return FavouriteCompanyListResponse(
            companyFavourites = companyFavourites ?: throw Util.missingProperty("companyFavourites", "companyFavourites", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: FavouriteCompanyListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("companyFavourites")
        listOfFavouriteCompanyResponseAdapter.toJson(writer, value.companyFavourites)
        writer.endObject()
    }
}
