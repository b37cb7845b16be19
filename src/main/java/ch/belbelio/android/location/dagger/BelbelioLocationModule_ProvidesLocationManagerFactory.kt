package ch.belbelio.android.location.dagger

import ch.belbelio.android.location.BelbelioLocationManager
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev",
)
class BelbelioLocationModule_ProvidesLocationManagerFactory(
  val locationManagerProvider: Provider<BelbelioLocationManager>,
) : Factory<BelbelioLocationManager> {
  override fun get(): BelbelioLocationManager {
    return locationManagerProvider.get()
  }
}
