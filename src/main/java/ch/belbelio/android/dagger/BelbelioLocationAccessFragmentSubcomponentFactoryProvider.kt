package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioLocationAccessFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioLocationAccessFragment subcomponent factory on every call; only the
   * parent component is shared.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioLocationAccessFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
