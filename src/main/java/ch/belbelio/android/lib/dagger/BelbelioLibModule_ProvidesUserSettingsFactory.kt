package ch.belbelio.android.lib.dagger

import ch.belbelio.android.lib.preferences.BelbelioUserSettings
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

/** Dagger Generated Implementation */
@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
class BelbelioLibModule_ProvidesUserSettingsFactory(
  @JvmField val settingsProvider: Provider<BelbelioUserSettings>
) : Factory<BelbelioUserSettings> {
  override fun get(): BelbelioUserSettings = settingsProvider.get()

}
