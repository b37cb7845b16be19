package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioZipCodeFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioZipCodeFragment subcomponent factory on every call; nothing is cached
   * here.
   */
  override fun `get`(): Any {
    val belbelioFragmentFactoryDelegate = `DaggerBelbelioAppComponent$BelbelioZipCodeFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
    return belbelioFragmentFactoryDelegate
  }
}
