/*
 * Builds one injector per BelbelioZipCodeFragment. Its type parameter is the fragment itself, not
 * Any, so create needs no cast, and the subcomponent reads this fragment's activity later.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.zipcode.BelbelioZipCodeFragment

import dagger.android.AndroidInjector

class BelbelioZipCodeFragmentSubcomponentFactory(
    val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector.Factory<BelbelioZipCodeFragment> {
    override fun create(instance: BelbelioZipCodeFragment): AndroidInjector<BelbelioZipCodeFragment> {
        // The fragment is passed on as the subcomponent's host.
        checkNotNull(instance)
        return BelbelioZipCodeFragmentSubcomponentImpl(belbelioAppComponentImpl, instance)
    }
}
