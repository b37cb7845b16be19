/*
 * Builds a theme-chooser injector. The cast only checks the argument's type, since the fragment is
 * not passed on, and any other type throws ClassCastException.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.settings.ui.theme.BelbelioThemeChooserFragment

import dagger.android.AndroidInjector

class BelbelioThemeChooserFragmentSubcomponentFactory(
    val belbelioAppComponentImpl: BelbelioAppComponentImpl
) :
    AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
        val fragment = instance as BelbelioThemeChooserFragment
        checkNotNull(fragment)
        return BelbelioThemeChooserFragmentSubcomponentImpl(belbelioAppComponentImpl)
    }
}
