/*
 * Wraps a location settings check as an RxJava Single: subscribing sends the given request to the
 * settings client, and the task's success or failure becomes the Single's value or error.
 */
package ch.evtevex.common.location.rx

import android.content.Context
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class LocationSettings constructor(val context: Context) {
  /**
   * One builder per instance, kept across calls rather than rebuilt.
   */
  val locationSettingsRequestBuilder: LocationSettingsRequest.Builder =
    LocationSettingsRequest.Builder()

  /**
   * Callbacks are posted to the main thread; an exception thrown while getting the client or
   * starting the check fails the Single instead of leaving it pending.
   */
  inner class SettingsCheckSingleOnSubscribe(
    val locationSettingsRequest: LocationSettingsRequest
  ) :
    SingleOnSubscribe<LocationSettingsResponse> {
    override fun subscribe(emitter: SingleEmitter<LocationSettingsResponse>) {
      try {
        val client = LocationServices.getSettingsClient(context)
        client.checkLocationSettings(locationSettingsRequest)
          .addOnSuccessListener(MAIN_THREAD) { response: LocationSettingsResponse ->
            emitter.onSuccess(
              response
            )
          }
          .addOnFailureListener(MAIN_THREAD) { exception: Exception ->
            emitter.onError(
              exception
            )
          }
      } catch (e: Throwable) {
        emitter.onError(e)
      }
    }
  }
}
