package ch.belbelio.android.location.dagger

import android.content.Context
import ch.belbelio.android.location.BelbelioLocationProvider
import ch.belbelio.android.location.preferences.BelbelioLocationSettings
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev",
)
class BelbelioLocationModule_ProvidesBelbelioLocationProviderFactory(
  val contextProvider: Provider<Context>,
  val locationSettingsProvider: Provider<BelbelioLocationSettings>,
) : Factory<BelbelioLocationProvider> {
  override fun get(): BelbelioLocationProvider {
    val context = contextProvider.get()
    val locationSettings = locationSettingsProvider.get()
    return BelbelioLocationProvider(context, locationSettings)
  }
}
