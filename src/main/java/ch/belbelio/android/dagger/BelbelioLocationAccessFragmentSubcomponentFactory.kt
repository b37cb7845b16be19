/*
 * Unlike the factories that ignore their argument, this one passes the fragment through, so the
 * injector it builds keeps the very fragment it was created for.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.location.BelbelioLocationAccessFragment

import dagger.android.AndroidInjector

class BelbelioLocationAccessFragmentSubcomponentFactory(
    @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector.Factory<BelbelioLocationAccessFragment> {
    override fun create(instance: BelbelioLocationAccessFragment): AndroidInjector<BelbelioLocationAccessFragment> =
        BelbelioLocationAccessFragmentSubcomponentImpl(belbelioAppComponentImpl, instance)
}
