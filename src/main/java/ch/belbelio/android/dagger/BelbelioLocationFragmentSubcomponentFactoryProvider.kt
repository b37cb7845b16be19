package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioLocationFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioLocationFragment subcomponent factory on every call; nothing is cached
   * here.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioLocationFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
