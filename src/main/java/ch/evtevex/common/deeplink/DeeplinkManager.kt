/*
 * Decides, for an activity, how a possibly null deep link is handled.
 */
package ch.evtevex.common.deeplink

import android.app.Activity
import android.net.Uri

interface DeeplinkManager {
	fun handleDeeplink(activity: Activity, deepLink: Uri?): DeeplinkProcessingResult
}
