package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioUnsupportedCountryFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioUnsupportedCountryFragment subcomponent factory on every call; only the
   * parent component is shared.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioUnsupportedCountryFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
