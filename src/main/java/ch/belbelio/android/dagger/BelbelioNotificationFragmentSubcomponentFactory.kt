package ch.belbelio.android.dagger

import ch.belbelio.android.notifications.ui.BelbelioNotificationFragment
import dagger.android.AndroidInjector

class BelbelioNotificationFragmentSubcomponentFactory(
  @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector.Factory<Any> {
  /**
   * The new subcomponent keeps the fragment. A null seed or one of another type throws
   * on the cast.
   */
  override fun create(seedInstance: Any?):
      AndroidInjector<Any> =
      BelbelioNotificationFragmentSubcomponentImpl(
	  belbelioAppComponentImpl, seedInstance as BelbelioNotificationFragment)
}
