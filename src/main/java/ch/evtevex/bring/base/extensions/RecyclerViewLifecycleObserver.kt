package ch.evtevex.bring.base.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Detaches the adapter of a nested RecyclerView when its host lifecycle is destroyed, so the
 * adapter's holders and subscriptions are released with the host.
 */
class RecyclerViewLifecycleObserver(private val recyclerView: RecyclerView) : DefaultLifecycleObserver {
  override fun onDestroy(owner: LifecycleOwner) {
    recyclerView.adapter = null
    owner.lifecycle.removeObserver(this)
  }
}
