/*
 * Entry activity for incoming deep links. On creation it resolves the link through the AppsFlyer
 * OneLink path when the intent's host matches one of two configured values, and through Firebase
 * Dynamic Links otherwise, then passes the result to handleDeeplink. handleDeeplink runs at most
 * once per activity instance and asks the DeeplinkManager how to treat the link. Depending on that
 * answer it lets the subclass's navigator open the main screen or start the app with the link, and
 * then finishes the activity.
 */
package ch.evtevex.common.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ch.belbelio.android.R
import ch.evtevex.common.tracking.tracker.AppsFlyerTracker
import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import dagger.android.DaggerActivity
import javax.inject.Inject
import timber.log.Timber

abstract class BaseDeeplinkActivity : DaggerActivity() {

    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    @Inject
    lateinit var appsFlyerTracker: AppsFlyerTracker

    /**
     * Guards handleDeeplink so only the first call that reaches it is processed; it is set before
     * processing and never reset.
     */
    var deeplinkHandled = false
    abstract val deeplinkNavigator: DeeplinkNavigator

    fun handleDeeplink(deepLink: Uri?, intent: Intent) {
        if (deeplinkHandled) {
            // only process the first deeplink, and skip subsequent
            return
        }

        deeplinkHandled = true

        // Valid links need no navigation here. Unauthenticated or onboarding-pending links are
        // handed on to start the app with the link, falling back to the intent's data when the
        // given link is null. Invalid links open the main screen.
        when (deeplinkManager.handleDeeplink(this, deepLink)) {
            DeeplinkProcessingResult.DEEPLINK_VALID, DeeplinkProcessingResult.DEEPLINK_VALID_AND_PROCESSED -> {
                Timber.d("Deeplink processed and valid")
            }
            DeeplinkProcessingResult.DEEPLINK_VALID_BUT_UNAUTHENTICATED, DeeplinkProcessingResult.DEEPLINK_VALID_AND_PENDING_ONBOARDING -> {
                Timber.d("Deeplink is valid but user is not logged in yet")
                deeplinkNavigator.startAppFromDeeplink(deepLink ?: intent.data)
            }
            DeeplinkProcessingResult.DEEPLINK_INVALID, DeeplinkProcessingResult.DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT -> {
                Timber.d("Deeplink not valid or has no effect")
                deeplinkNavigator.openMainActivity()
            }
        }

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.data
        if (data != null) {
            // Compares the host, not the path, with the two configured OneLink string resources; a
            // missing host goes to the Firebase path.
            data.host?.let { host ->
                val paths = arrayOf(getString(R.string.onelink_path_1), getString(R.string.onelink_path_2))
                if (paths.contains(host)) {
                    // handling onelinks separately
                    appsFlyerTracker.processOneLink(this) { deepLinkUrl ->
                        // checking if deeplink was found
                        if (deepLinkUrl != null) {
                            // handling deeplink if found
                            handleDeeplink(deepLinkUrl, intent)
                        } else {
                            // no deeplink url: open the app's launch activity and finish
                            val launchIntent: Intent? = packageManager.getLaunchIntentForPackage(applicationContext.packageName)
                            startActivity(launchIntent)
                            finish()
                        }
                    }
                    return
                }
            }
        }

        // not handling onelinks separately
        val intent = intent

        // get the firebase deeplink
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnCompleteListener { task ->
                var deeplink: Uri? = null
                // A failed lookup, or one without a pending link, still calls handleDeeplink with
                // null, so the activity is still routed and finished.
                if (task.isSuccessful) {
                    val pendingDynamicLink = task.result
                    if (pendingDynamicLink != null) {
                        Timber.i("found dynamic deepLink: " + pendingDynamicLink.link)
                        deeplink = pendingDynamicLink.link
                    } else {
                        Timber.i("no dynamic deepLink found")
                    }
                }
                handleDeeplink(deeplink, intent)
            }
    }

}
