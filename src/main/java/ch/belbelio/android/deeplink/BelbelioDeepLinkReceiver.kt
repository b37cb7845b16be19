/*
 * Logs the outcome of each deep link dispatch, reading the URI, success flag and error message
 * extras.
 */
package ch.belbelio.android.deeplink

import android.content.Context
import android.content.Intent

import dagger.android.DaggerBroadcastReceiver

import timber.log.Timber

class BelbelioDeepLinkReceiver : DaggerBroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // The superclass call comes first, since DaggerBroadcastReceiver injects dependencies in
        // onReceive.
        super.onReceive(context, intent)

        intent ?: return
        val deepLink = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_URI")
        // Success needs both a URI and a true flag; a missing URI is logged as an error, with a
        // null link.
        if (deepLink != null && intent.getBooleanExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", false)
        ) {
            Timber.i("Success deep linking: $deepLink")
        } else {
            val errorMessage = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE")
            Timber.e("Error deep linking: $deepLink with error message $errorMessage")
        }
    }
}
