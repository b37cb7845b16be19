package ch.belbelio.android.dagger

import ch.belbelio.android.ui.offers.BelbelioOffersFragment
import dagger.android.AndroidInjector

class BelbelioOffersFragmentSubcomponentFactory(
  @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector.Factory<Any> {
  /**
   * Fails with a cast exception unless the seed is a non-null BelbelioOffersFragment, which the
   * new subcomponent keeps.
   */
  override fun create(seedInstance: Any?): AndroidInjector<Any> =
      BelbelioOffersFragmentSubcomponentImpl(belbelioAppComponentImpl,
	  seedInstance as BelbelioOffersFragment)
}
