package ch.belbelio.android.dagger

import javax.inject.Provider

class BelbelioFavouritesSelectionFragmentSubcomponentFactoryProvider(@JvmField val component: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`) : Provider<Any> {
  /**
   * Builds a new BelbelioFavouritesSelectionFragment subcomponent factory on every call; only the
   * parent component is shared.
   */
  override fun `get`(): Any {
    return `DaggerBelbelioAppComponent$BelbelioFavouritesSelectionFragmentSubcomponentFactory`(component.belbelioAppComponentImpl)
  }
}
