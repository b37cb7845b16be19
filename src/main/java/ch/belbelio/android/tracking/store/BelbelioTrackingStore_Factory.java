package ch.belbelio.android.tracking.store;

import android.content.Context;

import ch.belbelio.android.lib.preferences.BelbelioUserSettings;
import ch.belbelio.android.tracking.service.BelbelioNotificationTrackingRetrofitService;
import ch.belbelio.android.tracking.service.BelbelioTrackingRetrofitService;
import ch.evtevex.bring.networking.moshi.BringMoshiModule_ProvidesMoshiFactory;
import ch.evtevex.common.persistence.files.CachedJsonStorage;

import com.squareup.moshi.Moshi;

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
public final class BelbelioTrackingStore_Factory implements Factory<BelbelioTrackingStore> {
  public final Provider<BelbelioTrackingRetrofitService> trackingServiceProvider;

  public final Provider<BelbelioUserSettings> userSettingsProvider;

  public final Provider<BelbelioNotificationTrackingRetrofitService> additionalTrackingServiceProvider;

  public final Provider<CachedJsonStorage> cachedJsonStorageProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Moshi> moshiProvider;

  public BelbelioTrackingStore_Factory(
      Provider trackingServiceProvider,
      Provider userSettingsProvider,
      Provider additionalTrackingServiceProvider,
      Provider cachedJsonStorageProvider, Provider contextProvider,
      BringMoshiModule_ProvidesMoshiFactory moshiProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.additionalTrackingServiceProvider = additionalTrackingServiceProvider;
    this.cachedJsonStorageProvider = cachedJsonStorageProvider;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public BelbelioTrackingStore get() {
    return new BelbelioTrackingStore(trackingServiceProvider.get(), userSettingsProvider.get(), additionalTrackingServiceProvider.get(), cachedJsonStorageProvider.get(), contextProvider.get(), moshiProvider.get());
  }
}
