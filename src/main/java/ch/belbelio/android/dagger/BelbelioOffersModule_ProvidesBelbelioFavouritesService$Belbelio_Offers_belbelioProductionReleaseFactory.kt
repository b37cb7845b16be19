package ch.belbelio.android.dagger

import ch.belbelio.android.lib.dagger.BelbelioLibModule_ProvidesUserSettingsFactory
import ch.belbelio.android.service.BelbelioFavouritesService
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.offers.dagger.`OffersModule_ProvidesRetrofitFavouritesService$Offers_belbelioProductionReleaseFactory`
import ch.evtevex.common.offers.rest.retrofit.RetrofitFavouritesService
import ch.evtevex.common.offers.rest.service.OffersFavouritesService

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class `BelbelioOffersModule_ProvidesBelbelioFavouritesService$Belbelio_Offers_belbelioProductionReleaseFactory`(
  retrofitFavouritesServiceProvider: `OffersModule_ProvidesRetrofitFavouritesService$Offers_belbelioProductionReleaseFactory`,
  userSettingsProvider: BelbelioLibModule_ProvidesUserSettingsFactory
) : Factory<OffersFavouritesService> {
  @JvmField
  val retrofitFavouritesServiceProvider: Provider<RetrofitFavouritesService> =
      retrofitFavouritesServiceProvider

  // The module binds BelbelioUserSettings under its UserSettings interface.
  @Suppress("UNCHECKED_CAST")
  @JvmField
  val userSettingsProvider: Provider<UserSettings> = userSettingsProvider as Provider<UserSettings>

  public override fun `get`(): OffersFavouritesService {
    return BelbelioFavouritesService(retrofitFavouritesServiceProvider.`get`(),
        userSettingsProvider.`get`())
  }
}
