/*
 * Creates the injector for a BelbelioBrochureOverviewFragment.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.ui.brochure.overview.BelbelioBrochureOverviewFragment

import dagger.android.AndroidInjector

class BelbelioBrochureOverviewFragmentSubcomponentFactory(val belbelioAppComponentImpl: BelbelioAppComponentImpl)
    : AndroidInjector.Factory<BelbelioBrochureOverviewFragment> {
    override fun create(instance: BelbelioBrochureOverviewFragment): AndroidInjector<BelbelioBrochureOverviewFragment> {
        checkNotNull(instance)
        // Only the app component is passed on, because the overview injector reads nothing from
        // the fragment, so the fragment is dropped after the null check.
        return BelbelioBrochureOverviewFragmentSubcomponentImpl(belbelioAppComponentImpl)
    }
}
