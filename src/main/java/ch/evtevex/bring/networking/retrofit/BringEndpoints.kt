/*
 * Holds the named set of base URLs for each backend API; Moshi builds it from JSON through
 * BringEndpointsJsonAdapter, and callers use adjustPathIfRequired to get a copy whose URLs end
 * with a slash.
 */
package ch.evtevex.bring.networking.retrofit

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringEndpoints(
	val name: String,
	val coreApi: String,
	val predictionApi: String,
	val trackingApi: String,
	val partnerApi: String,
	val offersApi: String,
	val adApi: String,
	val discountsApi: String,
	val userApi: String,
	val pushApi: String,
) {

	/**
	 * Returns a new instance and leaves this one as it is; for example "api/v2" becomes "api/v2/",
	 * while "api/v2/" is kept.
	 */
	fun adjustPathIfRequired(): BringEndpoints {
		return BringEndpoints(
			name = name,
			coreApi = appendPathSeparatorIfRequired(coreApi),
			predictionApi = appendPathSeparatorIfRequired(predictionApi),
			trackingApi = appendPathSeparatorIfRequired(trackingApi),
			partnerApi = appendPathSeparatorIfRequired(partnerApi),
			offersApi = appendPathSeparatorIfRequired(offersApi),
			adApi = appendPathSeparatorIfRequired(adApi),
			discountsApi = appendPathSeparatorIfRequired(discountsApi),
			userApi = appendPathSeparatorIfRequired(userApi),
			pushApi = appendPathSeparatorIfRequired(pushApi),
		)
	}

	/**
	 * An empty path stays empty instead of becoming "/".
	 */
	private fun appendPathSeparatorIfRequired(path: String): String {
		if (path.isEmpty()) {
			return ""
		}
		return if (!path.endsWith("/")) "$path/" else path
	}

	override fun toString(): String {
		return name
	}

	/**
	 * Equality and hash use only name, so the adjusted copy equals its source, and a set or map
	 * keyed by these objects keeps one entry per name even if the URLs differ.
	 */
	override fun equals(other: Any?): Boolean = other is BringEndpoints && name == other.name

	override fun hashCode(): Int = name.hashCode()

	companion object {

		const val CORE_API_KEY = "Core"
		const val PREDICTION_API_KEY = "Prediction"
		const val TRACKING_API_KEY = "Tracking"
		const val PARTNER_API_KEY = "Partner"
		const val OFFERS_API_KEY = "Offers"
		const val AD_API_KEY = "Ad"
		const val DISCOUNT_API_KEY = "Discounts"
		const val USER_API_KEY = "User"
		const val PUSH_API_KEY = "Push"
	}
}
