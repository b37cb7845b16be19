/*
 * Lifecycle observer that runs a callback at the activity's first onStart and then unregisters
 * itself, so later starts do nothing.
 */
package ch.evtevex.bring.utils.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class StartedObserver(private val activity: AppCompatActivity, private val doOnStart: () -> Unit) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        doOnStart()
        // The observer is removed from the lifecycle of the activity it was given, so it should be
        // registered on that same activity's lifecycle.
        activity.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

}
