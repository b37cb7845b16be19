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
public final class BelbelioNotificationSettings_Factory implements Factory<BelbelioNotificationSettings> {
  public final Provider<PreferenceHelper> preferencesProvider;

  public BelbelioNotificationSettings_Factory(BelbelioApplicationModule_ProvidesUserDataPreferencesFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final BelbelioNotificationSettings get() {
    PreferenceHelper preferences = preferencesProvider.get();
    return new BelbelioNotificationSettings(preferences);
  }
}
