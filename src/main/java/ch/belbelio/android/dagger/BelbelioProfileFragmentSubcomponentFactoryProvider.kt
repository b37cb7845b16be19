package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioProfileFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioProfileFragment subcomponent factory on every call; nothing is cached
   * here.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioProfileFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
