package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioMainActivitySubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioMainActivity subcomponent factory on every call; only the parent
   * component is shared.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioMainActivitySubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
