/*
 * Holds the activity for notification navigation and a static helper that returns a copy of a Uri
 * without one query parameter.
 */
package ch.belbelio.android.notifications.ui

import android.net.Uri
import ch.belbelio.android.base.BelbelioBaseActivity

class BelbelioNotificationNavigator(
    val activity: BelbelioBaseActivity
) {
    companion object {
        // Rebuilds the uri with all query parameters except the given one
        @JvmStatic
        fun removeParameterFromUri(uri: Uri, parameterName: String): Uri {
            val params: Set<String> = uri.queryParameterNames
            val newUriBuilder = uri.buildUpon().clearQuery()
            for (param in params) {
                if (param != parameterName) {
                    // getQueryParameter gives only the first value, so ?a=1&a=2&b=3 without b
                    // becomes ?a=1.
                    newUriBuilder.appendQueryParameter(param, uri.getQueryParameter(param))
                }
            }
            return newUriBuilder.build()
        }
    }
}
