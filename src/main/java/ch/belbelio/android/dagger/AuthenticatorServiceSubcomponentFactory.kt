/*
 * Creates AuthenticatorService injectors: the instance is only cast, failing for other types, and
 * each call returns a new subcomponent sharing the app component.
 */
package ch.belbelio.android.dagger

import ch.evtevex.common.security.AuthenticatorService

import dagger.android.AndroidInjector

class AuthenticatorServiceSubcomponentFactory(@JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl) : AndroidInjector.Factory<Any> {
  override fun create(instance: Any): AndroidInjector<Any> {
    (instance as AuthenticatorService).javaClass
    return AuthenticatorServiceSubcomponentImpl(belbelioAppComponentImpl)
  }
}
