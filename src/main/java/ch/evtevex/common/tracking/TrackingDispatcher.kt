/*
 * Sends one tracking configuration to three places in order: native events queued on the
 * TrackingManager, GET requests to external tracker URLs, and AppsFlyer events. Before use, each
 * of these string fields goes through the same placeholder replacements, or through EMPTY when
 * none are given. A section is skipped when its list is null. External URLs also get the tracker
 * macros from ExternalTrackersManager substituted before the request goes out on its OkHttp client
 * without waiting for the result.
 */
package ch.evtevex.common.tracking

import ch.evtevex.bring.utils.extensions.addIfValueNotNull
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.tracking.manger.TrackingManager
import ch.evtevex.common.tracking.model.TrackingConfiguration
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import ch.evtevex.common.tracking.tracker.AppsFlyerTracker
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager
import java.io.IOException
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class TrackingDispatcher @Inject
internal constructor(private val nativeTrackingManager: TrackingManager,
                     private val externalTrackersManager: ExternalTrackersManager,
                     private val appsFlyerTracker: AppsFlyerTracker) {

	fun handleTracking(trackingConfiguration: TrackingConfiguration,
					   trackingPlaceholderReplacements: TrackingPlaceholderReplacements?) {
		val replacements = trackingPlaceholderReplacements ?: TrackingPlaceholderReplacements.EMPTY
		trackingConfiguration.nativeTracking?.forEach {
			nativeTrackingManager.enqueueSampleDBBringTracking(
					category = replacements.replacePlaceholders(it.category),
					action = replacements.replacePlaceholders(it.action),
					label = replacements.replacePlaceholders(it.label),
					value = replacements.replacePlaceholders(it.value))
		}

		val trackingExternalPlaceholderReplacements = trackingPlaceholderReplacements ?: TrackingPlaceholderReplacements.EMPTY
		trackingConfiguration.externalTracking?.forEach { externalTrackingResponse ->
			val trackerUrl = trackingExternalPlaceholderReplacements.replacePlaceholders(externalTrackingResponse.trackerUrl)
			// trim the url and substitute every tracker macro it contains
			val url = trackerUrl
					?.takeIf { candidateUrl -> candidateUrl.isNotNullOrBlank() }
					?.trim()
					?.let { trimmedUrl ->
						var macroUrl = trimmedUrl
						// Macros are applied in the iteration order of bringTrackerMacros. A
						// provider is invoked only when its macro occurs in the url, so a provided
						// value that contains a later macro gets that one replaced too.
						externalTrackersManager.bringTrackerMacros.forEach { (macro, valueProvider) ->
							if (macroUrl.contains(macro)) {
								// replace substitutes every occurrence with one provided value, so
								// a url containing the same macro twice gets the same value in
								// both places.
								macroUrl = macroUrl.replace(macro, valueProvider())
							}
						}
						macroUrl
					}
			// url is null when the replaced trackerUrl was null or blank, and such entries are
			// only logged.
			if (url != null && url.isNotBlank()) {
				Timber.d("perform GET on $url")
				val request = Request.Builder()
						.addHeader("User-Agent", externalTrackersManager.userAgent)
						.url(url)
						.build()
				// enqueue returns at once and the callbacks run on OkHttp's threads, so
				// handleTracking neither waits for nor reports tracker results.
				externalTrackersManager.okHttpClient.newCall(request).enqueue(object : Callback {
					override fun onFailure(call: Call, e: IOException) {
						Timber.w(e, "tracker call failed")
					}

					override fun onResponse(call: Call, response: Response) {
						// The body is never read, and closing the response releases its
						// connection.
						response.close()
					}
				})
			} else {
				Timber.d("not performing GET on $url")
			}
		}

		val appsFlyerPlaceholderReplacements = trackingPlaceholderReplacements ?: TrackingPlaceholderReplacements.EMPTY
		trackingConfiguration.appsFlyerTracking?.forEach { appsFlyerTrackingResponse ->
			val eventValues = LinkedHashMap<String, Any>().apply {
				// Each key's value passes through addIfValueNotNull before the map goes to
				// AppsFlyer.
				addIfValueNotNull("af_content_type" to appsFlyerPlaceholderReplacements.replacePlaceholders(appsFlyerTrackingResponse.contentType))
				addIfValueNotNull("af_content_id" to appsFlyerPlaceholderReplacements.replacePlaceholders(appsFlyerTrackingResponse.contentId))
				addIfValueNotNull("af_revenue" to appsFlyerPlaceholderReplacements.replacePlaceholders(appsFlyerTrackingResponse.revenue))
				addIfValueNotNull("af_currency" to appsFlyerPlaceholderReplacements.replacePlaceholders(appsFlyerTrackingResponse.currency))
				addIfValueNotNull("af_quantity" to appsFlyerPlaceholderReplacements.replacePlaceholders(appsFlyerTrackingResponse.quantity))
			}
			// eventName fills both string arguments and, unlike the event values, is not run
			// through the placeholder replacements.
			appsFlyerTracker.trackEvent(
					eventValues,
					appsFlyerTrackingResponse.eventName,
					appsFlyerTrackingResponse.eventName
			)
		}
	}
}
