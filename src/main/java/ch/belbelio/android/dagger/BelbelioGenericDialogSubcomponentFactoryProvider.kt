package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioGenericDialogSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioGenericDialog subcomponent factory on every call; nothing is cached here.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioGenericDialogSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
