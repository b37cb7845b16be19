/*
 * Turns a sponsored product details fragment into its subcomponent, keeping the fragment for
 * later.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.ui.sponsoredProduct.details.BelbelioSponsoredProductDetailsFragment

import dagger.android.AndroidInjector

class BelbelioSponsoredProductDetailsFragmentSubcomponentFactory(
  val belbelioAppComponentImpl: BelbelioAppComponentImpl,
) :
  AndroidInjector.Factory<Any> {
  override fun create(instance: Any): AndroidInjector<Any> {
    // A wrong type fails here with a ClassCastException, before any subcomponent exists.
    val fragment = instance as BelbelioSponsoredProductDetailsFragment
    return BelbelioSponsoredProductDetailsFragmentSubcomponentImpl(belbelioAppComponentImpl, fragment)
  }
}
