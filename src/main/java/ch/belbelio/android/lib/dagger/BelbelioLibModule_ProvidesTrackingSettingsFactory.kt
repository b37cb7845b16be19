package ch.belbelio.android.lib.dagger

import ch.belbelio.android.lib.preferences.BelbelioTrackingSettings
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

/** Dagger Generated Implementation */
@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
class BelbelioLibModule_ProvidesTrackingSettingsFactory(
  @JvmField val belbelioTrackingSettingsProvider: Provider<BelbelioTrackingSettings>
) : Factory<BelbelioTrackingSettings> {
  override fun get(): BelbelioTrackingSettings =
      belbelioTrackingSettingsProvider.get()

}
