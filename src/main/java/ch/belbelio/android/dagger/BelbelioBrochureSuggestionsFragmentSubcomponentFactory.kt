package ch.belbelio.android.dagger

import ch.belbelio.android.ui.brochure.suggestion.BelbelioBrochureSuggestionsFragment

import dagger.android.AndroidInjector

class BelbelioBrochureSuggestionsFragmentSubcomponentFactory(val belbelioAppComponentImpl: BelbelioAppComponentImpl)
    : AndroidInjector.Factory<BelbelioBrochureSuggestionsFragment> {
    /**
     * The fragment is retained because inject() casts its activity to BelbelioBaseActivity; a null
     * fragment throws IllegalStateException.
     */
    override fun create(instance: BelbelioBrochureSuggestionsFragment): AndroidInjector<BelbelioBrochureSuggestionsFragment> {
        checkNotNull(instance)
        return BelbelioBrochureSuggestionsFragmentSubcomponentImpl(belbelioAppComponentImpl, instance)
    }
}
