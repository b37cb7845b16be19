package ch.evtevex.common.location.dagger

import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.location.model.FallbackLocation
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class LocationModule_ProvidesFallbackLocationFactory(
  private val locationManagerProvider: Provider<LocationProvider>
) : Factory<FallbackLocation> {
  override fun get(): FallbackLocation = providesFallbackLocation(locationManagerProvider.get())

  companion object {
    @JvmStatic
    fun providesFallbackLocation(locationManager: LocationProvider): FallbackLocation =
        when (locationManager.getCountry()) {
          "FR" -> FallbackLocation(48.8566, 2.3522)
          "DE" -> FallbackLocation(52.52, 13.405)
          "CH" -> FallbackLocation(47.3597316, 8.5018695)
          "AT" -> FallbackLocation(48.2082, 16.3738)
          // Any other country uses the same location as CH.
          else -> FallbackLocation(47.3597316, 8.5018695)
        }
  }
}
