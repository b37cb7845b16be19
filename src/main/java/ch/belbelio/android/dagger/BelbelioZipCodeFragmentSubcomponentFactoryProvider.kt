package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioZipCodeFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioZipCodeFragment subcomponent factory on every call; nothing is cached
   * here.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioZipCodeFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
