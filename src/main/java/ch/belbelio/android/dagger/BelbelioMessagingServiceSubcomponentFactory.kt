/*
 * Creates injectors for BelbelioMessagingService: create checks the seed's type by casting it,
 * then returns a new subcomponent over the app component without keeping the seed.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.messaging.service.BelbelioMessagingService
import dagger.android.AndroidInjector

class BelbelioMessagingServiceSubcomponentFactory(
  @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector.Factory<Any> {
  override fun create(seedInstance: Any?): AndroidInjector<Any> {
    // Fails on a null or mistyped instance
    seedInstance as BelbelioMessagingService
    return BelbelioMessagingServiceSubcomponentImpl(
	belbelioAppComponentImpl)
  }
}
