package ch.belbelio.android.tracking;

import ch.belbelio.android.lib.dagger.BelbelioLibModule_ProvidesUserSettingsFactory;
import ch.evtevex.common.lib.preferences.UserSettings;
import ch.evtevex.common.offers.dagger.BrivitroModule_ProvideBrivitroClientFactory;
import ch.evtevex.common.offers.tracking.BrivitroBatchedTrackingContract;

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
public final class BelbelioBrivitroTracker_Factory {
  public final Provider<UserSettings> userSettingsProvider;

  public final Provider<BrivitroBatchedTrackingContract> brivitroBatchedTrackingHandlerProvider;

  public final Provider<String> clientProvider;

  public BelbelioBrivitroTracker_Factory(BelbelioLibModule_ProvidesUserSettingsFactory userSettingsProvider,
      Provider brivitroBatchedTrackingHandlerProvider,
      BrivitroModule_ProvideBrivitroClientFactory clientProvider) {
    this.userSettingsProvider = (Provider) userSettingsProvider;
    this.brivitroBatchedTrackingHandlerProvider = brivitroBatchedTrackingHandlerProvider;
    this.clientProvider = clientProvider;
  }
}
