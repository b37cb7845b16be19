package ch.belbelio.android.dagger

import ch.evtevex.common.security.AuthenticatorService

import dagger.android.AndroidInjector

class `DaggerBelbelioAppComponent$AuthenticatorServiceSubcomponentFactory`(@JvmField val belbelioAppComponentImpl: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : AndroidInjector.Factory<Any> {
  override fun create(instance: Any): AndroidInjector<Any> {
    (instance as AuthenticatorService).javaClass
    return `DaggerBelbelioAppComponent$AuthenticatorServiceSubcomponentImpl`(belbelioAppComponentImpl)
  }
}
