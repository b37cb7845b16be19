package ch.belbelio.android.lib.dagger

import ch.belbelio.android.lib.preferences.BelbelioOffersSettings
import ch.belbelio.android.lib.preferences.BelbelioOffersSettings_Factory
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

/** Dagger Generated Implementation */
@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
class BelbelioLibModule_ProvidesOffersSettingsFactory(
  belbelioOffersSettingsProvider: BelbelioOffersSettings_Factory
) : Factory<BelbelioOffersSettings> {
  @JvmField
  val belbelioOffersSettingsProvider: Provider<BelbelioOffersSettings> = belbelioOffersSettingsProvider

  override fun get(): BelbelioOffersSettings =
      belbelioOffersSettingsProvider.get()

}
