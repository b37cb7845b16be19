package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioWelcomeFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioWelcomeFragment subcomponent factory on every call; nothing is cached
   * here.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioWelcomeFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
