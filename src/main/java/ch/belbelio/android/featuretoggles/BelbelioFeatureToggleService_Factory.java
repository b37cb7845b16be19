package ch.belbelio.android.featuretoggles;

import ch.belbelio.android.featuretoggles.retrofit.service.BelbelioRetrofitFeatureTogglePublicService;
import ch.belbelio.android.featuretoggles.retrofit.service.BelbelioRetrofitFeatureToggleService;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioFeatureToggleService_Factory implements Factory<BelbelioFeatureToggleService> {
  public final Provider<BelbelioRetrofitFeatureToggleService> featureToggleRetrofitServiceProvider;

  public final Provider<BelbelioRetrofitFeatureTogglePublicService> featureTogglePublicServiceProvider;

  public BelbelioFeatureToggleService_Factory(
      Provider<BelbelioRetrofitFeatureToggleService> featureToggleRetrofitServiceProvider,
      Provider<BelbelioRetrofitFeatureTogglePublicService> featureTogglePublicServiceProvider) {
    this.featureToggleRetrofitServiceProvider = featureToggleRetrofitServiceProvider;
    this.featureTogglePublicServiceProvider = featureTogglePublicServiceProvider;
  }

  @Override
  public final BelbelioFeatureToggleService get() {
    BelbelioRetrofitFeatureToggleService featureToggleRetrofitService = featureToggleRetrofitServiceProvider.get();
    BelbelioRetrofitFeatureTogglePublicService featureTogglePublicService = featureTogglePublicServiceProvider.get();
    return new BelbelioFeatureToggleService(featureToggleRetrofitService, featureTogglePublicService);
  }
}
