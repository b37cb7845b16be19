package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioDialogListSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioDialogList subcomponent factory on every call; nothing is cached here.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioDialogListSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
