package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioDeveloperSettingsFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioDeveloperSettingsFragment subcomponent factory on every call; only the
   * parent component is shared.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioDeveloperSettingsFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
