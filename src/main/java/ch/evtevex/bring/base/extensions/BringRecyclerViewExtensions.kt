/*
 * Turns off nested scrolling when the list sits directly inside another RecyclerView, and
 * registers a lifecycle observer.
 */
package ch.evtevex.bring.base.extensions

import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.enableEnhancedNestedScrolling(lifecycle: LifecycleRegistry) {
  isNestedScrollingEnabled = !(parent is RecyclerView)
  lifecycle.addObserver(RecyclerViewLifecycleObserver(this))
}
