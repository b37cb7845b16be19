package ch.evtevex.common.offers.manager;

import ch.belbelio.android.dagger.BelbelioOffersModule_ProvidesNotificationCheckIntervalFactory;
import ch.evtevex.common.lib.preferences.OffersSettings;
import ch.evtevex.common.lib.preferences.UserSettings;
import ch.evtevex.common.location.LocationManager;
import ch.evtevex.common.offers.repository.OffersPreferences;
import ch.evtevex.common.offers.rest.service.OffersFavouritesService;
import ch.evtevex.common.offers.rest.service.OffersServiceFactory;
import dagger.internal.Factory;
import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OffersManager_Factory implements Factory<OffersManager> {
  public final Provider<LocationManager> locationManagerProvider;

  public final Provider<OffersSettings> offersSettingsProvider;

  public final Provider<OffersConfigurationManager> offersConfigurationManagerProvider;

  public final Provider<OffersServiceFactory> offersServiceFactoryProvider;

  public final Provider<OffersFavouritesService> offersFavouriteServiceProvider;

  public final Provider<OffersPreferences> offersPreferencesProvider;

  public final Provider<UserSettings> userSettingProvider;

  public final Provider<Integer> notificationCheckIntervalProvider;

  public OffersManager_Factory(
      Provider locationManagerProvider,
      Provider offersSettingsProvider,
      Provider offersConfigurationManagerProvider,
      Provider offersServiceFactoryProvider,
      Provider offersFavouriteServiceProvider,
      Provider offersPreferencesProvider,
      Provider userSettingProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.offersSettingsProvider = offersSettingsProvider;
    this.offersConfigurationManagerProvider = offersConfigurationManagerProvider;
    this.offersServiceFactoryProvider = offersServiceFactoryProvider;
    this.offersFavouriteServiceProvider = offersFavouriteServiceProvider;
    this.offersPreferencesProvider = offersPreferencesProvider;
    this.userSettingProvider = userSettingProvider;
    // Bound by a module method without parameters, so the factory takes its shared instance
    this.notificationCheckIntervalProvider = BelbelioOffersModule_ProvidesNotificationCheckIntervalFactory.InstanceHolder.INSTANCE;
  }

  @Override
  public OffersManager get() {
    return new OffersManager(locationManagerProvider.get(), offersSettingsProvider.get(), offersConfigurationManagerProvider.get(), offersServiceFactoryProvider.get(), offersFavouriteServiceProvider.get(), offersPreferencesProvider.get(), notificationCheckIntervalProvider.get(), userSettingProvider.get());
  }

  public static OffersManager_Factory create(Provider locationManagerProvider, Provider offersSettingsProvider, Provider offersConfigurationManagerProvider, Provider offersServiceFactoryProvider, Provider offersFavouriteServiceProvider, Provider offersPreferencesProvider, Provider userSettingProvider) {
    return new OffersManager_Factory(locationManagerProvider, offersSettingsProvider, offersConfigurationManagerProvider, offersServiceFactoryProvider, offersFavouriteServiceProvider, offersPreferencesProvider, userSettingProvider);
  }
}
