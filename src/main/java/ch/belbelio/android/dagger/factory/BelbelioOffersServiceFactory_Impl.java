package ch.belbelio.android.dagger.factory;

import ch.belbelio.android.lib.preferences.BelbelioUserSettings;
import ch.belbelio.android.service.BelbelioOffersService;
import ch.belbelio.android.service.BelbelioOffersService_Factory;
import ch.evtevex.common.location.model.FallbackLocation;
import ch.evtevex.common.offers.manager.OffersConfigurationManager;
import ch.evtevex.common.offers.rest.retrofit.RetrofitOffersService;

import com.squareup.moshi.Moshi;

import javax.annotation.Generated;

import kotlin.Pair;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioOffersServiceFactory_Impl implements BelbelioOffersServiceFactory {
  public final BelbelioOffersService_Factory delegateFactory;

  public BelbelioOffersServiceFactory_Impl(BelbelioOffersService_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final BelbelioOffersService getBelbelioService(String clientName) {
    BelbelioOffersService_Factory delegateFactory = this.delegateFactory;
    Moshi moshi = delegateFactory.moshiProvider.get();
    BelbelioUserSettings userSettings = delegateFactory.userSettingsProvider.get();
    RetrofitOffersService retrofitService = delegateFactory.retrofitServiceProvider.get();
    Pair<Integer, Integer> deviceDimension = delegateFactory.deviceDimensionProvider.get();
    FallbackLocation locationFallback = delegateFactory.locationFallbackProvider.get();
    OffersConfigurationManager offersConfigurationManager = delegateFactory.offersConfigurationManagerProvider.get();
    float companyPickerMaxWidth = delegateFactory.companyPickerMaxWidthProvider.get().floatValue();
    int imageWidth = delegateFactory.imageWidthProvider.get().intValue();
    return new BelbelioOffersService(moshi, userSettings, retrofitService, deviceDimension, locationFallback,
        offersConfigurationManager, clientName, companyPickerMaxWidth, imageWidth);
  }
}
