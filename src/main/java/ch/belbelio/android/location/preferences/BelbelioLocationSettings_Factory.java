package ch.belbelio.android.location.preferences;

import ch.belbelio.android.dagger.BelbelioApplicationModule_ProvidesUserDataPreferencesFactory;
import ch.evtevex.common.persistence.preferences.PreferenceHelper;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioLocationSettings_Factory implements Factory {
  public final Provider<PreferenceHelper> preferencesProvider;

  public BelbelioLocationSettings_Factory(
      BelbelioApplicationModule_ProvidesUserDataPreferencesFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    return new BelbelioLocationSettings(preferencesProvider.get());
  }
}
