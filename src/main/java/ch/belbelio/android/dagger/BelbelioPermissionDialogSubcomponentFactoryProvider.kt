package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioPermissionDialogSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioPermissionDialog subcomponent factory on every call; nothing is cached
   * here.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioPermissionDialogSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
