/*
 * Injector for BelbelioDeepLinkReceiver that sets no fields. inject casts the instance, throwing
 * ClassCastException for any other type, and hands it back untouched.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.deeplink.BelbelioDeepLinkReceiver
import dagger.android.AndroidInjector

class BelbelioDeepLinkReceiverSubcomponentImpl() : AndroidInjector<Any> {
    override fun inject(instance: Any) {
      injectBelbelioDeepLinkReceiver(instance as BelbelioDeepLinkReceiver)
    }

    private fun injectBelbelioDeepLinkReceiver(instance: BelbelioDeepLinkReceiver): BelbelioDeepLinkReceiver {
      // nothing to inject
      return instance
    }
  }
