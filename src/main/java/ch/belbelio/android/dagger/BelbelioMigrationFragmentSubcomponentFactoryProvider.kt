package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioMigrationFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioMigrationFragment subcomponent factory on every call; nothing is cached
   * here.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioMigrationFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
