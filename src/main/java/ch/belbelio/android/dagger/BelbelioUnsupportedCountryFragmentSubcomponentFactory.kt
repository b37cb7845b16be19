/*
 * Creates an unsupported-country injector bound to the given fragment, whose activity is read
 * later during injection. An argument of another type throws ClassCastException at the cast.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.unsupportedcountry.BelbelioUnsupportedCountryFragment

import dagger.android.AndroidInjector

class BelbelioUnsupportedCountryFragmentSubcomponentFactory(
    val belbelioAppComponentImpl: BelbelioAppComponentImpl
) :
    AndroidInjector.Factory<Any> {
    override fun create(
        instance: Any
    ): AndroidInjector<Any> {
        val fragment = instance as BelbelioUnsupportedCountryFragment
        checkNotNull(fragment)
        return BelbelioUnsupportedCountryFragmentSubcomponentImpl(belbelioAppComponentImpl, fragment)
    }
}
