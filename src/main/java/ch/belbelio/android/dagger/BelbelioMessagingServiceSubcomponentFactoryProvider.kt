package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioMessagingServiceSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioMessagingService subcomponent factory on every call; only the parent
   * component is shared.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioMessagingServiceSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
