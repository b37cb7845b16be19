/*
 * Returns a new AuthenticatorService subcomponent factory on every get call; only the parent
 * component reference is shared.
 */
package ch.belbelio.android.dagger

import javax.inject.Provider

class AuthenticatorServiceSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$AuthenticatorServiceSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
