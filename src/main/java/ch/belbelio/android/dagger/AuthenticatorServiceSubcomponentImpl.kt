/*
 * Injects an AuthenticatorService by filling its authentication manager, user settings and crash
 * reporting from the parent app component.
 */
package ch.belbelio.android.dagger

import ch.evtevex.common.security.AuthenticatorService

import dagger.android.AndroidInjector

class AuthenticatorServiceSubcomponentImpl(@JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl) : AndroidInjector<Any> {
  override fun inject(instance: Any) {
    // Any instance other than an AuthenticatorService throws ClassCastException here.
    val service = instance as AuthenticatorService
    service.authenticationManager = belbelioAppComponentImpl.belbelioAuthenticationManagerProvider.get()
    service.userSettings = belbelioAppComponentImpl.belbelioUserSettings()
    service.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
  }
}
