/*
 * An OkHttp callback for tracker requests that only logs whether the call failed or got a
 * response.
 */
package ch.evtevex.common.tracking.tracker

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

class TrackerCallResponseCallback : Callback {
	override fun onFailure(call: Call, e: IOException) {
		Timber.e(e, "tracking call failed")
	}

	override fun onResponse(call: Call, response: Response) {
		Timber.d("tracking call successful")
		// Closing the body releases the connection, and the body content is never read.
		response.body?.close()
	}
}
