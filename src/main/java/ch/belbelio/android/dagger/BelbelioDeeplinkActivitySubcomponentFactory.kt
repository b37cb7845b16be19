/*
 * Builds a new BelbelioDeeplinkActivitySubcomponentImpl on each call, after a cast that throws for
 * any other type. The activity itself is not stored.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.deeplink.BelbelioDeeplinkActivity
import dagger.android.AndroidInjector

class BelbelioDeeplinkActivitySubcomponentFactory(
  private val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector.Factory<Any> {
    override fun create(instance: Any): AndroidInjector<Any> {
      checkNotNull(instance as BelbelioDeeplinkActivity)
      return BelbelioDeeplinkActivitySubcomponentImpl(belbelioAppComponentImpl)
    }
  }
