package ch.belbelio.android.featuretoggles.dagger

import ch.belbelio.android.featuretoggles.retrofit.service.BelbelioRetrofitFeatureTogglePublicService
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider
import retrofit2.Retrofit

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BelbelioFeatureToggleModule_ProvidesRetrofitBelbelioFeatureTogglePublicServiceFactory(
  @JvmField val retrofitProvider: Provider<Retrofit>
) : Factory<BelbelioRetrofitFeatureTogglePublicService> {
  override fun get(): BelbelioRetrofitFeatureTogglePublicService {
    val retrofit = retrofitProvider.get()
    return retrofit.create(BelbelioRetrofitFeatureTogglePublicService::class.java)
  }
}
