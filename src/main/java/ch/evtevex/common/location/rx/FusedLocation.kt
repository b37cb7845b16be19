/*
 * Turns the fused location provider's task and callback APIs into RxJava sources: a Maybe of the
 * last known location and a Flowable of updates for a given LocationRequest. Each subscription
 * gets its own provider client, and exceptions thrown during setup go to the emitter. The update
 * callback stays registered until the subscriber cancels.
 */
package ch.evtevex.common.location.rx

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.MaybeOnSubscribe

/**
 * Abstracts away the FusedLocation interface and exposes it as RX Observable.
 */
class FusedLocation(val context: Context) {

  /**
   * Each subscription runs a fresh last-location query; a known location ends the Maybe with a
   * value, and a null one ends it empty.
   */
  inner class LocationLastMaybeOnSubscribe : MaybeOnSubscribe<Location> {
    @SuppressLint("MissingPermission")
    override fun subscribe(emitter: MaybeEmitter<Location>) {
      try {
        val client = LocationServices.getFusedLocationProviderClient(context)
        val task = client.lastLocation

        task
            .addOnSuccessListener(MAIN_THREAD) { location: Location? ->
              if (location != null) {
                emitter.onSuccess(location)
              } else {
                emitter.onComplete()
              }
            }
            .addOnFailureListener(MAIN_THREAD) { e: Exception? -> emitter.onError(e!!) }
            .addOnCompleteListener { _: Task<Location?>? -> emitter.onComplete() }
      } catch (e: Throwable) {
        emitter.onError(e)
      }
    }
  }

  inner class LocationUpdatesFlowableOnSubscribe constructor (
      val locationRequest: LocationRequest
  ) : FlowableOnSubscribe<Location> {
    @Suppress("MissingPermission")
    @SuppressLint("MissingPermission")
    override fun subscribe(emitter: FlowableEmitter<Location>) {
      try {
        val locationProviderClient = LocationServices.getFusedLocationProviderClient(context)

        // Location update callback
        val listener = RxLocationListener().also {
          it.emitter = emitter
        }
        // Updates are delivered on the main looper, so onLocationResult and onNext run on the main
        // thread.
        val task: Task<Void> = locationProviderClient.requestLocationUpdates(
            locationRequest,
            listener,
            Looper.getMainLooper()
        )

        // Error handling
        task.addOnFailureListener(MAIN_THREAD) { exception: Exception? ->
          emitter.onError(exception!!)
        }
        // Cancel subscription action
        emitter.setCancellable {
          // The null check makes cancellation idempotent: updates are removed once, and clearing
          // the field stops any late callback from emitting.
          listener.emitter?.let {
            locationProviderClient.removeLocationUpdates(listener)
            listener.emitter = null
          }
        }
      } catch (e: Throwable) {
        emitter.onError(e)
      }
    }

    inner class RxLocationListener : LocationCallback() {
      var emitter: FlowableEmitter<Location>? = null

      override fun onLocationResult(result: LocationResult) {
        // lastLocation is the newest fix in the batch; a null is skipped, not sent downstream.
        val location = result.lastLocation
        if (location != null) {
          emitter?.onNext(location)
        }
      }

      override fun onLocationAvailability(availability: LocationAvailability) {
      }
    }
  }
}
