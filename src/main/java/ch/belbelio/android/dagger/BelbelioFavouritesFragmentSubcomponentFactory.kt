/*
 * Passes the fragment itself into the new injector, which later reads its activity. The cast
 * throws ClassCastException for any instance that is not a BelbelioFavouritesFragment.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.ui.favourites.BelbelioFavouritesFragment
import dagger.android.AndroidInjector

class BelbelioFavouritesFragmentSubcomponentFactory(
    private val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
      checkNotNull(instance)
      return BelbelioFavouritesFragmentSubcomponentImpl(belbelioAppComponentImpl, instance as BelbelioFavouritesFragment)
    }
  }
