package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.zipcode.BelbelioZipCodeFragment

import dagger.android.AndroidInjector

class BelbelioZipCodeFragmentSubcomponentFactory(
    val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector.Factory<BelbelioZipCodeFragment> {
    override fun create(instance: BelbelioZipCodeFragment): AndroidInjector<BelbelioZipCodeFragment> {
        // Any other type fails this cast. The fragment is passed on as the subcomponent's host.
        val fragment = instance as BelbelioZipCodeFragment
        checkNotNull(fragment)
        return BelbelioZipCodeFragmentSubcomponentImpl(belbelioAppComponentImpl, fragment)
    }
}
