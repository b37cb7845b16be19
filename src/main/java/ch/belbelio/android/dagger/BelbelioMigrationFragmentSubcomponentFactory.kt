package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.migration.BelbelioMigrationFragment
import dagger.android.AndroidInjector

class BelbelioMigrationFragmentSubcomponentFactory(
  @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector.Factory<Any> {
  /**
   * The new subcomponent keeps the seed fragment. A null or non-migration seed throws
   * here.
   */
  override fun create(seedInstance: Any?):
      AndroidInjector<Any> =
      BelbelioMigrationFragmentSubcomponentImpl(
	  belbelioAppComponentImpl, seedInstance as BelbelioMigrationFragment)
}
