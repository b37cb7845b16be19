package ch.belbelio.android.location.model

import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

data class BelbelioOffersLocation(
    val latitude: Double,
    val longitude: Double,
    val zipCode: String,
    val cityName: String?,
    val countryName: String?,
    val countryCode: String,
    val isManuallyEntered: Boolean
) {

    companion object {
        val offersLocationAdapter: JsonAdapter<BelbelioOffersLocation> = Moshi.Builder()
            .buildWithBaseAdapters()
            .adapter(BelbelioOffersLocation::class.java)

        /**
         * The element type of a List is erased at runtime, so the parameterized type lets Moshi
         * decode each entry as BelbelioOffersLocation.
         */
        val offersLocationListAdapter: JsonAdapter<List<BelbelioOffersLocation>> = Moshi.Builder()
            .buildWithBaseAdapters()
            .adapter(
                Types.newParameterizedType(List::class.java, BelbelioOffersLocation::class.java)
            )
    }
}
