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
public final class BelbelioOnboardingSettings_Factory implements Factory<BelbelioOnboardingSettings> {
  public final Provider<PreferenceHelper> preferencesProvider;

  public BelbelioOnboardingSettings_Factory(BelbelioApplicationModule_ProvidesUserDataPreferencesFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final BelbelioOnboardingSettings get() {
    PreferenceHelper preferences = preferencesProvider.get();
    return new BelbelioOnboardingSettings(preferences);
  }
}
