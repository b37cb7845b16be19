/*
 * Creates a new store-details injector bound to the given fragment on each call, and an argument
 * of another type throws ClassCastException at the cast.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreDetailsFragment

import dagger.android.AndroidInjector

class BelbelioStoreDetailsFragmentSubcomponentFactory(
    val belbelioAppComponentImpl: BelbelioAppComponentImpl
) :
    AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
        val fragment = instance as BelbelioStoreDetailsFragment
        checkNotNull(fragment)
        return BelbelioStoreDetailsFragmentSubcomponentImpl(belbelioAppComponentImpl, fragment)
    }
}
