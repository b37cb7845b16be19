package ch.belbelio.android.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ch.belbelio.android.location.BelbelioLocationProvider


import javax.inject.Inject

import timber.log.Timber

class BelbelioAppLifecycleObserver @Inject constructor(private val locationProvider: BelbelioLocationProvider) :
    DefaultLifecycleObserver {
    /**
     * Called when app moves to the foreground
     */
    override fun onStart(owner: LifecycleOwner) {
        Timber.i("Belbelio! coming into foreground")
        // Location updates run only while the app is in the foreground; onStop ends them.
        locationProvider.startLocationTracking()
    }

    /**
     * Called when app moves to the background
     */
    override fun onStop(owner: LifecycleOwner) {
        Timber.i("Belbelio! going into background")
        // stop location tracking
        Timber.i("stop location tracking")
        // Nothing to dispose if tracking never started. Disposing ends the updates begun in
        // onStart.
        locationProvider.locationDisposable?.dispose()
    }

    override fun onCreate(owner: LifecycleOwner) {
        /*nothing to do here*/
    }

    override fun onDestroy(owner: LifecycleOwner) {
        /*nothing to do here*/
    }

    override fun onPause(owner: LifecycleOwner) {
        /*nothing to do here*/
    }

    override fun onResume(owner: LifecycleOwner) {
        /*nothing to do here*/
    }
}
