/*
 * Navigation actions BaseDeeplinkActivity triggers after classifying a deep link.
 */
package ch.evtevex.common.deeplink

import android.net.Uri

interface DeeplinkNavigator {
    fun openMainActivity()
    fun startAppFromDeeplink(deeplink: Uri?)
}
