package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioNotificationFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioNotificationFragment subcomponent factory on every call; nothing is
   * cached here.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioNotificationFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
