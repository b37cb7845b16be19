/*
 * Company data mapped to JSON by Moshi, where only storeIdentifier may be null.
 */
package ch.belbelio.android.lib.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BelbelioCompany(
    val providerId: String,
    val companyIdentifier: String,
    val storeIdentifier: String?,
)
