package ch.belbelio.android.lib.preferences;

import ch.belbelio.android.dagger.BelbelioApplicationModule_ProvidesUserDataPreferencesFactory;
import ch.evtevex.common.persistence.preferences.PreferenceHelper;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioTrackingSettings_Factory implements Factory<BelbelioTrackingSettings> {
  public final Provider<PreferenceHelper> preferencesProvider;

  public BelbelioTrackingSettings_Factory(BelbelioApplicationModule_ProvidesUserDataPreferencesFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final BelbelioTrackingSettings get() {
    PreferenceHelper preferences = preferencesProvider.get();
    return new BelbelioTrackingSettings(preferences);
  }
}
