package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioUnsupportedCountryFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioUnsupportedCountryFragment subcomponent factory on every call; only the
   * parent component is shared.
   */
  override fun `get`(): Any {
    val belbelioFragmentFactoryDelegate = `DaggerBelbelioAppComponent$BelbelioUnsupportedCountryFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
    return belbelioFragmentFactoryDelegate
  }
}
