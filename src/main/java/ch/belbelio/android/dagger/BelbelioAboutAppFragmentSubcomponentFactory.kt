/*
 * Creates a separate injector for each BelbelioAboutAppFragment and binds that fragment instance
 * to it.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.settings.ui.about.BelbelioAboutAppFragment

import dagger.android.AndroidInjector

class BelbelioAboutAppFragmentSubcomponentFactory(@JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl) : AndroidInjector.Factory<Any> {
  override fun create(instance: Any): AndroidInjector<Any> {
    // An instance of any other type throws ClassCastException here, before a subcomponent is
    // built.
    val fragment = instance as BelbelioAboutAppFragment
    fragment.javaClass
    return BelbelioAboutAppFragmentSubcomponentImpl(belbelioAppComponentImpl, fragment)
  }
}
