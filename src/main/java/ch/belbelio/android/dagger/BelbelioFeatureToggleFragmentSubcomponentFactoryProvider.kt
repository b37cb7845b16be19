package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioFeatureToggleFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioFeatureToggleFragment subcomponent factory on every call; only the parent
   * component is shared.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioFeatureToggleFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
