package ch.belbelio.android.dagger

import javax.inject.Provider

class `DaggerBelbelioAppComponent$BelbelioAppComponentImpl$13`(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioNotificationFragment subcomponent factory on every call; nothing is
   * cached here.
   */
  override fun `get`(): Any {
    val belbelioFragmentFactoryDelegate = `DaggerBelbelioAppComponent$BelbelioNotificationFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
    return belbelioFragmentFactoryDelegate
  }
}
