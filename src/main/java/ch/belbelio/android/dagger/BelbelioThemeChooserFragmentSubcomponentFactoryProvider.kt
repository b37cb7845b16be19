package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioThemeChooserFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioThemeChooserFragment subcomponent factory on every call; nothing is
   * cached here.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioThemeChooserFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
