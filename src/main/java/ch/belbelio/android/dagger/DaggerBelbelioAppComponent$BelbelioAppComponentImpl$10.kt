package ch.belbelio.android.dagger

import javax.inject.Provider

class `DaggerBelbelioAppComponent$BelbelioAppComponentImpl$10`(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioProfileFragment subcomponent factory on every call; nothing is cached
   * here.
   */
  override fun `get`(): Any {
    val belbelioFragmentFactoryDelegate = `DaggerBelbelioAppComponent$BelbelioProfileFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
    return belbelioFragmentFactoryDelegate
  }
}
