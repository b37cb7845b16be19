/*
 * Wraps an AppsFlyerLib instance for production use. initAndStartTracking configures logging,
 * uninstall tracking, the one-link domain and the customer user id, then initializes and starts
 * the SDK with a listener that only logs. processOneLink registers a listener per activity that
 * turns an app-open attribution into a deeplink Uri, hands it to the caller and unregisters
 * itself. Both paths cast this object to BelbelioProductionAppsFlyerWrapper, so only that subclass
 * can run them.
 */
package ch.evtevex.common.tracking.model

import android.app.Activity
import android.app.Application
import android.net.Uri
import ch.belbelio.android.tracking.model.BelbelioProductionAppsFlyerWrapper
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.appsflyer.AFLogger
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import java.net.URLDecoder
import kotlin.text.Charsets
import timber.log.Timber

/**
 * The dev key is checked only when tracking starts; a null senderId just disables uninstall
 * tracking.
 */
abstract class BaseProductionAppsFlyerWrapper(val appsFlyerLib: AppsFlyerLib,
                                              val appsFlyerDevKey: String,
                                              val senderId: String?
) : AppsFlyerWrapper {

    override fun initAndStartTracking(application: Application) {
        // Fails with an IllegalStateException on a blank key, before any setting is applied to the
        // library.
        check(appsFlyerDevKey.isNotBlank()) {
            "no AppsFlyer Dev Key"
        }

        // Only logs what the SDK reports; nothing here reaches callers or changes state.
        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                Timber.d("initAndStartTracking: onConversionDataSuccess")
                for (attr in conversionData.keys) {
                    Timber.d("attribute: $attr = ${conversionData[attr]}")
                }
            }

            override fun onConversionDataFail(errorMessage: String) {
                Timber.d("error getting conversion data: $errorMessage")
            }

            override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
                Timber.d("initAndStartTracking: onAppOpenAttribution")
                if (attributionData == null) {
                    return
                }
                for (attr in attributionData.keys) {
                    Timber.d("attribute: $attr = ${attributionData[attr]}")
                }
            }

            override fun onAttributionFailure(errorMessage: String) {
                Timber.d("initAndStartTracking: error onAttributionFailure : $errorMessage")
            }
        }

        appsFlyerLib.apply {
            setDebugLog(true)
            setLogLevel(AFLogger.LogLevel.DEBUG)
            // A null or blank senderId skips registering the uninstall token.
            if (!senderId.isNullOrBlank()) {
                Timber.d("Tracking uninstalls")
                updateServerUninstallToken(application, senderId)
            }
            // one-link domain and customer user id are provided by the Belbelio wrapper
            val wrapper = this@BaseProductionAppsFlyerWrapper as BelbelioProductionAppsFlyerWrapper
            setOneLinkCustomDomain(wrapper.oneLink)

            wrapper.userIdentifier?.let {
                setCustomerUserId(it)
                Timber.i("updated customer id with '$it'")
            }

            // All settings are applied before init, and start runs only after init has been given
            // the dev key and listener.
            init(appsFlyerDevKey, conversionListener, application)
            Timber.i("AppsFlyer initialized")
            start(application)
            Timber.i("AppsFlyer started tracking")
        }
    }

    /**
     *
     * @return [AppsFlyerLib.isStopped].
     */
    override fun isTrackingStopped() = appsFlyerLib.isStopped

    /**
     * The callback fires only from onAppOpenAttribution and receives null when no accepted
     * deeplink is found; it is not called on attribution failure.
     */
    override fun processOneLink(activity: Activity, onDeeplinkExtracted: (Uri?) -> Unit) {
        val extractionCompletedListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
                Timber.d("sendDeepLinkData: onConversionDataSuccess")
                if (conversionData == null) {
                    return
                }
                for (key in conversionData.keys) {
                    Timber.d("conversionData '$key' : '${conversionData[key]}'")
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                // nothing to do
            }

            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {
                Timber.d("sendDeepLinkData: onAppOpenAttribution")
                for ((key, value) in attributionData) {
                    Timber.d("attributionData '$key' : '$value'")
                }
                var uri: Uri? = null
                // Blank values count as missing, so a blank deep_link_value falls back to af_dp.
                val afDeepLinkValue: String? = getValueOrNull("deep_link_value", attributionData)
                val afDpValue: String? = getValueOrNull("af_dp", attributionData)
                Timber.d("deep_link_value: $afDeepLinkValue")
                Timber.d("af_dp: $afDpValue")
                // only belbelio deeplinks are accepted, they arrive url-encoded; other values are
                // not decoded, and the full scheme is checked once decoded
                val attributedBelbelioDeeplink: String? = (afDeepLinkValue ?: afDpValue)
                    ?.takeIf { it.startsWith("belbelio") }
                    ?.let { URLDecoder.decode(it, Charsets.UTF_8.name()) }
                    ?.takeIf { it.startsWith("belbelio://") }
                val decodedUri: Uri? = if (attributedBelbelioDeeplink.isNotNullOrBlank()) Uri.parse(attributedBelbelioDeeplink) else null
                if (decodedUri != null) {
                    uri = decodedUri.buildUpon()
                        .scheme((this@BaseProductionAppsFlyerWrapper as BelbelioProductionAppsFlyerWrapper).deeplinkScheme)
                        .build()
                }
                // Called with null as well, so each app-open attribution gives the caller one
                // answer; the listener then unregisters itself.
                onDeeplinkExtracted.invoke(uri)
                appsFlyerLib.unregisterConversionListener()
            }

            // Converts any value to its string form and maps missing or blank entries to null.
            private fun getValueOrNull(key: String, attributionData: Map<String, Any>): String? {
                val value = attributionData[key]?.toString()
                return if (value != null && value.isNotBlank()) value else null
            }

            override fun onAttributionFailure(errorMessage: String?) {
                // nothing to do
            }
        }
        // Each call registers a new listener for this activity; it stays registered until an
        // app-open attribution arrives.
        appsFlyerLib.registerConversionListener(activity, extractionCompletedListener)
    }

    /**
     * uniqueEventName appears only in the log line; the application and the values map, either of
     * which may be null, go to logEvent unchanged.
     */
    override fun trackEvent(application: Application?, uniqueEventName: String, event: String, appsFlyerEventValues: LinkedHashMap<String, Any>?) {
        appsFlyerLib.logEvent(application, event, appsFlyerEventValues)
        Timber.v("tracked appsflyer event \"$uniqueEventName\": appsFlyerEvent = [$event], appsFlyerEventValues = [$appsFlyerEventValues]")
    }
}
