package ch.belbelio.android.dagger

import ch.belbelio.android.ui.sponsoredProduct.details.BelbelioSponsoredProductDetailsFragment

import dagger.android.AndroidInjector

class `DaggerBelbelioAppComponent$BelbelioSponsoredProductDetailsFragmentSubcomponentFactory`(
  val belbelioAppComponentImpl: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`,
) :
  AndroidInjector.Factory<Any> {
  override fun create(instance: Any): AndroidInjector<Any> {
    // The fragment is kept so the navigator can reach its activity. A wrong type throws
    // ClassCastException here.
    val fragment = instance as BelbelioSponsoredProductDetailsFragment
    return `DaggerBelbelioAppComponent$BelbelioSponsoredProductDetailsFragmentSubcomponentImpl`(belbelioAppComponentImpl, fragment)
  }
}
