/*
 * Turns a sponsored product overview fragment into its subcomponent, passing the fragment along
 * with the app component.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.ui.sponsoredProduct.overview.BelbelioSponsoredProductOverviewFragment

import dagger.android.AndroidInjector

class BelbelioSponsoredProductOverviewFragmentSubcomponentFactory(
  val belbelioAppComponentImpl: BelbelioAppComponentImpl,
) :
  AndroidInjector.Factory<Any> {
  override fun create(instance: Any): AndroidInjector<Any> {
    // Any other type fails the cast with a ClassCastException.
    val fragment = instance as BelbelioSponsoredProductOverviewFragment
    return BelbelioSponsoredProductOverviewFragmentSubcomponentImpl(belbelioAppComponentImpl, fragment)
  }
}
