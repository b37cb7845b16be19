/*
 * Ignores the fragment it is given and returns a new feature-toggle injector that is bound only to
 * the shared app component.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.settings.ui.featuretoggle.BelbelioFeatureToggleFragment

import dagger.android.AndroidInjector

class BelbelioFeatureToggleFragmentSubcomponentFactory(
    @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector.Factory<BelbelioFeatureToggleFragment> {
    override fun create(instance: BelbelioFeatureToggleFragment): AndroidInjector<BelbelioFeatureToggleFragment> =
        BelbelioFeatureToggleFragmentSubcomponentImpl(belbelioAppComponentImpl)
}
