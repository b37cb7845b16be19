package ch.evtevex.android.common.sync;

import ch.belbelio.android.lib.preferences.BelbelioAppSettings;
import ch.evtevex.android.common.BelbelioSyncerConfiguration;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BelbelioSyncManager_Factory implements Factory {
  public final Provider<BelbelioSyncerConfiguration> syncerConfigurationProvider;

  public final Provider<BelbelioAppSettings> appSettingsProvider;

  public BelbelioSyncManager_Factory(
      Provider<BelbelioSyncerConfiguration> syncerConfigurationProvider,
      Provider<BelbelioAppSettings> appSettingsProvider) {
    this.syncerConfigurationProvider = syncerConfigurationProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public Object get() {
    return new BelbelioSyncManager(syncerConfigurationProvider.get(), appSettingsProvider.get());
  }
}
