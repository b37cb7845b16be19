package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioFavouritesFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioFavouritesFragment subcomponent factory on every call; nothing is cached
   * here.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioFavouritesFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
