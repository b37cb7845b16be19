package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.zipcode.BelbelioZipCodeFragment

import dagger.android.AndroidInjector

class BelbelioZipCodeFragmentSubcomponentFactory(
    val belbelioAppComponentImpl: DaggerBelbelioAppComponent.BelbelioAppComponentImpl
) : AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
        // Any other type fails this cast. The fragment is passed on as the subcomponent's host.
        val fragment = instance as BelbelioZipCodeFragment
        checkNotNull(fragment)
        return BelbelioZipCodeFragmentSubcomponentImpl(belbelioAppComponentImpl, fragment)
    }
}
