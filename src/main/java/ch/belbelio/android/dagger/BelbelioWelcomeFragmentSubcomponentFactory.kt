/*
 * Creates a welcome-screen injector bound to the given fragment for the later activity lookup. An
 * argument of any other type fails the cast with ClassCastException.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.welcome.BelbelioWelcomeFragment

import dagger.android.AndroidInjector

class BelbelioWelcomeFragmentSubcomponentFactory(
    val belbelioAppComponentImpl: BelbelioAppComponentImpl
) :
    AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
        val fragment = instance as BelbelioWelcomeFragment
        checkNotNull(fragment)
        return BelbelioWelcomeFragmentSubcomponentImpl(belbelioAppComponentImpl, fragment)
    }
}
