package ch.belbelio.android.dagger

import ch.belbelio.android.dagger.factory.BelbelioOffersFactory
import ch.belbelio.android.dagger.factory.BelbelioOffersFactory_Factory

import ch.evtevex.common.offers.rest.service.OffersServiceFactory

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BelbelioOffersModule_ProvidesOffersFactoryFactory(
  belbelioOffersFactoryProvider: BelbelioOffersFactory_Factory
) : Factory<OffersServiceFactory> {
  @JvmField
  val belbelioOffersFactoryProvider: Provider<BelbelioOffersFactory> = belbelioOffersFactoryProvider

  public override fun `get`(): OffersServiceFactory {
    return belbelioOffersFactoryProvider.`get`()
  }
}
