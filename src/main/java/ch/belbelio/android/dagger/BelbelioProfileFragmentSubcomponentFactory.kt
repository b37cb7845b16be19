/*
 * Turns a profile fragment into its subcomponent for Dagger Android.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.settings.ui.profile.BelbelioProfileFragment

import dagger.android.AndroidInjector

class BelbelioProfileFragmentSubcomponentFactory(
  val belbelioAppComponentImpl: BelbelioAppComponentImpl,
) :
  AndroidInjector.Factory<Any> {
  override fun create(instance: Any): AndroidInjector<Any> {
    // The fragment is kept so its subcomponent can read the fragment's activity when inject runs.
    val fragment = instance as BelbelioProfileFragment
    return BelbelioProfileFragmentSubcomponentImpl(belbelioAppComponentImpl, fragment)
  }
}
