package ch.belbelio.android.lib.preferences;

import ch.evtevex.common.persistence.preferences.PreferenceHelper;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioOffersSettings_Factory implements Factory<BelbelioOffersSettings> {
  public final Provider<PreferenceHelper> preferencesProvider;

  public BelbelioOffersSettings_Factory(Provider<PreferenceHelper> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final BelbelioOffersSettings get() {
    PreferenceHelper preferences = preferencesProvider.get();
    return new BelbelioOffersSettings(preferences);
  }
}
