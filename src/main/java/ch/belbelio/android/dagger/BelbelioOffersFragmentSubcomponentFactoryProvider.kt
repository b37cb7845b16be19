package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioOffersFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioOffersFragment subcomponent factory on every call; nothing is cached
   * here.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioOffersFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
