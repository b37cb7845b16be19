/*
 * Checks by cast that the instance is a BelbelioDeepLinkReceiver, then returns a fresh injector
 * that keeps no reference to it.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.deeplink.BelbelioDeepLinkReceiver
import dagger.android.AndroidInjector

class BelbelioDeepLinkReceiverSubcomponentFactory() : AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
      checkNotNull(instance as BelbelioDeepLinkReceiver)
      return BelbelioDeepLinkReceiverSubcomponentImpl()
    }
  }
