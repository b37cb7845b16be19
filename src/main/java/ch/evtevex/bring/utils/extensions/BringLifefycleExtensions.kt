/*
 * Runs a callback once, when the fragment's lifecycle reaches STARTED.
 */
package ch.evtevex.bring.utils.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun Fragment.requireLifecycleAtLeastStarted(doOnStart: () -> Unit) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
        }

        override fun onDestroy(owner: LifecycleOwner) {
        }

        override fun onStart(owner: LifecycleOwner) {
            doOnStart()
            // Removing the observer after the first call stops the callback from running on later
            // starts. If the fragment is already started, adding the observer delivers onStart
            // right away.
            lifecycle.removeObserver(this)
        }

        override fun onPause(owner: LifecycleOwner) {
        }

        override fun onResume(owner: LifecycleOwner) {
        }

        override fun onStop(owner: LifecycleOwner) {
        }
    })
}
