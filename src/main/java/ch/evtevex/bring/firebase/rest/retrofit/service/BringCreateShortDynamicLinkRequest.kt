/*
 * Describes a short-link creation payload: an optional deeplink path, minimum Android and iOS
 * versions that default to null, social-media preview fields, and an optional attribution holding
 * a config id plus feature and type values. Moshi is asked to generate adapters for all three
 * classes.
 */
package ch.evtevex.bring.firebase.rest.retrofit.service

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringCreateShortDynamicLinkRequest(
    val deeplinkPath: String?,
    val minAndroidVersion: String? = null,
    val minIOSVersion: String? = null,
    val socialMediaImage: String?,
    val socialMediaTitle: String?,
    val socialMediaDescription: String?,
    val attribution: Attribution?
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class Attribution(
        val configId: String,
        val configValues: Config
    ) {
        @Keep
        @JsonClass(generateAdapter = true)
        data class Config(
            val feature: String?,
            val type: String?
        )
    }
}
