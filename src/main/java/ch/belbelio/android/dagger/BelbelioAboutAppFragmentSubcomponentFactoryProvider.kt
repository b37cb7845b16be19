package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioAboutAppFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioAboutAppFragment subcomponent factory on every call; nothing is cached
   * here.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioAboutAppFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
