/*
 * Builds the injector for one BelbelioBrochureFlipperFragment from the app component.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureFlipperFragment

import dagger.android.AndroidInjector

class BelbelioBrochureFlipperFragmentSubcomponentFactory(val belbelioAppComponentImpl: BelbelioAppComponentImpl)
    : AndroidInjector.Factory<BelbelioBrochureFlipperFragment> {
    override fun create(instance: BelbelioBrochureFlipperFragment): AndroidInjector<BelbelioBrochureFlipperFragment> {
        checkNotNull(instance)
        // The fragment is kept because the injector reads its activity later, and checkNotNull
        // throws IllegalStateException on null.
        return BelbelioBrochureFlipperFragmentSubcomponentImpl(belbelioAppComponentImpl, instance)
    }
}
