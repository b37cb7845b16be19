/*
 * Turns an onboarding activity into its subcomponent for Dagger Android.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.BelbelioOnboardingActivity

import dagger.android.AndroidInjector

class BelbelioOnboardingActivitySubcomponentFactory(
  val belbelioAppComponentImpl: BelbelioAppComponentImpl,
) :
  AndroidInjector.Factory<Any> {
  override fun create(instance: Any): AndroidInjector<Any> {
    // The cast only rejects other types; the activity itself is not passed on.
    instance as BelbelioOnboardingActivity
    return BelbelioOnboardingActivitySubcomponentImpl(belbelioAppComponentImpl)
  }
}
