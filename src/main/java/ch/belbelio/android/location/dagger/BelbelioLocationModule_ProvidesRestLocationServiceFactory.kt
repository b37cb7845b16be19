package ch.belbelio.android.location.dagger

import ch.belbelio.android.location.rest.BelbelioLocationService
import ch.belbelio.android.location.rest.retrofit.BelbelioLocationRetrofitService
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev",
)
class BelbelioLocationModule_ProvidesRestLocationServiceFactory(
  val locationRetrofitServiceProvider: Provider<BelbelioLocationRetrofitService>,
) : Factory<BelbelioLocationService> {
  override fun get(): BelbelioLocationService {
    return BelbelioLocationService(locationRetrofitServiceProvider.get())
  }
}
