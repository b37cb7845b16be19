/*
 * Each create call casts the instance to BelbelioDeveloperSettingsFragment, throwing for any other
 * type. It returns a new injector that holds only the app component, not the fragment.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.settings.ui.devsettings.BelbelioDeveloperSettingsFragment
import dagger.android.AndroidInjector

class BelbelioDeveloperSettingsFragmentSubcomponentFactory(
  private val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
      checkNotNull(instance as BelbelioDeveloperSettingsFragment)
      return BelbelioDeveloperSettingsFragmentSubcomponentImpl(belbelioAppComponentImpl)
    }
  }
