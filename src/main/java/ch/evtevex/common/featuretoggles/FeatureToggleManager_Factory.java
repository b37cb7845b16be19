package ch.evtevex.common.featuretoggles;

import ch.belbelio.android.lib.dagger.BelbelioLibModule_ProvidesUserSettingsFactory;
import ch.evtevex.common.featuretoggles.persistence.LocalFeatureToggleStore;
import ch.evtevex.common.featuretoggles.service.FeatureToggleService;
import ch.evtevex.common.lib.preferences.AppSettings;
import ch.evtevex.common.lib.preferences.TrackingSettings;
import ch.evtevex.common.lib.preferences.UserSettings;
import ch.evtevex.common.tracking.manger.TrackingManager;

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
public final class FeatureToggleManager_Factory implements Factory {
  public final Provider<LocalFeatureToggleStore> featureToggleStoreProvider;

  public final Provider<FeatureToggleService> featureToggleServiceProvider;

  public final Provider<UserSettings> userSettingsProvider;

  public final Provider<TrackingSettings> trackingSettingsProvider;

  public final Provider<TrackingManager> trackingManagerProvider;

  public final Provider<AppSettings> appSettingsProvider;

  public FeatureToggleManager_Factory(Provider<LocalFeatureToggleStore> featureToggleStoreProvider,
      Provider<FeatureToggleService> featureToggleServiceProvider,
      BelbelioLibModule_ProvidesUserSettingsFactory userSettingsProvider,
      Provider<TrackingSettings> trackingSettingsProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.featureToggleStoreProvider = featureToggleStoreProvider;
    this.featureToggleServiceProvider = featureToggleServiceProvider;
    this.userSettingsProvider = (Provider) userSettingsProvider;
    this.trackingSettingsProvider = trackingSettingsProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public Object get() {
    return new FeatureToggleManager(featureToggleStoreProvider.get(), featureToggleServiceProvider.get(), userSettingsProvider.get(), trackingSettingsProvider.get(), trackingManagerProvider.get(), appSettingsProvider.get());
  }
}
