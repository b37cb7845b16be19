/*
 * Hands the fragment and the app component to a new
 * BelbelioFavouritesSelectionFragmentSubcomponentImpl. The cast fails with ClassCastException for
 * any other type of instance.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.favourites.BelbelioFavouritesSelectionFragment
import dagger.android.AndroidInjector

class BelbelioFavouritesSelectionFragmentSubcomponentFactory(
  private val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
      checkNotNull(instance)
      return BelbelioFavouritesSelectionFragmentSubcomponentImpl(belbelioAppComponentImpl, instance as BelbelioFavouritesSelectionFragment)
    }
  }
