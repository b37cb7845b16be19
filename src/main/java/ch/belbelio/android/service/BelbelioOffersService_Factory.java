package ch.belbelio.android.service;

import ch.belbelio.android.base.dagger.BelbelioBaseModule_ProvidesBelbelioBrochureWidthFactory;
import ch.belbelio.android.base.dagger.BelbelioBaseModule_ProvidesBelbelioDeviceDimensionFactory;
import ch.belbelio.android.dagger.BelbelioBrivitroModule_ProvidesBelbelioCompanyPickerWidthFactory;
import ch.belbelio.android.lib.preferences.BelbelioUserSettings;
import ch.evtevex.bring.networking.moshi.BringMoshiModule_ProvidesMoshiFactory;
import ch.evtevex.common.location.dagger.LocationModule_ProvidesFallbackLocationFactory;
import ch.evtevex.common.location.model.FallbackLocation;
import ch.evtevex.common.offers.dagger.OffersModule_ProvidesRetrofitOffersService$Offers_belbelioProductionReleaseFactory;
import ch.evtevex.common.offers.manager.OffersConfigurationManager;
import ch.evtevex.common.offers.rest.retrofit.RetrofitOffersService;

import com.squareup.moshi.Moshi;

import javax.annotation.Generated;
import javax.inject.Provider;

import kotlin.Pair;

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
public final class BelbelioOffersService_Factory {
  public final Provider<Moshi> moshiProvider;

  public final Provider<BelbelioUserSettings> userSettingsProvider;

  public final Provider<RetrofitOffersService> retrofitServiceProvider;

  public final Provider<Pair<Integer, Integer>> deviceDimensionProvider;

  public final Provider<FallbackLocation> locationFallbackProvider;

  public final Provider<OffersConfigurationManager> offersConfigurationManagerProvider;

  public final Provider<Float> companyPickerMaxWidthProvider;

  public final Provider<Integer> imageWidthProvider;

  public BelbelioOffersService_Factory(BringMoshiModule_ProvidesMoshiFactory moshiProvider,
      Provider<BelbelioUserSettings> userSettingsProvider,
      OffersModule_ProvidesRetrofitOffersService$Offers_belbelioProductionReleaseFactory retrofitServiceProvider,
      LocationModule_ProvidesFallbackLocationFactory locationFallbackProvider,
      Provider<OffersConfigurationManager> offersConfigurationManagerProvider,
      BelbelioBrivitroModule_ProvidesBelbelioCompanyPickerWidthFactory companyPickerMaxWidthProvider,
      BelbelioBaseModule_ProvidesBelbelioBrochureWidthFactory imageWidthProvider) {
    this.moshiProvider = moshiProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
    // The device dimension comes from the module's shared factory instance
    this.deviceDimensionProvider = BelbelioBaseModule_ProvidesBelbelioDeviceDimensionFactory.InstanceHolder.INSTANCE;
    this.locationFallbackProvider = locationFallbackProvider;
    this.offersConfigurationManagerProvider = offersConfigurationManagerProvider;
    this.companyPickerMaxWidthProvider = companyPickerMaxWidthProvider;
    this.imageWidthProvider = imageWidthProvider;
  }
}
