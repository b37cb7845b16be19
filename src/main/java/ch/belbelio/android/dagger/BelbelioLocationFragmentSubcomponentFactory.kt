/*
 * Passes both the app component and the received location fragment to a new injector, so each
 * injector is tied to one fragment.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.location.ui.BelbelioLocationFragment

import dagger.android.AndroidInjector

class BelbelioLocationFragmentSubcomponentFactory(
    @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector.Factory<BelbelioLocationFragment> {
    override fun create(instance: BelbelioLocationFragment): AndroidInjector<BelbelioLocationFragment> =
        BelbelioLocationFragmentSubcomponentImpl(belbelioAppComponentImpl, instance)
}
