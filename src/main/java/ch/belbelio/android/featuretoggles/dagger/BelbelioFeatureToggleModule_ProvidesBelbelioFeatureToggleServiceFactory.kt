package ch.belbelio.android.featuretoggles.dagger

import ch.belbelio.android.featuretoggles.BelbelioFeatureToggleService
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BelbelioFeatureToggleModule_ProvidesBelbelioFeatureToggleServiceFactory(
  @JvmField val belbelioFeatureToggleServiceProvider: Provider<BelbelioFeatureToggleService>
) : Factory<BelbelioFeatureToggleService> {
  override fun get(): BelbelioFeatureToggleService {
    return belbelioFeatureToggleServiceProvider.get()
  }
}
