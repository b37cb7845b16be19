package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.location.BelbelioLocationAccessFragment

import dagger.android.AndroidInjector

class `DaggerBelbelioAppComponent$BelbelioLocationAccessFragmentSubcomponentFactory`(
    @JvmField val belbelioAppComponentImpl: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`
) : AndroidInjector.Factory<BelbelioLocationAccessFragment> {
    /**
     * The fragment is kept, unlike in the feature toggle factory, because injection needs its
     * activity for the dialog handler.
     */
    override fun create(arg0: BelbelioLocationAccessFragment): AndroidInjector<BelbelioLocationAccessFragment> =
        `DaggerBelbelioAppComponent$BelbelioLocationAccessFragmentSubcomponentImpl`(belbelioAppComponentImpl, arg0)
}
