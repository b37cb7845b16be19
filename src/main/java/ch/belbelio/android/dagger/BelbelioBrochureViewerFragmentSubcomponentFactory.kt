/*
 * Creates the injector for a BelbelioBrochureViewerFragment.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.ui.brochure.viewer.BelbelioBrochureViewerFragment

import dagger.android.AndroidInjector

class BelbelioBrochureViewerFragmentSubcomponentFactory(val belbelioAppComponentImpl: BelbelioAppComponentImpl)
    : AndroidInjector.Factory<BelbelioBrochureViewerFragment> {
    override fun create(instance: BelbelioBrochureViewerFragment): AndroidInjector<BelbelioBrochureViewerFragment> {
        checkNotNull(instance)
        // The fragment is handed to the injector along with the app component, and checkNotNull
        // throws IllegalStateException if it is null.
        return BelbelioBrochureViewerFragmentSubcomponentImpl(belbelioAppComponentImpl, instance)
    }
}
