package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioFavouritesFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioFavouritesFragment subcomponent factory on every call; nothing is cached
   * here.
   */
  override fun `get`(): Any {
    val belbelioFragmentFactoryDelegate = `DaggerBelbelioAppComponent$BelbelioFavouritesFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
    return belbelioFragmentFactoryDelegate
  }
}
