package ch.belbelio.android.location.dagger

import ch.belbelio.android.location.BelbelioLocationProvider
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev",
)
class BelbelioLocationModule_ProvidesLocationProviderFactory(
  val locationProvider: Provider<BelbelioLocationProvider>,
) : Factory<BelbelioLocationProvider> {
  override fun get(): BelbelioLocationProvider {
    return locationProvider.get()
  }
}
