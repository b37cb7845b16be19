/*
 * Ignores the activity it is given and returns a new main-activity injector bound only to the app
 * component.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.ui.BelbelioMainActivity

import dagger.android.AndroidInjector

class BelbelioMainActivitySubcomponentFactory(
    @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector.Factory<BelbelioMainActivity> {
    override fun create(instance: BelbelioMainActivity): AndroidInjector<BelbelioMainActivity> =
        BelbelioMainActivitySubcomponentImpl(belbelioAppComponentImpl)
}
